/*
 * Reads the PER_Lawyer table into Lawyer objects and into string arrays of mobiles or names. Each
 * method opens a readable database, walks its cursor row by row and closes the cursor before
 * returning, so the calls need no order.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

import model.Lawyer;
import config.DatabaseConfig;

public class LawyerDatabase2 extends SQLiteAssetHelper {

	/**
	 * listLawyers replaces these arrays on each call, sizing them to its row count.
	 */
	String[] lawyerNames, mobiles;
	int[] lawyerIds;
	
	public LawyerDatabase2(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}

	/**
	 * Returns one Mobile per lawyer row, in no fixed order and with duplicates kept. The array is
	 * sized to the row count, so an empty table gives a zero-length array.
	 */
	public String[] getMobiles() {

	    SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select Mobile from PER_Lawyer", null);
		// This local array hides the mobiles field, so the field is left as it was.
		String[] mobiles = new String[cursor.getCount()];

	    if (cursor.moveToFirst()) {
	       int i = 0;
	       do {
               mobiles[i++] = cursor.getString(cursor.getColumnIndex("Mobile"));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

        return mobiles;
	}

	/**
	 * Returns lawyers sorted by LawyerName with only id, name and mobile set. Email, PhoneNo and
	 * Remarks stay unset here, unlike in getLawyer.
	 */
	public ArrayList listLawyers() {

		ArrayList<Lawyer> lawyers = new ArrayList<Lawyer>();

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select LawyerId,LawyerName,Mobile from PER_Lawyer order by LawyerName", null);
		lawyerIds = new int[cursor.getCount()];
		lawyerNames = new String[cursor.getCount()];
		mobiles = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       do {
	    	    Lawyer lawyer = new Lawyer();
	    	    lawyer.setLawyerId(cursor.getInt(cursor.getColumnIndex("LawyerID")));
	    	    lawyer.setLawyerName(cursor.getString(cursor.getColumnIndex("LawyerName")));
	    	    lawyer.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                lawyers.add(lawyer);
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return lawyers;
	}
	
	/**
	 * Fills one Lawyer with all its detail columns for this id. No match returns a Lawyer with no
	 * setter called, and several matches leave the last row's values.
	 */
	public Lawyer getLawyer(int lawyerId){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from PER_Lawyer where LawyerId=" + lawyerId, null);
		Lawyer lawyer = new Lawyer();
				
	    if (cursor.moveToFirst()) {
	       do {
	    	    lawyer.setLawyerId(cursor.getInt(cursor.getColumnIndex("LawyerID")));
	    	    lawyer.setLawyerName(cursor.getString(cursor.getColumnIndex("LawyerName")));
	    	    lawyer.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
	    	    lawyer.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
	    	    lawyer.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));  
	    	    lawyer.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));         	     
	       } while(cursor.moveToNext());
	    }
        cursor.close();

        return lawyer;
	}
	
	/**
	 * Returns every LawyerName in no fixed order, unlike the name-sorted listLawyers, in an array
	 * sized to the row count.
	 */
	public String[] getLawyerNames() {
			
	    SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select LawyerName from PER_Lawyer", null);
		String[] names = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       int i = 0;
	       do {
               names[i++] = cursor.getString(cursor.getColumnIndex("LawyerName"));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

        return names;
	}
	
}
