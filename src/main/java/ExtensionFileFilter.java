/*
 * A file-chooser filter that always lets folders through, for browsing, plus files whose name ends
 * in a dot and the extension.
 */
import java.io.File;
import javax.swing.filechooser.FileFilter;

/** Shows the folders and the files of one extension (given without its dot) in a file dialog. */
public class ExtensionFileFilter extends FileFilter {
    private final String description;
    private final String extension;

    public ExtensionFileFilter(String description, String extension) {
        this.description = description;
        this.extension = extension;
    }

    public boolean accept(File file) {
        // The match is case-sensitive: with extension "txt", "a.txt" passes but "a.TXT" does not.
        return file.isDirectory() || file.getName().endsWith("." + extension);
    }

    public String getDescription() {
        return description;
    }

    public String getExtension() {
        return extension;
    }
}
