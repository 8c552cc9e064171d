package branoTo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A key=value file: each read sees what the file holds now, and each write saves it at once.
 */
public class PropIni {
	private String path;

	public PropIni(String path) {
		this.path = path;
	}

	private Properties load() {
		Properties prop = new Properties();
		// Every call reads the file again, so edits made elsewhere are seen at once.
		try (FileInputStream in = new FileInputStream(path)) {
			prop.load(in);
		} catch (IOException e) {
			// a missing file reads as empty
		}
		return prop;
	}

	public String ReadString(String key) {
		return load().getProperty(key);
	}

	public int ReadInt(String key) {
		// A missing key gives null here, and parseInt then throws NumberFormatException.
		return Integer.parseInt(ReadString(key));
	}

	public void WriteString(String key, String value) {
		// The file is loaded first so that the other keys survive this rewrite; their order and
		// comments are not kept.
		Properties prop = load();
		prop.setProperty(key, value);
		try (FileOutputStream out = new FileOutputStream(path)) {
			prop.store(out, null);
		} catch (IOException e) {
			// A failed save is only printed; the caller is not told.
			e.printStackTrace();
		}
	}
}
