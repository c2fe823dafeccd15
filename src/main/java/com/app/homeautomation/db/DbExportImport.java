/*
 * Copies the app's SQLite database file between internal storage and folders on external storage,
 * for local backup, sync backup and per-day upload copies, and restores it from those files. Every
 * public operation first checks that external storage is mounted, then uses copyFile to overwrite
 * the destination byte for byte. Each returns true only when the copy finished without an
 * IOException; a missing source on restore or unmounted storage gives false.
 */
package com.app.homeautomation.db;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DbExportImport{

	public static final String TAG = DbExportImport.class.getName();
	public static final String DATABASE_NAME = "HomeAutomation";
	public static final String PACKAGE_NAME = "com.app.homeautomationsystem";
	/**
	 * Resolves to <external storage>/com.app.homeautomationsystem/Backup, the folder for the plain
	 * backup file SAT.db.
	 */
	protected static final File DATABASE_DIRECTORY = new File(Environment.getExternalStorageDirectory()+ "/"+ PACKAGE_NAME+ "/Backup");

	protected static final File DATABASE_DIRECTORY_Sync = new File(Environment.getExternalStorageDirectory()+ "/"+ PACKAGE_NAME+ "/SyncBackup");

	/**
	 * Kept as a String rather than a File, because exportSyncDbNew appends a day-number subfolder
	 * to it.
	 */
	public static final String DATABASE_DIRECTORY_Sync_New_Upload = Environment.getExternalStorageDirectory()+ "/"+ PACKAGE_NAME+ "/SyncBackup/"+"Upload";
	protected static final File DATABASE_DIRECTORY_Sync_New_Download = new File(Environment.getExternalStorageDirectory()+ "/"+ PACKAGE_NAME+ "/SyncBackup/"+"Download");

	protected static final File IMPORT_FILE = new File(DATABASE_DIRECTORY,"SAT.db");
	/**
	 * The downloaded copy is looked up under the name "SAT" with no ".db" extension, unlike the
	 * other two import files.
	 */
	protected static final File IMPORT_Downloaded_FILE = new File(DATABASE_DIRECTORY_Sync_New_Download,"SAT");
	protected static final File IMPORT_FILE_Sync = new File(DATABASE_DIRECTORY_Sync,"SAT.db");

	/**
	 * The live database path, <data
	 * dir>/data/com.app.homeautomationsystem/databases/HomeAutomation, is used as the source for
	 * every export and the target for every restore.
	 */
	public static final File DATA_DIRECTORY_DATABASE = new File(Environment.getDataDirectory()+ "/data/"+ PACKAGE_NAME+ "/databases/" + DATABASE_NAME);

	public static boolean exportDb() {
		boolean flag = false;
		if (SdIsPresent()) {
			Log.e("Path", "Path - " + DATA_DIRECTORY_DATABASE);
			File exportFile = DATA_DIRECTORY_DATABASE;
			File exportDir = DATABASE_DIRECTORY;
			File file = new File(exportDir, "SAT.db");

			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			try {
				// createNewFile does nothing if the file exists. The copy still overwrites it,
				// because FileOutputStream truncates the destination.
				file.createNewFile();
				copyFile(exportFile, file);
				flag = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	// EXPORT SYNC
	public static boolean exportSyncDb() {
		boolean flag = false;
		if (SdIsPresent()) {
			File exportFile = DATA_DIRECTORY_DATABASE;
			File exportDir = DATABASE_DIRECTORY_Sync;

			File file = new File(exportDir, "SAT.db");

			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			try {
				file.createNewFile();
				copyFile(exportFile, file);
				flag = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return flag;
	}

	// IMPORT SYNC
	public static boolean restoreSyncDb() {
		boolean flag = false;
		if (SdIsPresent()) {
			File exportFile = DATA_DIRECTORY_DATABASE;
			File importFile = IMPORT_FILE_Sync;
			if (!importFile.exists()) {
				Log.d(TAG, "File does not exist");
			} else {
				try {
					exportFile.createNewFile();
					copyFile(importFile, exportFile);
					flag = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return flag;
	}

	// Export NEW SYNC
	public static boolean exportSyncDbNew(String Filename,int Wday) {
		boolean flag = false;
		if (SdIsPresent()) {
			File exportFile = DATA_DIRECTORY_DATABASE;
			File exportDir = new File(DATABASE_DIRECTORY_Sync_New_Upload+"/"+String.valueOf(Wday));

			File file = new File(exportDir, Filename);

			if (!exportDir.exists()) {
				exportDir.mkdirs();
			}
			try {
				file.createNewFile();
				copyFile(exportFile, file);
				flag = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return flag;
	}
	
	// IMPORT
		public static boolean restoreDb() {
			boolean flag = false;
			if (SdIsPresent()) {
				File exportFile = DATA_DIRECTORY_DATABASE;
				File importFile = IMPORT_FILE;
			
				if (!importFile.exists()) {
					Log.d(TAG, "File does not exist");
				} else {
					try {
						// Copies straight over the database file while it may be open; the code
						// here does not close the database first.
						exportFile.createNewFile();
						copyFile(importFile, exportFile);
						flag = true;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return flag;
		}

		
		// IMPORT Downloaded DB
				public static boolean restoreDownloadedDb() {
					boolean flag = false;
					if (SdIsPresent()) {
						File exportFile = DATA_DIRECTORY_DATABASE;
						File importFile = IMPORT_Downloaded_FILE;
					
						if (!importFile.exists()) {
							Log.d(TAG, "File does not exist");
						} else {
							try {
								exportFile.createNewFile();
								copyFile(importFile, exportFile);
								flag = true;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					return flag;
				}
		
	private static void copyFile(File src, File dst) throws IOException {
		// Opened before the try, so a missing source throws FileNotFoundException out of this
		// method with nothing to close. Once it is open, the finally block closes it even if
		// opening the destination fails.
		FileChannel inChannel = new FileInputStream(src).getChannel();
		FileChannel outChannel = null;
		try {
			outChannel = new FileOutputStream(dst).getChannel();
			// Copies the source's whole current size in one transferTo call, starting at offset 0.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}
		}
	}

	/**
	 * True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as absent and
	 * every operation returns false.
	 */
	public static boolean SdIsPresent() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

}
