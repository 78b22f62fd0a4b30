/*
 * Reads hearings and cases from CSE_Hearing and CSE_Case and turns the rows into Hearing objects,
 * lists, date strings or single values. Dates are stored day first in ten characters. Most queries
 * rebuild them with substr as yyyy-mm-dd so that string comparison and sorting follow the
 * calendar: 05-03-2021 becomes 2021-03-05. A filter on a raw column takes the stored day-first
 * form, and a filter on the rebuilt expression takes the year-first form. Each method opens its
 * own readable database and closes its cursor before returning, so the methods can be called in
 * any order.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

import model.Hearing;
import config.DatabaseConfig;

public class HearingDatabase extends SQLiteAssetHelper {

	/**
	 * listHearingsByCase and listRunningHearings replace these arrays on each call, sizing them to
	 * their row count.
	 */
	String[] hearingDates, caseNumbers;
	int[] hearingIds;
	
	/**
	 * Passes the database name and version from DatabaseConfig, the same pair the remover and
	 * other database helpers pass, so they all open one file.
	 */
	public HearingDatabase(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}		

	/**
	 * Copies every column of the hearing with this HearingID into one Hearing, with dates kept in
	 * stored day-first form. With no match, the Hearing comes back with no setter called. With
	 * several matches, the last row read wins.
	 */
	public Hearing getHearing(int hearingId){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from CSE_Hearing where HearingID=" + hearingId, null);
		Hearing hearing = new Hearing();
				
	    if (cursor.moveToFirst()) {
	       do {

	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
               hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
               hearing.setCaseNotes(cursor.getString(cursor.getColumnIndex("CaseNotes")));
               hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
               hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
               hearing.setNextDate(cursor.getString(cursor.getColumnIndex("NextDate")));
               hearing.setNextProposedStageId(cursor.getInt(cursor.getColumnIndex("NextProposedStageID")));
               hearing.setNextRemarks(cursor.getString(cursor.getColumnIndex("NextRemarks")));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

        return hearing;
	}
	
	/*--------------------------------------------------List the hearings based on the NextDate--------------------------------------------*/
	
	public ArrayList findHearingsByNextDate(String nextDate) {
		
		// nextDate is compared with the raw NextDate column, so pass it in the stored day-first
		// form. Only running cases count, and group by CaseNo gives one Hearing per case number.
		// HearingID and StageID then come from one of that case's matching rows, and SQLite does
		// not fix which one.
		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();
		
		// The comma join on CaseNo pairs each hearing with its case so that the case's
		// IsCaseClosed value can be tested.
		Cursor cursor = db.rawQuery("Select HearingID,CSE_Hearing.CaseNo,"
				+ "substr(NextDate,7,4)||'-'||substr(NextDate,4,2)||'-'||substr(NextDate,1,2) as NextDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case "
				+ "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and NextDate=? and CSE_Case.IsCaseClosed='Running' group by CSE_Hearing.CaseNo",
				new String[]{String.valueOf(nextDate)});

	    if (cursor.moveToFirst()) {
	       do {
	           Hearing hearing = new Hearing();
	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	   hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	   hearing.setNextDate(cursor.getString(cursor.getColumnIndex("NextDate")));
	    	   hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
	       } while(cursor.moveToNext());
	    } 
        cursor.close();

		return hearings;
	}	
	
	// Filters on NextDate but returns the formatted HearingDate
	public ArrayList findHearingsByHearingDate(String hearingDate) {
		
		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();
		
		// Pass hearingDate in the stored day-first form, whatever its name suggests. Grouping per
		// CaseNo and the running-case filter work as in findHearingsByNextDate.
		Cursor cursor = db.rawQuery("Select HearingID,CSE_Hearing.CaseNo,"
				+ "substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) as HearingDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case "
				+ "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and NextDate=? and CSE_Case.IsCaseClosed='Running' group by CSE_Hearing.CaseNo",
				new String[]{String.valueOf(hearingDate)});

	    if (cursor.moveToFirst()) {
	       do {
	    	   Hearing hearing = new Hearing();	    	
	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
               hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
               // Only HearingID, CaseNo, HearingDate and StageID are set, so NextDate stays unset
               // on these objects.
               hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
               hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
               hearings.add(hearing);
	       } while(cursor.moveToNext());
	    } 
        cursor.close();

		return hearings;
	}

    public ArrayList findHearingsNextDateRange(String startingDate, String endingDate) {
		
		// Example: a startingDate of 05-03-2021 keeps only rows stored exactly as that string.
		// Their rebuilt 2021-03-05 must then be at or below an endingDate such as 2021-03-31. The
		// result has one Hearing per running case number.
		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();
		
		// A row must have a stored NextDate equal to startingDate and a year-first NextDate at or
		// before endingDate. So startingDate is day-first and endingDate is yyyy-mm-dd.
		Cursor cursor = db.rawQuery("Select HearingID,CSE_Hearing.CaseNo,"
				+ "substr(NextDate,7,4)||'-'||substr(NextDate,4,2)||'-'||substr(NextDate,1,2) as NextDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case "
				+ "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and NextDate=? and "
                + "substr(NextDate,7,4)||'-'||substr(NextDate,4,2)||'-'||substr(NextDate,1,2)<=?" +
                " and CSE_Case.IsCaseClosed='Running' group by CSE_Hearing.CaseNo",
                new String[]{String.valueOf(startingDate), String.valueOf(endingDate)});

	    if (cursor.moveToFirst()) {
	       do {
	           Hearing hearing = new Hearing();
	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	   hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	   // The rebuilt NextDate goes into the Hearing's hearing-date field, so callers read
	    	   // it through that getter and not the next-date one.
	    	   hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("NextDate")));
	    	   hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
	       } while(cursor.moveToNext());
	    } 
        cursor.close();

		return hearings;
	}

    /**
     * Works like findHearingsNextDateRange but on HearingDate. A row stored as 05-03-2021 passes
     * with startingDate 05-03-2021 and endingDate 2021-03-05, but not with endingDate 2021-03-04.
     */
    public ArrayList findHearingsDateRange(String startingDate, String endingDate) {
		
		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();
		
		Cursor cursor = db.rawQuery("Select HearingID,CSE_Hearing.CaseNo,"
				+ "substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) as HearingDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case "
				+ "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and HearingDate=? and "
                + "substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2)<=?" +
                " and CSE_Case.IsCaseClosed='Running' group by CSE_Hearing.CaseNo",
                new String[]{String.valueOf(startingDate), String.valueOf(endingDate)});

	    if (cursor.moveToFirst()) {
	       do {
	           Hearing hearing = new Hearing();
	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	   hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	   hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
	    	   hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return hearings;
	}

    /**
     * Returns one Hearing per running case number that has a hearing stored exactly as date in
     * day-first form. The date comes back as yyyy-mm-dd.
     */
    public ArrayList findHearingsOnDate(String date) {

		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();

		Cursor cursor = db.rawQuery("Select HearingID,CSE_Hearing.CaseNo,"
				+ "substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) as HearingDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case "
				+ "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and HearingDate=? and "
                + "CSE_Case.IsCaseClosed='Running' group by CSE_Hearing.CaseNo",
                new String[]{String.valueOf(date)});

	    if (cursor.moveToFirst()) {
	       do {
	           Hearing hearing = new Hearing();
	    	   hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	   hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	   hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
	    	   hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return hearings;
	}

	/**
	 * Returns the raw CaseFileDate of the case with this CaseNo, or an empty string when none
	 * matches. If CaseNo repeats, the last row read wins.
	 */
	public String getCaseFileDate(String caseNo) {

	    SQLiteDatabase db = getReadableDatabase();
	    String caseFileDate = "";

		Cursor cursor = db.rawQuery("Select CaseFileDate from CSE_Case where CaseNo=?",
				new String[]{String.valueOf(caseNo)});

	    if (cursor.moveToFirst()) {
	       do {
		    	caseFileDate = cursor.getString(cursor.getColumnIndex("CaseFileDate"));      
	       } while(cursor.moveToNext());
	    } 
        cursor.close();

	    return caseFileDate;
	}

	/**
	 * Returns the stored day-first NextDate of one hearing without rebuilding it, or an empty
	 * string when the HearingID is absent.
	 */
	public String getNextDate(int hearingId) {

	    SQLiteDatabase db = getReadableDatabase();
	    String nextDate = "";

		Cursor cursor = db.rawQuery("Select NextDate from CSE_Hearing where HearingID=" + hearingId, null);

	    if (cursor.moveToFirst()) {
	       do {
		    	nextDate = cursor.getString(cursor.getColumnIndex("NextDate"));
	       } while(cursor.moveToNext());
	    } 
       cursor.close();

	    return nextDate;
	}

	/**
	 * Lists every hearing of one case, running or closed, newest first. In ORDER BY the name
	 * HearingDate refers to the rebuilt yyyy-mm-dd alias. So 2021-03-05 sorts before 2020-12-31,
	 * an order the raw 05-03-2021 and 31-12-2020 would reverse.
	 */
	public ArrayList listHearingsByCase(String caseNo) {

		ArrayList<Hearing> hearings = new ArrayList<Hearing>();
		    
	    SQLiteDatabase db = getReadableDatabase();
		
		Cursor cursor = db.rawQuery("Select HearingID,CaseNo,substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) " +
                "as HearingDate,StageID from CSE_Hearing " + "where CaseNo=? order by HearingDate desc",
                new String[]{String.valueOf(caseNo)});
		// Replaces the shared arrays with new ones sized to this result, discarding whatever an
		// earlier call left there.
		hearingIds = new int[cursor.getCount()];
		caseNumbers = new String[cursor.getCount()];
		hearingDates = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       do {
	    	    Hearing hearing = new Hearing();	    	
	    	    hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	    hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	    hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
	    	    hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
 	    	    
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return hearings;
	}

	/**
	 * Lists all hearings of running cases, sorted by CaseNo and then by rebuilt date, newest
	 * first. This keeps each case's hearings together with its latest one on top. Nothing is
	 * grouped, so a case appears once per hearing.
	 */
	public ArrayList listRunningHearings() {

		ArrayList<Hearing> hearings = new ArrayList<Hearing>();

	    SQLiteDatabase db = getReadableDatabase();
		
		Cursor cursor = db.rawQuery("Select HearingID,CSE_Case.PartyID,CSE_Hearing.CaseNo,"
		        + "substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) " +
                "as HearingDate,CSE_Hearing.StageID from CSE_Hearing,CSE_Case " +
                "where CSE_Hearing.CaseNo=CSE_Case.CaseNo and CSE_Case.IsCaseClosed='Running' order by CSE_Hearing.CaseNo,HearingDate desc", null);
		hearingIds = new int[cursor.getCount()];
		caseNumbers = new String[cursor.getCount()];
		hearingDates = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       do {
	    	    Hearing hearing = new Hearing();	    	
	    	    hearing.setHearingId(cursor.getInt(cursor.getColumnIndex("HearingID")));
	    	    // PartyID comes from CSE_Case through the join, and this is the one method here
	    	    // that sets it on a Hearing.
	    	    hearing.setPartyId(cursor.getInt(cursor.getColumnIndex("PartyID")));
	    	    hearing.setCaseNo(cursor.getString(cursor.getColumnIndex("CaseNo")));
	    	    hearing.setHearingDate(cursor.getString(cursor.getColumnIndex("HearingDate")));
	    	    hearing.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                hearings.add(hearing);
	    	    
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return hearings;
	}

    /**
     * Returns a case's latest hearing date as yyyy-mm-dd, or an empty string if it has none. order
     * by 1 sorts on the rebuilt first column, so descending with limit 1 picks the calendar-latest
     * row.
     */
    public String getLatestHearingDate(String caseNo) {
				
	    SQLiteDatabase db = getReadableDatabase();
	    String latestHearingDate = "";
	    
		Cursor cursor = db.rawQuery("Select substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) " +
                "as HearingDate from CSE_Hearing where CaseNo=? order by 1 desc limit 1",
                new String[]{String.valueOf(caseNo)});
	    
	    if (cursor.moveToFirst()) {
	       do {
	    	   latestHearingDate = cursor.getString(cursor.getColumnIndex("HearingDate"));    	   
	       } while(cursor.moveToNext());
	    }
        cursor.close();

	    return latestHearingDate;
	}

	/**
	 * Returns the PartyID of the case with this CaseNo, or 0 when none matches. If CaseNo repeats,
	 * the last row read wins.
	 */
	public int getPartyIdByCase(String caseNo) {
		
	    SQLiteDatabase db = getReadableDatabase();
	    int partyId = 0;

		Cursor cursor = db.rawQuery("Select PartyID from CSE_Case where CaseNo=?",
				new String[]{String.valueOf(caseNo)});
	    
	    if (cursor.moveToFirst()) {
	       do {
		    	partyId = cursor.getInt(cursor.getColumnIndex("PartyID"));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

	    return partyId;
	}

	/**
	 * Matches a raw day-first HearingDate across all cases. If several hearings fall on that date,
	 * the last row read sets StageID. If none does, the result is 0.
	 */
	public int getStageIdByHearingDate(String hearingDate) {

	    SQLiteDatabase db = getReadableDatabase();
	    int stageId = 0;

		Cursor cursor = db.rawQuery("Select StageID from CSE_Hearing where HearingDate=?",
				new String[]{String.valueOf(hearingDate)});

	    if (cursor.moveToFirst()) {
	       do {
		    	stageId = cursor.getInt(cursor.getColumnIndex("StageID"));
	       } while(cursor.moveToNext());
	    }
       cursor.close();

	    return stageId;
	}

	/**
	 * Returns the rebuilt NextDate of every running-case hearing whose year-first NextDate sorts
	 * strictly after hearingDate, so pass hearingDate as yyyy-mm-dd. Nothing is grouped or
	 * ordered, so dates can repeat and come in no fixed order.
	 */
	public String[] listNextDatesAfter(String hearingDate) {
		
	    SQLiteDatabase db = getReadableDatabase();
		
		Cursor cursor = db.rawQuery("Select substr(NextDate,7,4)||'-'||substr(NextDate,4,2)||'-'||substr(NextDate,1,2) "
                + "as NextDate from CSE_Hearing,CSE_Case"
				+ " where CSE_Hearing.CaseNo=CSE_Case.CaseNo and IsCaseClosed='Running' and substr(NextDate,7,4)||'-'||"
				+ "substr(NextDate,4,2)||'-'||substr(NextDate,1,2)>?", new String[]{String.valueOf(hearingDate)});
		// The array is sized to the row count before reading, so i stays in bounds. No rows gives
		// a zero-length array.
		String[] nextDates = new String[cursor.getCount()];
	    int i = 0;
		
	    if (cursor.moveToFirst()) {
	       do {
	           nextDates[i++] = cursor.getString(cursor.getColumnIndex("NextDate"));
	       } while(cursor.moveToNext());
	    } 
        cursor.close();

	    return nextDates;
	}

	/**
	 * Works like listNextDatesAfter but on HearingDate. With 2021-03-05, a hearing stored as
	 * 05-03-2021 is left out and one stored as 06-03-2021 is kept.
	 */
	public String[] listHearingDatesAfter(String hearingDate) {
		
	    SQLiteDatabase db = getReadableDatabase();
		
		Cursor cursor = db.rawQuery("Select substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) "
                + "as HearingDate from CSE_Hearing,CSE_Case"
				+ " where CSE_Hearing.CaseNo=CSE_Case.CaseNo and IsCaseClosed='Running' and substr(HearingDate,7,4)||'-'||"
				+ "substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2)>?", new String[]{String.valueOf(hearingDate)});
		// This local array hides the field of the same name, so the field keeps its earlier
		// contents.
		String[] hearingDates = new String[cursor.getCount()];
	    int i = 0;
		
	    if (cursor.moveToFirst()) {
	       do {
	           hearingDates[i++] = cursor.getString(cursor.getColumnIndex("HearingDate"));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

	    return hearingDates;
	}

    /**
     * The aggregate always yields exactly one row, so a case with no hearings gives 0 from the
     * query itself.
     */
    public int countHearings(String caseNo) {

        SQLiteDatabase db = getReadableDatabase();
        int count = 0;

        Cursor cursor = db.rawQuery("Select Count(CaseNo) from CSE_Hearing where CaseNo=?",
                new String[]{String.valueOf(caseNo)});

        if (cursor.moveToFirst()) {
            do {
                // The column is looked up by its expression text, so this string must match the
                // Count(CaseNo) spelling in the query.
                count = cursor.getInt(cursor.getColumnIndex("Count(CaseNo)"));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return count;
    }
}
