/*
 * Shows the cases matching search criteria passed in the starting intent (party, case number, case
 * type, kind of date and a date range), lets the user narrow them by typed text, and opens, edits
 * or deletes a case. onCreate reads the extras, maps party and case-type names to ids, converts
 * the dates, picks a query by the kind of date and installs the listeners; onResume and the text
 * watcher run the same query again so the list follows database changes. A long press stores the
 * row's id and case number in fields that the context menu handler later reads.
 */
package com.welrero.Design;

import app.database.CaseDatabase2;
import app.database.CaseRemover;
import app.database.CaseTypeStageDatabase;
import app.database.HearingRemover;
import app.database.LawyerDatabase;
import app.database.PartyDatabase;

import adapter.CaseAdapter;

import model.CaseRecord;

import com.welrero.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class Activity_SearchCaseSpecific extends base.BaseActivity {

    /**
     * Recreated in onResume and after a delete before the list is reloaded.
     */
    CaseDatabase2 caseDatabase;
    ListView resultList;
    CaseAdapter resultAdapter;
    /**
     * Rows of the last query, read as CaseRecord; the text watcher copies the matching ones into
     * filteredResults, which is what the list shows after typing.
     */
    ArrayList results;
    ArrayList filteredResults;
    CaseRemover recordStore;
    /**
     * Id looked up from the trimmed case-type name in onCreate and passed to the queries instead
     * of the name.
     */
    int caseTypeId;
    CaseTypeStageDatabase caseTypeStore;
    String clientName;
    String caseNo;
    String caseType;
    /**
     * Chooses which query runs: "Case Date", "Next Date", "Hearing Date", or any other value,
     * which falls through to the prompt-based branches.
     */
    String dateType;
    String fromDate;
    String toDate=null;
    ActionBar actionBar;
    TextView emptyView;
    EditText searchBox;
    LawyerDatabase lawyerStore;
    Activity activity;
    PartyDatabase clientStore;
    int clientId;
    /**
     * Stays "" when no from date was passed; otherwise holds the yyyy-MM-dd form given to the
     * queries.
     */
    String fromDateFormatted = "";
    String toDateFormatted = "";
    /**
     * Set by the long-click listener from the pressed row, then used by the Delete and Edit menu
     * actions.
     */
    String selectedId;
    String selectedCaseNo;

    @Override
    // Hide keyboard on screen touch outside of EditText
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText
                && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent coordinates of the focused field, e.g.
            // left 10, on-screen x 110, raw x 150 gives 150 + 10 - 110 = 50.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            // Only a touch outside the field's bounds hides the keyboard; a touch inside keeps it
            // open.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                    || y > v.getBottom()) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView()
                                        .getApplicationWindowToken(),
                                0);
            }
        }
        // The event is always passed on, so the touch still reaches the views under it.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Menu items are matched by title, so the titles added in onCreateContextMenu must stay
        // "Delete" and "Edit"; any title other than Delete opens the edit screen.
        if (item.getTitle().toString().equalsIgnoreCase("Delete")) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(this,

                            android.R.style.Theme_Holo_Light_Dialog));
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Confirm")
                    .setMessage("Are you sure want to delete?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which
                                ) {

                                    // selectedId is the id_txt text of the pressed row and must
                                    // parse as an int, or parseInt throws.
                                    recordStore.deleteCase(Integer.parseInt(selectedId));
                                    // Hearings are removed by the trimmed case number taken from
                                    // the same pressed row.
                                    new HearingRemover(activity).deleteHearingsByCase(selectedCaseNo.trim());
                                    caseDatabase = new CaseDatabase2(activity);
                                    // After a delete the list is rebuilt by the filter text's
                                    // watcher, from the search filters and the typed filter text;
                                    // it also sets the count in the title.
                                    searchBox.setText(searchBox.getText());
                                }
                            }
                    )
                    .setNegativeButton("No", null)
                    .show();

        } else {
            // Activity_AddCase is opened in edit mode with the case id as a string extra.
            Intent i = new Intent(this, Activity_AddCase.class);
            i.putExtra("TitleCase", "Edit");
            i.putExtra("ID", selectedId);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_diplay_search);
        initDrawer(R.string.Search_case_title);
        resultList = (ListView) findViewById(R.id.listview_search_result);
        searchBox = (EditText) findViewById(R.id.editext_display_search_filter);
        emptyView = (TextView) findViewById(R.id.no_result_text_view_filter);
        caseDatabase = new CaseDatabase2(this);
        caseTypeStore = new CaseTypeStageDatabase(this);
        recordStore = new CaseRemover(this);
        lawyerStore = new LawyerDatabase(this);
        clientStore = new PartyDatabase(this);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));
        activity = this;
        // A long press on a row first reaches the item long-click listener, which returns false,
        // and then opens this context menu.
        registerForContextMenu(resultList);
        Intent i = getIntent();
        clientName = i.getStringExtra("ClientName");
        caseNo = i.getStringExtra("CaseNo");
        caseType = i.getStringExtra("CaseType");
        // Party and case type come from the extras as names and are trimmed before lookup; these
        // extras, and the date extras below, must be present or the calls on them throw.
        clientId = clientStore.getPartyId(clientName.trim());
        caseTypeId = caseTypeStore.getCaseTypeId(caseType.trim());
        dateType = i.getStringExtra("DateType");
        fromDate = i.getStringExtra("from");
        toDate = i.getStringExtra("to");
        // Reorder dd-MM-yyyy into yyyy-MM-dd
        String dateformatdate1[] = fromDate.split("-");
        if (fromDate.length() > 0) {
            // Parts are taken by position, so a non-empty date must be day, month and year joined
            // by hyphens, e.g. parts [dd, MM, yyyy] become "yyyy-MM-dd"; fewer parts make index 1
            // or 2 throw.
            String date = "", month = "", year = "";
            for (int k = 0; k < dateformatdate1.length; ++k) {
                date = dateformatdate1[0];
            }
            for (int k = 0; k < dateformatdate1.length; ++k) {
                month = dateformatdate1[1];
            }
            for (int k = 0; k < dateformatdate1.length; ++k) {
                year = dateformatdate1[2];
            }
            fromDateFormatted = year + "-" + month + "-" + date;
        }
        // The to date gets the same conversion into toDateFormatted; an empty to date leaves it
        // "".
        String dateformatdate2[] = toDate.split("-");
        if (toDate.length() > 0) {
            String date = "", month = "", year = "";
            for (int k = 0; k < dateformatdate2.length; ++k) {
                date = dateformatdate2[0];
            }
            for (int k = 0; k < dateformatdate2.length; ++k) {
                month = dateformatdate2[1];
            }
            for (int k = 0; k < dateformatdate2.length; ++k) {
                year = dateformatdate2[2];
            }
            toDateFormatted = year + "-" + month + "-" + date;
        }
        // "Case Date" searches with all filters and the range; "Next Date" and "Hearing Date" use
        // only the range; otherwise all cases are shown when every field still shows its prompt
        // and no dates were given, "Select Date" searches the range with the other filters, and
        // anything else searches by number, type and party.
        if (dateType.equals("Case Date")) {
            results = caseDatabase.searchCasesByAnyCriteria(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
        } else if (dateType.equals("Next Date")) {
            results = caseDatabase.getCasesByNextDate(dateType, fromDateFormatted, toDateFormatted);
        } else if (dateType.equals("Hearing Date")) {
            results = caseDatabase.getCasesByHearingDate(dateType, fromDateFormatted, toDateFormatted);
        } else {
            if (caseNo.equalsIgnoreCase("Select Case No") && caseType.equalsIgnoreCase("Select Case Type") && clientName.equalsIgnoreCase("Select Party") && dateType.equalsIgnoreCase("Select Date") && fromDate.length()<=0 && toDate.length()<=0) {
                results = caseDatabase.getAllCases();
            } else if (dateType.equals("Select Date")) {
                results = caseDatabase.searchCasesByDateRange(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
            } else {
                String s = "Select Case No";
                if (caseNo != s || caseType != "Select Case Type" || clientName != "Select Party") {
                    results = caseDatabase.searchCasesByNoTypeParty(caseNo, caseTypeId, clientId);
                }
            }
        }
        // The adapter is built even when results is empty, but is only attached if there are rows.
        resultAdapter = new CaseAdapter(this, R.layout.adapter_list_view_item, results);

        // Check if results is empty and display the empty view
        if (results.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setAdapter(null);
            searchBox.setVisibility(View.GONE);
        } else {
            resultList.setAdapter(resultAdapter);
            // Counting of results
            String count = "" + resultList.getAdapter().getCount();
            actionBar.setTitle("Search Result (" + count + ")");
        }

        // Add TextWatcher to the search EditText
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole box text is read rather than the changed range, so each call filters
                // from scratch.
                String newText = searchBox.getText().toString();
                // A new list each time, so rows kept by earlier text never carry over.
                filteredResults = new ArrayList();
                // The same query as onCreate runs again, so filtering works on the current
                // database rows, e.g. after a delete.
                if (dateType.equals("Case Date")) {
                    results = caseDatabase.searchCasesByAnyCriteria(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
                } else if (dateType.equals("Next Date")) {
                    results = caseDatabase.getCasesByNextDate(dateType, fromDateFormatted, toDateFormatted);
                } else if (dateType.equals("Hearing Date")) {
                    results = caseDatabase.getCasesByHearingDate(dateType, fromDateFormatted, toDateFormatted);
                } else {
                    if (caseNo.equalsIgnoreCase("Select Case No") && caseType.equalsIgnoreCase("Select Case Type") && clientName.equalsIgnoreCase("Select Party") && dateType.equalsIgnoreCase("Select Date") && fromDate.length()<=0 && toDate.length()<=0) {
                        results = caseDatabase.getAllCases();
                    } else if (dateType.equals("Select Date")) {
                        results = caseDatabase.searchCasesByDateRange(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
                    } else {
                        String hint = "Select Case No";
                        if (caseNo != hint || caseType != "Select Case Type" || clientName != "Select Party") {
                            results = caseDatabase.searchCasesByNoTypeParty(caseNo, caseTypeId, clientId);
                        }
                    }
                }
                // A row is kept when the lowercased text occurs in its party name, case number,
                // case type, file date, next date or title, or, as typed, in its hearing date;
                // e.g. "civ" keeps a row of type "Civil". Empty text keeps every row, since any
                // string contains "".
                for (int i = 0; i < results.size(); i++) {
                    // The party name is looked up by the row's party id, so the text matches
                    // names, not ids.
                    String name = clientStore.getPartyName(((CaseRecord) results.get(i)).partyId());
                    lawyerStore.getLawyerNameById(((CaseRecord) results.get(i)).lawyerId());
                    caseTypeStore.getCaseTypeName(((CaseRecord) results.get(i)).caseTypeId());
                    if (name.toLowerCase().contains(newText.toLowerCase()) || ((CaseRecord) results.get(i)).caseNo().toLowerCase().contains(newText.toLowerCase()) || ((CaseRecord) results.get(i)).caseType().toLowerCase().contains(newText.toLowerCase()) || ((CaseRecord) results.get(i)).fileDate().toLowerCase().contains(newText.toLowerCase()) || ((CaseRecord) results.get(i)).nextDate().toLowerCase().contains(newText.toLowerCase()) || ((CaseRecord) results.get(i)).hearingDate().contains(newText) || ((CaseRecord) results.get(i)).caseTitle().toLowerCase().contains(newText.toLowerCase())) {
                        filteredResults.add(results.get(i));
                    }
                }
                // A new adapter over only the kept rows replaces the old one, and the title count
                // then shows the kept rows.
                resultAdapter = new CaseAdapter(activity, R.layout.adapter_list_view_item, filteredResults);
                resultList.setAdapter(resultAdapter);

                //Counting of results
                String countText = "" + resultList.getAdapter().getCount();
                actionBar.setTitle("Search Result (" + countText + ")");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The case id is read from the row's hidden id text view, not from position, so it
                // stays right after filtering.
                String caseId = "";
                if (results != null) {
                    caseId = ((TextView) view.findViewById(R.id.id_txt)).getText().toString();
                }
                if (caseId != null) {
                    Intent intent = new Intent(Activity_SearchCaseSpecific.this, Activity_DisplayCase.class);
                    // Activity_DisplayCase receives the trimmed id under "CaseID".
                    intent.putExtra("CaseID", caseId.trim());
                    startActivity(intent);
                }
            }
        });
        resultList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values come from the pressed row's text views; returning false leaves the
                // long press unconsumed so the context menu opens next.
                selectedId = ((TextView) view.findViewById(R.id.id_txt)).getText().toString();
                selectedCaseNo = ((TextView) view.findViewById(R.id.case_no_case)).getText().toString();
                return false;
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // These titles are the ones onContextItemSelected compares against.
        menu.add("Delete");
        menu.add("Edit");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this runs right after onCreate, so the list is built a second time here.
        caseDatabase = new CaseDatabase2(this);
        if (dateType.equals("Case Date")) {
            results = caseDatabase.searchCasesByAnyCriteria(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
        } else if (dateType.equals("Next Date")) {
            results = caseDatabase.getCasesByNextDate(dateType, fromDateFormatted, toDateFormatted);
        } else if (dateType.equals("Hearing Date")) {
            results = caseDatabase.getCasesByHearingDate(dateType, fromDateFormatted, toDateFormatted);
        } else {
            if (caseNo.equalsIgnoreCase("Select Case No") && caseType.equalsIgnoreCase("Select Case Type") && clientName.equalsIgnoreCase("Select Party") && dateType.equalsIgnoreCase("Select Date") && fromDate.length()<=0 && toDate.length()<=0) {
                results = caseDatabase.getAllCases();
            } else if (dateType.equals("Select Date")) {
                results = caseDatabase.searchCasesByDateRange(caseNo, caseTypeId, clientId, dateType, fromDateFormatted, toDateFormatted);
            } else {
                String s = "Select Case No";
                // This branch compares with equals, so it runs the search unless all three fields
                // still show their prompts.
                if (!caseNo.equals(s) || !caseType.equals("Select Case Type") || !clientName.equals("Select Party")) {
                    results = caseDatabase.searchCasesByNoTypeParty(caseNo, caseTypeId, clientId);
                }
            }
        }
        resultAdapter = new CaseAdapter(Activity_SearchCaseSpecific.this, R.layout.adapter_list_view_item
                , results);
        // Check if results is empty and display the empty view
        if (results.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            resultList.setAdapter(null);
            searchBox.setVisibility(View.GONE);
        } else {
            // Visibility is reset both ways here, so a list that was empty shows again when rows
            // appear.
            emptyView.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            resultList.setAdapter(resultAdapter);

            // Counting of results
            String count = "" + resultList.getAdapter().getCount();
            actionBar.setTitle("Search Result (" + count + ")");
            // The filter text still in the box is applied again to the reloaded results.
            searchBox.setText(searchBox.getText());
        }
    }
}
