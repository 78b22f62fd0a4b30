/*
 * Activity form that adds a new lawyer or edits an existing one, chosen by whether the intent
 * carries an "idd" extra. onCreate reads the existing names and mobile numbers from
 * LawyerDatabase2 for duplicate checks and, in edit mode, loads the lawyer from LawyerDatabase and
 * fills the fields. The save button validates the name, a 10-character mobile number and an
 * optional email; add mode also rejects duplicate names and mobiles before inserting, while edit
 * mode updates the loaded record, and both close the screen on success. Touches outside a focused
 * text field hide the keyboard, and a toggle row shows or hides three detail layouts.
 */
package com.welrero.Design;

import model.Lawyer;

import app.database.LawyerDatabase;
import app.database.LawyerDatabase2;

import base.BaseActivity;

import com.welrero.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Acivity_AddLawyer extends BaseActivity {
    EditText nameField;
    EditText experienceField;
    EditText mobileField;
    EditText addressField;
    EditText emailField;
    Button saveButton;
    Lawyer lawyer;
    LawyerDatabase repository;
    /**
     * Snapshots taken once in onCreate; records added while the screen is open are not seen by the
     * duplicate checks.
     */
    String[] existingNames;
    String[] existingMobiles;
    LawyerDatabase2 lookup;
    androidx.appcompat.app.ActionBar actionBar;
    LinearLayout toggleLayout;
    TextView titleText;
    TextInputLayout detailLayout1;
    TextInputLayout detailLayout2;
    TextInputLayout detailLayout3;
    ImageView toggleIcon;

    /**
     * Set by the duplicate and email checks in add mode and reset to 0 at the start of each save
     * click.
     */
    int validationError = 0;


    //For Dispatch Touch Event For Hide Key Board
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();

        // Only finger-up and move events on a focused EditText are checked; web views are
        // excluded.
        if (v != null && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText
                && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // Converts the raw screen touch into the view's parent coordinates so it can be
            // compared with getLeft/getRight/getTop/getBottom, e.g. view left 20 at screen x 100,
            // touch at raw x 90 gives 90 + 20 - 100 = 10, which is below 20, so the touch is
            // outside and the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft()
                    || x > v.getRight()
                    || y < v.getTop()
                    || y > v.getBottom()) {

                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lawyer);
        setupToolbar(R.string.addlawyer);
        nameField = (EditText) findViewById(R.id.addlawyername);
        experienceField = (EditText) findViewById(R.id.addlawyerexperience);
        mobileField = (EditText) findViewById(R.id.addlawyermobileno);
        addressField = (EditText) findViewById(R.id.addlawyeraddress);
        emailField = (EditText) findViewById(R.id.addlawyeremailaddress);
        saveButton = (Button) findViewById(R.id.btnsave);

        toggleLayout = (LinearLayout) findViewById(R.id.toggle_layout);
        titleText = (TextView) findViewById(R.id.toggle_text);
        detailLayout1 = (TextInputLayout) findViewById(R.id.mobileNOID);
        detailLayout2 = (TextInputLayout) findViewById(R.id.layoutdetail);
        detailLayout3 = (TextInputLayout) findViewById(R.id.emailaddressID);
        toggleIcon = (ImageView) findViewById(R.id.toggle_icon);


        lookup = new LawyerDatabase2(Acivity_AddLawyer.this);
        existingNames = lookup.getLawyerNames();
        existingMobiles = lookup.getMobiles();
        repository = new LawyerDatabase(Acivity_AddLawyer.this);
        lawyer = new Lawyer();

        getIntent().getStringExtra("LawyerTitle");
        getIntent().getStringExtra("LawyerID");
        // A non-null "idd" switches the screen into edit mode here and in the save handler.
        final String lawyeridstr = getIntent().getStringExtra("idd");

        if (lawyeridstr != null) {
            // parseInt throws NumberFormatException if the extra is not a decimal integer.
            int l1 = Integer.parseInt(lawyeridstr);
            // Replaces the empty Lawyer; its id is reused by the update branch so the edit targets
            // this record.
            lawyer = repository.getLawyer(l1);
            nameField.setText(lawyer.getName());
            experienceField.setText("" + lawyer.getExperience());
            mobileField.setText(lawyer.getMobile());
            addressField.setText(lawyer.getAddress());
            emailField.setText(lawyer.getEmail());

            // Edit mode changes only the action bar title and background; the form itself stays
            // the same.
            actionBar = getSupportActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF6A1B9A"));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setTitle("Update Lawyer Detail");
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            private boolean isValidEmail(String e) {
                boolean valid = true;
                String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                        + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

                CharSequence inputStr = e;

                Pattern pattern = Pattern.compile(expression);
                Matcher matcher = pattern.matcher(inputStr);
                if (matcher.matches() == false) {
                    valid = false;
                    emailField.setError("Not Valid Email");
                }
                return valid;
            }
            @Override
            public void onClick(View view) {
                // l1 is the name, l2 the email, l3 the experience, l4 the mobile number and l5 the
                // address.
                String l1 = nameField.getText().toString();
                String l2 = emailField.getText().toString();
                String l3 = experienceField.getText().toString();
                String l4 = mobileField.getText().toString();
                String l5 = addressField.getText().toString();


                getIntent().getStringExtra("LawyerID");
                // The intent is read again per click, giving the same mode that onCreate chose.
                String lawyerid = getIntent().getStringExtra("idd");
                Lawyer l = new Lawyer();
                if (lawyerid == null) {

                    // error tracks the required fields, validationError the duplicate and email
                    // checks; both restart at 0 so a failure from an earlier click does not block
                    // this one.
                    int error = 0;
                    validationError = 0;
                    if (nameField.getText().length() <= 0) {

                        nameField.setError("Enter Lawyer Name");
                        error = 1;
                    } else {
                        nameField.setError(null);
                    }
                    // Only the length is checked, so any 10 characters pass here.
                    if (mobileField.getText().length() != 10) {
                        // In add mode the invalid mobile field also takes focus and the keyboard
                        // is forced visible.
                        if (mobileField.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        mobileField.setError("Enter Mobile No");
                        error = 1;
                    } else {
                        mobileField.setError(null);
                    }

                    // Returning here means duplicate messages only appear once the required fields
                    // pass.
                    if (error == 1) return;
                    // Names compare case-insensitively and the loop stops at the first match.
                    for (int i = 0; i < existingNames.length; i++) {
                        if (existingNames[i].equalsIgnoreCase(l1)) {
                            nameField.setError("LawyerName already exists");
                            validationError = 1;
                            break;
                        }
                    }
                    for (int i = 0; i < existingMobiles.length; i++) {
                        if (existingMobiles[i].equalsIgnoreCase(mobileField.getText().toString())) {
                            mobileField.setError("Mobile Number already exists");
                            validationError = 1;
                            break;
                        }
                    }
                    String e = emailField.getText().toString();
                    // An empty email is allowed; only a non-empty one is validated.
                    if (e.length() > 0) {
                        if (!isValidEmail(e)) {
                            emailField.setError("Please Enter Proper EmailAddress");
                            validationError = 1;
                        }
                    }
                    // Insert happens only when no duplicate or email error was found.
                    if (validationError == 0) {
                        l.setName(l1);
                        l.setMobile(l4);
                        l.setEmail(l2);
                        l.setExperience(l3);
                        l.setAddress(l5);
                        repository.insertLawyer(l);
                        Toast.makeText(Acivity_AddLawyer.this, "Inserted Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // Edit mode skips the duplicate checks, so a changed name or mobile is not
                    // compared with other records.
                    int error = 0;
                    if (nameField.getText().length() <= 0) {
                        nameField.setError("Enter Lawyer Name");
                        error = 1;
                    } else {
                        nameField.setError(null);
                    }
                    if (mobileField.getText().length() != 10) {
                        mobileField.setError("Enter Mobile No");
                        error = 1;
                    } else {
                        mobileField.setError(null);
                    }

                    String e = emailField.getText().toString();
                    if (e.length() > 0) {
                        if (!isValidEmail(e)) {
                            emailField.setError("Please Enter Proper EmailAddress");
                            error = 1;
                        }
                    }

                    // One flag covers the required fields and the email, so any failure stops the
                    // update.
                    if(error==1) return;

                    {
                        l.setId(lawyer.getId());
                        l.setName(l1);
                        l.setMobile(l4);
                        l.setEmail(l2);
                        l.setExperience(l3);
                        l.setAddress(l5);



                        repository.updateLawyer(l);
                        Toast.makeText(Acivity_AddLawyer.this, "Update Successfully", Toast.LENGTH_SHORT).show();

                        finish();
                    }
                }
            }
        });

        addressField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the Done action on the address field submits the form; returning false
                // lets the default editor handling continue.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    saveButton.performClick();
                }
                return false;
            }
        });
        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to a key event with NAVIGATE_NEXT; an IME Next action arrives with a
                // null event and does not trigger this.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        mobileField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        experienceField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        emailField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });
        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown reflects detailLayout1 only, and all three layouts and the arrow icon
                // follow its state.
                if (!detailLayout1.isShown()) {
                    toggleIcon.setImageResource(R.drawable.ic_arrow_up);
                    detailLayout1.setVisibility(View.VISIBLE);
                    detailLayout2.setVisibility(View.VISIBLE);
                    detailLayout3.setVisibility(View.VISIBLE);
                } else {
                    toggleIcon.setImageResource(R.drawable.ic_arrow_down);
                    detailLayout1.setVisibility(View.GONE);
                    detailLayout2.setVisibility(View.GONE);
                    detailLayout3.setVisibility(View.GONE);
                }

            }
        });
    }
}
