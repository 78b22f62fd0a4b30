/*
 * Shows one hearing, read by id from HearingDatabase, in seven EditText fields, and hands off to
 * the hearing editor. onCreate needs the "HearingID" extra as a decimal integer string; it loads
 * that record and copies title, date, court, judge, note, remark and status into the fields. The
 * edit button passes the same id and the party's name to Activity_AddHearing and closes this
 * screen.
 */
package com.welrero.Design;

import model.Hearing;

import app.database.HearingDatabase;
import app.database.PartyDatabase;

import base.BaseActivity;

import com.welrero.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Actvity_DisplayCaseHering extends BaseActivity {
    HearingDatabase hearingDatabase;
    Button editButton;
    Hearing hearing;
    EditText titleEdit, dateEdit, judgeEdit, courtEdit, noteEdit, remarkEdit, statusEdit;
  TextView titleLabel, dateLabel, judgeLabel, courtLabel, noteLabel, remarkLabel, statusLabel;
    String hearingId;

    // Hides the soft keyboard when the user touches outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same check as the list screens: only up and move events on a focused EditText that is
        // not a WebView class, with the touch converted to parent coordinates before the bounds
        // test.
        View v = getCurrentFocus();
        if ( v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.") )
        {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen( scrcoords );
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                ( (InputMethodManager) this.getSystemService( Context.INPUT_METHOD_SERVICE ) ).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0 );
        } return super.dispatchTouchEvent( ev );
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.displaycasehering);
        setupToolbar(R.string.CaseHearings);
       hearing=new Hearing();
        editButton=findViewById(R.id.editButton);
        hearingDatabase=new HearingDatabase(Actvity_DisplayCaseHering.this);
        titleEdit =(EditText)findViewById(R.id.titleEdit) ;
        titleLabel=findViewById(R.id.title_label1);
        dateEdit=(EditText)findViewById(R.id.dateEdit1);
        dateLabel=findViewById(R.id.date1_label);
        judgeEdit=(EditText)findViewById(R.id.judgeEdit1);
        judgeLabel=findViewById(R.id.judge1_label);
        courtEdit=(EditText)findViewById(R.id.courtEdit1);
        courtLabel=findViewById(R.id.court1_label);
        noteEdit=(EditText)findViewById(R.id.noteEdit1);
        noteLabel=findViewById(R.id.note1_label);
        remarkEdit=(EditText)findViewById(R.id.remarkEdit1);
        remarkLabel=findViewById(R.id.remark1_label);
        statusEdit=(EditText)findViewById(R.id.statusEdit1);
        statusLabel=findViewById(R.id.status1_label);


        // parseInt throws if the extra is missing or not numeric; the string form is kept in
        // hearingId for the edit intent.
        int idd = Integer.parseInt(getIntent().getStringExtra("HearingID"));
       hearingId = getIntent().getStringExtra("HearingID");


        // Every field below is filled from this record, so its getters supply what the user sees.
        hearing = hearingDatabase.getHearing(idd);


        titleEdit.setText(hearing.getTitle());
        dateEdit.setText(hearing.getDate());
        courtEdit.setText(hearing.getCourt());
        judgeEdit.setText(hearing.getJudge());
        noteEdit.setText(hearing.getNote());
        remarkEdit.setText(hearing.getRemark());
        statusEdit.setText(hearing.getStatus());
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The party name takes two lookups: the hearing's case number gives a party id
                // through HearingDatabase, then PartyDatabase turns that id into the name.
                Intent intent1 = new Intent(Actvity_DisplayCaseHering.this, Activity_AddHearing.class);
                // The editor gets the id under lowercase "idd", not the "HearingID" key this
                // screen reads.
                intent1.putExtra("idd", hearingId);
                // The edit screen shows the case as "caseNo-partyName", so it needs the party's name.
                intent1.putExtra("PartyName", new PartyDatabase(Actvity_DisplayCaseHering.this)
                        .getPartyName(hearingDatabase.getPartyIdByCase(hearing.getCaseNo())));
                startActivity(intent1);
                // finish removes this screen from the back stack, so leaving the editor returns to
                // the screen before it rather than to the values shown here before editing.
                finish();

            }
        });

    }
}
