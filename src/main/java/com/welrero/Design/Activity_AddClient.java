/*
 * Screen for adding a new party or editing an existing one, chosen by whether the launching intent
 * carries an "IDD" extra. onCreate binds the form views, loads existing party names and mobile
 * numbers once for duplicate checks, fills the state spinner and, in edit mode, loads the stored
 * party into the form. The save button's listener validates the form, then either inserts a new
 * Party through repository or updates the loaded one, and closes the screen. The remaining
 * listeners handle keyboard behaviour and show or hide a group of optional sections.
 */
package com.welrero.Design;

import base.BaseActivity;
import model.Party;
import app.database.PartyDatabase;
import app.database.PartyDatabase2;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Activity_AddClient extends BaseActivity {

    LinearLayout toggleRow, headerLayout;
    TextInputLayout detailsLayout, contactLayout, gstLayout, bankLayout, extraLayout;
    TextView sectionTitle;
    ImageView toggleIcon;
    Spinner stateSpinner;
    EditText partyName, contactPerson, email, address, city, pinCode, mobile, remarks;
    Button saveButton;
    ActionBar actionBar;
    /**
     * Does the insert, update and single-party load; partyLookup below only supplies the name and
     * mobile lists used for duplicate checks.
     */
    PartyDatabase repository;
    PartyDatabase2 partyLookup;
    /**
     * Snapshots taken once in onCreate; parties saved after this screen opened are not in them, so
     * duplicate checks do not see those.
     */
    String[] existingNames, existingMobiles;
    /**
     * Starts as an empty Party and is replaced by the stored record in edit mode; the update path
     * copies its id into the saved object.
     */
    Party party;
    ArrayList stateList;
    /**
     * Shared across save clicks, so the add path resets it to 0 at the start of each click before
     * any check can set it to 1.
     */
    int errorFlag = 0;

    /**
     * Returns whether the whole string matches and, on failure, also sets an error on the email
     * field, which callers then overwrite with their own message.
     */
    private boolean validateEmail(String emailToValidate) {
        final String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(emailToValidate);
        boolean valid = matcher.matches();
        if (!valid) {
            email.setError("Not Valid Email");
        }
        return valid;
    }

    // Hides the soft keyboard when the user touches outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only release and move events on a focused EditText are checked; web views are excluded
        // by class name.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scr = new int[2];
            v.getLocationOnScreen(scr);
            // Converts the raw screen position into the same coordinate space as the view's
            // left/top/right/bottom, by adding the view's left and subtracting its on-screen x:
            // with left 20, on-screen x 20 and a touch at raw x 500, x is 500, which lies past a
            // right edge of 300, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scr[0];
            float y = ev.getRawY() + v.getTop() - scr[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        setupToolbar(R.string.app_name);

        partyName = (EditText) findViewById(R.id.PartyName);
        contactPerson = (EditText) findViewById(R.id.ContactPerson);
        party = new Party();
        email = (EditText) findViewById(R.id.EmailAddress);
        saveButton = (Button) findViewById(R.id.btn_Save_Contact);
        stateSpinner = (Spinner) findViewById(R.id.spinner_state);
        city = (EditText) findViewById(R.id.City);
        address = (EditText) findViewById(R.id.Address);
        headerLayout = (LinearLayout) findViewById(R.id.header_Section);

        repository = new PartyDatabase(this);
        partyLookup = new PartyDatabase2(this);
        // Both lists are read before any save click can happen; the add path loops over them
        // without a null check, so they must be arrays.
        existingNames = partyLookup.getPartyNames();
        existingMobiles = partyLookup.getMobiles();

        // Position 0 is the "Select State" placeholder that the save checks compare against; the
        // real states follow at positions 1 to 29, in the order the spinner shows them.
        stateList = new ArrayList();
        stateList.add(0, "Select State");
        stateList.add(1, "Andhra Pradesh");
        stateList.add(2, "Arunachal Pradesh");
        stateList.add(3, "Assam");
        stateList.add(4, "Bihar");
        stateList.add(5, "Chhattisgarh");
        stateList.add(6, "Delhi");
        stateList.add(7, "Goa");
        stateList.add(8, "Gujarat");
        stateList.add(9, "Haryana");
        stateList.add(10, "Himachal Pradesh");
        stateList.add(11, "Jammu Kashmir");
        stateList.add(12, "Karnataka");
        stateList.add(13, "Kerala");
        stateList.add(14, "Madhya Pradesh");
        stateList.add(15, "Maharashtra");
        stateList.add(16, "Manipur");
        stateList.add(17, "Meghalaya");
        stateList.add(18, "Mizoram");
        stateList.add(19, "Nagaland");
        stateList.add(20, "Orissa");
        stateList.add(21, "Punjab");
        stateList.add(22, "Rajasthan");
        stateList.add(23, "Sikkim");
        stateList.add(24, "Tamil Nadu");
        stateList.add(25, "Telangana");
        stateList.add(26, "Tripura");
        stateList.add(27, "Uttar Pradesh");
        stateList.add(28, "Uttarakhand");
        stateList.add(29, "West Bengal");

        ArrayAdapter stateArrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, stateList);
        stateSpinner.setAdapter(stateArrayAdapter);

        toggleRow = (LinearLayout) findViewById(R.id.toggleRow);
        detailsLayout = (TextInputLayout) findViewById(R.id.details_layout);
        contactLayout = (TextInputLayout) findViewById(R.id.contact_layout);
        gstLayout = (TextInputLayout) findViewById(R.id.transport_layout);
        bankLayout = (TextInputLayout) findViewById(R.id.bank_layout);
        extraLayout = (TextInputLayout) findViewById(R.id.info_layout);
        sectionTitle = (TextView) findViewById(R.id.section_title);
        toggleIcon = (ImageView) findViewById(R.id.toggleIcon);
        pinCode = (EditText) findViewById(R.id.PinCode);
        mobile = (EditText) findViewById(R.id.Mobile);
        remarks = (EditText) findViewById(R.id.Remarks);

        // An "IDD" extra means an existing party is being edited
        final String Sid = getIntent().getStringExtra("IDD");
        // Edit mode: the extra is parsed as an integer id, so a non-numeric value throws
        // NumberFormatException here.
        if (Sid != null) {
            party = repository.getParty(Integer.parseInt(Sid));

            partyName.setText(party.getPartyName());
            contactPerson.setText(party.getContactPerson());
            email.setText(party.getEmail());
            // A stored state that matches no entry, including a null state, selects position 0,
            // the placeholder.
            stateSpinner.setSelection(findSpinnerIndex(stateSpinner, party.getState()));
            city.setText(party.getCity());
            address.setText(party.getAddress());
            pinCode.setText(party.getPinCode());
            mobile.setText(party.getMobile());
            remarks.setText(party.getRemarks());

            // Only edit mode recolours the action bar and changes its title, so the two modes look
            // different.
            actionBar = getSupportActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FF6A1B9A"));
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setTitle("Update Party Detail");
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String pName = partyName.getText().toString();
                String cPerson = contactPerson.getText().toString();
                String eMail = email.getText().toString();
                // Each spinner entry is a String, so toString returns the shown text.
                String getState = stateSpinner.getSelectedItem().toString();
                // The placeholder entry is stored as no state
                if (getState.equalsIgnoreCase("Select state")) {
                    getState = null;
                }

                String cCity = city.getText().toString();
                String cAddress = address.getText().toString();
                String cPinCode = pinCode.getText().toString();
                String cMobile = mobile.getText().toString();
                String cRemarks = remarks.getText().toString();

                // The mode is read from the intent again on every click rather than cached.
                final String Sid = getIntent().getStringExtra("IDD");
                Party p = new Party();

                // Add path: every required-field check runs before any return, so all missing
                // fields show their errors at once rather than one per click.
                if (Sid == null) {
                    errorFlag = 0;

                    int chk1 = 0;
                    int chk2 = 0;
                    int chk4 = 0;
                    int chk5 = 0;

                    if (partyName.getText().length() <= 0) {
                        partyName.setError("Enter Party Name");
                        chk1 = 1;
                    } else {
                        partyName.setError(null);
                    }

                    if (city.getText().length() <= 0) {
                        // When both city and mobile fail, mobile requests focus last and ends up
                        // focused.
                        if (city.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        city.setError("Enter City");
                        chk2 = 1;
                    } else {
                        city.setError(null);
                    }

                    // The mobile number must be exactly 10 characters; both shorter and longer
                    // input fail, and the content is not checked to be digits.
                    if (mobile.getText().length() != 10) {
                        if (mobile.requestFocus()) {
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        mobile.setError("Enter Mobile No");
                        chk4 = 1;
                    } else {
                        mobile.setError(null);
                    }

                    String getSelectedState = stateSpinner.getSelectedItem().toString();
                    if (getSelectedState.equals("Select State")) {
                        Toast.makeText(Activity_AddClient.this, "Please Select State", Toast.LENGTH_SHORT).show();
                        chk5 = 1;
                    }

                    // Duplicate and email checks only run once every required field and the state
                    // are valid.
                    if (chk1 == 1 || chk2 == 1 || chk4 == 1 || chk5 == 1) {
                        return;
                    }

                    // Matching ignores case, so "Shop One" clashes with a stored "SHOP ONE"; the
                    // loop stops at the first match.
                    for (int i = 0; i < existingNames.length; i++) {
                        if (existingNames[i].equalsIgnoreCase(partyName.getText().toString())) {
                            partyName.setError("Party Name already exists");
                            errorFlag = 1;
                            break;
                        }
                    }

                    // Mobile numbers are compared as plain strings, so the same digits with extra
                    // spaces would not count as a duplicate.
                    for (int i = 0; i < existingMobiles.length; i++) {
                        if (existingMobiles[i].equalsIgnoreCase(mobile.getText().toString())) {
                            mobile.setError("Mobile Number already exists");
                            errorFlag = 1;
                            break;
                        }
                    }

                    String state = stateSpinner.getSelectedItem().toString();
                    if (state.equals("Select State")) {
                        Toast.makeText(Activity_AddClient.this, "Please Select State", Toast.LENGTH_SHORT).show();
                        errorFlag = 0;
                    }

                    // Email is optional: an empty field skips validation and is saved as an empty
                    // string.
                    String email2Validate = email.getText().toString();
                    if (email2Validate.length() > 0) {
                        boolean valid = validateEmail(email2Validate);
                        if (!valid) {
                            // Replaces the "Not Valid Email" error that validateEmail has just
                            // set.
                            email.setError("Please Enter Proper EmailAddress");
                            errorFlag = 1;
                        }
                    }

                    // Insert happens only when neither duplicate check nor the email check set
                    // errorFlag during this click.
                    if (errorFlag == 0) {
                        p.setPartyName(pName);
                        p.setContactPerson(cPerson);
                        p.setAddress(cAddress);
                        p.setEmail(eMail);
                        p.setState(getState);
                        p.setCity(cCity);
                        p.setPinCode(cPinCode);
                        p.setMobile(cMobile);
                        p.setRemarks(cRemarks);

                        repository.insertParty(p);
                        Toast.makeText(Activity_AddClient.this, "Insert Successfully", Toast.LENGTH_SHORT).show();
                        // Closing the screen after insert means the stale name and mobile lists
                        // are not reused for a second save.
                        finish();
                    }
                } else {
                    // Edit path: uses only local flags and never touches errorFlag, and it does
                    // not check names or mobiles against the existing lists.
                    int chk1 = 0;
                    int chk2 = 0;
                    int chk3 = 0;
                    int chk4 = 0;
                    int chk5 = 0;

                    // Same required-field rules as the add path, but without requesting focus or
                    // forcing the keyboard open.
                    if (partyName.getText().length() <= 0) {
                        partyName.setError("Enter Party Name");
                        chk1 = 1;
                    } else {
                        partyName.setError(null);
                    }

                    if (city.getText().length() <= 0) {
                        city.setError("Enter City");
                        chk2 = 1;
                    } else {
                        city.setError(null);
                    }

                    if (mobile.getText().length() != 10) {
                        mobile.setError("Enter Mobile No");
                        chk3 = 1;
                    } else {
                        mobile.setError(null);
                    }

                    String getSelectedState = stateSpinner.getSelectedItem().toString();
                    if (getSelectedState.equals("Select State")) {
                        Toast.makeText(Activity_AddClient.this, "Please Select State", Toast.LENGTH_SHORT).show();
                        chk4 = 1;
                    }

                    String email2Validate = email.getText().toString();
                    // An invalid non-empty email blocks the update through chk5; an empty email
                    // passes.
                    if (email2Validate.length() > 0) {
                        boolean valid = validateEmail(email2Validate);
                        if (valid) {
                            chk5 = 0;
                        } else {
                            email.setError("Please Enter Proper EmailAddress");
                            chk5 = 1;
                        }
                    }

                    if (chk1 == 1 || chk2 == 1 || chk3 == 1 || chk4 == 1 || chk5 == 1) {
                        return;
                    }

                    // The id comes from the party loaded in onCreate, which tells updateParty
                    // which record to overwrite.
                    p.setId(party.getId());
                    p.setPartyName(pName);
                    p.setContactPerson(cPerson);
                    p.setAddress(cAddress);
                    p.setEmail(eMail);
                    p.setState(getState);
                    p.setCity(cCity);
                    p.setPinCode(cPinCode);
                    p.setMobile(cMobile);
                    p.setRemarks(cRemarks);

                    repository.updateParty(p);
                    Toast.makeText(Activity_AddClient.this, "Update Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });

        remarks.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Read as (event present and Enter) or the Done action, so Done from the keyboard
                // saves even when no key event is supplied.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Runs the same validation and save as tapping the button.
                    saveButton.performClick();
                }
                // Returning false leaves the IME's own handling of the action in place.
                return false;
            }
        });

        partyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On a next-navigation key, the keyboard is forced open so it stays up while focus
                // moves on; returning false keeps the default move to the next field. The
                // listeners on contactPerson, mobile, pinCode, email and city below do the same.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        contactPerson.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        mobile.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        pinCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }
                return false;
            }
        });

        toggleRow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses detailsLayout's visibility to decide for all five sections, so they are
                // always shown or hidden together; isShown is also false when an ancestor is
                // hidden, in which case this click makes the sections visible.
                if (!detailsLayout.isShown()) {
                    // The icon is swapped to match the new state: one drawable while the sections
                    // are open, the other while they are closed.
                    toggleIcon.setImageResource(R.drawable.round_input_24);
                    detailsLayout.setVisibility(View.VISIBLE);
                    contactLayout.setVisibility(View.VISIBLE);
                    gstLayout.setVisibility(View.VISIBLE);
                    bankLayout.setVisibility(View.VISIBLE);
                    extraLayout.setVisibility(View.VISIBLE);
                } else {
                    toggleIcon.setImageResource(R.drawable.round_input_black_24);
                    detailsLayout.setVisibility(View.GONE);
                    contactLayout.setVisibility(View.GONE);
                    gstLayout.setVisibility(View.GONE);
                    bankLayout.setVisibility(View.GONE);
                    extraLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Scans the spinner's entries for the first one equal to pos, ignoring case, and returns its
     * position, or 0 when none matches or pos is null; with the list above, "kerala" returns 13.
     */
    int findSpinnerIndex(Spinner sp, String pos) {
        int s = 0;
        for (int i = 0; i < sp.getCount(); i++) {
            if (sp.getItemAtPosition(i).toString().equalsIgnoreCase(pos)) {
                s = i;
                break;
            }
        }
        return s;
    }
}
