/*
 * Reads case records from a prepackaged SQLite database, mainly the CSE_Case table, joined to
 * PER_Party or CSE_Hearing where a query needs them. Each public method follows the same steps:
 * open a readable database through the helper, run one raw query, walk the cursor from first to
 * last row, copy columns into CaseRecord objects, arrays, lists or single values, then close the
 * cursor. The list queries (running, closed, search and next-date) also reset the shared caseIds,
 * caseNos, fileDates and statuses arrays to the size of their result. So those fields always
 * reflect whichever of these methods ran last. Single-value lookups give back a default ("" or 0)
 * when no row matches.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import model.CaseRecord;
import config.DatabaseConfig;

/**
 * Each method gets the database from getReadableDatabase, so the helper opens the connection and
 * keeps it between calls; methods close only their own cursor.
 */
public class CaseDatabase2 extends SQLiteAssetHelper {

    /**
     * Shared by the list queries, which give it a new array sized to their row count; a later call
     * replaces the array an earlier call made.
     */
    String[] caseNos;
    String[] fileDates;
    /**
     * Given a new size only by getCasesByNextDate, so its length follows that method's last
     * result, not the others'.
     */
    String[] statuses;

    /**
     * A null cursor factory makes SQLite use its default cursors. The database file name and
     * schema version come from DatabaseConfig. The asset helper opens the database, copying it
     * from the app's assets on first use.
     */
    public CaseDatabase2(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }
    /**
     * Given a new array, sized to the row count, by the same list queries that reset caseNos and
     * fileDates, so all three have the same length after each such call.
     */
    int caseIds[];

    /**
     * Builds a full CaseRecord for one CaseID, with every mapped column of the row filled in. If
     * no row matches, the new CaseRecord comes back untouched, with its default field values, not
     * null.
     */
    public CaseRecord findCaseById(int id) {
        Cursor resultSet;
        CaseRecord c = new CaseRecord();
        SQLiteDatabase sd = getReadableDatabase();
        // The integer is joined straight into the SQL text; since it is an int, the clause is
        // always a plain numeric comparison such as CaseID=42.
        String query = "Select * from CSE_Case where CaseID=" + id;
        resultSet = sd.rawQuery(query, null);
        // The loop writes into the same CaseRecord on every pass, so if more than one row matched,
        // the fields of the last row read are the ones kept.
        if (resultSet.moveToFirst()) {
            do {
                // SELECT * returns every column of CSE_Case, so each name looked up below must be
                // a real column there for getColumnIndex to find it.
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setCourtName(resultSet.getString(
                        resultSet.getColumnIndex("CourtName")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setCaseDescription(resultSet.getString(
                        resultSet.getColumnIndex("CaseDescription")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                // The judge name is read from the column JudgeName1, not a column named JudgeName.
                c.setJudgeName(resultSet.getString(
                        resultSet.getColumnIndex("JudgeName1")));
                c.setPartyDetail(resultSet.getString(
                        resultSet.getColumnIndex("PartyDetail")));
                c.setOppositePartyDetail(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyDetail")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                c.setCurrentStageDate(resultSet.getString(
                        resultSet.getColumnIndex("CurrentStageDate")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseClosedDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseClosedDate")));
                c.setFinalJudgement(resultSet.getString(
                        resultSet.getColumnIndex("FinalJudgement")));
                c.setRemarks(resultSet.getString(
                        resultSet.getColumnIndex("Remarks")));
                c.setPartyType(resultSet.getString(
                        resultSet.getColumnIndex("PartyType")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setLawyerDetail(resultSet.getString(
                        resultSet.getColumnIndex("LawyerDetail")));
            } while (resultSet.moveToNext());

        }
        // Closing the cursor here frees its window; the returned record holds copies of the
        // values, so it stays usable afterwards.
        resultSet.close();
        return c;
    }

    /**
     * Same column mapping as findCaseById, with the case number passed as a bound parameter rather
     * than joined into the SQL. A miss gives a default CaseRecord, and several matches leave the
     * last row's values.
     */
    public CaseRecord findCaseByNo(String caseNo) {
        Cursor resultSet;
        CaseRecord c = new CaseRecord();
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select * from CSE_Case where CaseNo=?";
        // String.valueOf on a String-typed argument calls valueOf(Object), so a null caseNo
        // becomes the text "null" and matches only a CaseNo stored as that text.
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(caseNo)});
        if (resultSet.moveToFirst()) {
            do {
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setCourtName(resultSet.getString(
                        resultSet.getColumnIndex("CourtName")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setCaseDescription(resultSet.getString(
                        resultSet.getColumnIndex("CaseDescription")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setPartyDetail(resultSet.getString(
                        resultSet.getColumnIndex("PartyDetail")));
                c.setOppositePartyDetail(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyDetail")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                c.setJudgeName(resultSet.getString(
                        resultSet.getColumnIndex("JudgeName1")));
                c.setCurrentStageDate(resultSet.getString(
                        resultSet.getColumnIndex("CurrentStageDate")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseClosedDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseClosedDate")));
                c.setFinalJudgement(resultSet.getString(
                        resultSet.getColumnIndex("FinalJudgement")));
                c.setRemarks(resultSet.getString(
                        resultSet.getColumnIndex("Remarks")));
                c.setPartyType(resultSet.getString(
                        resultSet.getColumnIndex("PartyType")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setLawyerDetail(resultSet.getString(
                        resultSet.getColumnIndex("LawyerDetail")));

            } while (resultSet.moveToNext());

        }
        resultSet.close();
        return c;
    }

    /**
     * Returns one LawyerID per case row, duplicates included, in the order SQLite yields rows with
     * no ORDER BY; an empty table gives a zero-length array.
     */
    public int[] getLawyerIds() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select LawyerID from CSE_Case";
        resultSet = sd.rawQuery(query, null);
        // The array is sized from getCount before the walk, and each row fills exactly one slot,
        // so i ends equal to the array length.
        int ids[] = new int[resultSet.getCount()];
        int i = 0;
        if (resultSet.moveToFirst()) {
            do {
                ids[i++] = resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return ids;
    }

    /**
     * Collects the party names of cases whose IsCaseClosed value is exactly 'Running', found by
     * matching PartyID between CSE_Case and PER_Party.
     */
    public List getRunningPartyNames() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        // A case whose PartyID has no row in PER_Party drops out of the join, and a party with two
        // running cases shows up twice.
        String query = "Select PartyName from CSE_Case,PER_Party where CSE_Case.PartyID=PER_Party.PartyID and IsCaseClosed='Running'";
        resultSet = sd.rawQuery(query, null);
        List<String> partyNames = new ArrayList<>();
        // Index 0 always holds an empty string, so the list is one longer than the number of
        // matches and real names start at index 1.
        partyNames.add(0, "");
        if (resultSet.moveToFirst()) {
            do {
                partyNames.add(resultSet.getString(
                        resultSet.getColumnIndex("PartyName")));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return partyNames;
    }

    /**
     * Every case number in the table, closed or running, in SQLite's unordered row order; sized
     * and filled like getLawyerIds.
     */
    public String[] getCaseNos() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select CaseNo from CSE_Case";
        resultSet = sd.rawQuery(query, null);
        String caseNos[] = new String[resultSet.getCount()];
        int i = 0;
        if (resultSet.moveToFirst()) {
            do {
                caseNos[i++] = resultSet.getString(
                        resultSet.getColumnIndex("CaseNo"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return caseNos;
    }

    /**
     * Case numbers of running cases only, placed after a fixed first entry.
     */
    public List getRunningCaseNos() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select CaseNo from CSE_Case where IsCaseClosed='Running'";
        resultSet = sd.rawQuery(query, null);
        List<String> caseNos = new ArrayList<>();
        // The "Select Case" entry at index 0 means an empty result still gives a one-element list;
        // callers must skip index 0 to reach real case numbers.
        caseNos.add(0, "Select Case");
        if (resultSet.moveToFirst()) {
            do {
                caseNos.add(resultSet.getString(resultSet.getColumnIndex("CaseNo")));
            } while (resultSet.moveToNext());

        }
        resultSet.close();
        return caseNos;
    }

    /**
     * One PartyID per case row, duplicates included, built the same way as getLawyerIds.
     */
    public int[] getPartyIds() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select PartyID from CSE_Case";
        resultSet = sd.rawQuery(query, null);
        int ids[] = new int[resultSet.getCount()];
        int i = 0;
        if (resultSet.moveToFirst()) {
            do {
                ids[i++] = resultSet.getInt(
                        resultSet.getColumnIndex("PartyID"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return ids;
    }

    /**
     * Builds partial CaseRecords for cases marked 'Closed', with only ID, party, number, file date
     * and status filled; any other field keeps its default.
     */
    public ArrayList getClosedCases() {
        ArrayList<CaseRecord> al = new ArrayList<>();
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        // The match on IsCaseClosed is exact, so a value in other casing or with extra spaces is
        // not treated as closed.
        String query = "Select CaseID,CaseFileDate,PartyID,CaseNo,IsCaseClosed from CSE_Case where IsCaseClosed='Closed' order by CaseNo";
        resultSet = sd.rawQuery(query, null);
        // The shared arrays are resized to this result's row count, but this method fills only the
        // returned list.
        caseIds = new int[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                al.add(c);
            } while (resultSet.moveToNext());

        }
        resultSet.close();
        return al;
    }

    /**
     * Returns the CaseClosedDate for a case number, or "" when no row matches; if several rows
     * share the number, the last one read wins.
     */
    public String getClosedDate(String caseNo) {
        String closedDate = "";
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select CaseClosedDate from CSE_Case where CaseNo=?";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(caseNo)});
        if (resultSet.moveToFirst()) {
            do {
                closedDate = resultSet.getString(
                        resultSet.getColumnIndex("CaseClosedDate"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return closedDate;
    }

    /**
     * The running-case version of getClosedCases: same five columns, same CaseNo ordering, same
     * resizing of the shared arrays.
     */
    public ArrayList getRunningCases() {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // The two spaces before "order by" have no effect on the SQL.
        String query = "Select CaseID,CaseFileDate,PartyID,CaseNo,IsCaseClosed from CSE_Case where IsCaseClosed='Running'  order by CaseNo";
        resultSet = sd.rawQuery(query, null);
        caseIds = new int[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }


    /**
     * Returns a case when any one criterion matches, because the clauses are joined with OR, not
     * AND. For example, with caseTypeId 3 and pid 7, every type-3 case comes back whatever its
     * number, party or date. currentStage is not used in the query.
     */
    public ArrayList searchCasesByAnyCriteria(String cno, int caseTypeId, int pid, String currentStage,
            String fromDate, String toDate) {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // caseTypeId and pid are joined into the SQL as integers, while the case number and both
        // dates are bound to the three ? placeholders, in that order.
        String query = "Select CaseID,CaseFileDate,PartyID,CaseNo,IsCaseClosed,CaseTypeID,JudgeID,LawyerID,FileNo,OppositePartyName,OppositePartyLawyer from CSE_Case where CaseNo=?"
                + " or CaseTypeID=" + caseTypeId + " or PartyID=" + pid + " or substr(CaseFileDate,7,4)||'-'||substr(CaseFileDate,4,2)||'-'||substr(CaseFileDate,1,2) between ? and ?";
        // substr reads the file date as DD-MM-YYYY: characters 7 to 10 are the year, 4 to 5 the
        // month and 1 to 2 the day. These are rejoined as YYYY-MM-DD so the text comparison
        // follows calendar order. The separators at positions 3 and 6 are ignored. fromDate and
        // toDate must be zero-padded YYYY-MM-DD strings, and BETWEEN keeps both ends.
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(cno), String.valueOf(fromDate), String.valueOf(toDate)});
        caseIds = new int[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                // A new CaseRecord for each row, so the list holds one distinct object per matched
                // case, in SQLite's unordered row order.
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }

    /**
     * The same OR search as searchCasesByAnyCriteria without the date clause. The case number is
     * bound, the type and party IDs are joined in as integers, and a row matching any one of the
     * three is returned.
     */
    public ArrayList searchCasesByNoTypeParty(String cno, int caseTypeId, int pid) {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // Passing 0 for caseTypeId or pid still adds a live clause, so rows whose CaseTypeID or
        // PartyID is 0 would match too.
        String query = "Select CaseID,CaseFileDate,PartyID,CaseNo,IsCaseClosed,CaseTypeID,JudgeID,LawyerID,FileNo,OppositePartyName,OppositePartyLawyer from CSE_Case where CaseNo=?"
                + " or CaseTypeID=" + caseTypeId + " or PartyID=" + pid;
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(cno)});
        caseIds = new int[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }

    /**
     * Finds cases with at least one CSE_Hearing row whose HearingDate, read as DD-MM-YYYY and
     * reordered to YYYY-MM-DD, lies between fromDate and toDate, both ends included. currentStage
     * is not used in the query.
     */
    public ArrayList getCasesByHearingDate(String currentStage, String fromDate, String toDate) {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // Hearings are joined on CaseNo, and GROUP BY CSE_Hearing.CaseNo folds several hearings of
        // one case in the range into a single result row.
        String query = "Select CaseID,CaseFileDate,CSE_Case.PartyID,CSE_Case.CaseNo,IsCaseClosed,CaseTypeID,CSE_Case.JudgeID,CSE_Case.LawyerID,FileNo,OppositePartyName,OppositePartyLawyer from CSE_Case,CSE_Hearing where CSE_Case.CaseNo=CSE_Hearing.CaseNo and substr(HearingDate,7,4)||'-'||substr(HearingDate,4,2)||'-'||substr(HearingDate,1,2) "
                + "between ? and ? group by CSE_Hearing.CaseNo";
        // Only the two dates are bound; unlike the search methods, this one leaves the shared
        // arrays as they were.
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                // The qualified columns in the SELECT are read here by their bare names, such as
                // PartyID and CaseNo.
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }

    /**
     * Same join and grouping as getCasesByHearingDate, but it filters on the hearing's NextDate
     * instead of HearingDate. It also resizes all four shared arrays, statuses included.
     */
    public ArrayList getCasesByNextDate(String currentStage, String fromDate, String toDate) {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // CaseTypeID is qualified with CSE_Case here, unlike the hearing-date query, so the value
        // comes from the case table.
        String query = "Select CaseID,CaseFileDate,CSE_Case.PartyID,CSE_Case.CaseNo,IsCaseClosed,CSE_Case.CaseTypeID,CSE_Case.JudgeID,CSE_Case.LawyerID,FileNo,OppositePartyName,OppositePartyLawyer from CSE_Case,CSE_Hearing where CSE_Case.CaseNo=CSE_Hearing.CaseNo and substr(NextDate,7,4)||'-'||substr(NextDate,4,2)||'-'||substr(NextDate,1,2) "
                + "between ? and ? group by CSE_Hearing.CaseNo";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
        caseIds = new int[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        statuses = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }

    /**
     * The query text and bound arguments are the same as in searchCasesByAnyCriteria, so for the
     * same arguments both return the same rows, with the OR semantics and date reordering
     * described there.
     */
    public ArrayList searchCasesByDateRange(String cno, int caseTypeId, int pid, String currentStage,
            String fromDate, String toDate) {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        String query = "Select CaseID,CaseFileDate,PartyID,CaseNo,IsCaseClosed,CaseTypeID,JudgeID,LawyerID,FileNo,OppositePartyName,OppositePartyLawyer from CSE_Case where CaseNo=?"
                + " or CaseTypeID=" + caseTypeId + " or PartyID=" + pid + " or substr(CaseFileDate,7,4)||'-'||substr(CaseFileDate,4,2)||'-'||substr(CaseFileDate,1,2) between ? and ?";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(cno), String.valueOf(fromDate), String.valueOf(toDate)});
        // The shared arrays are resized to the row count here too, so calling this replaces what
        // an earlier list query left in them.
        caseIds = new int[resultSet.getCount()];
        caseNos = new String[resultSet.getCount()];
        fileDates = new String[resultSet.getCount()];
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                al.add(c);
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return al;
    }

    /**
     * One StageID per hearing row in CSE_Hearing, not per case, so a case with several hearings
     * adds several entries.
     */
    public int[] getHearingStageIds() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select StageID from CSE_Hearing";
        resultSet = sd.rawQuery(query, null);
        int ids[] = new int[resultSet.getCount()];
        int i = 0;
        if (resultSet.moveToFirst()) {
            do {
                ids[i++] = resultSet.getInt(
                        resultSet.getColumnIndex("StageID"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return ids;
    }

    /**
     * One CaseTypeID per case row, duplicates included, filled the same way as the other ID
     * arrays.
     */
    public int[] getCaseTypeIds() {
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select CaseTypeID from CSE_Case";
        resultSet = sd.rawQuery(query, null);
        int ids[] = new int[resultSet.getCount()];
        int i = 0;
        if (resultSet.moveToFirst()) {
            do {
                ids[i++] = resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return ids;
    }

    /**
     * Returns the FinalJudgement text for a case number, or "" when no row matches. The loop keeps
     * the last row's value if the number appears more than once.
     */
    public String getFinalJudgement(String caseNo) {
        String finalJudgDetail = "";
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select FinalJudgement from CSE_Case where CaseNo=?";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(caseNo)});
        if (resultSet.moveToFirst()) {
            do {
                finalJudgDetail = resultSet.getString(
                        resultSet.getColumnIndex("FinalJudgement"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return finalJudgDetail;
    }

    /**
     * Same lookup pattern as getFinalJudgement, reading CaseFileDate; an unknown case number
     * yields "".
     */
    public String getCaseFileDate(String caseNo) {
        String caseFileDate = "";
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select CaseFileDate from CSE_Case where CaseNo=?";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(caseNo)});
        if (resultSet.moveToFirst()) {
            do {
                caseFileDate = resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return caseFileDate;
    }

    /**
     * A result of 0 is what the caller gets both for an unknown case number and for a case whose
     * stored PartyID is 0.
     */
    public int getPartyIdByCaseNo(String caseNo) {
        // To fetch PartyID from caseNo in CSE_Case
        int partyId = 0;
        Cursor resultSet;
        SQLiteDatabase sd = getReadableDatabase();
        String query = "Select PartyID from CSE_Case where CaseNo=?";
        resultSet = sd.rawQuery(query, new String[]{String.valueOf(caseNo)});
        if (resultSet.moveToFirst()) {
            do {
                partyId = resultSet.getInt(
                        resultSet.getColumnIndex("PartyID"));
            } while (resultSet.moveToNext());
        }
        resultSet.close();
        return partyId;
    }

    /**
     * Every case, running or closed, sorted by CaseNo. Fourteen columns are selected and thirteen
     * are copied into each CaseRecord; OppositePartyDetail is not read back.
     */
    public ArrayList getAllCases() {
        ArrayList<CaseRecord> al = new ArrayList<>();
        SQLiteDatabase sd;
        sd = getReadableDatabase();
        Cursor resultSet;
        // ORDER BY uses SQLite's comparison for the CaseNo column's stored type, so text numbers
        // sort character by character, not by their numeric value.
        String query = "Select CaseID,PartyID,CaseNo,CaseFileDate,IsCaseClosed,CaseTypeID,LawyerID,FileNo,CourtName,JudgeID,OppositePartyName,OppositePartyDetail,OppositePartyLawyer,FinalJudgement from CSE_Case order by CaseNo";
        resultSet = sd.rawQuery(query, null);
        if (resultSet.moveToFirst()) {
            do {
                CaseRecord c = new CaseRecord();
                c.setCaseId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseID")));
                c.setPartyId(resultSet.getInt(
                        resultSet.getColumnIndex("PartyID")));
                c.setCaseTypeId(resultSet.getInt(
                        resultSet.getColumnIndex("CaseTypeID")));
                c.setJudgeId(resultSet.getInt(
                        resultSet.getColumnIndex("JudgeID")));
                c.setLawyerId(resultSet.getInt(
                        resultSet.getColumnIndex("LawyerID")));
                c.setCaseNo(resultSet.getString(
                        resultSet.getColumnIndex("CaseNo")));
                c.setFileNo(resultSet.getString(
                        resultSet.getColumnIndex("FileNo")));
                c.setCourtName(resultSet.getString(
                        resultSet.getColumnIndex("CourtName")));
                c.setOppositePartyName(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyName")));
                c.setOppositePartyLawyer(resultSet.getString(
                        resultSet.getColumnIndex("OppositePartyLawyer")));
                c.setFinalJudgement(resultSet.getString(
                        resultSet.getColumnIndex("FinalJudgement")));
                c.setCaseFileDate(resultSet.getString(
                        resultSet.getColumnIndex("CaseFileDate")));
                c.setIsCaseClosed(resultSet.getString(
                        resultSet.getColumnIndex("IsCaseClosed")));
                al.add(c);
            } while (resultSet.moveToNext());

        }
        // Unlike the search and status queries, this method leaves the shared arrays untouched.
        resultSet.close();
        return al;
    }

}
