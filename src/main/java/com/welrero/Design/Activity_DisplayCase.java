/*
 * Shows one stored case read-only: it loads the case record by the "CaseID" intent extra, fills
 * grouped text fields from it and from several lookup databases, and lists that case's hearings.
 * The latest hearing date and its stage are derived from the hearing table and shown in the
 * case-details group. onCreate loads everything once, onResume reloads the hearings, date and
 * stage, and the delete path does the same reload after removing a row. A long press records the
 * hearing id that the "Delete" context item then acts on, while a plain tap opens
 * Activity_AddHearing for that row.
 */
package com.welrero.Design;

import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.HearingDatabase;
import app.database.HearingRemover;
import app.database.LawyerDatabase;
import app.database.PartyDatabase;

import base.BaseActivity;
import model.CaseRecord;
import adapter.CaseListAdapter;
import util.ListViewUtil;

import com.welrero.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Activity_DisplayCase extends BaseActivity{

    // Database objects
    CaseDatabase2 caseDao;
    HearingDatabase hearingDao;
    PartyDatabase partyNameHelper;
    HearingRemover hearingWriter;
    CaseTypeStageDatabase caseTypeStageHelper;
    LawyerDatabase lawyerHelper;

    // Data models
    CaseRecord caseRecord;
    /**
     * Rows returned by listHearingsByCase for caseNumberText; the reference is replaced on every
     * reload, and the Hearings toggle reads it to decide whether the empty-list label is shown.
     */
    ArrayList hearingRows;

    // Adapters
    CaseListAdapter hearingAdapter;

    // ImageView arrows for toggling sections
    ImageView groupHArrow, hearingsArrow, groupGArrow, groupFArrow, caseDetailsArrow;

    // UI components
    ListView hearingList;
    TextView titleText, noHearingsLabel;
    LinearLayout hearingsToggle, caseDetailsToggle, groupFToggle, groupHToggle, groupGToggle;
    TextView headingS, headingT, headingU;

    // Case details fields
    TextView caseDetailsHeader, caseNumberLabel, caseTitleLabel, filingDateLabel;
    TextView courtLabel, stageLabel, hearingDateLabel, clientNameLabel;
    TextView opponentLabel, lawyerLabel, contactLabel;
    EditText caseTypeInput, caseNumberInput, caseTitleInput, filingDateInput;
    EditText courtInput, stageInput, hearingDateInput, clientNameInput;
    EditText opponentInput, lawyerInput, contactInput;

    // Group F fields
    TextView groupFLabel, groupFSecondLabel, groupFThirdLabel;
    EditText groupFInput, groupFSecondInput, groupFThirdInput;

    // Group G fields
    TextView groupGSecondLabel, courtNameLabel, chargeLabel;
    EditText groupGSecondInput, groupGThirdInput, groupGFourthInput;

    // Group H fields
    TextView groupHTitleLabel, groupHNoteLabel, remarksLabel, groupHPlaceLabel;
    EditText statusInput, noteInput, remarksInput, groupHPlaceInput;

    // State variables
    int count = 0;
    /**
     * caseNumberText is the key for every hearing query in this class. selectedHearingId is
     * written by the long-press listener and parsed as an int by the delete confirmation, so it
     * must hold a number by then.
     */
    String caseNumberText, caseLabelText, selectedHearingId;
    /**
     * Holds this activity so the anonymous listeners can pass it as a Context when they rebuild
     * the database helper and adapter.
     */
    Activity activity;
    SimpleDateFormat dateFormat;

    /**
     * Hides the soft keyboard when a finger lifts or moves outside the focused EditText, then
     * always hands the event on, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts raw screen coordinates into the coordinate space of the view's parent,
            // where getLeft/getTop/getRight/getBottom are measured. For example, with the view at
            // screen x 100 and left 20, a touch at raw x 50 gives 50 + 20 - 100 = -30, which is
            // left of 20 and so outside.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            // Any point outside the view's box on either axis counts as a touch elsewhere; points
            // on the edges count as inside.
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the single menu item added in onCreateContextMenu, which it matches by its title
     * ignoring case, so both places must keep the same text. Deletion only happens after the user
     * confirms in the dialog; "No" has no listener and just closes it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle().toString().equalsIgnoreCase("Delete")) {
            new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Confirm")
                    .setMessage("Are you sure want to delete?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the id captured by the long-press listener, which runs before
                            // the context menu opens, so it refers to the row the user pressed.
                            hearingWriter.deleteHearing(Integer.parseInt(selectedHearingId));
                            // After the delete, the rows, adapter, list height, latest date and
                            // stage are rebuilt in the same way as in onResume, so the screen no
                            // longer shows the removed hearing or a date and stage taken from it.
                            hearingDao = new HearingDatabase(activity);
                            hearingRows = hearingDao.listHearingsByCase(caseNumberText);
                            hearingAdapter = new CaseListAdapter(activity, R.layout.custom_list_design_hearing, hearingRows);
                            // An empty result clears the adapter instead of attaching an empty
                            // one.
                            if (hearingRows.isEmpty()) {
                                hearingList.setAdapter(null);
                            } else {
                                hearingList.setAdapter(hearingAdapter);
                            }
                            // Called after the adapter changes so the measured height follows the
                            // new row count.
                            ListViewUtil.setListViewHeight(hearingList);

                            // The latest date comes back as year-month-day separated by dashes;
                            // the string concatenation turns the result into a String.
                            String hearingDate = "" + hearingDao.getLatestHearingDate(caseNumberText.trim());
                            String[] dateParts = hearingDate.split("-");
                            String year = "";
                            String month = "";
                            String day = "";

                            // Part 0 becomes the year, part 1 the month and part 2 the day, so
                            // YYYY-MM-DD becomes DD-MM-YYYY. The same reordering is repeated in
                            // onCreate and onResume, so a format change must be made in all three
                            // places.
                            if (hearingDate.length() > 0) {
                                for (int i = 0; i < dateParts.length; i++) {
                                    year = dateParts[0];
                                }
                                for (int i = 0; i < dateParts.length; i++) {
                                    month = dateParts[1];
                                }
                                for (int i = 0; i < dateParts.length; i++) {
                                    day = dateParts[2];
                                }
                                hearingDate = day + "-" + month + "-" + year;
                            }

                            // The stage is looked up by the reordered day-month-year string, and
                            // the same string is shown as the hearing date.
                            int caseStageId = hearingDao.getStageIdByHearingDate(hearingDate.trim());
                            String stageName = caseTypeStageHelper.getStageName(caseStageId);
                            stageInput.setText(stageName);
                            hearingDateInput.setText(hearingDate);
                        }
                    }).setNegativeButton("No", null).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads all case data and wires every listener in one pass; the views must be found before any
     * setText call below, and caseNumberText must be set before the hearing queries and before
     * onResume runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_display_case);
        setupToolbar(R.string.DisplayHeader);

        // Initialize database connections
        caseDao = new CaseDatabase2(this);
        hearingDao = new HearingDatabase(this);
        partyNameHelper = new PartyDatabase(this);
        activity = this;
        hearingWriter = new HearingRemover(this);
        caseTypeStageHelper = new CaseTypeStageDatabase(this);
        lawyerHelper = new LawyerDatabase(this);

        // Initialize ImageViews
        caseDetailsArrow = (ImageView) findViewById(R.id.arrow);
        groupFArrow = (ImageView) findViewById(R.id.arrowf);
        groupGArrow = (ImageView) findViewById(R.id.arrowg);
        groupHArrow = (ImageView) findViewById(R.id.arrowh);
        hearingsArrow = (ImageView) findViewById(R.id.arrowHearing);

        // Initialize ListView and other UI elements
        hearingList = (ListView) findViewById(R.id.hearings);
        titleText = (TextView) findViewById(R.id.titleText);
        noHearingsLabel = (TextView) findViewById(R.id.hearingslabel);
        hearingsToggle = (LinearLayout) findViewById(R.id.toggletHearing);
        caseDetailsToggle = (LinearLayout) findViewById(R.id.t);
        groupFToggle = (LinearLayout) findViewById(R.id.togglef);
        groupHToggle = (LinearLayout) findViewById(R.id.toggleh);
        groupGToggle = (LinearLayout) findViewById(R.id.toggleg);
        headingS = (TextView) findViewById(R.id.titleS);
        headingT = (TextView) findViewById(R.id.titleT);
        headingU = (TextView) findViewById(R.id.titleU);
        // Registering the list makes a long press on a row open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(hearingList);

        // Initialize Case Details fields
        caseDetailsHeader = (TextView) findViewById(R.id.titlea);
        caseTypeInput = (EditText) findViewById(R.id.cnot);
        caseNumberInput = (EditText) findViewById(R.id.disct);
        caseNumberLabel = (TextView) findViewById(R.id.typelabel);
        caseTitleInput = (EditText) findViewById(R.id.distitlet);
        caseTitleLabel = (TextView) findViewById(R.id.titlelabel);
        filingDateInput = (EditText) findViewById(R.id.cnotfd);
        filingDateLabel = (TextView) findViewById(R.id.fli);
        courtInput = (EditText) findViewById(R.id.discoutt);
        courtLabel = (TextView) findViewById(R.id.coutlabel);
        stageInput = (EditText) findViewById(R.id.cnotstst);
        stageLabel = (TextView) findViewById(R.id.nli);
        hearingDateInput = (EditText) findViewById(R.id.cnotst);
        hearingDateLabel = (TextView) findViewById(R.id.si);
        clientNameInput = (EditText) findViewById(R.id.cnotwn);
        clientNameLabel = (TextView) findViewById(R.id.wnli);
        opponentInput = (EditText) findViewById(R.id.cnotopp);
        opponentLabel = (TextView) findViewById(R.id.oppli);
        lawyerInput = (EditText) findViewById(R.id.cnotclal);
        lawyerLabel = (TextView) findViewById(R.id.claimli);
        contactInput = (EditText) findViewById(R.id.discln);
        contactLabel = (TextView) findViewById(R.id.cl);

        // Initialize Group F fields
        groupFInput = (EditText) findViewById(R.id.discatname);
        groupFLabel = (TextView) findViewById(R.id.catnameli);
        groupFSecondInput = (EditText) findViewById(R.id.discategory);
        groupFSecondLabel = (TextView) findViewById(R.id.categoryli);
        groupFThirdInput = (EditText) findViewById(R.id.distypt);
        groupFThirdLabel = (TextView) findViewById(R.id.typli);

        // Initialize Group G fields
        groupGSecondInput = (EditText) findViewById(R.id.dispaty);
        groupGSecondLabel = (TextView) findViewById(R.id.paytli);
        groupGThirdInput = (EditText) findViewById(R.id.discourtt);
        courtNameLabel = (TextView) findViewById(R.id.couttli);
        groupGFourthInput = (EditText) findViewById(R.id.disch);
        chargeLabel = (TextView) findViewById(R.id.chli);

        // Initialize Group H fields
        statusInput = (EditText) findViewById(R.id.discaseforwardt);
        groupHTitleLabel = (TextView) findViewById(R.id.forwardli);
        noteInput = (EditText) findViewById(R.id.dislink);
        groupHNoteLabel = (TextView) findViewById(R.id.casenli);
        remarksInput = (EditText) findViewById(R.id.discaset);
        remarksLabel = (TextView) findViewById(R.id.linkli);
        groupHPlaceInput = (EditText) findViewById(R.id.discnot);
        groupHPlaceLabel = (TextView) findViewById(R.id.danli);

        // Get case ID from intent and load case data
        int caseId = Integer.parseInt(getIntent().getStringExtra("CaseID"));
        caseRecord = caseDao.findCaseById(caseId);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Case type and party are stored as ids on the record and resolved to names through their
        // own helpers.
        caseTypeInput.setText("" + caseTypeStageHelper.getCaseTypeName(caseRecord.getCaseTypeId()));
        caseNumberText = caseRecord.getCaseNo();
        String partyName = partyNameHelper.getPartyName(caseRecord.getPartyId());
        // Combines the case number and party name with a dash, for example case "12" and party "A"
        // give "12-A".
        caseLabelText = caseNumberText + "-" + partyName;

        // Parse hearing date
        String caseHearingDate;
        // Same year-month-day to day-month-year reordering as in the delete path; an empty latest
        // date leaves caseHearingDate empty, and the stage is then looked up with that empty
        // string.
        String hearingDate = "" + hearingDao.getLatestHearingDate(caseNumberText.trim());
        String[] dateParts = hearingDate.split("-");
        if (hearingDate.length() > 0) {
            // Reverse the order of the date parts
            String year = "";
            for (int i = 0; i < dateParts.length; i++) {
                year = dateParts[0];
            }
            String month = "";
            for (int i = 0; i < dateParts.length; i++) {
                month = dateParts[1];
            }
            String day = "";
            for (int i = 0; i < dateParts.length; i++) {
                day = dateParts[2];
            }
            caseHearingDate = day + "-" + month + "-" + year;
        } else {
            caseHearingDate = "";
        }

        // Set stage and hearing date
        int caseStageId = hearingDao.getStageIdByHearingDate(caseHearingDate.trim());
        String stageName = caseTypeStageHelper.getStageName(caseStageId);
        stageInput.setText("" + stageName);
        hearingDateInput.setText("" + caseHearingDate);
        caseNumberInput.setText(caseRecord.getCaseNo());

        // Set hearing list adapter
        hearingRows = hearingDao.listHearingsByCase(caseNumberText);
        hearingAdapter = new CaseListAdapter(this, R.layout.custom_list_design_hearing, hearingRows);
        if (hearingRows.isEmpty()) {
            hearingList.setAdapter(null);
        } else {
            hearingList.setAdapter(hearingAdapter);
        }
        // A tap opens the hearing editor for that row and passes its id, case number, the party
        // name and the case's closed status as extras.
        hearingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both values are read from the text views that CaseListAdapter fills in the row,
                // elements_case_id and elements_case_number.
                TextView hearingIdText = (TextView) view.findViewById(R.id.elements_case_id);
                String rowHearingId = hearingIdText.getText().toString();
                TextView caseNoText = (TextView) view.findViewById(R.id.elements_case_number);
                String rowCaseNo = caseNoText.getText().toString();
                Intent hearingIntent = new Intent(Activity_DisplayCase.this, Activity_AddHearing.class);
                hearingIntent.putExtra("idd", rowHearingId);
                hearingIntent.putExtra("CaseNo", rowCaseNo);
                hearingIntent.putExtra("PartyName", partyNameHelper.getPartyName(caseRecord.getPartyId()));
                hearingIntent.putExtra("IsCaseClosed", caseRecord.getIsCaseClosed());
                startActivity(hearingIntent);
            }
        });
        // Returning false leaves the long press unconsumed, so the registered context menu still
        // opens after selectedHearingId has been stored.
        hearingList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                TextView hiddenHearingIdText = (TextView) view.findViewById(R.id.elements_case_id);
                selectedHearingId = hiddenHearingIdText.getText().toString();
                return false;
            }
        });
        // Run after the adapter is set so the height reflects the rows just loaded.
        ListViewUtil.setListViewHeight(hearingList);

        // Set Case Details fields
        caseTitleInput.setText(caseRecord.getCaseTitle());
        filingDateInput.setText(caseRecord.getFilingDate());
        courtInput.setText(caseRecord.getCourt());
        clientNameInput.setText(caseRecord.getClientName());
        opponentInput.setText(caseRecord.getOpponent());
        // Lawyer is stored as an id and resolved to a name; the empty-string prefix turns the
        // result into text.
        lawyerInput.setText("" + lawyerHelper.getLawyerNameById(caseRecord.getLawyerId()));
        contactInput.setText(caseRecord.getContact());

        // Set Group F fields
        groupFInput.setText("" + caseRecord.getCategoryName());
        // Shows the same party name that was used for caseLabelText and for the editor's
        // "PartyName" extra.
        groupFSecondInput.setText("" + partyNameHelper.getPartyName(caseRecord.getPartyId()));
        groupFThirdInput.setText(caseRecord.getTypeName());

        // Set Group G fields
        groupGThirdInput.setText(caseRecord.getCourtName());
        groupGSecondInput.setText(caseRecord.getPayment());
        groupGFourthInput.setText(caseRecord.getCharge());

        // Set Group H fields
        statusInput.setText(caseRecord.getIsCaseClosed());
        noteInput.setText(caseRecord.getNote());
        remarksInput.setText(caseRecord.getRemarks());
        groupHPlaceInput.setText(caseRecord.getPlace());

        // Set listener for Case Details toggle
        caseDetailsToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when the view or any ancestor is hidden, so the header's
                // visibility decides the direction for all the case-details fields.
                if (!caseDetailsHeader.isShown()) {
                    caseDetailsArrow.setImageResource(R.drawable.arrow_up_icon);
                    caseDetailsHeader.setVisibility(View.VISIBLE);
                    caseTypeInput.setVisibility(View.VISIBLE);
                    caseNumberInput.setVisibility(View.VISIBLE);
                    caseNumberLabel.setVisibility(View.VISIBLE);
                    caseTitleInput.setVisibility(View.VISIBLE);
                    caseTitleLabel.setVisibility(View.VISIBLE);
                    filingDateInput.setVisibility(View.VISIBLE);
                    filingDateLabel.setVisibility(View.VISIBLE);
                    courtInput.setVisibility(View.VISIBLE);
                    courtLabel.setVisibility(View.VISIBLE);
                    clientNameInput.setVisibility(View.VISIBLE);
                    clientNameLabel.setVisibility(View.VISIBLE);
                    stageInput.setVisibility(View.VISIBLE);
                    stageLabel.setVisibility(View.VISIBLE);
                    hearingDateInput.setVisibility(View.VISIBLE);
                    hearingDateLabel.setVisibility(View.VISIBLE);
                    opponentInput.setVisibility(View.VISIBLE);
                    opponentLabel.setVisibility(View.VISIBLE);
                    lawyerInput.setVisibility(View.VISIBLE);
                    lawyerLabel.setVisibility(View.VISIBLE);
                    contactInput.setVisibility(View.VISIBLE);
                    contactLabel.setVisibility(View.VISIBLE);
                } else {
                    caseDetailsArrow.setImageResource(R.drawable.arrow_down_icon);
                    caseDetailsHeader.setVisibility(View.GONE);
                    caseTypeInput.setVisibility(View.GONE);
                    caseNumberInput.setVisibility(View.GONE);
                    caseNumberLabel.setVisibility(View.GONE);
                    caseTitleInput.setVisibility(View.GONE);
                    caseTitleLabel.setVisibility(View.GONE);
                    filingDateInput.setVisibility(View.GONE);
                    filingDateLabel.setVisibility(View.GONE);
                    courtInput.setVisibility(View.GONE);
                    courtLabel.setVisibility(View.GONE);
                    clientNameInput.setVisibility(View.GONE);
                    clientNameLabel.setVisibility(View.GONE);
                    stageInput.setVisibility(View.GONE);
                    stageLabel.setVisibility(View.GONE);
                    hearingDateInput.setVisibility(View.GONE);
                    hearingDateLabel.setVisibility(View.GONE);
                    opponentInput.setVisibility(View.GONE);
                    opponentLabel.setVisibility(View.GONE);
                    lawyerInput.setVisibility(View.GONE);
                    lawyerLabel.setVisibility(View.GONE);
                    contactInput.setVisibility(View.GONE);
                    contactLabel.setVisibility(View.GONE);
                }
            }
        });

        // Set listener for Group F toggle
        groupFToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third label decides the state for this group.
                if (!groupFThirdLabel.isShown()) {
                    groupFArrow.setImageResource(R.drawable.arrow_up_icon);
                    groupFThirdLabel.setVisibility(View.VISIBLE);
                    groupFSecondInput.setVisibility(View.VISIBLE);
                    groupFSecondLabel.setVisibility(View.VISIBLE);
                    groupFThirdInput.setVisibility(View.VISIBLE);
                    groupFLabel.setVisibility(View.VISIBLE);
                    groupFInput.setVisibility(View.VISIBLE);
                } else {
                    groupFArrow.setImageResource(R.drawable.arrow_down_icon);
                    groupFThirdLabel.setVisibility(View.GONE);
                    groupFSecondInput.setVisibility(View.GONE);
                    groupFSecondLabel.setVisibility(View.GONE);
                    groupFThirdInput.setVisibility(View.GONE);
                    groupFLabel.setVisibility(View.GONE);
                    groupFInput.setVisibility(View.GONE);
                }
            }
        });

        // Set listener for Group G toggle
        groupGToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second label decides the state for this group.
                if (!groupGSecondLabel.isShown()) {
                    groupGArrow.setImageResource(R.drawable.arrow_up_icon);
                    groupGSecondLabel.setVisibility(View.VISIBLE);
                    chargeLabel.setVisibility(View.VISIBLE);
                    courtNameLabel.setVisibility(View.VISIBLE);
                    groupGSecondInput.setVisibility(View.VISIBLE);
                    groupGThirdInput.setVisibility(View.VISIBLE);
                    groupGFourthInput.setVisibility(View.VISIBLE);
                } else {
                    groupGArrow.setImageResource(R.drawable.arrow_down_icon);
                    groupGSecondLabel.setVisibility(View.GONE);
                    chargeLabel.setVisibility(View.GONE);
                    courtNameLabel.setVisibility(View.GONE);
                    groupGSecondInput.setVisibility(View.GONE);
                    groupGThirdInput.setVisibility(View.GONE);
                    groupGFourthInput.setVisibility(View.GONE);
                }
            }
        });

        // Set listener for Group H toggle
        groupHToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title label decides the state for this group.
                if (!groupHTitleLabel.isShown()) {
                    groupHArrow.setImageResource(R.drawable.arrow_up_icon);
                    groupHTitleLabel.setVisibility(View.VISIBLE);
                    remarksLabel.setVisibility(View.VISIBLE);
                    groupHPlaceLabel.setVisibility(View.VISIBLE);
                    groupHNoteLabel.setVisibility(View.VISIBLE);
                    statusInput.setVisibility(View.VISIBLE);
                    remarksInput.setVisibility(View.VISIBLE);
                    groupHPlaceInput.setVisibility(View.VISIBLE);
                    noteInput.setVisibility(View.VISIBLE);
                } else {
                    groupHArrow.setImageResource(R.drawable.arrow_down_icon);
                    groupHTitleLabel.setVisibility(View.GONE);
                    remarksLabel.setVisibility(View.GONE);
                    groupHPlaceLabel.setVisibility(View.GONE);
                    groupHNoteLabel.setVisibility(View.GONE);
                    statusInput.setVisibility(View.GONE);
                    remarksInput.setVisibility(View.GONE);
                    groupHPlaceInput.setVisibility(View.GONE);
                    noteInput.setVisibility(View.GONE);
                }
            }
        });

        // Set listener for Hearings toggle
        hearingsToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows the list and, only when there are no rows, the empty-list label.
                // Closing hides both, and the adapter is set again from the current rows in either
                // direction.
                if (!hearingList.isShown()) {
                    hearingsArrow.setImageResource(R.drawable.arrow_up_icon);
                    hearingList.setVisibility(View.VISIBLE);
                    // This checks the list last loaded, by onCreate, onResume or a delete.
                    if (hearingRows.isEmpty()) {
                        noHearingsLabel.setVisibility(View.VISIBLE);
                        hearingList.setAdapter(null);
                    } else {
                        hearingList.setAdapter(hearingAdapter);
                    }
                } else {
                    hearingsArrow.setImageResource(R.drawable.arrow_down_icon);
                    hearingList.setVisibility(View.GONE);
                    if (hearingRows.isEmpty()) {
                        noHearingsLabel.setVisibility(View.GONE);
                        hearingList.setAdapter(null);
                    } else {
                        hearingList.setAdapter(hearingAdapter);
                    }
                }
            }
        });
    }

    /**
     * Adds one "Delete" entry, whose title is what onContextItemSelected compares against.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
        contextMenu.add("Delete");
    }

    /**
     * Runs after onCreate on first start and again each time the activity returns to the
     * foreground, so the hearing list, latest date and stage follow any changes made in
     * Activity_AddHearing. It relies on caseNumberText and the views set in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new helper and adapter are built on each resume instead of reusing the ones from
        // onCreate.
        hearingDao = new HearingDatabase(activity);
        hearingRows = hearingDao.listHearingsByCase(caseNumberText);
        hearingAdapter = new CaseListAdapter(activity, R.layout.custom_list_design_hearing, hearingRows);
        if (hearingRows.isEmpty()) {
            hearingList.setAdapter(null);
        } else {
            hearingList.setAdapter(hearingAdapter);
        }

        // Same reordering as in the delete path: year, month and day parts become day-month-year
        // before the stage lookup and display.
        String hearingDate = "" + hearingDao.getLatestHearingDate(caseNumberText.trim());
        String[] dateParts = hearingDate.split("-");
        String year = "";
        String month = "";
        String day = "";

        if (hearingDate.length() > 0) {
            for (int i = 0; i < dateParts.length; i++) {
                year = dateParts[0];
            }
            for (int i = 0; i < dateParts.length; i++) {
                month = dateParts[1];
            }
            for (int i = 0; i < dateParts.length; i++) {
                day = dateParts[2];
            }
            hearingDate = day + "-" + month + "-" + year;
        }

        // The stage shown is the one recorded for the latest hearing date, looked up after that
        // date has been reordered.
        int caseStageId = hearingDao.getStageIdByHearingDate(hearingDate.trim());
        String stageName = caseTypeStageHelper.getStageName(caseStageId);
        stageInput.setText(stageName);
        hearingDateInput.setText(hearingDate);
        // Height is recomputed last, after the adapter may have been replaced or cleared.
        ListViewUtil.setListViewHeight(hearingList);
    }
}
