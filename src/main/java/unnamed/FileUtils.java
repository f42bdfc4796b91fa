/*
 * Thin wrappers over java.io.File. When recursive is set, delete removes children depth-first
 * before the path itself; listFiles gives null for a plain file, which skips the loop. Only the
 * final delete's result is returned.
 */
package unnamed;

import java.io.File;

public class FileUtils {

	public static boolean rename(File from, File to) {
		return from.renameTo(to);
	}

	public static boolean delete(String path, boolean recursive) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (recursive && children != null) {
			for (File child : children)
				delete(child.getAbsolutePath(), true);
		}
		return file.delete();
	}
}
