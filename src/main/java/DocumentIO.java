import java.applet.Applet;
import java.awt.Cursor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**	Class to support saving and opening applet documents using
	file dialogs. The document can be stored as a serialized object,
	as text, or in an export text format. <br>
	The applet uses a file dialog to open and save to a specific
	file. The document saves and restores its own state through
	its state persistence methods.
**/


public class DocumentIO {

	protected JFileChooser objectChooser;
	protected JFileChooser textChooser;
	protected JFileChooser exportChooser;
	protected Applet applet;
	protected ExtensionFileFilter objectFilter;
	protected ExtensionFileFilter textFilter;
	protected ExtensionFileFilter exportFilter;
	protected File objectFile;
	protected File textFile;
	protected File exportFile;
	protected AppletStatePersistence document;
	private static final String[] MESSAGES;

	static {
		String[] decoded = new String[11];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("\u0072\r\u0066\u0024\u0008\u004f\u0009\u0066\u0024\r\u0049\u0010\u006f\u0060\u004e\u0048\n\u0077\u0024\u000c\u0043\u0045\u0070\u0065\u0018\u0043\u0001\u002d");
		decoded[7] = decode("\u0060\u000c\u006f\u0061\u004e\u0043\u0017\u0071\u006b\u001c");
		decoded[8] = decode("");
		decoded[9] = decode("\u0072\r\u006a\u0077\u004e\u0040\u000c\u006f\u0061\u004e\u0045\n\u0076\u0068\n\u0006\u000b\u006c\u0070\u004e\u0044\u0000\u0023\u0076\u000b\u0047\u0001\u0023\u0065\u001d\u0006\u0004\u0023\u0077\u000f\u0050\u0000\u0067\u0024\u000b\u0057\u0010\u0062\u0070\u0007\u0049\u000b\u002d");
		decoded[10] = decode("");
		MESSAGES = decoded;
	}

/*** Decodes a stored message by XOR with a repeating five-value key. ***/

private static String decode(String encoded)
		{
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++)
			{
			int key;
			switch (index % 5)
				{
				case 0:
					key = 38;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 3;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 110;
					break;
				}
			chars[index] = (char) (chars[index] ^ key);
			}
		return new String(chars).intern();
		}

public DocumentIO(
		Applet thisApplet,
		AppletStatePersistence thisDocument,
		String statefileDescription,
		String statefileExtension,
		boolean useText,
		boolean useExport)
			{
		applet = thisApplet;
		/*** Create the object file chooser. This is for the serialized
		 *** format, which is read back by loadObject. ***/
		initObjectChooser(statefileDescription, statefileExtension);
		if (useText)
			initTextChooser();
		if (useExport)
			initExportChooser();
		document = thisDocument;
	}

protected void initObjectChooser(String fileDescription, String extension)
		{
			objectChooser = new JFileChooser();
			objectFilter = new ExtensionFileFilter(
				fileDescription,
				extension);
			objectChooser.setAcceptAllFileFilterUsed(false);
			objectChooser.setFileFilter(objectFilter);
	}

public void initTextChooser()
		{
		textChooser = new JFileChooser();
		textFilter = new ExtensionFileFilter(
			MESSAGES[2],
			MESSAGES[3]);
		textChooser.setAcceptAllFileFilterUsed(false);
		textChooser.setFileFilter(textFilter);
		}

public void initExportChooser()
		{
		exportChooser = new JFileChooser();
		exportFilter = new ExtensionFileFilter(
			MESSAGES[5],
			MESSAGES[4]);
		exportChooser.setAcceptAllFileFilterUsed(false);
		exportChooser.setFileFilter(exportFilter);
		}

public void openObject()
		{
		if (objectChooser == null)
			{ System.out.println(MESSAGES[10]);
			return; }
		if (objectChooser.showOpenDialog(applet) != JFileChooser.APPROVE_OPTION) return;
		objectFile = objectChooser.getSelectedFile();
		loadObject();
	}

protected void loadObject()
		{
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			objectFile = withExtension(objectFile, objectFilter);
			ObjectInputStream objectInput = new ObjectInputStream(
				new FileInputStream(objectFile));
			document = (AppletStatePersistence) objectInput.readObject();
			objectInput.close();
			document.restoreState(applet);
			}
			catch (IOException e)
			{
			e.printStackTrace();
			JOptionPane.showMessageDialog(applet,
				MESSAGES[9],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
			catch (ClassNotFoundException e)
			{
			e.printStackTrace();
			JOptionPane.showMessageDialog(applet,
				MESSAGES[9],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

protected void saveObject()
		{
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ObjectOutputStream objectOutput = new ObjectOutputStream(
				new FileOutputStream(objectFile));
			document.saveState(applet);
			objectOutput.writeObject(document);
			objectOutput.close();
			}
			catch (IOException e)
			{
			e.printStackTrace();
			JOptionPane.showMessageDialog(applet,
				MESSAGES[6],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

public void saveObjectAs()
		{
		if (objectChooser == null)
			{
			System.out.println(MESSAGES[10]);
			return;
			}
		if (objectChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return;
		objectFile = objectChooser.getSelectedFile();
		objectFile = withExtension(objectFile, objectFilter);
		saveObject();
	}

public void saveText()
		{
		if (textChooser == null)
			{
			System.out.println(MESSAGES[1]);
			return;
			}
		if (textChooser.showSaveDialog(applet) != JFileChooser.APPROVE_OPTION) return;
		textFile = textChooser.getSelectedFile();
		textFile = withExtension(textFile, textFilter);
		writeText();
	}

public void openText()
		{
		if (textChooser == null)
			{
			System.out.println(MESSAGES[1]);
			return;
			}
		if (textChooser.showOpenDialog(applet) != JFileChooser.APPROVE_OPTION) return;
		textFile = textChooser.getSelectedFile();
		readText();
	}

public void saveExport()
		{
		if (exportChooser == null)
			{
			System.out.println(MESSAGES[0]);
			return;
			}
		if (exportChooser.showSaveDialog(applet) != JFileChooser.APPROVE_OPTION) return;
		exportFile = exportChooser.getSelectedFile();
		exportFile = withExtension(exportFile, exportFilter);
		writeExport();
	}

public void openExport()
		{
		if (exportChooser == null)
			{
			System.out.println(MESSAGES[0]);
			return;
			}
		if (exportChooser.showOpenDialog(applet) != JFileChooser.APPROVE_OPTION) return;
		exportFile = exportChooser.getSelectedFile();
		readExport();
	}

/*** Document writes its state to the text file. ***/

protected void writeText() {
	applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	try {
		PrintWriter textWriter = new PrintWriter(new BufferedOutputStream(
			new FileOutputStream(textFile)));
		document.writeState(textWriter, applet);
		textWriter.close();
		}
		catch (IOException e)
		{
		JOptionPane.showMessageDialog(applet,
			MESSAGES[6],
			MESSAGES[7],
			JOptionPane.ERROR_MESSAGE);
		}
	applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	/*** Document restores itself from read file. ***/

protected void readText()
		{
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			textFile = withExtension(textFile, textFilter);
			BufferedReader textReader = new BufferedReader(new InputStreamReader(
				new BufferedInputStream(new FileInputStream(textFile))));
			document.readState(textReader, applet);
			textReader.close();
			}
			catch (FileNotFoundException e)
			{
			JOptionPane.showMessageDialog(applet,
				MESSAGES[8],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
			catch (IOException e)
			{
			JOptionPane.showMessageDialog(applet,
				MESSAGES[9],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

protected void writeExport()
		{
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			PrintWriter exportWriter = new PrintWriter(new BufferedOutputStream(
				new FileOutputStream(exportFile)));
			document.writeStateTo(exportWriter, applet);
			exportWriter.close();
			}
			catch (IOException e)
			{
			JOptionPane.showMessageDialog(applet,
				MESSAGES[6],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

protected void readExport()
		{
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			exportFile = withExtension(exportFile, exportFilter);
			BufferedReader exportReader = new BufferedReader(new InputStreamReader(
				new BufferedInputStream(new FileInputStream(exportFile))));
			document.readStateFrom(exportReader, applet);
			exportReader.close();
			}
			catch (FileNotFoundException e)
			{
			JOptionPane.showMessageDialog(applet,
				MESSAGES[8],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
			catch (IOException e)
			{
			JOptionPane.showMessageDialog(applet,
				MESSAGES[9],
				MESSAGES[7],
				JOptionPane.ERROR_MESSAGE);
			}
		applet.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

/*** Method to add extension to a filename when necessary. ***/

protected File withExtension(
	File queryFile, ExtensionFileFilter usedFilter) {
	if (!queryFile.getAbsolutePath().endsWith("." + usedFilter.getExtension()))
		{ queryFile = new File(queryFile.getAbsolutePath() +
			"." + usedFilter.getExtension());
	}
	return queryFile;
	}


	} //end of DocumentIO class
