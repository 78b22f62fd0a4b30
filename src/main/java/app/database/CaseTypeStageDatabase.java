/*
 * Reads the reference lists of case types and case stages and converts between their names and ids
 * in both directions. The list methods put a prompt string at index 0, so a name's list position
 * is one more than its position in the query result. The name-to-id lookups bind the name as a
 * query parameter and return 0 when nothing matches. The id-to-name lookups return null when
 * nothing matches.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import config.DatabaseConfig;

public class CaseTypeStageDatabase extends SQLiteAssetHelper {

    public CaseTypeStageDatabase(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    /**
     * Case type names come back sorted alphabetically after the prompt. An empty table gives a
     * one-element list holding only the prompt.
     */
    public List getCaseTypeNames() {
        String selectQuery = "Select * from Mst_CaseType order by CaseTypeName";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        List<String> list = new ArrayList<String>();

        list.add(0, "Select Case Type");

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("CaseTypeName")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Returns null both when no case type has this id and when the matching CaseTypeName is itself
     * null.
     */
    public String getCaseTypeName(int caseTypeId) {
        SQLiteDatabase db = getReadableDatabase();

        String selectQuery = "Select CaseTypeName from Mst_CaseType where CaseTypeID=" + caseTypeId;

        Cursor cursor = db.rawQuery(selectQuery, null);

        String caseTypeName = null;

        if (cursor.moveToFirst()) {
            caseTypeName = cursor.getString(cursor.getColumnIndex("CaseTypeName"));
        }

        cursor.close();
        db.close();

        return caseTypeName;
    }

    /**
     * When several rows share the name, moveToFirst takes whichever row SQLite returns first. A
     * null name becomes the text "null" through String.valueOf before it is bound.
     */
    public int getCaseTypeId(String caseTypeName) {
        SQLiteDatabase db = getReadableDatabase();

        String selectQuery = "Select CaseTypeID from Mst_CaseType where CaseTypeName=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(caseTypeName)});

        int caseTypeId = 0;

        if (cursor.moveToFirst()) {
            caseTypeId = cursor.getInt(cursor.getColumnIndex("CaseTypeID"));
        }

        cursor.close();
        db.close();

        return caseTypeId;
    }

    /**
     * This query has no ORDER BY, unlike getCaseTypeNames, so stage names follow the order in
     * which SQLite returns the MST_Stage rows.
     */
    public List getStageNames() {
        String selectStatement = "Select StageName from MST_Stage";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectStatement, null);

        List<String> list = new ArrayList<String>();

        list.add(0, "Select Case Stage");

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("StageName")));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return list;
    }


    public String getStageName(int stageId) {

        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "Select StageName from MST_Stage where StageID=" + stageId;

        Cursor cursor = db.rawQuery(selectQuery, null);

        String stageName = null;

        if (cursor.moveToFirst()) {
            stageName = cursor.getString(cursor.getColumnIndex("StageName"));
        }

        cursor.close();
        db.close();

        return stageName;
    }


    /**
     * Same matching rule as getCaseTypeId: an exact name match, first row wins, and 0 when there
     * is none.
     */
    public int getStageId(String stageName) {
        SQLiteDatabase db = getReadableDatabase();

        String selectQuery = "Select StageID from MST_Stage where StageName=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stageName)});

        int stageId = 0;

        if (cursor.moveToFirst()) {
            stageId = cursor.getInt(cursor.getColumnIndex("StageID"));
        }

        cursor.close();
        db.close();

        return stageId;
    }

}
