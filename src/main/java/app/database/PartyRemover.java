/*
 * Deletes one PER_Party row by its numeric PartyID, opening a writable database through the
 * asset-backed helper and closing it straight after that single statement.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import config.DatabaseConfig;

public class PartyRemover extends SQLiteAssetHelper {

	public PartyRemover(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}

	public void deleteParty(int partyId){
		
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from PER_Party where PartyID=" + partyId);
        db.close();
	}

}
