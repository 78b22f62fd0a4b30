/*
 * Reads and writes hearing rows in the CSE_Hearing table and case-closure fields in the CSE_Case
 * table. Each method opens its own database handle, does one query or write, and closes the handle
 * before returning. insertHearing chooses the next HearingID itself by reading the current highest
 * one, which it keeps in an instance field between calls.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.CaseRecord;
import model.Hearing;
import config.DatabaseConfig;

public class CaseHearingDatabase extends SQLiteAssetHelper {

	/**
	 * Highest HearingID read by the last insertHearing call. It is overwritten only when the table
	 * has a row, so on an empty table a new instance keeps 0 and the first id is 1.
	 */
	int lastHearingId=0;

	public CaseHearingDatabase(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}


	/**
	 * Overwrites every column except HearingID in the row whose HearingID equals the hearing's id.
	 * If no row matches, nothing changes.
	 */
	public void updateHearing(Hearing hearing) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("CaseNo", hearing.getCaseNo());
		values.put("CaseNotes", hearing.getCaseNotes());
		values.put("HearingDate", hearing.getHearingDate());
		values.put("StageID", hearing.getStageId());
		values.put("NextDate", hearing.getNextDate());
		values.put("NextProposedStageID", hearing.getNextProposedStageId());
		values.put("NextRemarks", hearing.getNextRemarks());

		db.update("CSE_Hearing", values, "HearingID=" + hearing.getHearingId(), null);

		db.close();
	}


	/**
	 * Writes the closure flag, date and final judgement to the CSE_Case row that matches caseNo.
	 * The key comes from the caseNo argument, not from caseRecord.
	 */
	public void updateCaseClosure(CaseRecord caseRecord, String caseNo) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put("IsCaseClosed", caseRecord.getIsCaseClosed());
		values.put("CaseClosedDate", caseRecord.getCaseClosedDate());
		values.put("FinalJudgement", caseRecord.getFinalJudgement());

		db.update("CSE_Case", values, "CaseNo=?", new String[]{String.valueOf(caseNo)});
		db.close();

	}


	public void insertHearing(Hearing hearing) {
		// Sorting in descending order makes the first row the current highest id. For example,
		// rows 3, 9 and 5 put 9 first, so the new hearing gets 10.
		String selectQuery = "Select HearingID from CSE_Hearing order by HearingID desc";

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			lastHearingId = cursor.getInt(cursor.getColumnIndex("HearingID"));
		}
		cursor.close();

		ContentValues values = new ContentValues();

		values.put("HearingID", lastHearingId + 1); // HearingID 
		values.put("CaseNo", hearing.getCaseNo()); // Case CaseNo
		values.put("StageID", hearing.getStageId()); // Stage ID
		values.put("NextProposedStageID", hearing.getNextProposedStageId()); // Proposed Stage
		values.put("CaseNotes", hearing.getCaseNotes()); // Case Notes
		values.put("HearingDate", hearing.getHearingDate()); // Hearing Date
		values.put("NextDate", hearing.getNextDate());  // Next Date
		values.put("NextRemarks", hearing.getNextRemarks());  // Next Remarks


		db.insert("CSE_Hearing", null, values);
		db.close();

	}

	/**
	 * Returns a new Hearing filled from the row with this id. When no row matches, the object
	 * comes back as constructed, with no setter called.
	 */
	public Hearing getHearing(int hearingId) {

		Hearing hearing = new Hearing();

		SQLiteDatabase db = getReadableDatabase();

		String selectStatement = "select * from CSE_Hearing where HearingID=" + hearingId;

		Cursor cursor = db.rawQuery(selectStatement, null);

		if (cursor.moveToFirst()) {

			hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
			hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
			hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
			hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
			hearing.setNextDate(cursor.getString(cursor.getColumnIndex("NextDate")));
			hearing.setNextProposedStageId(cursor.getInt(cursor.getColumnIndex("NextProposedStageID")));
			hearing.setNextRemarks(cursor.getString(cursor.getColumnIndex("NextRemarks")));
			hearing.setCaseNotes(cursor.getString(cursor.getColumnIndex("CaseNotes")));

		}
		cursor.close();

		db.close();

		return hearing;
	}

}
