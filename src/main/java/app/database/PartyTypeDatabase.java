/*
 * Reads the party type names from MST_PartyType into a list headed by the prompt "Select Party
 * Type", so real names start at index 1. There is no ORDER BY, so the names follow the order in
 * which SQLite returns the rows. An empty table yields a list holding only the prompt.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import config.DatabaseConfig;

public class PartyTypeDatabase extends SQLiteAssetHelper {

    public PartyTypeDatabase(Context context) {
        super(context, DatabaseConfig.DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    public List getPartyTypeNames() {

        String selectStatement = "Select PartyType from MST_PartyType";

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(selectStatement, null);

        List<String> list = new ArrayList<String>();

        list.add(0, "Select Party Type");

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("PartyType")));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return list;
    }
}
