/*
 * Shows a form for entering a new case or, when the launching intent carries an "ID" extra, for
 * editing the stored case with that id. onCreate wires the views, fills four spinners from the
 * case-type, party-type, party and lawyer stores, and in edit mode copies the loaded CaseRecord
 * into the fields. The save button checks the form in a fixed order, builds a fresh CaseRecord
 * from the widgets, either updates or inserts it through CaseDatabase, and then closes the screen.
 * Date fields are filled by DatePickerDialogs that write dd-MM-yyyy text, the same pattern the
 * save handler parses back. onResume reloads the lawyer list so lawyers added on the add-lawyer
 * screen appear on return.
 */
package com.welrero.Design;

import base.BaseActivity;
import model.CaseRecord;
import app.database.CaseDatabase;
import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.LawyerDatabase;
import app.database.PartyDatabase;
import app.database.PartyTypeDatabase;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import androidx.cardview.widget.CardView;

import com.welrero.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Activity_AddCase extends BaseActivity {
    ImageView startDateButton;
    ImageView addLawyerButton;
    TextView closeDateLabel;
    ImageView endDateButton;
    ImageView toggleImage;
    EditText caseDateInput;
    DatePickerDialog caseDatePicker;
    SimpleDateFormat dateFormat;
    EditText secondDateInput;
    DatePickerDialog secondDatePicker;
    SimpleDateFormat secondDateFormat;
    EditText closeDateInput;
    DatePickerDialog closeDatePicker;
    SimpleDateFormat closeDateFormat;
    EditText caseNoInput;
    CaseDatabase caseRepo;
    EditText titleInput;
    EditText courtNameInput;
    EditText referenceInput;
    EditText remarkInput;
    EditText filingInput;
    EditText judgeInput;
    EditText courtRoomInput;
    EditText policeStationInput;
    EditText fileNoInput;
    EditText nextDateInput;
    EditText notesInput;
    RadioButton runningRadio;
    RadioButton closedRadio;
    Button saveButton;
    LinearLayout expandHeader;
    CardView panelCard1;
    CardView panelCard2;
    CardView panelCard3;
    CardView panelCard4;
    Spinner caseTypeSpinner;
    Spinner categorySpinner;
    Spinner lawyerSpinner;
    Spinner partySpinner;
    CaseTypeStageDatabase caseTypeRepo;
    PartyTypeDatabase partyTypeRepo;
    PartyDatabase partyRepo;
    LawyerDatabase lawyerRepo;
    CaseDatabase2 caseNoRepoList;
    /**
     * Holds either a blank record (add mode) or the record loaded for the intent's id (edit mode);
     * onResume reads its lawyer id to reselect the lawyer spinner.
     */
    CaseRecord currentCase;
    /**
     * Set to 1 by the save handler when the typed case number matches a stored one, which blocks
     * the insert; it is reset to 0 at the start of each add-mode save.
     */
    int duplicateFlag = 0;
    /**
     * Snapshot of stored case numbers, read once in onCreate and used only by the add-mode
     * duplicate check.
     */
    String[] existingCaseNos;
    int spareCounter = 0;
    ActionBar actionBar;

    // Hides the soft keyboard when the user touches outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a focused EditText outside webkit views is considered, and only on ACTION_UP or
        // ACTION_MOVE, so a tap inside the field or any other view type leaves the keyboard alone.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && (currentFocus instanceof EditText) && !currentFocus.getClass().getName().startsWith("android.webkit.")) {
            int[] location = new int[2];
            currentFocus.getLocationOnScreen(location);
            float x = location[0];
            float y = location[1];
            // rawX adds the view's left offset and subtracts its screen x, so the bounds test
            // below is the same as checking the raw touch against the view's on-screen box.
            // Example: a view at screen x 100 with left 20 and right 220, touched at raw x 350,
            // gives 350 + 20 - 100 = 270, which is past 220, so the keyboard is hidden.
            float rawX = (event.getRawX() + currentFocus.getLeft()) - x;
            float rawY = (event.getRawY() + currentFocus.getTop()) - y;
            if (rawX < currentFocus.getLeft() || rawX > currentFocus.getRight() || rawY < currentFocus.getTop() || rawY > currentFocus.getBottom()) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on to normal dispatch, so hiding the keyboard never swallows
        // the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_add_case);
        setupToolbar(R.string.add_case);
        // The stores are opened here, before any spinner or edit-mode lookup uses them.
        caseRepo = new CaseDatabase(this);
        endDateButton = findViewById(R.id.caseSecondByFilter);
        startDateButton = findViewById(R.id.caseByFilter);
        toggleImage = findViewById(R.id.groupToggleImage);
        expandHeader = (LinearLayout) findViewById(R.id.groupExpandableLayout);
        panelCard1 = (CardView) findViewById(R.id.expandablePanelCard1);
        panelCard2 = (CardView) findViewById(R.id.expandablePanelCard2);
        panelCard3 = (CardView) findViewById(R.id.expandablePanelCard6);
        panelCard4 = (CardView) findViewById(R.id.expandablePanelCard7);
        caseTypeRepo = new CaseTypeStageDatabase(this);
        partyTypeRepo = new PartyTypeDatabase(this);
        partyRepo = new PartyDatabase(this);
        lawyerRepo = new LawyerDatabase(this);
        caseNoRepoList = new CaseDatabase2(this);
        // The list is taken once at creation, so the duplicate check compares against what was
        // stored when the screen opened.
        existingCaseNos = caseNoRepoList.getCaseNos();
        caseTypeSpinner = (Spinner) findViewById(R.id.casetypeSpinner);
        categorySpinner = (Spinner) findViewById(R.id.caseCategorySpinner);
        lawyerSpinner = (Spinner) findViewById(R.id.advocateSpinner);
        partySpinner = (Spinner) findViewById(R.id.partySpinner);
        caseNoInput = (EditText) findViewById(R.id.caseNO);
        closeDateLabel = (TextView) findViewById(R.id.closeDateTiteText);
        titleInput = (EditText) findViewById(R.id.title);
        courtNameInput = (EditText) findViewById(R.id.courtName);
        referenceInput = (EditText) findViewById(R.id.refNo);
        remarkInput = (EditText) findViewById(R.id.remark);
        filingInput = (EditText) findViewById(R.id.filingDate);
        judgeInput = (EditText) findViewById(R.id.judgeName);
        courtRoomInput = (EditText) findViewById(R.id.courtRoom);
        policeStationInput = (EditText) findViewById(R.id.policeStation);
        fileNoInput = (EditText) findViewById(R.id.fileNo);
        closedRadio = (RadioButton) findViewById(R.id.radioClosed);
        runningRadio = (RadioButton) findViewById(R.id.radioCOncluded);
        nextDateInput = (EditText) findViewById(R.id.caseSecondSelectDate);
        notesInput = (EditText) findViewById(R.id.notes);
        saveButton = (Button) findViewById(R.id.save);
        addLawyerButton = (ImageView) findViewById(R.id.addLawyerImage);
        currentCase = new CaseRecord();
        // A null id means add mode; a non-null id switches on edit mode below and is read again by
        // the save handler to pick update over insert.
        String caseId = getIntent().getStringExtra("ID");
        caseDateInput = (EditText) findViewById(R.id.startDate);
        Locale locale = Locale.US;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
        // The case date defaults to today in dd-MM-yyyy form; in edit mode it is overwritten with
        // the stored date.
        caseDateInput.setText(simpleDateFormat.format(new Date()));
        closeDateInput = (EditText) findViewById(R.id.endDate);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
        // The case-date picker must exist before the click listeners further down can show it.
        initCaseDatePicker();
        List<String> caseTypeNames = caseTypeRepo.getCaseTypeNames();
        List<String> partyTypeNames = partyTypeRepo.getPartyTypeNames();
        List<String> partyNames = partyRepo.getPartyNames();
        List<String> lawyerNames = lawyerRepo.getLawyerNames();
        // Each spinner gets its own adapter over the list from its store; those adapters' counts
        // drive the placeholder check just below.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_inner_text, partyNames);
        partySpinner.setAdapter(arrayAdapter);
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, R.layout.spinner_inner_text, lawyerNames);
        lawyerSpinner.setAdapter(arrayAdapter2);
        ArrayAdapter arrayAdapter3 = new ArrayAdapter(this, R.layout.spinner_inner_text, caseTypeNames);
        caseTypeSpinner.setAdapter(arrayAdapter3);
        ArrayAdapter arrayAdapter4 = new ArrayAdapter(this, R.layout.spinner_inner_text, partyTypeNames);
        categorySpinner.setAdapter(arrayAdapter4);
        // Only the placeholder entry means no party or lawyer has been added yet
        if (arrayAdapter.getCount() == 1 || arrayAdapter2.getCount() == 1) {
            Toast.makeText(this, "Please Add Lawyer and Client Detail first", Toast.LENGTH_LONG).show();
            // finish() only schedules the activity to close, so the rest of onCreate still runs
            // and the listeners are still attached.
            finish();
        }
        // The button stored in runningRadio hides the close-date label, the close and next date
        // fields and the close-date icon; the closed button shows them again.
        runningRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeDateLabel.setVisibility(View.GONE);
                closeDateInput.setVisibility(View.GONE);
                nextDateInput.setVisibility(View.GONE);
                endDateButton.setVisibility(View.GONE);
            }
        });
        closedRadio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeDateLabel.setVisibility(View.VISIBLE);
                closeDateInput.setVisibility(View.VISIBLE);
                nextDateInput.setVisibility(View.VISIBLE);
                endDateButton.setVisibility(View.VISIBLE);
            }
        });
        if (caseId != null) {
            // The id extra must be a numeric string, since Integer.parseInt throws on anything
            // else.
            currentCase = caseRepo.getCase(Integer.parseInt(caseId));
            String caseTypeName = caseTypeRepo.getCaseTypeName(currentCase.getCaseTypeId());
            // Each stored value is turned back into a spinner index by name: the case type and
            // lawyer go through their stores, and the category is matched directly. A name that no
            // entry matches falls back to position 0.
            caseTypeSpinner.setSelection(findSpinnerPosition(caseTypeSpinner, caseTypeName));
            caseNoInput.setText(currentCase.getCaseNo());
            titleInput.setText(currentCase.getTitle());
            // The status is matched without regard to case, so "closed" or "CLOSED" also select
            // the closed button and show the close-date fields; any other value selects the
            // running button.
            if (currentCase.getStatus().equalsIgnoreCase("Closed")) {
                closedRadio.setChecked(true);
                closedRadio.setVisibility(View.VISIBLE);
                runningRadio.setVisibility(View.VISIBLE);
                closeDateLabel.setVisibility(View.VISIBLE);
                closeDateInput.setVisibility(View.VISIBLE);
                nextDateInput.setVisibility(View.VISIBLE);
                endDateButton.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.VISIBLE);
            } else {
                runningRadio.setChecked(true);
            }
            caseDateInput.setText(currentCase.getCaseDate());
            courtNameInput.setText(currentCase.getCourtName());
            referenceInput.setText(currentCase.getRefNo());
            remarkInput.setText(currentCase.getRemark());
            String lawyerNameById = lawyerRepo.getLawyerNameById(currentCase.getLawyerId());
            lawyerSpinner.setSelection(findSpinnerPosition(lawyerSpinner, lawyerNameById));
            filingInput.setText(currentCase.getFilingDate());
            categorySpinner.setSelection(findSpinnerPosition(categorySpinner, currentCase.getCategory()));
            String partyName = partyRepo.getPartyName(currentCase.getPartyId());
            partySpinner.setSelection(findSpinnerPosition(partySpinner, partyName));
            judgeInput.setText(currentCase.getJudgeName());
            courtRoomInput.setText(currentCase.getCourtRoom());
            fileNoInput.setText(currentCase.getFileNo());
            policeStationInput.setText(currentCase.getPoliceStation());
            closeDateInput.setText(currentCase.getCloseDate());
            nextDateInput.setText(currentCase.getNextDate());
            notesInput.setText(currentCase.getNotes());
            // In edit mode the action bar is recoloured and retitled "Update Case" so the screen
            // reads as an edit.
            actionBar = getSupportActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF6A1B9A"));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setTitle("Update Case");
        }

        addLawyerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the add-lawyer screen; on return onResume rebuilds the lawyer spinner so a
                // new lawyer can be picked.
                startActivity(new Intent(Activity_AddCase.this, Acivity_AddLawyer.class));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String caseType = caseTypeSpinner.getSelectedItem().toString();
                // The lower-then-upper chain leaves the case number in upper case, so the value
                // stored is always upper case.
                String caseNo = caseNoInput.getText().toString().toLowerCase().toUpperCase();
                String title = titleInput.getText().toString();
                String caseDate = caseDateInput.getText().toString();
                String courtName = courtNameInput.getText().toString();
                String refNo = referenceInput.getText().toString();
                String remark = remarkInput.getText().toString();
                String filing = filingInput.getText().toString();
                // The shared dateFormat field is replaced with a fresh dd-MM-yyyy parser on each
                // click, the same pattern the pickers write with.
                dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar caseCalendar = Calendar.getInstance();
                Calendar closeCalendar = Calendar.getInstance();
                // Both calendars start at "now". If either text fails to parse, the catch leaves
                // both unchanged, and since caseCalendar is created first the later order check
                // passes. Otherwise a case date of day 15 with a close date of day 10 of the same
                // month gives compareTo greater than 0 and blocks the save.
                try {
                    Date parsedCaseDate = dateFormat.parse(caseDateInput.getText().toString());
                    Date parsedCloseDate = dateFormat.parse(closeDateInput.getText().toString());
                    caseCalendar.setTime(parsedCaseDate);
                    closeCalendar.setTime(parsedCloseDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String category = categorySpinner.getSelectedItem().toString();
                String judgeName = judgeInput.getText().toString();
                String courtRoom = courtRoomInput.getText().toString();
                String policeStation = policeStationInput.getText().toString();
                String fileNo = fileNoInput.getText().toString();
                // The status becomes "Closed" or "Running" from whichever button is checked, or an
                // empty string if neither is.
                String status = closedRadio.isChecked() ? "Closed" : runningRadio.isChecked() ? "Running" : "";
                String closeDate = closeDateInput.getText().toString();
                String nextDate = nextDateInput.getText().toString();
                String notes = notesInput.getText().toString();
                // The id is read again from the intent, not from currentCase, to choose between
                // update and insert.
                String caseId = getIntent().getStringExtra("ID");
                CaseRecord caseRecord = new CaseRecord();
                if (caseId != null) {
                    // In edit mode the checks run in this order: date order, case type, case
                    // number, lawyer, party, then case date. The first failure shows its message
                    // and returns without saving.
                    if (caseCalendar.compareTo(closeCalendar) > 0) {
                        Toast.makeText(Activity_AddCase.this, "CaseClose Date must be greater", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (caseTypeSpinner.getSelectedItem().toString().equals("Select Case Type")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Case Type", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (caseNoInput.getText().length() <= 0) {
                        // When the field takes focus, the window is asked to keep the keyboard
                        // visible so the user can type the missing case number at once.
                        if (caseNoInput.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        caseNoInput.setError("Enter Case No");
                        return;
                    } else if (lawyerSpinner.getSelectedItem().toString().equals("Select Lawyer")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Lawyer", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (partySpinner.getSelectedItem().toString().equals("Select Party")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Party", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (caseDateInput.getText().length() <= 0) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Case Date", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The rebuilt record carries the intent's id along with every field read
                        // above. Lawyer, party and case type are stored as ids looked up by the
                        // selected spinner text.
                        caseRecord.setId(Integer.parseInt(caseId));
                        caseRecord.setCaseTypeId(caseTypeRepo.getCaseTypeId(caseType));
                        caseRecord.setCaseNo(caseNo);
                        caseRecord.setTitle(title);
                        caseRecord.setCaseDate(caseDate);
                        caseRecord.setCourtName(courtName);
                        caseRecord.setRefNo(refNo);
                        caseRecord.setRemark(remark);
                        caseRecord.setLawyerId(lawyerRepo.getLawyerIdByName(lawyerSpinner.getSelectedItem().toString()));
                        caseRecord.setFilingDate(filing);
                        caseRecord.setCategory(category);
                        caseRecord.setPartyId(partyRepo.getPartyId(partySpinner.getSelectedItem().toString()));
                        caseRecord.setJudgeName(judgeName);
                        caseRecord.setCourtRoom(courtRoom);
                        caseRecord.setPoliceStation(policeStation);
                        caseRecord.setFileNo(fileNo);
                        caseRecord.setStatus(status);
                        caseRecord.setCloseDate(closeDate);
                        caseRecord.setNextDate(nextDate);
                        caseRecord.setNotes(notes);
                        caseRepo.updateCase(caseRecord);
                        Toast.makeText(Activity_AddCase.this, "Update Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                } else {
                    // The flag is cleared so a duplicate found on an earlier click does not block
                    // this attempt.
                    duplicateFlag = 0;
                    // In add mode the order is case type, date order, case number, case date,
                    // lawyer, party and status; court name and uniqueness are checked only after
                    // all of these pass.
                    if (caseTypeSpinner.getSelectedItem().toString().equals("Select Case Type")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Case Type", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (caseCalendar.compareTo(closeCalendar) > 0) {
                        Toast.makeText(Activity_AddCase.this, "CaseClose Date must be greater", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (caseNoInput.getText().length() <= 0) {
                        if (caseNoInput.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        caseNoInput.setError("Enter Case No");
                        return;
                    } else if (caseDateInput.getText().length() <= 0) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Case Date", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (lawyerSpinner.getSelectedItem().toString().equals("Select Lawyer")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Lawyer", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (partySpinner.getSelectedItem().toString().equals("Select Party")) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Party", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!closedRadio.isChecked() && !runningRadio.isChecked()) {
                        Toast.makeText(Activity_AddCase.this, "Please Select Case Status", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // A court name is required only when adding; an empty one falls through to
                        // the error shown below the block.
                        if (courtNameInput.getText().length() > 0) {
                            // Reject a case number that is already stored
                            int i = 0;
                            // A linear scan that stops at the first stored number equal to the
                            // typed one, ignoring case. An empty snapshot exits at once with the
                            // flag still 0.
                            while (true) {
                                if (i >= existingCaseNos.length) {
                                    break;
                                } else if (existingCaseNos[i].equalsIgnoreCase(caseNo)) {
                                    caseNoInput.setError("CaseNo already exists");
                                    duplicateFlag = 1;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                            if (duplicateFlag == 0) {
                                caseRecord.setCaseTypeId(caseTypeRepo.getCaseTypeId(caseType));
                                caseRecord.setCaseNo(caseNo);
                                caseRecord.setTitle(title);
                                caseRecord.setCaseDate(caseDate);
                                caseRecord.setCourtName(courtName);
                                caseRecord.setRefNo(refNo);
                                caseRecord.setRemark(remark);
                                caseRecord.setLawyerId(lawyerRepo.getLawyerIdByName(lawyerSpinner.getSelectedItem().toString()));
                                caseRecord.setFilingDate(filing);
                                caseRecord.setCategory(category);
                                caseRecord.setPartyId(partyRepo.getPartyId(partySpinner.getSelectedItem().toString()));
                                caseRecord.setJudgeName(judgeName);
                                caseRecord.setCourtRoom(courtRoom);
                                caseRecord.setPoliceStation(policeStation);
                                caseRecord.setFileNo(fileNo);
                                caseRecord.setStatus(status);
                                caseRecord.setCloseDate(closeDate);
                                caseRecord.setNextDate(nextDate);
                                caseRecord.setNotes(notes);
                                // The insert record has no id set, unlike the update path, and the
                                // screen closes after the toast.
                                caseRepo.insertCase(caseRecord);
                                Toast.makeText(Activity_AddCase.this, "Save Successfully", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                            // A duplicate leaves the screen open with the error shown on the
                            // case-number field.
                            return;
                        }
                        if (courtNameInput.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        courtNameInput.setError("Please Enter Court Name");
                        return;
                    }
                }
            }
        });
        notesInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Enter on the notes field or the IME Done action triggers a save through
                // performClick, so the same checks run as for a tap on the button. Returning false
                // lets the default editor handling continue.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    saveButton.performClick();
                }
                return false;
            }
        });
        // On the text fields this pattern is repeated: a NAVIGATE_NEXT key event toggles the soft
        // keyboard with SHOW_FORCED. Returning false keeps the default focus movement.
        caseNoInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        titleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        courtNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        filingInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        judgeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        courtRoomInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        policeStationInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        fileNoInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        // These two formats use the same pattern as dateFormat.
        secondDateFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
        // The remaining pickers are built before the date click listeners below, which call show()
        // on them.
        initSecondDatePicker();
        closeDateFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
        initExpandableCards();
        caseDateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // After opening the picker, focus moves to the court name field, so the case-date
                // field does not keep focus once a date is chosen.
                caseDatePicker.show();
                courtNameInput.requestFocus();
            }
        });
        closeDateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeDatePicker.show();
            }
        });
        // The close-date icon and the close-date field open the same picker, as do the start-date
        // icon and the case-date field.
        endDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                closeDatePicker.show();
            }
        });
        startDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                caseDatePicker.show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lawyer spinner is rebuilt on every resume, including right after onCreate, so this
        // selection replaces the one made in edit mode. Any selection the user made before leaving
        // is reset to currentCase's lawyer, or to position 0 if no name matches.
        List<String> lawyerNames = lawyerRepo.getLawyerNames();
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_inner_text, lawyerNames);
        lawyerSpinner.setAdapter(arrayAdapter);
        lawyerSpinner.setSelection(findSpinnerPosition(lawyerSpinner, lawyerRepo.getLawyerNameById(currentCase.getLawyerId())));
    }

    /**
     * Builds the close-date picker and the toggle for the four expandable cards. It must run
     * before the close-date listeners in onCreate can show that picker.
     */
    void initExpandableCards() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date. The chosen day is set on a fresh Calendar and written
        // to the close-date field as dd-MM-yyyy using the shared dateFormat field.
        closeDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                closeDateInput.setText(dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        expandHeader.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The first card's isShown state decides for all four, so the cards open and close
                // together and the arrow icon flips to match.
                if (panelCard1.isShown()) {
                    toggleImage.setImageResource(R.drawable.ic_arrow_down);
                    panelCard1.setVisibility(View.GONE);
                    panelCard2.setVisibility(View.GONE);
                    panelCard3.setVisibility(View.GONE);
                    panelCard4.setVisibility(View.GONE);
                    return;
                }
                toggleImage.setImageResource(R.drawable.ic_arrow_up);
                panelCard1.setVisibility(View.VISIBLE);
                panelCard2.setVisibility(View.VISIBLE);
                panelCard3.setVisibility(View.VISIBLE);
                panelCard4.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a picker that opens on today's date and writes the chosen day, formatted with
     * dateFormat, into secondDateInput.
     */
    void initSecondDatePicker() {
        Calendar calendar = Calendar.getInstance();
        secondDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                secondDateInput.setText(dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * DatePicker gives a zero-based month, the same as Calendar.set expects. Picking day 5 with
     * month index 2 therefore writes "05-03-" followed by the four-digit year into the case-date
     * field.
     */
    void initCaseDatePicker() {
        Calendar calendar = Calendar.getInstance();
        caseDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                caseDateInput.setText(dateFormat.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    // Returns the position of the first item matching the value (ignoring case), or 0.
    int findSpinnerPosition(Spinner spinner, String value) {
        // Starting at 0 means a value with no match, or a null value (equalsIgnoreCase returns
        // false for null), selects the first entry.
        int position = 0;
        for (int index = 0; index < spinner.getCount(); index++) {
            if (spinner.getItemAtPosition(index).toString().equalsIgnoreCase(value)) {
                position = index;
                break;
            }
        }
        return position;
    }
}
