package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.Chapter;
import model.Law;
import config.DatabaseConfig;

import java.util.ArrayList;

/**
 * All helpers in this package pass the same DatabaseConfig name and version, so they open one
 * shared file that SQLiteAssetHelper copies from the app's assets on first use.
 */
public class LawDatabase extends SQLiteAssetHelper {

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the law and chapter tables
     */

    public LawDatabase(Context context){
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    public Law getLaw(int lawId){

        /**
         * getLaw is used for data lawId, fetch respective laws data from LI_Laws_Detail
         * of Law bean class
         */

        ArrayList laws = new ArrayList();

        SQLiteDatabase database = getReadableDatabase();

        // The row is read without checking moveToFirst, so lawId must belong to an existing row in
        // LI_Laws_Detail. lawId is an int, so the clause reads like LawID=12.
        Cursor cursor = database.rawQuery("Select LawID,ChapterID,LawName,LawDetail from LI_Laws_Detail where LawID="+lawId,null);
        cursor.moveToFirst();

        Law law = new Law();
        law.setLawId(cursor.getInt(cursor.getColumnIndex("LawID")));
        law.setChapterId(cursor.getInt(cursor.getColumnIndex("ChapterID")));
        law.setLawName(cursor.getString(cursor.getColumnIndex("LawName")));
        law.setLawDetail(cursor.getString(cursor.getColumnIndex("LawDetail")));

        cursor.close();
        // Closing here means every query method opens the database again through
        // getReadableDatabase.
        database.close();

        return law;
    }

    public ArrayList getAllLaws(){

        /**
         * getAllLaws is used for fetch all laws from LI_Laws_Detail table of Law bean Class
         */
        ArrayList laws = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // There is no ORDER BY, so the list follows whatever order SQLite returns; an empty table
        // gives an empty list.
        Cursor cursor = database.rawQuery("Select LawID,ChapterID,Section,LawDetail,LawName from LI_Laws_Detail",null);
        if(cursor.moveToFirst()){
            do{
                Law law = new Law();
                law.setLawId(cursor.getInt(cursor.getColumnIndex("LawID")));
                law.setChapterId(cursor.getInt(cursor.getColumnIndex("ChapterID")));
                law.setSection(cursor.getString(cursor.getColumnIndex("Section")));
                law.setLawName(cursor.getString(cursor.getColumnIndex("LawName")));
                law.setLawDetail(cursor.getString(cursor.getColumnIndex("LawDetail")));
                laws.add(law);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return laws;
    }

    public ArrayList getLawsByChapter(int chapterId){

        /**
         * getLawsByChapter is used for fetch laws from LI_Laws_Detail on basis of particular chapterId
         */

        ArrayList laws = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // LawDetail is not selected, so these Law objects carry no detail text and getLaw must be
        // used to load it. Section is filled here but not by getLaw.
        Cursor cursor = database.rawQuery("Select LawID,ChapterID,Section,LawName from LI_Laws_Detail where ChapterID="+chapterId,null);
        if(cursor.moveToFirst()){
            do{
                Law law = new Law();
                law.setLawId(cursor.getInt(cursor.getColumnIndex("LawID")));
                law.setChapterId(cursor.getInt(cursor.getColumnIndex("ChapterID")));
                law.setSection(cursor.getString(cursor.getColumnIndex("Section")));
                law.setLawName(cursor.getString(cursor.getColumnIndex("LawName")));
                laws.add(law);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return laws;
    }

    public ArrayList getChapters(){

        /**
         * getChapters is used for fetch Chapter data from LI_Chapter table of Chapter bean class.
         */

        ArrayList chapters = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // Sorted by ChapterID so chapters come back in numeric order.
        Cursor cursor = database.rawQuery("Select * from LI_Chapter order by ChapterID",null);
        if(cursor.moveToFirst()){
            do{
                Chapter chapter = new Chapter();
                chapter.setChapterId(cursor.getInt(cursor.getColumnIndex("ChapterID")));
                chapter.setChapterName(cursor.getString(cursor.getColumnIndex("ChapterName")));
                chapters.add(chapter);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return chapters;
    }

}
