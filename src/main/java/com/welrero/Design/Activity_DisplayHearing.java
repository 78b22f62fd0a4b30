/*
 * Shows one case and its hearings. onCreate looks up the case named by the "CaseNo" extra, fills
 * the case, party and contact boxes from it and from the party, lawyer and case-type stores, and
 * lists the case's hearings in a ListView. The stage of the latest hearing is found by reordering
 * that hearing's stored date and looking the result up; onResume and the delete handler both
 * repeat this and rely on the caseNo field that onCreate sets. A long press on a row stores its
 * hearing id in selectedHearingId, which the context menu's Delete action then removes after a
 * confirm dialog. Tapping a row opens Activity_AddHearing, and tapping a section header folds or
 * unfolds that group of boxes.
 */
package com.welrero.Design;

import model.Hearing;
import model.CaseRecord;

import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.HearingDatabase;
import app.database.HearingRemover;
import app.database.LawyerDatabase;
import app.database.PartyDatabase;

import adapter.CaseListAdapter;

import com.welrero.R;

import android.app.Activity;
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

import java.util.ArrayList;

public class Activity_DisplayHearing extends base.BaseActivity {


    ImageView caseToggleIcon, partyToggleIcon, listToggleIcon, notesToggleIcon, hearingToggleIcon;
    TextView caseTypeLabel, hearingDateLabel, subjectLabel, noteLabel, placeLabel, judgeLabel, dayLabel, dateConvertedLabel, remarkLabel, statusLabel, nextDateLabel, amountLabel, partyLabel, opponentLabel, contactLabel, addressLabel, cityLabel, mobileLabel, emailLabel, phoneLabel, notesLabel;
    EditText caseTypeEdit, hearingDateEdit, subjectEdit, noteEdit, placeEdit, judgeEdit, notesEdit, dayEdit, dateConvertedEdit, remarkEdit, statusEdit, nextDateEdit, amountEdit, partyEdit, opponentEdit, contactEdit, addressEdit, cityEdit, mobileEdit, emailEdit, phoneEdit;
    LinearLayout hearingSection, caseSection, partySection, notesSection, listSection;
    /**
     * Holds this activity so the anonymous listeners and the dialog callback can pass it as a
     * Context, since inside them "this" is the listener object.
     */
    Activity activity;
    Hearing hearing;
    String caseLabel = "",hearingTitle="";
    ListView hearingListView;
    HearingDatabase hearingDatabase;
    /**
     * selectedHearingId starts empty and is filled only by the long-click listener; the delete
     * callback parses it as an int. caseNo is set near the end of onCreate and read again by
     * onResume and the delete callback.
     */
    String selectedHearingId = "",caseNo;
    /**
     * A raw ArrayList, handed to CaseListAdapter as it is; onResume and the delete callback build
     * their own lists instead of updating this one.
     */
    ArrayList hearingList;
    CaseDatabase2 caseDatabase;
    PartyDatabase partyDatabase;
    LawyerDatabase lawyerDatabase;
    CaseTypeStageDatabase caseTypeStageDatabase;
    HearingRemover hearingRemover;
    CaseListAdapter hearingAdapter;
    CaseRecord caseRecord;

    /**
     * Hides the soft keyboard when a finger lifts or moves outside the EditText that has focus,
     * and always passes the event on, so taps still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // With nothing focused there is no keyboard to close, so the event is only passed on.
        if (v == null) {
            return super.dispatchTouchEvent(event);
        }

        // Only up and move actions count, only when an EditText has focus, and never for
        // WebView-family views, which handle their own input.
        if ((event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE)
                || !(v instanceof EditText)
                || v.getClass().getName().startsWith("android.webkit.")) {
            return super.dispatchTouchEvent(event);
        }

        int[] scrcoords = new int[2];
        v.getLocationOnScreen(scrcoords);
        // Turns the raw screen touch into v's parent coordinates so it can be compared with
        // getLeft and getRight. Example: v sits at screen x 100 with left 20, and a touch at raw x
        // 50 gives 50 + 20 - 100 = -30, which is below 20, so it is outside.
        float x = event.getRawX() + v.getLeft() - scrcoords[0];
        float y = event.getRawY() + v.getTop() - scrcoords[1];

        if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The app window token closes whichever keyboard the window has open; it does not need
            // the EditText itself.
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Handles the single "Delete" item that onCreateContextMenu adds, matching it by title. The
     * dialog is only shown here and the method returns at once; all the work happens later in the
     * Yes callback.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The title check ignores case, so it must stay in step with the text added in
        // onCreateContextMenu.
        if (item.getTitle().toString().equalsIgnoreCase("Delete")) {
            // The Holo light dialog theme is applied through a ContextThemeWrapper, so only this
            // dialog gets that look. "No" has a null listener and just closes the dialog.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));

            builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Confirm").setMessage("Are you sure want to delete?").setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Relies on the long-click listener having stored the row's id first;
                            // parseInt throws a NumberFormatException if selectedHearingId is
                            // still the empty default.
                            hearingRemover.deleteHearing(Integer.parseInt(selectedHearingId));
                            hearingDatabase = new HearingDatabase(activity);
                            // Reloads the list from storage so the deleted row is gone before the
                            // stage fields are recomputed.
                            ArrayList hearings = hearingDatabase.listHearingsByCase(caseNo);
                            hearingAdapter = new CaseListAdapter(activity, R.layout.design_for_casehearing_listview, hearings);
                            hearingListView.setAdapter(hearingAdapter);
                            // The stage lookup below is the same as in onCreate and onResume. An
                            // empty value (the case's last hearing was deleted) skips the
                            // reordering and stays empty, as in Activity_DisplayCase.
                            String latestHearingDate = hearingDatabase.getLatestHearingDate(""+caseNo.trim());
                            String delimiter = "-";
                            String[] dateParts;
                            dateParts = latestHearingDate.split(delimiter);
                            String year = "";
                            String month = "";
                            String day = "";
                            String hearingDate = "";
                            if (latestHearingDate.length() > 0) {
                                // Each loop just copies one fixed part. The net effect is year =
                                // dateParts[0], month = dateParts[1] and day = dateParts[2].
                                for (int i = 0; i < dateParts.length; i++)
                                    year = dateParts[0];
                                for (int i = 0; i < dateParts.length; i++)
                                    month = dateParts[1];
                                for (int i = 0; i < dateParts.length; i++)
                                    day = dateParts[2];
                                // reverse the date parts
                                hearingDate = day + "-" + month+"-" + year;
                            }
                            // With an empty hearingDate the lookup is made with an empty string,
                            // and whatever id comes back is turned into a name as usual.
                            int stageId=hearingDatabase.getStageIdByHearingDate(hearingDate.trim());
                            String stageName= caseTypeStageDatabase.getStageName(stageId);

                            dayEdit.setText(""+stageName );
                            dateConvertedEdit.setText(""+hearingDate);
                            // Closes this screen once the delete and refresh are done; the updates
                            // above still run first, because finish takes effect only after this
                            // callback returns.
                            finish();
                        }
                    }).setNegativeButton("No", null).show();

        }

        // Runs straight after the dialog is shown, before the user answers.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_diplay_hearing);
        setupToolbar(R.string.display_case);

        caseDatabase = new CaseDatabase2(this);
        // The HearingRemover and database helpers are created here and reused by the listeners;
        // onResume and the delete callback replace hearingDatabase with a fresh one.
        activity = Activity_DisplayHearing.this;
        hearingRemover = new HearingRemover(this);
        hearingDatabase = new HearingDatabase(this);

        caseTypeStageDatabase = new CaseTypeStageDatabase(this);
        partyDatabase = new PartyDatabase(this);
        lawyerDatabase = new LawyerDatabase(this);

        hearingListView = findViewById(R.id.listView);

        hearingSection = findViewById(R.id.hearingSection);
        caseSection = findViewById(R.id.caseSection);
        partySection = findViewById(R.id.partySection);
        notesSection = findViewById(R.id.notesSection);
        listSection = findViewById(R.id.listSection);

        hearingToggleIcon = findViewById(R.id.hearingToggleIcon);
        caseToggleIcon = findViewById(R.id.caseToggleIcon);
        partyToggleIcon = findViewById(R.id.partyToggleIcon);
        notesToggleIcon = findViewById(R.id.notesToggleIcon);
        listToggleIcon = findViewById(R.id.listToggleIcon);

        caseTypeEdit = findViewById(R.id.casetypeEdit);
        caseTypeLabel = findViewById(R.id.casetypeLabel);
        hearingDateEdit = findViewById(R.id.hearingDateEdit_3);
        hearingDateLabel = findViewById(R.id.hearingDateLabel);
        subjectEdit = findViewById(R.id.subjectEdit);
        subjectLabel = findViewById(R.id.subjectLabel);
        noteEdit = findViewById(R.id.NotesEdit_1);
        noteLabel = findViewById(R.id.noteLabel);
        placeEdit = findViewById(R.id.placeEdit);
        placeLabel = findViewById(R.id.placeLabel);
        judgeEdit = findViewById(R.id.judgeEdit);
        judgeLabel = findViewById(R.id.judgeLabel);
        dayEdit = findViewById(R.id.dayEdit);
        dayLabel = findViewById(R.id.dayLabel);
        dateConvertedEdit = findViewById(R.id.dateconvertedEdit_1);
        dateConvertedLabel = findViewById(R.id.dateconvertedLabel);
        remarkEdit = findViewById(R.id.remarksEdit_2);
        remarkLabel = findViewById(R.id.remarkLabel);
        statusEdit = findViewById(R.id.statusEdit);
        statusLabel = findViewById(R.id.statusLabel);
        nextDateEdit = findViewById(R.id.nextDateEdit_2);
        nextDateLabel = findViewById(R.id.nextDateLabel);
        amountEdit = findViewById(R.id.amountEdit);
        amountLabel = findViewById(R.id.amountLabel);
        partyEdit = findViewById(R.id.partyEdit);
        partyLabel = findViewById(R.id.partyLabel);
        opponentEdit = findViewById(R.id.opponentEdit);
        opponentLabel = findViewById(R.id.opponentLabel);
        contactEdit = findViewById(R.id.contactEdit);
        contactLabel = findViewById(R.id.contactLabel);
        addressEdit = findViewById(R.id.addressEdit);
        addressLabel = findViewById(R.id.addressLabel);
        cityEdit = findViewById(R.id.cityEdit);
        cityLabel = findViewById(R.id.cityLabel);
        mobileEdit = findViewById(R.id.mobileEdit);
        mobileLabel = findViewById(R.id.mobileLabel);
        emailEdit = findViewById(R.id.emailediedit);
        emailLabel = findViewById(R.id.emailLabel);
        phoneEdit = findViewById(R.id.phoneEdit);
        phoneLabel = findViewById(R.id.phoneLabel);
        notesEdit = findViewById(R.id.notesEdit);
        notesLabel = findViewById(R.id.notesLabel);

        // The "HearingID" extra must be a decimal integer string; parseInt throws a
        // NumberFormatException on anything else, including null.
        int hearingId = Integer.parseInt(getIntent().getStringExtra("HearingID"));
        String caseNumber = getIntent().getStringExtra("CaseNo");

        // Every field filled below dereferences caseRecord, so "CaseNo" has to name a stored case.
        caseRecord = caseDatabase.findCaseByNo(caseNumber);
        // The loaded hearing is kept in a field but none of the shown boxes read from it; every
        // box is filled from caseRecord and the lookup stores.
        hearing = hearingDatabase.getHearing(hearingId);
        String caseType = caseTypeStageDatabase.getCaseTypeName(caseRecord.getCaseTypeId());

        // Prefixing with "" turns a null name into the text "null" rather than passing null to
        // setText.
        caseTypeEdit.setText("" + caseType);

        // The box whose id names a hearing date is given the case number here.
        hearingDateEdit.setText(caseRecord.getCaseNo());

        String subject = caseRecord.getSubject();
        subjectEdit.setText(subject);

        String partyName = partyDatabase.getPartyName(caseRecord.getPartyId());

        partyEdit.setText("" + partyName);

        String note = caseRecord.getNote();
        noteEdit.setText(note);

        String place = caseRecord.getPlace();
        placeEdit.setText(place);

        String judge = caseRecord.getJudge();
        String latestHearingDate = hearingDatabase.getLatestHearingDate(""+caseRecord.getCaseNo().trim());

        String delimiter = "-";
        String[] dateParts;
        // Splits the stored date on "-", then takes the first, second and third parts and joins
        // them in reverse order, so a stored "A-B-C" becomes "C-B-A".
        dateParts = latestHearingDate.split(delimiter);
        String year = "";
        // Unlike the delete callback, there is no length check here: each loop runs when dateParts
        // has any element and then reads its fixed index, so the stored value needs at least three
        // dash-separated parts.
        for (int i = 0; i < dateParts.length; i++)
            year = dateParts[0];
        String month = "";
        for (int i = 0; i < dateParts.length; i++)
            month = dateParts[1];
        String day = "";
        for (int i = 0; i < dateParts.length; i++)
            day = dateParts[2];
        // reverse the date parts
        String hearingDate = day + "-" + month+"-" + year;
        // The stage id is found by the reversed date and then resolved to a name.
        int stageId=hearingDatabase.getStageIdByHearingDate(hearingDate.trim());
        String stageName= caseTypeStageDatabase.getStageName(stageId);
        // The stage name goes into the box whose id says "day", and the reordered date into
        // dateConvertedEdit; onResume and the delete callback write to these same two boxes.
        dayEdit.setText(""+stageName);
        dateConvertedEdit.setText(""+hearingDate);
        judgeEdit.setText(judge);

        String remark = caseRecord.getRemark();
        remarkEdit.setText(remark);

        String lawyerName = lawyerDatabase.getLawyerNameById(caseRecord.getLawyerId());
        // The lawyer's name is shown in the box whose id says "status".
        statusEdit.setText("" + lawyerName);

        String nextDate = caseRecord.getNextDate();
        nextDateEdit.setText(nextDate);

        // The amount is an int, so it is prefixed with "". Passing a bare int to setText would
        // make Android look it up as a string resource id.
        int amount = caseRecord.getAmount();
        amountEdit.setText("" + amount);
        String opponent = caseRecord.getOpponent();
        opponentEdit.setText(opponent);


        String address = caseRecord.getAddress();
        addressEdit.setText(address);

        String contactNum = caseRecord.getContact();
        contactEdit.setText(contactNum);

        String city = caseRecord.getCity();
        cityEdit.setText(city);

        String status = caseRecord.getIsCaseClosed();
        // The case's closed flag is shown in the box whose id says "mobile".
        mobileEdit.setText(status);

        String email = caseRecord.getEmail();
        emailEdit.setText(email);

        String phone = caseRecord.getPhone();
        phoneEdit.setText(phone);

        String otherDetails = caseRecord.getOtherDetails();
        notesEdit.setText(otherDetails);


        // Must be set before onResume runs, since onResume calls caseNo.trim() and would throw on
        // null. The lifecycle guarantees this by calling onResume after onCreate.
        caseNo = caseRecord.getCaseNo();

        caseLabel = caseNo + "-" + partyName;
        // Builds the first list here; onResume then rebuilds it straight away, so the same query
        // runs twice when the screen opens.
        hearingList = hearingDatabase.listHearingsByCase(caseNo);

        hearingAdapter = new CaseListAdapter(this, R.layout.design_for_casehearing_listview, hearingList);

        hearingListView.setAdapter(hearingAdapter);
        // Lets a long press on a row open a context menu, whose single item onCreateContextMenu
        // adds.
        registerForContextMenu(hearingListView);
        util.ListViewUtil.setListViewHeight(hearingListView);

        // Each header tap checks whether one box in its group is shown and flips the whole group
        // between VISIBLE and GONE, swapping the icon between minus and plus. isShown is also
        // false when a parent is hidden, so a group under a hidden parent will always be set to
        // visible.
        hearingSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // caseTypeLabel stands for the whole hearing group; if a box in the group ends up
                // out of step with it, the next tap sets them all to the same state.
                if (!caseTypeLabel.isShown()) {
                    hearingToggleIcon.setImageResource(R.drawable.ic_minus);
                    caseTypeLabel.setVisibility(View.VISIBLE);
                    caseTypeEdit.setVisibility(View.VISIBLE);
                    hearingDateLabel.setVisibility(View.VISIBLE);
                    hearingDateEdit.setVisibility(View.VISIBLE);
                    noteLabel.setVisibility(View.VISIBLE);
                    caseTypeEdit.setVisibility(View.VISIBLE);
                    subjectLabel.setVisibility(View.VISIBLE);
                    subjectEdit.setVisibility(View.VISIBLE);
                    placeLabel.setVisibility(View.VISIBLE);
                    placeEdit.setVisibility(View.VISIBLE);
                    judgeLabel.setVisibility(View.VISIBLE);
                    judgeEdit.setVisibility(View.VISIBLE);
                    dayLabel.setVisibility(View.VISIBLE);
                    caseTypeEdit.setVisibility(View.VISIBLE);
                    dayEdit.setVisibility(View.VISIBLE);
                    dateConvertedLabel.setVisibility(View.VISIBLE);
                    dateConvertedEdit.setVisibility(View.VISIBLE);
                    noteEdit.setVisibility(View.VISIBLE);
                    remarkLabel.setVisibility(View.VISIBLE);
                    remarkEdit.setVisibility(View.VISIBLE);
                    statusLabel.setVisibility(View.VISIBLE);
                    statusEdit.setVisibility(View.VISIBLE);
                    nextDateLabel.setVisibility(View.VISIBLE);
                    nextDateEdit.setVisibility(View.VISIBLE);


                } else {
                    hearingToggleIcon.setImageResource(R.drawable.ic_plus);
                    caseTypeLabel.setVisibility(View.GONE);
                    caseTypeEdit.setVisibility(View.GONE);
                    hearingDateLabel.setVisibility(View.GONE);
                    hearingDateEdit.setVisibility(View.GONE);
                    noteLabel.setVisibility(View.GONE);
                    caseTypeEdit.setVisibility(View.GONE);
                    subjectLabel.setVisibility(View.GONE);
                    dayEdit.setVisibility(View.GONE);
                    subjectEdit.setVisibility(View.GONE);
                    placeLabel.setVisibility(View.GONE);
                    placeEdit.setVisibility(View.GONE);
                    judgeLabel.setVisibility(View.GONE);
                    judgeEdit.setVisibility(View.GONE);
                    dayLabel.setVisibility(View.GONE);
                    caseTypeEdit.setVisibility(View.GONE);
                    dateConvertedLabel.setVisibility(View.GONE);
                    dateConvertedEdit.setVisibility(View.GONE);
                    noteEdit.setVisibility(View.GONE);
                    remarkLabel.setVisibility(View.GONE);
                    remarkEdit.setVisibility(View.GONE);
                    statusLabel.setVisibility(View.GONE);
                    statusEdit.setVisibility(View.GONE);
                    nextDateLabel.setVisibility(View.GONE);
                    nextDateEdit.setVisibility(View.GONE);
                }
            }
        });
        caseSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // opponentLabel decides the state of the three label and edit pairs in this group.
                if (!opponentLabel.isShown()) {
                    caseToggleIcon.setImageResource(R.drawable.ic_minus);
                    opponentLabel.setVisibility(View.VISIBLE);
                    partyLabel.setVisibility(View.VISIBLE);
                    amountLabel.setVisibility(View.VISIBLE);
                    opponentEdit.setVisibility(View.VISIBLE);
                    partyEdit.setVisibility(View.VISIBLE);
                    amountEdit.setVisibility(View.VISIBLE);

                } else {
                    caseToggleIcon.setImageResource(R.drawable.ic_plus);
                    opponentLabel.setVisibility(View.GONE);
                    partyLabel.setVisibility(View.GONE);
                    amountLabel.setVisibility(View.GONE);
                    opponentEdit.setVisibility(View.GONE);
                    partyEdit.setVisibility(View.GONE);
                    amountEdit.setVisibility(View.GONE);
                }
            }
        });
        partySection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addressLabel decides the state of the address, city and contact boxes.
                if (!addressLabel.isShown()) {
                    partyToggleIcon.setImageResource(R.drawable.ic_minus);
                    addressLabel.setVisibility(View.VISIBLE);
                    cityLabel.setVisibility(View.VISIBLE);
                    contactLabel.setVisibility(View.VISIBLE);
                    cityEdit.setVisibility(View.VISIBLE);
                    addressEdit.setVisibility(View.VISIBLE);
                    contactEdit.setVisibility(View.VISIBLE);

                } else {
                    partyToggleIcon.setImageResource(R.drawable.ic_plus);
                    addressLabel.setVisibility(View.GONE);
                    cityLabel.setVisibility(View.GONE);
                    contactLabel.setVisibility(View.GONE);
                    cityEdit.setVisibility(View.GONE);
                    addressEdit.setVisibility(View.GONE);
                    contactEdit.setVisibility(View.GONE);
                }
            }
        });
        notesSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobileLabel decides the state of the mobile, email, phone and notes boxes.
                if (!mobileLabel.isShown()) {
                    notesToggleIcon.setImageResource(R.drawable.ic_minus);
                    mobileLabel.setVisibility(View.VISIBLE);
                    emailLabel.setVisibility(View.VISIBLE);
                    phoneLabel.setVisibility(View.VISIBLE);
                    notesLabel.setVisibility(View.VISIBLE);
                    mobileEdit.setVisibility(View.VISIBLE);
                    emailEdit.setVisibility(View.VISIBLE);
                    phoneEdit.setVisibility(View.VISIBLE);
                    notesEdit.setVisibility(View.VISIBLE);

                } else {
                    notesToggleIcon.setImageResource(R.drawable.ic_plus);
                    mobileLabel.setVisibility(View.GONE);
                    emailLabel.setVisibility(View.GONE);
                    phoneLabel.setVisibility(View.GONE);
                    notesLabel.setVisibility(View.GONE);
                    mobileEdit.setVisibility(View.GONE);
                    emailEdit.setVisibility(View.GONE);
                    phoneEdit.setVisibility(View.GONE);
                    notesEdit.setVisibility(View.GONE);
                }
            }
        });

        listSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ListView itself is hidden, so the list section header stays tappable.
                if (!hearingListView.isShown()) {
                    listToggleIcon.setImageResource(R.drawable.ic_minus);
                    hearingListView.setVisibility(View.VISIBLE);
                } else {
                    listToggleIcon.setImageResource(R.drawable.ic_plus);
                    hearingListView.setVisibility(View.GONE);
                }
            }
        });

        hearingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View view, int i, long l) {
                // Reads the values from the row view: the hearing id and case number that
                // CaseListAdapter fills in elements_case_id and elements_case_number.
                TextView hearingIdText = view.findViewById(R.id.elements_case_id);
                String rowHearingId = hearingIdText.getText().toString();
                TextView caseNoText = view.findViewById(R.id.elements_case_number);
                String rowCaseNo = caseNoText.getText().toString();

                // Opens Activity_AddHearing for the tapped row. The party name and closed flag
                // come from the case loaded in onCreate, not from the row.
                Intent intent = new Intent(Activity_DisplayHearing.this, Activity_AddHearing.class);
                intent.putExtra("idd", rowHearingId);
                intent.putExtra("CaseNo", rowCaseNo);
                intent.putExtra("PartyName", partyDatabase.getPartyName(caseRecord.getPartyId()));
                intent.putExtra("IsCaseClosed", caseRecord.getIsCaseClosed());
                startActivity(intent);
            }
        });

        hearingListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> a, View view, int i, long l) {
                // Reads the id from the row's view, so it depends on CaseListAdapter writing the
                // hearing id into elements_case_id.
                TextView hearingIdText = view.findViewById(R.id.elements_case_id);
                selectedHearingId = hearingIdText.getText().toString();
                // Returning false leaves the long press unconsumed, so the list goes on to open
                // the context menu registered in onCreate; returning true would stop Delete from
                // ever appearing.
                return false;
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The item's title is its only key; onContextItemSelected compares titles, not item ids.
        menu.add("Delete");
    }

    /**
     * Runs after onCreate and again each time the screen returns from Activity_AddHearing, so
     * edits made there show in the list and stage fields. It relies on caseRecord, which onCreate
     * sets.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // A new HearingDatabase replaces the one from onCreate each time, and the list and stage
        // are then rebuilt from it.
        hearingDatabase = new HearingDatabase(activity);
        ArrayList hearings = hearingDatabase.listHearingsByCase(caseNo);
        hearingAdapter = new CaseListAdapter(activity, R.layout.design_for_casehearing_listview, hearings);
        hearingListView.setAdapter(hearingAdapter);
        String latestHearingDate = hearingDatabase.getLatestHearingDate(""+caseNo.trim());


        String delimiter = "-";

        String[] dateParts;
        // An empty latest date splits into one empty part, and the loop then asks for index 1. So,
        // as in onCreate, this needs at least three dash-separated parts.
        dateParts = latestHearingDate.split(delimiter);

        String year = "";
        for (int i = 0; i < dateParts.length; i++)
            year = dateParts[0];

        String month = "";
        for (int i = 0; i < dateParts.length; i++)
            month = dateParts[1];

        String day = "";
        for (int i = 0; i < dateParts.length; i++)
            day = dateParts[2];
        // reverse the date parts
        String hearingDate = day + "-" + month+"-" + year;

        int stageId=hearingDatabase.getStageIdByHearingDate(hearingDate.trim());
        String stageName= caseTypeStageDatabase.getStageName(stageId);

        // Writes the same two boxes that onCreate fills, so values changed in Activity_AddHearing
        // show here on return.
        dayEdit.setText(""+stageName);
        dateConvertedEdit.setText(""+hearingDate);

        // Called after the new adapter is set, so it works with the current rows.
        util.ListViewUtil.setListViewHeight(hearingListView);

    }

}
