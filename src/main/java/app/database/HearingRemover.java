/*
 * Deletes hearings from CSE_Hearing, either one by numeric HearingID or all of one case by bound
 * CaseNo. Each call opens a writable database and closes it afterwards.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import config.DatabaseConfig;

public class HearingRemover extends SQLiteAssetHelper {

	public HearingRemover(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}

	public void deleteHearing(int hearingId){
		
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from CSE_Hearing where HearingID=" + hearingId);
        db.close();
	}

	public void deleteHearingsByCase(String caseNo){

		SQLiteDatabase db = getWritableDatabase();
		// A CaseNo with no hearings deletes nothing.
		db.execSQL("delete from CSE_Hearing where CaseNo=?", new Object[]{String.valueOf(caseNo)});
        db.close();
	}

}
