/*
 * Lets the user add a hearing to a running case, or view and update an existing one, and records
 * the case's running or closed status alongside it. onCreate looks up views and database helpers,
 * fills the case and stage spinners, and preselects values from intent extras. When an "idd" extra
 * is present, it loads that hearing and switches the screen into update mode. Three date pickers
 * write dd-MM-yyyy text into their fields. The submit listener checks the form in a fixed order,
 * then either updates the hearing by id or inserts a new one, and in both cases writes the closure
 * fields for the chosen case number.
 */
package com.welrero.Design;

import base.BaseActivity;
import model.CaseRecord;
import model.Hearing;

import app.database.CaseDatabase2;
import app.database.CaseHearingDatabase;
import app.database.CaseTypeStageDatabase;
import app.database.HearingDatabase;
import app.database.PartyDatabase;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.welrero.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All fields are assigned in initializeViews and onCreate, so the spinners, pickers and DAOs must
 * exist before any listener fires.
 */
public class Activity_AddHearing extends BaseActivity {
    /**
     * caseSpinner's positions line up one-to-one with the caseNo list built in onCreate, and
     * submit relies on that.
     */
    Spinner caseSpinner, stageSpinner, nextStageSpinner;
    PartyDatabase partyHelper;
    CaseHearingDatabase caseHearingDao;
    CaseDatabase2 caseListDao;
    TextView nextDateLabel;
    EditText partyNameField,closedNoteField,closedDateField,nextDate, caseDate, notes, remarkNotes;
    Activity activity;
    /**
     * Starts as an empty Hearing; update mode replaces it with the stored record, and the insert
     * path fills and saves it.
     */
    Hearing hearing ;
    LinearLayout toggleLayout;
    TextInputLayout remarkInputLayout,nextInputLayout;
    View dividerView;
    ImageView toolbarIcon,closedDateIcon,caseDateIcon,nextDateIcon,toggleIcon;
    /**
     * Used for parsing in submit and for formatting the hearing date; displayDateFormat uses the
     * same dd-MM-yyyy pattern for the next and closed dates.
     */
    SimpleDateFormat dateFormat;
    CaseDatabase2 caseDao;
    Button submit;
    DatePickerDialog caseDatePicker,nextDatePicker,closedDatePicker;
    SimpleDateFormat displayDateFormat;
    RadioButton open,running;
    ActionBar actionBar;
    /**
     * Shared holder for status, closed date and final judgement, written to the case row on every
     * successful submit.
     */
    CaseRecord caseClosure;
    CaseTypeStageDatabase stageDao,nextStageDao;
    HearingDatabase hearingDao;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard when the user touches outside the focused text field, then lets
        // the touch continue as usual.
        View view = getCurrentFocus();
        // Acts only when an EditText outside the android.webkit classes holds focus and the action
        // is ACTION_UP or ACTION_MOVE. Any other touch passes straight through.
        if (!((view == null || (ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_MOVE)) || !(view instanceof EditText) || view.getClass().getName().startsWith("android.webkit."))) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Converts the raw screen point into the coordinates of the view's parent so it can be
            // compared with getLeft and getRight. Example: a field at screen x 100 with left 20,
            // touched at raw x 90, gives x = 10, which is below 20, so the keyboard is hidden.
            float x = ev.getRawX() + view.getLeft() - location[0];
            float y = ev.getRawY() + view.getTop() - location[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // Always forwarded, so the touch still reaches the view under the finger.
        return super.dispatchTouchEvent(ev);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hearing);
        setupToolbar(R.string.add_case_details);
        // Must run first: later steps read the views and use hearingDao, partyHelper and
        // caseHearingDao, which are created there.
        initializeViews();

        caseDao = new CaseDatabase2(this);
        caseListDao = new CaseDatabase2(this);
        activity = Activity_AddHearing.this;
        hearing = new Hearing();
        caseClosure = new CaseRecord();

        // "idd" selects update mode; "PartyName" is used only in that mode, to rebuild the case
        // label.
        String ID = getIntent().getStringExtra("idd");
        String gotPartyName = getIntent().getStringExtra("PartyName");
        // Both lists are read by the same index, so partyName must have at least as many entries
        // as caseNo.
        List<String> caseNo = caseDao.getRunningCaseNos();
        List<String> partyName = caseDao.getRunningPartyNames();
        int linenumber = caseNo.size();
        List<String> resultList = new ArrayList<>();
        for (int i1 = 0; i1 < linenumber; i1++) {
            if (i1 == 0) {
                // Entry 0 is joined with no '-' between the two strings, unlike every later entry.
                resultList.add(caseNo.get(i1) + partyName.get(i1));
            } else {
                // Labels read "caseNo-partyName". On submit the case number is taken from caseNo at
                // the spinner's position, so a case number containing '-' stays whole.
                resultList. add( caseNo.get(i1) + "-" + partyName.get(i1));
            }
        }

        // Both stage spinners are filled from getStageNames on separate helper instances, so they
        // offer the same list.
        stageDao = new CaseTypeStageDatabase(this);
        List<String> stageNames = stageDao.getStageNames();

        nextStageDao = new CaseTypeStageDatabase(this);
        List<String> nextStageNames = nextStageDao.getStageNames();

        ArrayAdapter<String> caseNoAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, resultList);
        caseSpinner.setAdapter(caseNoAdapter);

        ArrayAdapter<String> stageAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, stageNames);
        stageSpinner.setAdapter(stageAdapter);

        String Stagename = getIntent().getStringExtra("casestage");
        String CaseNo = getIntent().getStringExtra("caseno");
        String caseDateText = getIntent().getStringExtra("casedate");
        // Runs whether or not the "caseno" extra was given; the label built here is used only when
        // both the stage and case extras are present.
        int PartyId=hearingDao.getPartyIdByCase(CaseNo);
        String partyname= partyHelper.getPartyName(PartyId);
        String caseLabel=CaseNo+"-"+partyname;

        if (Stagename != null && CaseNo != null) {
            // findSpinnerPosition falls back to position 0 when no entry matches, so an unknown
            // label leaves the first entry selected.
            caseSpinner.setSelection(findSpinnerPosition(caseSpinner, caseLabel.trim()));
            stageSpinner.setSelection(findSpinnerPosition(stageSpinner, Stagename));
            // Setting the text here, before setupCaseDatePicker runs, makes the case-date picker
            // open on this date.
            caseDate. setText(caseDateText);
        }



        ArrayAdapter<String> nextStageAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, nextStageNames);
        nextStageSpinner.setAdapter(nextStageAdapter);

        // The two radio buttons only show or hide the closing fields; the chosen status is read
        // again on submit.
        running.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedDateField. setVisibility(View.GONE);
                closedNoteField. setVisibility(View.GONE);
                nextDateLabel. setVisibility(View.GONE);
                closedDateIcon. setVisibility(View.GONE);
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedDateField. setVisibility(View.VISIBLE);
                closedNoteField. setVisibility(View.VISIBLE);
                nextDateLabel. setVisibility(View.VISIBLE);
                closedDateIcon. setVisibility(View.VISIBLE);
            }
        });

        // Update mode: "idd" must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        if (ID != null) {

            hearing = caseHearingDao.getHearing(Integer.parseInt(ID));

            // Prefixing "" turns a missing extra into the text "null", so equalsIgnoreCase can be
            // called without a null check; only "Closed", in any letter case, matches.
            String status = "" + getIntent().getStringExtra("IsCaseClosed");
            String casenopartyname = hearing.getCaseNo() + "-" + gotPartyName. trim();

            if (status.equalsIgnoreCase("Closed")) {
                // A closed case is shown read-only: the submit button is hidden, and the case
                // spinner is replaced by a text field holding the case number and party name.
                submit. setVisibility(View.GONE);
                partyNameField. setVisibility(View.VISIBLE);
                caseSpinner. setVisibility(View.GONE);
                partyNameField. setText(casenopartyname);
                dividerView. setVisibility(View.GONE);
                open. setChecked(true);
                closedDateField. setVisibility(View.VISIBLE);
                closedNoteField. setVisibility(View.VISIBLE);
                nextDateLabel. setVisibility(View.VISIBLE);
                closedDateIcon. setVisibility(View.VISIBLE);
            }
            // Built from the "PartyName" extra, so that extra must be present in update mode or
            // trim fails on null.
            caseSpinner.setSelection(findSpinnerPosition(caseSpinner, casenopartyname));
            String stagename = stageDao.getStageName(hearing.getStageId());
            stageSpinner.setSelection(findSpinnerPosition(stageSpinner, stagename));

            notes.setText(hearing.getNotes());
            caseDate. setText(hearing.getHearingDate());
            // A stage-name lookup that returns null becomes "null" here, which matches no entry,
            // so the spinner stays at position 0.
            String nextStageName = "" + stageDao.getStageName(hearing.getNextStageId());


            nextStageSpinner.setSelection(findSpinnerPosition(nextStageSpinner, nextStageName));

            nextDate. setText(hearing.getNextDate());
            remarkNotes.setText(hearing.getRemark());

            // Closing details come from the case row rather than the hearing, and are looked up by
            // the hearing's case number.
            String closeddate = caseDao.getClosedDate(hearing.getCaseNo());
            String caseRemarkNotes = caseDao.getFinalJudgement(hearing.getCaseNo());
            closedDateField. setText("" + closeddate);
            closedNoteField. setText("" + caseRemarkNotes);


            actionBar = getSupportActionBar();
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));
            actionBar.setTitle("Update Hearing");
        }
        // Set before setupCaseDatePicker, whose listener formats with it; the pickers are built
        // after the fields are filled so the case-date picker starts on the loaded date.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        setupCaseDatePicker();
        displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        setupNextDatePicker();
        initClosedDatePicker();

        nextDate. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextDatePicker.show();
            }
        });

        caseDate. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caseDatePicker.show();
            }
        });

        caseDateIcon. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caseDatePicker.show();

            }
        });
        nextDateIcon. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                nextDatePicker.show();
            }
        });

        closedDateIcon. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedDatePicker.show();
            }
        });

        closedDateField. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closedDatePicker.show();
            }
        });

        // Reads every field first, then validates; only the first failing check shows a message,
        // and nothing is saved until all pass.
        submit. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = notes.getText(). toString();
                String casedate = caseDate.getText(). toString();
                String casestage = stageSpinner.getSelectedItem(). toString();
                String nextdate = nextDate.getText(). toString();
                String nextstage = nextStageSpinner.getSelectedItem(). toString();
                String closedDate = closedDateField.getText(). toString();
                String closedNote = closedNoteField.getText(). toString();
                String remarknote = remarkNotes.getText(). toString();
                String ID = getIntent().getStringExtra("idd");


                Hearing hearingDetails = new Hearing();
                String CaseStatus = "";

                // The open radio button maps to the status "Closed" and running maps to "Running";
                // with neither checked, an empty status is stored.
                if (open. isChecked()) {
                    CaseStatus = "Closed";
                } else if (running.isChecked()) {
                    CaseStatus = "Running";
                } else {
                    CaseStatus = "";
                }


                // Rebuilt on each submit with the same pattern the pickers write, so picker output
                // parses back.
                dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar cal = Calendar.getInstance();

                Calendar cal1 = Calendar.getInstance();
                Date cDate = null;
                Date hDate = null;
                // Both dates share one try block: if the hearing date fails to parse, the next
                // date is not parsed either, and each Calendar keeps the current moment. A closed
                // case with an empty next date therefore leaves cal1 at now.
                try {
                    cDate = dateFormat.parse(caseDate.getText(). toString());
                    cal.setTime(cDate);
                    hDate = dateFormat.parse(nextDate.getText(). toString());
                    cal1.setTime(hDate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


                // The whole case number of the chosen entry.
                String selectedCaseNo=caseNo.get(caseSpinner.getSelectedItemPosition());


                // The filing date of the chosen case bounds the hearing date from below; if it
                // does not parse, caseDateFile keeps the current moment.
                String filingDate = hearingDao.getCaseFileDate(selectedCaseNo);
                Calendar caseDateFile= Calendar.getInstance();
                try {
                    caseDateFile.setTime(dateFormat.parse(filingDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }



                // Clears the next stage name on the field hearing, which only the insert path
                // saves.
                if(nextStageSpinner.getSelectedItem().equals("Select Case Stage")) { hearing. setNextStageName(""); }
                if (caseSpinner.getSelectedItem().toString().equals("Select Case")) {
                    Toast.makeText(Activity_AddHearing.this, "Please Select Case", Toast.LENGTH_SHORT).show();
                }
                else if(caseDateFile.compareTo(cal)>0){
                    Toast.makeText(activity, "Hearing Date Must be Greater then or Equal to CaseDate", Toast.LENGTH_SHORT).show();
                }else if(caseDate.length()<=0){
                    Toast.makeText(activity, "Select Hearing Date", Toast.LENGTH_SHORT).show();
                }else if (stageSpinner.getSelectedItem().toString().equals("Select Case Stage")) {
                    Toast.makeText(Activity_AddHearing.this, "Please Select Case Stage", Toast.LENGTH_SHORT).show();
                }else if(nextDate.length()<=0 && running.isChecked()){
                    Toast.makeText(Activity_AddHearing.this, "Select Next Date", Toast.LENGTH_SHORT).show();
                }else if(cal.compareTo(cal1)>=0 && running.isChecked()){
                    Toast.makeText(Activity_AddHearing.this, "Next Stage Date must be Greater", Toast.LENGTH_SHORT).show();
                }
                else if (ID != null) {
                    // The update path builds a fresh Hearing carrying the id from the extra
                    // instead of reusing the field, then writes the closure before the hearing
                    // row.
                    hearingDetails.setId(Integer.parseInt(ID));
                    hearingDetails.setCaseNo(selectedCaseNo);
                    hearingDetails.setNotes(note);
                    hearingDetails.setHearingDate(casedate);
                    // Stage names chosen in the spinners are mapped back to ids through stageDao
                    // before saving.
                    hearingDetails.setStageId(stageDao.getStageId(casestage));
                    hearingDetails.setNextDate(nextdate);
                    hearingDetails.setNextStageId(stageDao.getStageId(nextstage));
                    hearingDetails.setRemark(remarknote);
                    caseClosure.setCaseStatus(CaseStatus);
                    caseClosure.setClosedDate(closedDate);
                    caseClosure.setFinalJudgement(closedNote);
                    // updateCaseClosure targets the chosen case number, so a status change applies
                    // to the whole case, not just this hearing.
                    caseHearingDao.updateCaseClosure(caseClosure, selectedCaseNo);
                    caseHearingDao.updateHearing(hearingDetails);
                    Toast.makeText(Activity_AddHearing.this, "Update Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The insert path fills the field hearing, which is still the fresh instance
                    // in this mode, and saves it before the closure update.
                    hearing.setNotes(note);


                    hearing.setHearingDate(casedate);

                    hearing.setStageId(stageDao.getStageId(casestage));

                    hearing.setCaseNo(selectedCaseNo);
                    hearing.setNextDate(nextdate);
                    hearing.setNextStageId(stageDao.getStageId(nextstage));
                    hearing.setRemark(remarknote);

                    caseHearingDao.insertHearing(hearing);
                    caseClosure.setCaseStatus(CaseStatus);
                    caseClosure.setClosedDate(closedDate);
                    caseClosure.setFinalJudgement(closedNote);
                    caseHearingDao.updateCaseClosure(caseClosure, selectedCaseNo);

                    Toast.makeText(Activity_AddHearing.this, "Successfully Added Hearing", Toast.LENGTH_SHORT).show();
                    finish();


                }
            }
        });


        // Returning false leaves the editor action to default handling; the keyboard is toggled
        // only for KEYCODE_NAVIGATE_NEXT key events.
        notes.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
    }


    /**
     * Builds the closed-date picker, opening on today, and also wires the toggle that shows or
     * hides the remark and next-date inputs.
     */
    public void initClosedDatePicker() {
        Calendar calendar = Calendar.getInstance();

        // The picker is built once, so its starting date is the day the screen was created, not
        // the date already in the field.
        closedDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, month, day);
                closedDateField.setText(displayDateFormat.format(selectedDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        toggleLayout. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden; either way, one tap expands or
                // collapses both inputs together.
                if (!remarkInputLayout.isShown()) {
                    toggleIcon.setImageResource(R.drawable.upward_icon);
                    remarkInputLayout.setVisibility(View.VISIBLE);
                    nextInputLayout.setVisibility(View.VISIBLE);

                } else {
                    toggleIcon.setImageResource(R.drawable.downword_icon);
                    remarkInputLayout.setVisibility(View.GONE);
                    nextInputLayout.setVisibility(View.GONE);

                }
            }
        });
    }


    /**
     * Returns the first position whose item text equals value ignoring case, or 0 when none does.
     * value must be non-null because it is trimmed, while item texts are compared untrimmed.
     */
    int findSpinnerPosition(Spinner spinner, String value) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(value.trim())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Like the closed-date picker, it opens on the day the screen was built and writes dd-MM-yyyy
     * text into nextDate.
     */
    public void setupNextDatePicker() {
        Calendar calendar = Calendar.getInstance();
        nextDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, month, day);
                nextDate.setText(displayDateFormat.format(selectedDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * Unlike the other pickers, it starts on the date already in caseDate, so it must be built
     * after that field is filled.
     */
    public void setupCaseDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int day, month, year;

        // Get the current date from caseDate EditText (if not empty)
        String selectedDate = caseDate.getText().toString();
        if (selectedDate != null && selectedDate.length() > 0) {
            // Expects dd-MM-yyyy text: parts "07" and "11" give day 7 and month index 10. Text in
            // another shape makes parseInt or the array access throw.
            String[] date = selectedDate.split("-");
            day = Integer.parseInt(date[0]);
            month = Integer.parseInt(date[1]) - 1; // Calendar months are 0-based
            year = Integer.parseInt(date[2]);
        } else {
            // Use current date as fallback
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
        }

        // Set the calendar with the date
        calendar.set(year, month, day);

        // Initialize the DatePickerDialog
        caseDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Create a new Calendar instance to hold the selected date
                Calendar selectedDateCalendar = Calendar.getInstance();
                // set keeps the current time of day; only the date part matters, because the
                // result is formatted as dd-MM-yyyy.
                selectedDateCalendar.set(year, month, day); // Set the selected date

                // Update the caseDate EditText with the selected date
                caseDate.setText(dateFormat.format(selectedDateCalendar.getTime()));
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

    }


    /**
     * This must run before the rest of onCreate, because hearingDao and partyHelper are used
     * to look up the party name for the "caseno" extra.
     */
    public void initializeViews() {
        // et_Note here and et_note for remarkNotes are distinct ids that differ only in letter
        // case.
        closedNoteField = findViewById(R.id.et_Note);
        closedDateField = findViewById(R.id.et_ClosedDate);
        nextDateLabel = findViewById(R.id.tv_nextDate);
        closedDateIcon = findViewById(R.id.iv_Closedcalender);
        open = findViewById(R.id.rb_open);
        running = findViewById(R.id.rb_running);
        caseDateIcon = findViewById(R.id.iv_casecalender);
        nextDateIcon = findViewById(R.id.iv_nextcalender);
        toggleIcon = findViewById(R.id.toggleIcon);
        partyHelper = new PartyDatabase(this);
        dividerView = findViewById(R.id.Line);
        hearingDao = new HearingDatabase(this);
        partyNameField = findViewById(R.id.edtName);
        toolbarIcon = findViewById(R.id.iv_toolbar);
        caseSpinner = findViewById(R.id.caseno_spinner);
        submit = findViewById(R.id.submit);
        stageSpinner = findViewById(R.id.stageofcase_spinner);
        nextStageSpinner = findViewById(R.id.nextstageofcase_spinner);
        notes = findViewById(R.id.et_notes);
        caseDate = findViewById(R.id.et_casedate);
        nextDate = findViewById(R.id.et_nextdate);
        remarkNotes = findViewById(R.id.et_note);
        toggleLayout = findViewById(R.id.toggleLayout);
        remarkInputLayout = findViewById(R.id.remarkInputLayout);
        nextInputLayout = findViewById(R.id.nextInputLayout);

        caseHearingDao = new CaseHearingDatabase(this);
    }
}
