/*
 * Deletes one CSE_Case row by its numeric CaseID through the asset-backed SQLite helper, opening a
 * writable database and closing it right after that single statement.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import config.DatabaseConfig;

public class CaseRemover extends SQLiteAssetHelper {

	public CaseRemover(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}

	public void deleteCase(int caseId){
		
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from CSE_Case where CaseID=" + caseId);
        db.close();
	}
		
}
