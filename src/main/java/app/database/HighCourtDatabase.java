package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.HighCourt;
import config.DatabaseConfig;

import java.util.ArrayList;

/**
 * One accessor per table; it opens the same database file as the other helpers in this package.
 */
public class HighCourtDatabase extends SQLiteAssetHelper {

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the high court table
     */

    public HighCourtDatabase(Context context){
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    /**
     * Returns only id and name, ordered by HighCourtID; the remaining details come from
     * getHighCourt for one court. An empty table gives an empty list.
     */
    public ArrayList getHighCourts(){
        /**
         * getHighCourts is used for fetch id and name of all high courts from LI_HighCourts table
         */

        ArrayList highCourts = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("Select HighCourtID,HighCourtName from LI_HighCourts order by HighCourtID ",null);
        if (cursor.moveToFirst()){
            do{
                HighCourt highCourt = new HighCourt();
                highCourt.setHighCourtId(cursor.getInt(cursor.getColumnIndex("HighCourtID")));
                highCourt.setHighCourtName(cursor.getString(cursor.getColumnIndex("HighCourtName")));
                highCourts.add(highCourt);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return highCourts;
    }
    public HighCourt getHighCourt(int highCourtId){

        /**
         * getHighCourt is used for fetch perticular court data whose id = highCourtId
         */

        ArrayList courts = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // highCourtId is an int, so the clause reads like HighCourtID=3. The cursor is read
        // without checking moveToFirst, so the id must exist, and the table must have every column
        // read below.
        Cursor cursor = database.rawQuery("Select * from LI_HighCourts where HighCourtID="+highCourtId,null);
        cursor.moveToFirst();

        HighCourt highCourt = new HighCourt();
        highCourt.setHighCourtId(cursor.getInt(cursor.getColumnIndex("HighCourtID")));
        highCourt.setHighCourtName(cursor.getString(cursor.getColumnIndex("HighCourtName")));
        highCourt.setActEstablished(cursor.getString(cursor.getColumnIndex("ActEstablished")));
        highCourt.setEstablished(cursor.getString(cursor.getColumnIndex("Established")));
        highCourt.setJurisdiction(cursor.getString(cursor.getColumnIndex("Jurisdiction")));
        highCourt.setSeat(cursor.getString(cursor.getColumnIndex("Seat")));
        highCourt.setJudges(cursor.getString(cursor.getColumnIndex("Judges")));
        highCourt.setBenches(cursor.getString(cursor.getColumnIndex("Benches")));
        highCourt.setChiefJustice(cursor.getString(cursor.getColumnIndex("ChiefJustice")));
        highCourt.setWebsite(cursor.getString(cursor.getColumnIndex("Website")));
        cursor.close();
        database.close();
        return highCourt;
    }
}
