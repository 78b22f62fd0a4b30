/*
 * Stores, loads and edits rows of the CSE_Case table in the SQLite database that SQLiteAssetHelper
 * provides from the app's assets, named and versioned by DatabaseConfig. insertCase picks the next
 * CaseID itself by reading the current highest id. getCase copies one row's columns into a
 * CaseRecord, and updateCase writes a CaseRecord back to the row with that record's id. Each
 * method opens the database through the helper and closes it before returning. The only state kept
 * between calls is lastCaseId, the highest id read by the latest insert.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.CaseRecord;
import config.DatabaseConfig;

public class CaseDatabase extends SQLiteAssetHelper {
    /**
     * Highest CaseID read by the latest insertCase on this instance. It starts at 0, so the first
     * case in an empty table gets CaseID 1. When the table is empty it keeps whatever an earlier
     * insert on the same instance left.
     */
    int lastCaseId = 0;

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the case table
     */

    public CaseDatabase(Context context){
        // Every helper in this package passes the same DatabaseConfig name and version, so they
        // all read and write one database file.
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    public void insertCase(CaseRecord caseRecord){
        /**
         * insertCase is used for inserting case into CSE_Case with values in CaseRecord object passed
         */
        SQLiteDatabase database = getWritableDatabase();

        // Sorting descending puts the largest CaseID on the first row, so a single moveToFirst
        // reads the maximum. For example, ids 3, 7 and 5 give 7, and the new case gets 8.
        Cursor cursorLastCaseId = database.rawQuery("Select CaseID from CSE_Case order by CaseID desc",null);
        if (cursorLastCaseId.moveToFirst()){
            lastCaseId = cursorLastCaseId.getInt(cursorLastCaseId.getColumnIndex("CaseID"));
        }
        cursorLastCaseId.close();

        ContentValues cv = new ContentValues();
        // The id is computed here as highest plus one rather than left to SQLite, so the record's
        // own caseId is never used on insert.
        cv.put("CaseID",lastCaseId+1);
        cv.put("CaseTypeID",caseRecord.getCaseTypeId());
        cv.put("CaseFileDate",caseRecord.getCaseFileDate());
        cv.put("CaseNo",caseRecord.getCaseNo());
        cv.put("FileNo",caseRecord.getFileNo());
        cv.put("CourtName",caseRecord.getCourtName());
        cv.put("JudgeID",caseRecord.getJudgeId());
        cv.put("CurrentStageDate",caseRecord.getCurrentStageDate());
        cv.put("CaseDescription",caseRecord.getCaseDescription());
        cv.put("JudgeName1",caseRecord.getJudgeName1());
        cv.put("LawyerID",caseRecord.getLawyerId());
        cv.put("PartyID",caseRecord.getPartyId());
        cv.put("PartyDetail",caseRecord.getPartyDetail());
        cv.put("PartyType",caseRecord.getPartyType());
        cv.put("LawyerDetail",caseRecord.getLawyerDetail());
        cv.put("OppositePartyName",caseRecord.getOppositePartyName());
        cv.put("OppositePartyDetail",caseRecord.getOppositePartyDetail());
        cv.put("IsCaseClosed",caseRecord.getIsCaseClosed());
        cv.put("OppositePartyLawyer",caseRecord.getOppositePartyLawyer());
        cv.put("CaseClosedDate",caseRecord.getCaseClosedDate());
        cv.put("FinalJudgement",caseRecord.getFinalJudgement());
        cv.put("Remarks",caseRecord.getRemarks());

        // Every column of the table that this class handles is put above, so the new row carries
        // all of the record's fields at once.
        database.insert("CSE_Case",null,cv);
        database.close();
    }

    public CaseRecord getCase(int caseId){

        /**
         * getCase is used for fetch case data with whose Case ID = caseId
         */

        CaseRecord caseRecord = new CaseRecord();
        SQLiteDatabase database = getReadableDatabase();
        // caseId is an int, so the concatenated clause is always a plain number such as CaseID=12.
        Cursor cursor = database.rawQuery("select * from CSE_Case where CaseID="+caseId,null);
        // With no matching row, the new CaseRecord is returned with none of its setters called, so
        // callers get an object rather than null.
        if (cursor.moveToFirst()){
            caseRecord.setCaseId(cursor.getInt(cursor.getColumnIndex("CaseID")));
            caseRecord.setCaseTypeId(cursor.getInt(cursor.getColumnIndex("CaseTypeID")));
            caseRecord.setCaseFileDate(cursor.getString(cursor.getColumnIndex("CaseFileDate")));
            caseRecord.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
            caseRecord.setFileNo(cursor.getString(cursor.getColumnIndex("FileNo")));
            caseRecord.setLawyerId(cursor.getInt(cursor.getColumnIndex("LawyerID")));
            caseRecord.setPartyType(cursor.getString(cursor.getColumnIndex("PartyType")));
            caseRecord.setCourtName(cursor.getString(cursor.getColumnIndex("CourtName")));
            caseRecord.setJudgeId(cursor.getInt(cursor.getColumnIndex("JudgeID")));
            caseRecord.setCaseDescription(cursor.getString(cursor.getColumnIndex("CaseDescription")));
            caseRecord.setJudgeName1(cursor.getString(cursor.getColumnIndex("JudgeName1")));
            caseRecord.setPartyId(cursor.getInt(cursor.getColumnIndex("PartyID")));
            caseRecord.setLawyerDetail(cursor.getString(cursor.getColumnIndex("LawyerDetail")));
            caseRecord.setPartyDetail(cursor.getString(cursor.getColumnIndex("PartyDetail")));
            // IsCaseClosed is kept as text, the same string that updateCase compares against
            // "Running".
            caseRecord.setIsCaseClosed(cursor.getString(cursor.getColumnIndex("IsCaseClosed")));
            caseRecord.setOppositePartyName(cursor.getString(cursor.getColumnIndex("OppositePartyName")));
            caseRecord.setOppositePartyLawyer(cursor.getString(cursor.getColumnIndex("OppositePartyLawyer")));
            caseRecord.setOppositePartyDetail(cursor.getString(cursor.getColumnIndex("OppositePartyDetail")));
            caseRecord.setCurrentStageDate(cursor.getString(cursor.getColumnIndex("CurrentStageDate")));
            caseRecord.setCaseClosedDate(cursor.getString(cursor.getColumnIndex("CaseClosedDate")));
            caseRecord.setFinalJudgement(cursor.getString(cursor.getColumnIndex("FinalJudgement")));
            caseRecord.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
        }
        cursor.close();
        database.close();
        return caseRecord;
    }

    public void updateCase(CaseRecord caseRecord){

        /**
         * updateCase is used for update case data in Case object parameter
         * where caseId is current caseId
         */

        SQLiteDatabase database = getWritableDatabase();
        // CaseID is left out of the values, so the row keeps its id; the record's id only picks
        // the row through the where clause below.
        ContentValues cv = new ContentValues();
        cv.put("CaseFileDate",caseRecord.getCaseFileDate());
        cv.put("CaseNo",caseRecord.getCaseNo());
        cv.put("FileNo",caseRecord.getFileNo());
        cv.put("CourtName",caseRecord.getCourtName());
        cv.put("JudgeID",caseRecord.getJudgeId());
        cv.put("CurrentStageDate",caseRecord.getCurrentStageDate());
        cv.put("CaseDescription",caseRecord.getCaseDescription());
        cv.put("JudgeName1",caseRecord.getJudgeName1());
        cv.put("LawyerID",caseRecord.getLawyerId());
        cv.put("PartyID",caseRecord.getPartyId());
        cv.put("PartyDetail",caseRecord.getPartyDetail());
        cv.put("PartyType",caseRecord.getPartyType());
        cv.put("LawyerDetail",caseRecord.getLawyerDetail());
        cv.put("CaseTypeID",caseRecord.getCaseTypeId());
        cv.put("OppositePartyName",caseRecord.getOppositePartyName());
        cv.put("OppositePartyDetail",caseRecord.getOppositePartyDetail());
        cv.put("IsCaseClosed",caseRecord.getIsCaseClosed());

        // A case marked "Running" has its closed date and final judgement blanked to empty
        // strings, so reopening a closed case clears them. Any other status stores the record's
        // own values. The status must be non-null, since equals is called on it.
        if(caseRecord.getIsCaseClosed().equals("Running")){
            cv.put("CaseClosedDate","");
            cv.put("FinalJudgement","");
        }else{
            cv.put("CaseClosedDate",caseRecord.getCaseClosedDate());
            cv.put("FinalJudgement",caseRecord.getFinalJudgement());
        }
        cv.put("OppositePartyLawyer",caseRecord.getOppositePartyLawyer());
        cv.put("Remarks",caseRecord.getRemarks());

        String where = "CaseID="+caseRecord.getCaseId();
        // Logs with the where clause as the tag and the word "where" as the message, for example
        // tag CaseID=12.
        Log.d(where,"where");
        // Only rows whose CaseID matches change; if no case has that id, nothing is updated.
        database.update("CSE_Case",cv,where,null);
        database.close();
    }

}
