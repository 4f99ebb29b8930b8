/*
 * Static helpers that test for, size, read, write and delete files picked by a location byte.
 * TFLT_Asset means read-only assets opened through AssetManager, and TFLT_User means the app's
 * private files directory. Errors never propagate: fileExists and getFileLength return false or 0,
 * reads and writes print a stack trace and return, and deleteFromUserDir returns false. Only the
 * user location supports writing, deleting and full paths.
 */
package com.calrelin.android.engine;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil
{
	public static final byte TFLT_Asset = 0;
	public static final byte TFLT_User = 1;
	
	public static boolean fileExists( Context context, byte location, String filePath )
	{
		// Java asserts run only when enabled, so otherwise an unknown location matches no case and
		// the method returns false.
		assert ( ( location == TFLT_Asset ) || ( location == TFLT_User ) );
		boolean result = false;
		switch ( location )
		{
			case TFLT_User:
			{
				try {
					context.openFileInput( filePath ).close();
					result = true;
				} catch (Exception e) {
					result = false;
				}
			}
			break;
			case TFLT_Asset:
			{
				try {
					context.getAssets().open( filePath, AssetManager.ACCESS_RANDOM ).close();
					result = true;
				} catch (IOException e) {
					result = false;
				}
			}
			break;
		}
		return result;
	}
	
	public static int getFileLength( Context context, byte location, String filePath )
	{
		assert ( ( location == TFLT_Asset ) || ( location == TFLT_User ) );
		int length = 0;
		switch ( location )
		{
			case TFLT_User:
			{
				try ( FileInputStream fis = context.openFileInput( filePath ) ) {
					// The count that available() reports right after opening is taken as the
					// length. A missing file yields 0, which is the same answer as for an empty
					// file.
					length = fis.available();
				} catch (Exception e) {
					length = 0;
				}
			}
			break;
			case TFLT_Asset:
			{
				try ( InputStream is = context.getAssets().open( filePath, AssetManager.ACCESS_RANDOM ) ) {
					length = is.available();
				} catch (IOException e) {
					length = 0;
				}
			}
			break;
		}
		return length;
	}
	
	public static String getFullPath( Context context, byte location, String filePath )
	{
		// The location is checked only by the assert. The path is always resolved under
		// getFilesDir, so "save.dat" becomes the files directory followed by /save.dat; assets
		// have no filesystem path.
		assert ( location == TFLT_User );
		File dataDir = context.getFilesDir();
		File theFile = new File( dataDir, filePath );
		return theFile.getAbsolutePath();
	}
	
	public static void readBytes( Context context, byte location, String filePath, byte[] bytesToRead )
	{
		// There is no assert here, so an unknown location simply reads nothing. On failure the
		// stack trace is printed and the caller's array keeps its prior contents.
		switch ( location )
		{
			case TFLT_User:
			{
				try ( FileInputStream fis = context.openFileInput( filePath ) ) {
					fis.read(bytesToRead);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
			case TFLT_Asset:
			{
				AssetManager assMgr =  context.getAssets();
				try ( InputStream is = assMgr.open(filePath, AssetManager.ACCESS_RANDOM) ) {
					is.read(bytesToRead);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
	
	public static void writeBytes( Context context, byte location, String filePath, byte[] bytesToWrite )
	{
		assert ( ( location == TFLT_User ) );
	    // MODE_PRIVATE replaces any existing file instead of appending, and the file can be read
	    // only by this app.
	    try ( FileOutputStream fos = context.openFileOutput(filePath, Context.MODE_PRIVATE) )
	    {
	    	fos.write(bytesToWrite);
	    } catch (IOException e) {
			
	    	e.printStackTrace();
			
		}
	}
	
	public static boolean deleteFromUserDir( Context context, String filePath ) {
		// Returns false when the file does not exist or could not be removed.
		return context.deleteFile(filePath);
	}
}
