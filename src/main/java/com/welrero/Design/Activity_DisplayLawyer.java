/*
 * Shows one lawyer's stored details, looked up by the numeric id in the "Lawyer" intent extra, and
 * hides the soft keyboard when a touch lands outside the focused EditText. The Edit button passes
 * the same id, as text under "idd", to Acivity_AddLawyer and closes this screen.
 */
package com.welrero.Design;

import model.Lawyer;

import app.database.LawyerDatabase2;

import com.welrero.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Activity_DisplayLawyer extends base.BaseActivity {

    //Lawyer Detail

    TextView nameLabel,phoneLabel,headerLabel,idLabel,typeLabel;

    EditText notesEdit;

    Button editButton;

    Lawyer lawyer;
    LawyerDatabase2 lawyerDatabase;
    /**
     * The id is kept as the original extra string so it can be passed on unchanged to the edit
     * screen.
     */
    String lawyerId;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v == null) {
            return super.dispatchTouchEvent(event);
        }

        if ((event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE)
                || !(v instanceof EditText)
                || v.getClass().getName().startsWith("android.webkit.")) {
            return super.dispatchTouchEvent(event);
        }

        int[] scrcoords = new int[2];
        v.getLocationOnScreen(scrcoords);
        float x = event.getRawX() + v.getLeft() - scrcoords[0];
        float y = event.getRawY() + v.getTop() - scrcoords[1];

        if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lawyer_detail);
        setupToolbar(R.string.display_lawyer);

        editButton = (Button) findViewById(R.id.editButton);
        nameLabel = (TextView) findViewById(R.id.nameLabel);
        phoneLabel = (TextView) findViewById(R.id.phoneLabel);

        idLabel = (TextView) findViewById(R.id.idLabel);
        typeLabel = (TextView) findViewById(R.id.typeLabel);

        notesEdit = (EditText) findViewById(R.id.notesEdit);
        headerLabel = (TextView) findViewById(R.id.headerLabel);

        lawyerDatabase = new LawyerDatabase2(this);
        // The extra must be a decimal integer string; parseInt throws a NumberFormatException
        // otherwise, including when the extra is missing.
        int lawyerIdforedit = Integer.parseInt(getIntent().getStringExtra("Lawyer"));
        lawyerId = getIntent().getStringExtra("Lawyer");

        // Each field below reads from lawyer, so the id must match a stored lawyer.
        lawyer = lawyerDatabase.getLawyer(lawyerIdforedit);

        // set name
        String Name = lawyer.getName();
        nameLabel.setText( Name);

        // set Enroll ID
        String EnrollmentID = "" + lawyer.getEnrollmentId();
        idLabel.setText(EnrollmentID);

        // set Type
        String LawyerType = lawyer.getLawyerType();
        typeLabel.setText(LawyerType);


        // set Notes
        String Otherthings = lawyer.getOtherDetails();
        notesEdit.setText(Otherthings);

        String phone = "" + lawyer.getPhone();
        phoneLabel.setText(phone);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_DisplayLawyer.this, Acivity_AddLawyer.class);
                i.putExtra("idd", lawyerId);
                startActivity(i);
                // finish takes this screen off the back stack, so backing out of the edit screen
                // skips over it instead of showing stale details.
                finish();
            }
        });
    }
}
