/*
 * Keeps the PER_Party table of parties in the shared asset database. It can add a party with the
 * next PartyID, load or rewrite one by id, and translate between names and ids. getPartyNames
 * builds a sorted name list with a placeholder at its head. getPartyId maps a chosen name back to
 * its id and returns 0 when nothing matches, as for that placeholder. Each method opens the
 * database and closes it before returning, and lastPartyId is the only state kept between calls.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import model.Party;
import config.DatabaseConfig;

import java.util.ArrayList;
import java.util.List;

public class PartyDatabase extends SQLiteAssetHelper {

    /**
     * Highest PartyID read by the latest insertParty on this instance; starting at 0 makes the
     * first party in an empty table get id 1.
     */
    int lastPartyId =0;

    /**
     * This class extends a helper class for SQLite database in assets directory in the android project.
     * This is an helper class which has the methods to access the party table
     */

    public PartyDatabase(Context context){
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    public void insertParty(Party party){
        /**
         * insertParty is used for insert a Party into PER_Party table
         */

        SQLiteDatabase database = getWritableDatabase();

        // The descending sort puts the maximum PartyID first; with ids 2 and 9 present, the new
        // party gets 10.
        Cursor cursorLastPartyId = database.rawQuery("Select PartyID from PER_Party order by PartyID desc",null);
        if (cursorLastPartyId.moveToFirst()){
            lastPartyId = cursorLastPartyId.getInt(cursorLastPartyId.getColumnIndex("PartyID"));
        }
        cursorLastPartyId.close();

        ContentValues cv = new ContentValues();
        // The id is chosen here, so the party object's own id is ignored on insert.
        cv.put("PartyID",lastPartyId+1);
        cv.put("PartyName",party.getPartyName());
        cv.put("ReferenceBy",party.getReferenceBy());
        cv.put("Address",party.getAddress());
        cv.put("State",party.getState());
        cv.put("City",party.getCity());
        cv.put("PhoneNo",party.getPhoneNo());
        cv.put("Mobile",party.getMobile());
        cv.put("Email",party.getEmail());
        cv.put("Remarks",party.getRemarks());
        database.insert("PER_Party",null,cv);
        database.close();
    }

    public Party getParty(int partyId){

        /**
         * getParty is used for fetch data from PER_Party table on basis of partyId
         */

        Party party = new Party();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from PER_Party where PartyID="+partyId,null);
        // If no row matches, the Party is returned with none of its setters called.
        if (cursor.moveToFirst()){
            party.setPartyId(cursor.getInt(cursor.getColumnIndex("PartyID")));
            party.setPartyName(cursor.getString(cursor.getColumnIndex("PartyName")));
            party.setReferenceBy(cursor.getString(cursor.getColumnIndex("ReferenceBy")));
            party.setState(cursor.getString(cursor.getColumnIndex("State")));
            party.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
            party.setPhoneNo(cursor.getString(cursor.getColumnIndex("PhoneNo")));
            party.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
            party.setCity(cursor.getString(cursor.getColumnIndex("City")));
            party.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
            party.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
        }
        cursor.close();
        database.close();
        return party;
    }

    public void updateParty(Party party){

        /**
         * updateParty method will take party object as a parameter and updating data into PER_Party
         * of updated party object
         */

        SQLiteDatabase database = getWritableDatabase();
        // PartyID is not among the values, so the row keeps its id and the object's id only
        // selects the row.
        ContentValues cv = new ContentValues();
        cv.put("PartyName",party.getPartyName());
        cv.put("ReferenceBy",party.getReferenceBy());
        cv.put("Address",party.getAddress());
        cv.put("State",party.getState());
        cv.put("City",party.getCity());
        cv.put("PhoneNo",party.getPhoneNo());
        cv.put("Mobile",party.getMobile());
        cv.put("Email",party.getEmail());
        cv.put("Remarks",party.getRemarks());
        database.update("PER_Party",cv,"PartyID="+party.getPartyId(),null);
        database.close();
    }

    public List getPartyNames(){
        SQLiteDatabase database = getReadableDatabase();
        // Sorted by PartyName, so the list below is alphabetical after the placeholder.
        Cursor cursor = database.rawQuery("Select * from PER_Party order by PartyName",null);
        List party = new ArrayList();
        // The placeholder takes index 0, so real names start at index 1; three parties give a list
        // of four entries.
        party.add(0,"Select Party");

        if (cursor.moveToFirst()){
            do{
                // Duplicate names are added each time they occur, one entry per row.
                party.add(cursor.getString(cursor.getColumnIndex("PartyName")));
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return party;
    }

    public String getPartyName(int partyId){

        /**
         * This method is used for fetch partyname of the party having partyId = partyId
         */

        String partyName = null;
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("Select PartyName from PER_Party where PartyID="+ partyId,null);
        if(cursor.moveToFirst()){
            partyName = cursor.getString(cursor.getColumnIndex("PartyName"));
        }
        cursor.close();
        database.close();
        return  partyName;
    }

    public int getPartyId(String partyName){

        /**
         * This method is used for fetch partyId of the party having partyname = partyName
         */

        int partyId =0;
        SQLiteDatabase database = getReadableDatabase();
        // The name is bound as a parameter instead of being concatenated, so a name containing a
        // quote is matched as written.
        String query = "Select PartyID from PER_Party where PartyName=?";
        // String.valueOf turns a null name into the text "null", so a null argument looks up a
        // party literally named null.
        Cursor cursor = database.rawQuery(query,new String[]{String.valueOf(partyName)});
        // When several parties share the name, the id of the first row SQLite returns is used.
        if(cursor.moveToFirst()){
            partyId = cursor.getInt(cursor.getColumnIndex("PartyID"));
        }
        cursor.close();
        database.close();
        return  partyId;
    }
}
