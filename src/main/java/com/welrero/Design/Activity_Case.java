/*
 * Shows the user's cases in a list that can be switched between all, running and closed cases,
 * narrowed by a search box, and opened, edited, added or deleted. The shared field cases holds the
 * base list for the current tab or reload. The search field's watcher filters that list into a
 * fresh adapter and puts the visible count in the action bar title. Several paths (delete,
 * onResume) replace cases and then set the search text to itself, which re-runs the watcher. A
 * long press stores the row's id, case number and party name; the context menu then reads them
 * when Delete or Edit is picked.
 */
package com.welrero.Design;

import app.database.CaseDatabase2;
import app.database.CaseRemover;
import app.database.HearingRemover;
import app.database.PartyDatabase;
import adapter.CaseAdapter;
import model.CaseRecord;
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
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Activity_Case extends BaseActivity {

    CaseDatabase2 caseDatabase;
    /**
     * Base list the search watcher filters; a tab click, a delete and onResume each replace it,
     * and a later search narrows whichever list is held at that moment.
     */
    ArrayList cases;
    /**
     * Rebuilt from scratch on each search text change, so rows never pile up across keystrokes.
     */
    ArrayList filteredCases;
    PartyDatabase clientDatabase;
    CaseDatabase2 filterDatabase;
    ListView listView;
    CaseAdapter caseAdapter;
    TextView allTab;
    TextView runningTab;
    TextView closedTab;
    Activity activity;
    /**
     * Set by the long-click listener from the pressed row's text views and read when a context
     * menu item is chosen, so the long press must come first.
     */
    String selectedCaseId;
    /**
     * Each tab's click handler only acts while its flag is true; all three start true, and
     * onResume also reads allTabActive to restore the tab colours.
     */
    boolean allTabActive = true;
    boolean runningTabActive = true;
    boolean closedTabActive = true;
    EditText searchField;
    CaseRemover caseRemover;
    String selectedCaseNo;
    String selectedClientName;
    String selectedCaseLabel = "";
    ActionBar actionBar;
    HearingRemover hearingRemover;
    /**
     * Hides the soft keyboard when a touch ends or moves outside the
     * focused EditText. Other touches still pass through to super.
     */
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        View v = getCurrentFocus();
        if ( v != null && (ev.getAction() == MotionEvent.ACTION_UP|| ev.getAction()==MotionEvent.ACTION_MOVE) && v instanceof EditText &&!v.getClass().getName().startsWith("android.webkit.") )
        {
            int[] scrcords = new int[2];
            v.getLocationOnScreen(scrcords);
            // Converts the raw screen touch into the focused view's parent coordinates so it can
            // be compared with left/right/top/bottom. Example: view at screen x 100 with left 20
            // and right 220; a touch at raw x 350 gives 350 + 20 - 100 = 270, past the right edge,
            // so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcords[0];
            float y = ev.getRawY() + v.getTop() - scrcords[1];
            if (x < v.getLeft() || x> v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.add("Delete");
        menu.add("Edit");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
       // Matched by title without regard to case; every item other than Delete falls into the Edit
       // branch.
       if(item.getTitle().toString().equalsIgnoreCase("Delete"))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,android.R.style.Theme_Holo_Light_Dialog));
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setTitle("Confirm");
            builder.setMessage("Are you sure want to delete?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The id comes from the row's hidden id text and must parse as an integer. The
                    // case row is removed first, then its hearings by the trimmed case number.
                    caseRemover.deleteCase(Integer.parseInt(selectedCaseId));
                    hearingRemover.deleteHearingsByCase(selectedCaseNo.trim());

                    // After a delete the list is always rebuilt from all cases, whichever tab was
                    // selected; the search text's watcher filters it and sets the count.
                    caseDatabase = new CaseDatabase2(activity);
                    cases = caseDatabase.getAllCases();
                    searchField.setText(searchField.getText());

                    Toast.makeText(Activity_Case.this, "Deleted Successfully", Toast.LENGTH_SHORT).show(); }
            }).setNegativeButton("No", null).show();
        }
        else
        {
            // Opens the add/edit screen in edit mode: the "TitleCase" extra is "Edit" and "ID"
            // carries the long-pressed case's id as a string.
            Intent intent = new Intent(Activity_Case.this,Activity_AddCase.class);
            intent.putExtra("TitleCase","Edit");
            intent.putExtra("ID",selectedCaseId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case);
        initDrawer(R.string.drawer_item_case);


        // Kept so the anonymous listeners below can build adapters without naming the outer class.
        activity = this;
        clientDatabase = new PartyDatabase(this);
        searchField = findViewById(R.id.searchFieldCase);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));

        listView = findViewById(R.id.listViewCase);
        allTab = findViewById(R.id.txtall);
        runningTab = findViewById(R.id.txtrunning);
        closedTab = findViewById(R.id.txtclosed);
        Intent intent = getIntent();
        final String clientSelected = intent.getStringExtra("ClientName");
        final String caseNoSelected = intent.getStringExtra("CaseNo");

        ArrayList l = new ArrayList();
        l.add(0,"All");
        l.add(1,"Running");
        l.add(2,"Closed");

        caseDatabase = new CaseDatabase2(this);
        filterDatabase = new CaseDatabase2(this);
        hearingRemover = new HearingRemover(this);

        allTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
        runningTab.setBackgroundColor(Color.parseColor("#f8f8f8"));
        closedTab.setBackgroundColor(Color.parseColor("#f8f8f8"));

        // Starts on the All tab with every case, matching the All tab highlight set just above.
        cases = caseDatabase.getAllCases();
        caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
        listView.setAdapter(caseAdapter);
        actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");

        allTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (allTabActive) {
                    allTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    runningTab.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    closedTab.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    cases = caseDatabase.getAllCases();
                    // Each tab click swaps in an unfiltered adapter; the search text stays in the
                    // box but is not reapplied until it next changes.
                    caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
                    listView.setAdapter(caseAdapter);
                    actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
                }
            }
        });
        runningTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (runningTabActive) {
                    runningTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    allTab.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    closedTab.setBackgroundColor(Color.parseColor("#f8f8f8"));

                    cases = caseDatabase.getRunningCases();
                    caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
                    listView.setAdapter(caseAdapter);
                    actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
                }
            }
        });

        closedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closedTabActive) {
                    closedTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    runningTab.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    allTab.setBackgroundColor(Color.parseColor("#f8f8f8"));

                    cases = caseDatabase.getClosedCases();
                    caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
                    listView.setAdapter(caseAdapter);
                    actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
                }
            }
        });

        // The long-click listener returns false, so after it stores the selection the registered
        // context menu still opens.
        registerForContextMenu(listView);
        caseRemover = new CaseRemover(this);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps a case if the query appears in its party name, opponent name or court name
                // (ignoring case) or in its case number (case-sensitive). Example: query "smi"
                // keeps a case whose party is "Smith"; an empty query matches every case.
                String query = searchField.getText().toString();
                filteredCases = new ArrayList();
                for (int i = 0; i < cases.size(); i++) {
                    // The party name is looked up per row through the party database by the case's
                    // party id, so each keystroke costs one lookup per case.
                    if (clientDatabase.getPartyName(((CaseRecord) cases.get(i)).getPartyId()).toLowerCase().contains(query.toLowerCase())

                            || ((CaseRecord) cases.get(i)).getOpponentName().toLowerCase().contains(query.toLowerCase())
                            ||((CaseRecord) cases.get(i)).getCaseNo().contains(query)
                            || ((CaseRecord) cases.get(i)).getCourtName().toLowerCase().contains(query.toLowerCase()))

                        filteredCases.add(cases.get(i));
                }
                caseAdapter = new CaseAdapter(activity, R.layout.caserecord, filteredCases);
                listView.setAdapter(caseAdapter);
                // The title always reflects the filtered count, not the size of the base list.
                actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This local shadows the field, so a plain tap opens the case's detail screen with
                // its id under "CaseID" without changing the long-press selection.
                String selectedCaseId = ((TextView) view.findViewById(R.id.id_txt)).getText().toString();
                Intent intent = new Intent(Activity_Case.this, Activity_DisplayCase.class);
                intent.putExtra("CaseID", selectedCaseId);
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // These values are only captured here; the Delete and Edit actions use whatever
                // row was long-pressed last.
                selectedCaseId = ((TextView) view.findViewById(R.id.id_txt)).getText().toString();
                selectedCaseNo = ((TextView) view.findViewById(R.id.case_no_case)).getText().toString();
                selectedClientName = ((TextView) view.findViewById(R.id.party_name_case)).getText().toString();
                selectedCaseLabel = selectedCaseNo+"-"+selectedClientName;
                // Returning false leaves the long press unconsumed so the list's context menu is
                // shown.
                return false;
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_case_list,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.addCase) {
            // No extras are passed, so the add/edit screen opens without the "Edit" title and id
            // used by the context menu.
            Intent intent = new Intent(this, Activity_AddCase.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new database helper is made on every resume before the lists are reloaded.
        caseDatabase = new CaseDatabase2(this);
        if (allTab.equals("All")) {
            cases = caseDatabase.getAllCases();
            caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
            listView.setAdapter(caseAdapter);
            actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
        } else if (runningTab.equals("Running")) {
            cases = caseDatabase.getRunningCases();
            caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
            listView.setAdapter(caseAdapter);
            actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
        } else {
            cases = caseDatabase.getClosedCases();
            caseAdapter = new CaseAdapter(activity, R.layout.caserecord, cases);
            listView.setAdapter(caseAdapter);
            actionBar.setTitle("Case (" + listView.getAdapter().getCount() + ")");
        }
        // Whatever the branch above loaded, the list is reset to all cases here. Returning from
        // add or edit therefore shows every case, filtered by the search text's watcher.
        cases = caseDatabase.getAllCases();
        searchField.setText(searchField.getText());
        // Marks the All tab as selected, matching the all-cases list loaded just above.
        if (allTabActive) {
            allTab.setBackgroundColor(Color.parseColor("#e7e7e7"));
            runningTab.setBackgroundColor(Color.parseColor("#ffffff"));
            closedTab.setBackgroundColor(Color.parseColor("#ffffff"));

        }
    }

}
