/*
 * Reads the PER_Party table into Party objects and string arrays. getParty loads all detail
 * columns of one party, and listParties builds a name-sorted summary list. getMobiles and
 * getPartyNames each return one column for every row. Each method opens its own readable database
 * and closes its cursor, so the calls need no order.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

import model.Party;
import config.DatabaseConfig;

public class PartyDatabase2 extends SQLiteAssetHelper {    
	
	/**
	 * getParty replaces all ten arrays on each call and listParties four of them, each time sized
	 * to that call's row count.
	 */
	String[] partyNames, mobiles, cities, referenceBys, addresses,
                phoneNumbers, remarks, states, emails;
	int[] partyIds;
	
	public PartyDatabase2(Context context) {
		super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
	}
	
	/**
	 * Returns one Mobile per party row, in no fixed order and with duplicates kept. An empty table
	 * gives a zero-length array.
	 */
	public String[] getMobiles() {
			
	    SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select Mobile from PER_Party", null);
		// This local array hides the mobiles field, so this method leaves the field as it was.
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
	 * If no row matches, the Party comes back with no setter called. If several rows match, the
	 * last row's values win.
	 */
	public Party getParty(int partyId){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select * from PER_Party where PartyID=" + partyId, null);
		
		// Each array is replaced by a new one sized to the matching row count, which is 0 when the
		// id is absent.
		partyNames = new String[cursor.getCount()];
		referenceBys = new String[cursor.getCount()];
		addresses = new String[cursor.getCount()];
		mobiles = new String[cursor.getCount()];
		cities = new String[cursor.getCount()];
		phoneNumbers = new String[cursor.getCount()];
        remarks = new String[cursor.getCount()];
        states = new String[cursor.getCount()];
        emails = new String[cursor.getCount()];
        partyIds = new int[cursor.getCount()];
		Party cli = new Party();
		
	    if (cursor.moveToFirst()) {
	       do {
	   		
	    	    cli.setPartyId(cursor.getInt(cursor.getColumnIndex("PartyID")));	    	    
	    	    cli.setPartyName(cursor.getString(cursor.getColumnIndex("PartyName")));
	    	    cli.setReferenceBy(cursor.getString(cursor.getColumnIndex("ReferenceBy")));
	    	    cli.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
	    	    cli.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
	    	    cli.setCity(cursor.getString(cursor.getColumnIndex("City")));
	    	    cli.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
	    	    cli.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
	    	    cli.setState(cursor.getString(cursor.getColumnIndex("State")));
	    	    cli.setEmail(cursor.getString(cursor.getColumnIndex("Email")));     
	   		

	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return cli;
	}
	
	public ArrayList listParties() {

		ArrayList<Party> clients = new ArrayList<Party>();
		    
		SQLiteDatabase db = getReadableDatabase();		
		// Only these four columns are read, so the other Party fields stay unset. Results are
		// sorted by PartyName.
		Cursor cursor = db.rawQuery("Select PartyID,PartyName,Mobile,City from PER_Party order by PartyName ", null);
		// These four arrays are resized to the list's row count, while referenceBys, addresses,
		// phoneNumbers, remarks, states and emails keep what getParty last left there.
		partyIds = new int[cursor.getCount()];
		partyNames = new String[cursor.getCount()];
		mobiles = new String[cursor.getCount()];
		cities = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       do {
	    	    Party cli = new Party();
	    	    cli.setPartyId(cursor.getInt(cursor.getColumnIndex("PartyID")));	    	    
	    	    cli.setPartyName(cursor.getString(cursor.getColumnIndex("PartyName")));
	    	    cli.setCity(cursor.getString(cursor.getColumnIndex("City")));
	    	    cli.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                clients.add(cli);
	       } while(cursor.moveToNext());
	    }
        cursor.close();

		return clients;
	}
	
	/**
	 * Returns every PartyName in no fixed order with duplicates kept, unlike the name-sorted
	 * listParties. An empty table gives a zero-length array.
	 */
	public String[] getPartyNames() {
			
	    SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("Select PartyName from PER_Party", null);
		String[] names = new String[cursor.getCount()];
		
	    if (cursor.moveToFirst()) {
	       int i = 0;
	       do {
               names[i++] = cursor.getString(cursor.getColumnIndex("PartyName"));
	       } while(cursor.moveToNext());
	    }
        cursor.close();

        return names;
	}
	
}
