/*
 * Holds one download-folder path, computed from the external storage root when the class first
 * loads.
 */
package config;

import android.os.Environment;

/**
 * Where downloaded attachments are kept.
 */
public final class StorageConfig {

	/** The download folder on the SD card, ending in "/". */
	public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/misano/";

	private StorageConfig() {
	}
}
