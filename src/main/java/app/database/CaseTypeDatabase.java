/*
 * Reads and maintains the MST_CaseType table of case types in the shared asset database. A new
 * type gets the current highest CaseTypeID plus one and is stored with Inbuilt set to 0, a flag
 * that getInbuiltCaseType reads back. The other methods fetch, rename or delete a type by id.
 * Types are listed in two forms: getCaseTypes returns CaseType objects sorted by name, while
 * getCaseTypeNames returns bare names in table order, so positions in one need not match the
 * other.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.CaseType;
import config.DatabaseConfig;

import java.util.ArrayList;

public class CaseTypeDatabase extends SQLiteAssetHelper {

    String[] caseTypeNames;
    int[] caseTypeIds;
    /**
     * Highest CaseTypeID read by the latest insertCaseType on this instance; starting at 0 makes
     * the first type in an empty table get id 1.
     */
    int lastCaseTypeId = 0;

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the case type table
     */

    public CaseTypeDatabase(Context context){
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }
    public ArrayList getCaseTypes(){
        ArrayList caseTypes = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // Ordered by name, so list position follows alphabetical order rather than id.
        Cursor cursor = database.rawQuery("Select CaseTypeID,CaseTypeName from MST_CaseType order by CaseTypeName",null);
        caseTypeIds = new int[cursor.getCount()];
        caseTypeNames = new String[cursor.getCount()];
        // On an empty table moveToFirst is false, and the method returns an empty list.
        if(cursor.moveToFirst()){
            do{
                CaseType caseType = new CaseType();
                caseType.setCaseTypeId(cursor.getInt(cursor.getColumnIndex("CaseTypeID")));
                caseType.setCaseTypeName(cursor.getString(cursor.getColumnIndex("CaseTypeName")));
                caseTypes.add(caseType);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return caseTypes;
    }
    public void insertCaseType(CaseType caseType){
        /**
         * insertCaseType is used for insert a CaseType into MST_CaseType table
         */

        SQLiteDatabase database = getWritableDatabase();

        // The descending sort makes the first row hold the maximum id; with ids 1 to 4 present,
        // the new type gets 5.
        Cursor cursorLastCaseTypeId = database.rawQuery("Select CaseTypeID from MST_CaseType order by CaseTypeID desc",null);
        if (cursorLastCaseTypeId.moveToFirst()){
            lastCaseTypeId = cursorLastCaseTypeId.getInt(cursorLastCaseTypeId.getColumnIndex("CaseTypeID"));
        }
        cursorLastCaseTypeId.close();

        ContentValues cv = new ContentValues();
        cv.put("CaseTypeID",lastCaseTypeId+1);
        cv.put("CaseTypeName",caseType.getCaseTypeName());
        // Rows added here always get Inbuilt 0, so a row with any other Inbuilt value was not
        // created by this method.
        cv.put("Inbuilt",0);
        database.insert("MST_CaseType",null,cv);
        database.close();
    }
    public CaseType getCaseType(int caseTypeId){

        /**
         * getCaseType is used for return case type of particular caseTypeId.
         */

        CaseType caseType = new CaseType();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from MST_CaseType where CaseTypeID="+caseTypeId,null);
        // If no row has this id, the CaseType comes back with no setters called.
        if (cursor.moveToFirst()){
            caseType.setCaseTypeId(cursor.getInt(cursor.getColumnIndex("CaseTypeID")));
            caseType.setCaseTypeName(cursor.getString(cursor.getColumnIndex("CaseTypeName")));
        }
        cursor.close();
        database.close();
        return caseType;
    }
    public void updateCaseType(CaseType caseType){
        /**
         * updateCaseType is used for updating a case type in MST_CaseType table
         */

        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("CaseTypeName",caseType.getCaseTypeName());
        // Only the name is written, so the id and the Inbuilt flag of the row stay as they were.
        database.update("MST_CaseType",cv,"CaseTypeID="+caseType.getCaseTypeId(),null);
        database.close();
    }
    public void deleteCaseType(int caseTypeId){
        SQLiteDatabase database = getWritableDatabase();
        // A missing id deletes nothing and raises no error.
        database.execSQL("delete from MST_CaseType where CaseTypeID="+caseTypeId);
        database.close();
    }
    public CaseType getInbuiltCaseType(int caseTypeId){

        /**
         * getInbuiltCaseType is used for fetching whether the passed caseType is inbuilt or not
         */

        CaseType caseType = new CaseType();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from MST_CaseType where CaseTypeID="+caseTypeId,null);
        if (cursor.moveToFirst()){
            // Only the Inbuilt flag is copied; the returned object's id and name are not set by
            // this method.
            caseType.setInbuilt(cursor.getInt(cursor.getColumnIndex("Inbuilt")));
        }
        cursor.close();
        database.close();
        return caseType;
    }
    public String[] getCaseTypeNames(){
        SQLiteDatabase database = getReadableDatabase();
        // There is no ORDER BY, so names come in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("Select CaseTypeName from MST_CaseType",null);
        // The array is sized to the row count before the loop, so i ends exactly at its length; an
        // empty table gives a zero-length array.
        String[] caseTypes = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()){
            do{
                caseTypes[i] = cursor.getString(cursor.getColumnIndex("CaseTypeName"));
                i++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return caseTypes;
    }

}
