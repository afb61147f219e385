/*
 * Declares a serializable contract for saving and restoring an applet's state, either on its own
 * or through a given reader and writer.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.Serializable;

public interface AppletStatePersistence extends Serializable {
	void saveState(Applet applet);
	void restoreState(Applet applet);
	void writeState(PrintWriter writer, Applet applet);
	void readState(BufferedReader reader, Applet applet);
	void readStateFrom(BufferedReader reader, Applet applet);
	void writeStateTo(PrintWriter writer, Applet applet);
}
