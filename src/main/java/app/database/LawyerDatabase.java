/*
 * Stores and reads lawyer records in the PER_Lawyer table and maps between lawyer names and ids.
 * insertLawyer assigns the new LawyerID itself, one above the highest existing id, and keeps that
 * value in the lastLawyerId field. The other methods each read or update a single row or list all
 * the names. Every method opens a database handle and closes it before returning.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import model.Lawyer;
import config.DatabaseConfig;

public class LawyerDatabase extends SQLiteAssetHelper {

    /**
     * Not set explicitly, so as an int field it starts at 0. It holds the highest id last read,
     * and an empty table leaves it unchanged.
     */
    int lastLawyerId;

  public LawyerDatabase(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    public void insertLawyer(Lawyer lawyer) {
        // Descending order puts the largest LawyerID first. With ids 2, 7 and 4 present, the new
        // lawyer gets 8; an empty table on a fresh instance gives 1.
        String selectQuery = "Select LawyerID from PER_Lawyer order by LawyerID desc";

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            lastLawyerId = cursor.getInt(cursor.getColumnIndex("LawyerID"));
        }
        cursor.close();

        ContentValues values = new ContentValues();

        values.put("LawyerID", lastLawyerId + 1); // Lawyer ID
        values.put("LawyerName", lawyer.getLawyerName()); // Lawyer Name
        values.put("Mobile", lawyer.getMobile()); // Mobile
        values.put("Email", lawyer.getEmail()); // Email
        values.put("PhoneNo", lawyer.getPhoneNo()); // PhoneNo
        values.put("Remarks", lawyer.getRemarks());   // Remarks

        db.insert("PER_Lawyer", null, values);
        db.close();

    }

    /**
     * If no row has this id, the Lawyer is returned as constructed, with no setter called.
     */
    public Lawyer getLawyer(int lawyerId) {
        Lawyer lawyer = new Lawyer();

        SQLiteDatabase db = getReadableDatabase();

        String selectStatement = "select * from PER_Lawyer where LawyerID=" + lawyerId;

        Cursor cursor = db.rawQuery(selectStatement, null);

        if (cursor.moveToFirst()) {

            lawyer.setLawyerId(cursor.getInt(cursor.getColumnIndex("LawyerID")));
            lawyer.setLawyerName(cursor.getString(cursor.getColumnIndex("LawyerName")));
            lawyer.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
            lawyer.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
            lawyer.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
            lawyer.setEmail(cursor.getString(cursor.getColumnIndex("Email")));

        }
        cursor.close();
        db.close();
        return lawyer;
    }

    public void updateLawyer(Lawyer lawyer) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("LawyerName", lawyer.getLawyerName());
        values.put("Mobile", lawyer.getMobile());
        values.put("Email", lawyer.getEmail());
        values.put("PhoneNo", lawyer.getPhoneNo());
        values.put("Remarks", lawyer.getRemarks());

        // The where clause spells the column LawyerId, which still matches LawyerID because SQLite
        // compares column names without regard to case. The id itself is not written back.
        db.update("PER_Lawyer", values, "LawyerId=" + lawyer.getLawyerId(), null);
        db.close();
    }


    /**
     * Names are sorted alphabetically behind the "Select Lawyer" prompt at index 0, so list
     * position n holds the nth name in that order.
     */
    public List getLawyerNames() {
        String selectQuery = "Select * from PER_Lawyer order by LawyerName";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        List<String> list = new ArrayList<String>();


        list.add(0, "Select Lawyer");

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("LawyerName")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Returns the id of the first row SQLite yields with this exact name, or 0 when none matches.
     * When names are duplicated, only one of their ids can be reached this way.
     */
    public int getLawyerIdByName(String lawyerName) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "Select LawyerID from PER_Lawyer where LawyerName=?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(lawyerName)});

        int lawyerId = 0;

        if (cursor.moveToFirst()) {
            lawyerId = cursor.getInt(cursor.getColumnIndex("LawyerID"));
        }

        cursor.close();
        db.close();

        return lawyerId;

    }


    /**
     * Returns null for an unknown id or a null LawyerName.
     */
    public String getLawyerNameById(int lawyerId) {
        SQLiteDatabase db = getReadableDatabase();
        String selectQuery = "Select LawyerName from PER_Lawyer where LawyerID=" + lawyerId;

        Cursor cursor = db.rawQuery(selectQuery, null);

        String lawyerName = null;

        if (cursor.moveToFirst()) {
            lawyerName = cursor.getString(cursor.getColumnIndex("LawyerName"));
        }

        cursor.close();
        db.close();

        return lawyerName;
    }

}
