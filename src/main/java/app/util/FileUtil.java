/*
 * Helpers for files on external storage: a mount check, a byte writer into
 * StorageConfig.downloadDir, and an Intent that asks another app to view a saved file.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import config.StorageConfig;

/**
 * Saves downloads to the SD card and builds the Intent that opens them.
 */
public final class FileUtil {

	private FileUtil() {
	}

	public static boolean isSdCardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Writes the data under the name in StorageConfig.downloadDir.
	 * @return the saved file's path, or null when it could not be written
	 */
	public static String saveFile(String name, byte[] data) {
		File dir = new File(StorageConfig.downloadDir);
		// The mkdirs result is ignored; if the directory cannot be made, the stream below throws
		// and null is returned.
		dir.mkdirs();
		File file = new File(dir, name);
		try {
			// An existing file with the same name is overwritten, not appended to.
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			return null;
		}
		return file.getPath();
	}

	/**
	 * An ACTION_VIEW Intent for the file, typed by its extension.
	 */
	public static Intent getOpenFileIntent(String path) {
		File file = new File(path);
		String name = file.getName();
		// Example: "Report.PDF" gives "pdf". With no dot, lastIndexOf returns -1, so the whole
		// lower-cased name is used as the extension.
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets the Intent be started from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		return intent;
	}
}
