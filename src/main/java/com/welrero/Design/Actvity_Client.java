/*
 * Lists every party from the party table in a searchable ListView titled with the row count, opens
 * Activity_AddClient on tap, and deletes on long press after a confirmation dialog. The search
 * box's TextWatcher does all rebuilding: it reloads all parties through clientDao, filters them by
 * the box's text and sets a new adapter and title. The delete handler and onResume re-set the
 * box's own text to fire that watcher, so the list shows the table under the current filter. A
 * confirmed delete is refused when the selected id is among the party ids that cases reference.
 */
package com.welrero.Design;

import model.Party;

import adapter.LetterAvatarAdapter;

import app.database.CaseDatabase2;
import app.database.PartyDatabase2;
import app.database.PartyRemover;

import base.BaseActivity;

import com.welrero.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class Actvity_Client extends BaseActivity {
    LetterAvatarAdapter clientAdapter;
    PartyDatabase2 clientDao;
    PartyRemover clientWriter;
    ListView clientList;
    String selectedClientId;
    /**
     * Inside the anonymous listeners `this` is the listener, so the watcher and delete handler use
     * this field as their Context.
     */
    Activity activity;
    EditText searchEdit;
    /**
     * Raw lists holding Party objects, which the watcher casts back; clients is the full table
     * from the last reload and filteredClients the rows on screen.
     */
    ArrayList clients, filteredClients;
    /**
     * inUse is a 0/1 flag, reset to 0 at the start of each confirmed delete and set to 1 when a
     * case references the selected party.
     */
    int pendingCount = 0, inUse = 0;
    /**
     * Party ids referenced by cases, fetched again on each confirmed delete.
     */
    int ids[];


    ActionBar actionBar;
    CaseDatabase2 caseReferenceHelper;

    // Hides the soft keyboard when the user touches outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only finger-up and move events on a focused EditText are checked, and WebView's own
        // input classes are skipped.
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent's coordinates to compare with
            // getLeft/getRight: a view at screen x 100 with left 20 and a touch at raw x 90 gives
            // x = 10, left of 20, so the keyboard closes.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // The event is passed on in every case, so the tap still reaches the touched view.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.client);
        initDrawer(R.string.Party);
        actionBar = getSupportActionBar();
        caseReferenceHelper = new CaseDatabase2(Actvity_Client.this);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));

        clientList = findViewById(R.id.clientlist);
        clientDao = new PartyDatabase2(Actvity_Client.this);
        clientWriter = new PartyRemover(Actvity_Client.this);
        searchEdit = findViewById(R.id.searchEdit);

        clients = clientDao.listParties();
        clientAdapter = new LetterAvatarAdapter(Actvity_Client.this, R.layout.list_parties_item, clients);
        clientList.setAdapter(clientAdapter);
        // The count comes from the adapter, so it matches the rows shown; 10 parties give "Party
        // (10)".
        actionBar.setTitle("Party (" + clientList.getAdapter().getCount() + ")");
        registerForContextMenu(clientList);
        activity = this;
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searching = searchEdit.getText().toString();
                // Reloads the table on each keystroke instead of narrowing the previous result, so
                // shortening the query brings rows back and deleted parties drop out.
                clients = clientDao.listParties();
                filteredClients = new ArrayList<>();
                // Name and contact person match case-insensitively, the mobile as a plain
                // substring; an empty box matches every party because contains("") is true.
                // Example: "sh" matches a party named "Ashok".
                for (int i = 0; i < clients.size(); i++)
                    if (((Party) clients.get(i)).getPartyName().toLowerCase().contains(searching.toLowerCase()) || ((Party) clients.get(i)).getContactPerson().toLowerCase().contains(searching.toLowerCase()) || ((Party) clients.get(i)).getMobile().contains(searching))
                        filteredClients.add(clients.get(i));
                // A new adapter replaces the old one rather than updating its data; clientAdapter
                // then refers to the current one.
                clientAdapter = new LetterAvatarAdapter(activity, R.layout.list_parties_item, filteredClients);

                clientList.setAdapter(clientAdapter);
                // Title counts only the filtered rows: 3 matches out of 10 parties gives "Party
                // (3)".
                actionBar.setTitle("Party (" + clientList.getAdapter().getCount() + ")");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clientList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row's tv_client_id text, not from position, so it stays
                // correct while the list is filtered. It must parse as an int, or the Yes handler
                // throws.
                selectedClientId = ((TextView) view.findViewById(R.id.tv_client_id)).getText().toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(Actvity_Client.this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure want to delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inUse = 0;

                        // A party that is referenced by a case cannot be deleted.
                        ids = caseReferenceHelper.getPartyIds();

                        for (int i = 0; i < ids.length; i++) {

                            // parseInt throws NumberFormatException if the row's id text is not an
                            // integer; a match sets inUse so the delete below is skipped.
                            if (ids[i] == Integer.parseInt(selectedClientId)) {
                                Toast.makeText(Actvity_Client.this, "Item already use in case it cannot delete", Toast.LENGTH_SHORT).show();
                                inUse = 1;
                            }

                        }
                        if (inUse == 0) {

                            // Reached only when no case referenced the id, so a referenced party
                            // stays in the table.
                            clientWriter.deleteParty(Integer.parseInt(selectedClientId));
                            // The watcher fired just below reads through this new PartyDatabase2.
                            clientDao = new PartyDatabase2(activity);
                            // After a delete, the search text's watcher rebuilds the list from the
                            // full table, filtered by that text, and sets the count.
                            searchEdit.setText(searchEdit.getText());
                            Toast.makeText(Actvity_Client.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
                // Returning true consumes the long press, so neither the item click nor the
                // registered context menu also fires.
                return true;
            }
        });
        clientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The editor receives the id as a string under the "IDD" key.
                String clID = ((TextView) view.findViewById(R.id.tv_client_id)).getText().toString();
                Intent intent = new Intent(Actvity_Client.this, Activity_AddClient.class);
                intent.putExtra("IDD", clID);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The R.id.all action opens the same editor with no "IDD" extra.
        if (R.id.all == itemId) {
            this.startActivity(new Intent(Actvity_Client.this, Activity_AddClient.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and whenever the user comes back, for example from the editor, so edits
     * made there appear in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        clientDao = new PartyDatabase2(Actvity_Client.this);
        // The search text's watcher reloads the list, filtered by the text still in the box.
        searchEdit.setText(searchEdit.getText());
    }

}
