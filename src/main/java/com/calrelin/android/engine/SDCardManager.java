/*
 * Keeps a single account id string in a file named fkacc under calrelin/fk at the root of external
 * storage, outside the app's private directory. The three methods write, read back the first line,
 * and delete that file, all at the same fixed path. Failures are logged together with the external
 * storage state and never thrown to the caller.
 */
package com.calrelin.android.engine;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class SDCardManager {
	public void writeAccInfoFileToSDCard( String accId ) {
		// Write to SDCard
		File pathRoot = Environment.getExternalStorageDirectory();
		File pathCalreLin = new File( pathRoot.getAbsolutePath() + "/calrelin/fk" );

		// mkdirs() returns false when the directory already exists, so isDirectory() lets an
		// existing directory pass.
		if ( pathCalreLin.mkdirs() || pathCalreLin.isDirectory() ) {
			File accFile = new File( pathCalreLin, "fkacc" );
			// FileWriter replaces any existing contents with the new id.
			try ( FileWriter writer = new FileWriter( accFile ) ) {
				writer.write( accId );
			} catch ( Exception e ) {
				Log.d( "SDCardManager", "Failed to write SDCard - " + Environment.getExternalStorageState() );
				e.printStackTrace();
			}
		} else {
			Log.d( "SDCardManager", "Failed to write SDCard - " + Environment.getExternalStorageState() );
		}
	}

	public String readAccInfoFileFromSDCard() {
		// Stays "" when the file is missing or cannot be read. readLine() returns null for an
		// empty file, so null can also be returned.
		String result = "";
		// Read from SDCard
		File pathRoot = Environment.getExternalStorageDirectory();
		File pathCalreLin = new File( pathRoot.getAbsolutePath() + "/calrelin/fk" );

		File accFile = new File( pathCalreLin, "fkacc" );
		if ( accFile.isFile() ) {
			try ( BufferedReader accRdr = new BufferedReader( new FileReader( accFile ) ) ) {
				result = accRdr.readLine();
			} catch ( Exception e ) {
				Log.d( "SDCardManager", "Failed to read from SDCard - " + Environment.getExternalStorageState() );
				e.printStackTrace();
			}
		}

		return result;
	}

	public void deleteAccInfoFromSDCard() {
		// Delete from SDCard
		File pathRoot = Environment.getExternalStorageDirectory();
		File pathCalreLin = new File( pathRoot.getAbsolutePath() + "/calrelin/fk" );

		File accFile = new File( pathCalreLin, "fkacc" );
		// A missing path, or a directory with this name, is left alone.
		if ( accFile.isFile() ) {
			accFile.delete();
			Log.d( "SDCardManager", "fkacc deleted" );
		}
	}
}
