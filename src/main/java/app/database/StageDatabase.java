/*
 * Maintains the MST_Stage table of case stages in the shared asset database. insertStage appends a
 * stage with the next StageID, and the other methods fetch, rename, delete and list stages by id.
 * Stages are listed in two forms: getStages returns Stage objects sorted by name, and
 * getStageNames returns bare names in table order, so positions in one need not match the other.
 * lastStageId carries the highest id read by the latest insert. getStages re-sizes stageIds and
 * stageNames to the row count each time it runs.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.Stage;
import config.DatabaseConfig;

import java.util.ArrayList;

public class StageDatabase extends SQLiteAssetHelper {

    /**
     * Highest StageID read by the latest insertStage on this instance; starting at 0 makes the
     * first stage in an empty table get id 1.
     */
    int lastStageId = 0;
    String[] stageNames;
    int[] stageIds;

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the stage table
     */

    public StageDatabase(Context context){
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }
    public void insertStage(Stage stage){

        /**
         * insertStage is used for insert a Stage into MST_Stage table
         */

        SQLiteDatabase database = getWritableDatabase();

        // Descending order puts the maximum StageID first; with ids 1, 4 and 6 present, the new
        // stage gets 7.
        Cursor cursorLastStageId = database.rawQuery("Select StageID from MST_Stage order by StageID desc",null);
        if (cursorLastStageId.moveToFirst()){
            lastStageId = cursorLastStageId.getInt(cursorLastStageId.getColumnIndex("StageID"));
        }
        cursorLastStageId.close();

        ContentValues cv = new ContentValues();
        cv.put("StageID",lastStageId+1);
        cv.put("StageName",stage.getStageName());
        database.insert("MST_Stage",null,cv);
        database.close();
    }
    public Stage getStage(int stageId){
        Stage stage = new Stage();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from MST_Stage where StageID="+stageId,null);
        // If no stage has this id, the Stage is returned with none of its setters called.
        if (cursor.moveToFirst()){
            stage.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
            stage.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
        }
        cursor.close();
        database.close();
        return stage;
    }
    public void updateStage(Stage stage){

        /**
         * updateStage is used for updating a stage in MST_Stage table
         */

        SQLiteDatabase database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("StageName",stage.getStageName());
        // Only the name changes; the StageID used in the clause stays the same.
        database.update("MST_Stage",cv,"StageID="+stage.getStageId(),null);
        database.close();
    }
    public void deleteStage(int stageId){

        /**
         * deleteStage is used for deleting a stage in MST_Stage table having id = stageId
         */

        SQLiteDatabase database = getWritableDatabase();
        // A missing id deletes nothing and raises no error.
        database.execSQL("delete from MST_Stage where StageID="+stageId);
        database.close();
    }
    public String[] getStageNames(){
        SQLiteDatabase database = getReadableDatabase();
        // There is no ORDER BY here, unlike getStages, so names come in whatever order SQLite
        // returns them.
        Cursor cursor = database.rawQuery("Select StageName from MST_Stage",null);
        // Sized to the row count up front, so i stops exactly at the array length; an empty table
        // yields a zero-length array.
        String[] stages = new String[cursor.getCount()];
        int i = 0;
        if (cursor.moveToFirst()){
            do{
                stages[i] = cursor.getString(cursor.getColumnIndex("StageName"));
                i++;
            }while (cursor.moveToNext());
        }
        cursor.close();
        return stages;
    }
    public ArrayList getStages() {

        ArrayList stages = new ArrayList();

        SQLiteDatabase database = getReadableDatabase();

        // Sorted by StageName, so list position is alphabetical and not by id.
        Cursor cursor = database.rawQuery("Select StageID,StageName from MST_Stage order by StageName",null);
        // Both arrays are replaced with new ones of the current row count on every call.
        stageIds = new int[cursor.getCount()];
        stageNames = new String[cursor.getCount()];

        if(cursor.moveToFirst()){
            do{
                Stage stage = new Stage();
                stage.setStageId(cursor.getInt(cursor.getColumnIndex("StageID")));
                stage.setStageName(cursor.getString(cursor.getColumnIndex("StageName")));
                stages.add(stage);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return stages;
    }
}
