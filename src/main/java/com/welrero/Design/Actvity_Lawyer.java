/*
 * Lists every lawyer in a searchable ListView titled with the visible count, opens
 * Acivity_AddLawyer on tap and deletes on long press once the user confirms. Refreshes go through
 * the search box's TextWatcher, which reloads all lawyers through lawyerDao, keeps those whose
 * name or mobile matches, and sets a new adapter and the "Lawyer (N)" title. A confirmed delete is
 * refused when the lawyer's id is among the lawyer ids referenced by cases; otherwise it removes
 * the row and re-sets the search text so the watcher reloads. onResume uses the same re-set to
 * pick up changes made in the editor.
 */
package com.welrero.Design;

import model.Lawyer;

import adapter.LetterListAdapter;

import app.database.CaseDatabase2;
import app.database.LawyerDatabase2;
import app.database.LawyerRemover;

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

public class Actvity_Lawyer extends BaseActivity {

    /**
     * lawyerDao is the instance the watcher reads from; it is replaced after a delete and on
     * resume.
     */
    LawyerDatabase2 lawyerDao, lawyerStore;
    /**
     * lawyerAdapter serves the first load only; each keystroke builds a new filteredAdapter and
     * sets it on the list.
     */
    LetterListAdapter lawyerAdapter, filteredAdapter;
    ListView lawyerList;
    String selectedLawyerId;
    LawyerRemover lawyerWriter;
    /**
     * The Activity itself, used as Context inside the anonymous listeners, where `this` is the
     * listener.
     */
    Activity activity;
    /**
     * Raw lists of Lawyer objects: lawyers is the full table from the last reload, filteredLawyers
     * the rows shown.
     */
    ArrayList lawyers, filteredLawyers;
    EditText searchEdit;
    CaseDatabase2 caseReferenceHelper;
    /**
     * inUse is 0 or 1, reset to 0 on each confirmed delete and set to 1 when a case references the
     * lawyer.
     */
    int pendingCount = 0, inUse = 0;

    /**
     * Lawyer ids referenced by cases, fetched again on each confirmed delete.
     */
    int ids[];
    ActionBar actionBar;


    // Hides the soft keyboard when the user touches outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Turns the raw screen point into parent coordinates, then compares it with the view's
            // bounds; a touch outside the focused field hides the keyboard.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // The event is dispatched normally afterwards, so hiding the keyboard does not swallow the
        // tap.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyerr);
        initDrawer(R.string.Lawyers);
        actionBar = getSupportActionBar();
        caseReferenceHelper = new CaseDatabase2(Actvity_Lawyer.this);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));

        searchEdit = findViewById(R.id.search);
        lawyerList = findViewById(R.id.lawyerList);
        lawyerDao = new LawyerDatabase2(Actvity_Lawyer.this);
        lawyers = lawyerDao.listLawyers();
        activity = this;

        registerForContextMenu(lawyerList);

        lawyerWriter = new LawyerRemover(Actvity_Lawyer.this);
        lawyerAdapter = new LetterListAdapter(Actvity_Lawyer.this, R.layout.list_lawyer_item, lawyers);
        lawyerList.setAdapter(lawyerAdapter);
        // First title from the unfiltered adapter; 12 lawyers give "Lawyer (12)".
        actionBar.setTitle("Lawyer (" + lawyerList.getAdapter().getCount() + ")");
        lawyerStore = new LawyerDatabase2(Actvity_Lawyer.this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searching = searchEdit.getText().toString();
                filteredLawyers = new ArrayList<>();
                // A fresh read on each keystroke, so shortening the query brings rows back and
                // deleted lawyers drop out.
                lawyers = lawyerDao.listLawyers();
                for (int i = 0; i < lawyers.size(); i++) {
                    // The name test lowercases both sides, the mobile test does not; an empty
                    // query matches every lawyer. Example: "SEN" becomes "sen" and matches
                    // "Sengupta", while "555" matches mobile "9555012".
                    if (((Lawyer) lawyers.get(i)).getLawyerName().toLowerCase().contains(searching.toLowerCase()) || ((Lawyer) lawyers.get(i)).getMobile().contains(searching)) {
                        filteredLawyers.add(lawyers.get(i));
                    }
                }
                filteredAdapter = new LetterListAdapter(activity, R.layout.list_lawyer_item, filteredLawyers);

                lawyerList.setAdapter(filteredAdapter);
                // Counts only filtered rows: 2 matches give "Lawyer (2)".
                actionBar.setTitle("Lawyer (" + lawyerList.getAdapter().getCount() + ")");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lawyerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String lawID = ((TextView) view.findViewById(R.id.tv_lawyer_id)).getText().toString();
                Intent i = new Intent(Actvity_Lawyer.this, Acivity_AddLawyer.class);
                // The editor receives the lawyer id string under "idd", whereas the party list
                // uses "IDD".
                i.putExtra("idd", lawID);
                startActivity(i);
            }
        });
        lawyerList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row's tv_lawyer_id text, not from position, so it stays
                // correct while the list is filtered.
                selectedLawyerId = ((TextView) view.findViewById(R.id.tv_lawyer_id)).getText().toString();

                AlertDialog.Builder builder = new AlertDialog.Builder(Actvity_Lawyer.this);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setTitle("Confirm");
                builder.setMessage("Are you sure want to delete?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inUse = 0;
                        // A lawyer who is referenced by a case cannot be deleted.
                        ids = caseReferenceHelper.getLawyerIds();
                        for (int i = 0; i < ids.length; i++) {
                            // parseInt needs the row's id text to be an integer; a match sets
                            // inUse so the delete below is skipped.
                            if (ids[i] == Integer.parseInt(selectedLawyerId)){
                                Toast.makeText(Actvity_Lawyer.this, "Item already use in case it cannot delete", Toast.LENGTH_SHORT).show();
                                inUse = 1;
                            }
                        }
                         if (inUse == 0) {
                            // Reached only when no case referenced the id, so a referenced lawyer
                            // is kept.
                            lawyerWriter.deleteLawyer(Integer.parseInt(selectedLawyerId));
                            // The watcher fired just below reads through this new LawyerDatabase2.
                            lawyerDao = new LawyerDatabase2(activity);
                            // After a delete, the search text's watcher rebuilds the list from the
                            // full table, filtered by that text, and sets the count.
                            searchEdit.setText(searchEdit.getText());
                            Toast.makeText(Actvity_Lawyer.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", null).show();
                // Returning true consumes the long press, so the tap listener and the registered
                // context menu do not also fire.
                return true;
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
        // The add action opens the same editor without an "idd" extra.
        if (R.id.all == itemId) {
            this.startActivity(new Intent(Actvity_Lawyer.this, Acivity_AddLawyer.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after onCreate and on return from the editor, so edits and new lawyers show under the
     * current filter.
     */
    @Override
    protected void onResume() {
        super.onResume();


        lawyerDao = new LawyerDatabase2(Actvity_Lawyer.this);
        // The search text's watcher reloads the list, filtered by the text still in the box.
        searchEdit.setText(searchEdit.getText());
    }


}
