package com.app.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsDBAdapter extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static String DB_PATH = "/data/data/com.app.homeautomationsystem/databases/";
	private static String DB_NAME = "HomeAutomationDB";
	ContextWrapper cw;

	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public AssetsDBAdapter(Context context) {

		// Version 1 is recorded on the file. onCreate and onUpgrade are empty because the schema
		// and rows come from the copied asset, not from SQL run here.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Opens the copied file directly by its path, bypassing the helper. Call createDb first, or
	 * openDatabase throws when the file is absent.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// Flag 0 is SQLiteDatabase.OPEN_READWRITE, so the returned handle can be written to.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		Logger.debugE(">>>>>>>>>>>>>>>>>> open data base called ");
		return myDataBase;

	}
	
	
	/**
	 * Copies the bundled database only on first run. Later calls find the file and leave the
	 * user's data untouched.
	 */
	public void createDb()  throws IOException
	{
		boolean dbexists = checkDb();
	      
	      if(!dbexists)
	      {
	         // The helper creates an empty database file and its directory, so the
	         // FileOutputStream below has a folder to write into. The copy then overwrites that
	         // empty file.
	         this.getWritableDatabase();
	         try
	         {
	             copyDb(); 
	         }
	         catch (IOException e)
	         {
	            // A failed copy removes the empty file, so the next createDb copies again.
	            e.printStackTrace();
	            myContext.deleteDatabase(DB_NAME);
	         }
	      }
	} 
	
	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDb() 
	{
		// Stays null when openDatabase throws, which is what marks the file as missing.
		SQLiteDatabase check_db = null;
		try
         {
             String path = DB_PATH + DB_NAME;
             Logger.debugE(">>>>>>>>>>>>>>>>>>>> PATH >>>>>>>>>>."+path);
             check_db = SQLiteDatabase.openDatabase(path, null,
                     SQLiteDatabase.OPEN_READONLY);
         }
         catch (SQLiteException e)
         {
             e.printStackTrace();         
         }
		if(check_db != null)
         {
             // Closed at once because this handle only tests that the file opens.
             check_db.close();
         }
         return check_db == null ? false : true;
		
	}
	
	
	/**
	 * Copies the database from the assets folder over the just created
	 * empty database in the system folder.
	 */
	private void copyDb() throws IOException
	{
		
		// The asset name carries a ".sqlite" suffix, but the target file name does not.
		InputStream instream = myContext.getAssets().open(DB_NAME+".sqlite");

        String outfile = DB_PATH + DB_NAME;

        OutputStream outstream = new FileOutputStream(outfile);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, so a final partial buffer is not padded.
        while ((length = instream.read(buffer))>0)
        {
            outstream.write(buffer, 0, length);
        }
        outstream.flush();
        outstream.close();
        instream.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
