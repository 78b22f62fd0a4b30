/*
 * Shows the hearings of one day, starting with today in dd-MM-yyyy, and lets the user pick another
 * day from a date dialog. The date text box holds the shown day: onCreate fills it with today, the
 * dialog writes the picked date into it and reloads, and onResume reads it back so returning from
 * a hearing shows the same day. Tapping a row opens that hearing with its id and case number.
 */
package com.welrero.Design;

import adapter.CaseMenuAdapter;

import app.database.HearingDatabase;

import com.welrero.R;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Activity_TodayCases extends base.BaseActivity {

    ListView resultList;
    HearingDatabase hearingDatabase;
    TextView boardLabel;
    Activity activity;
    CaseMenuAdapter hearingAdapter;
    ArrayList hearings;
    /**
     * Case number of the last tapped row, sent with the hearing id.
     */
    String caseNo = "";
    TextView dateLabel;
    EditText dateInput;
    ActionBar actionBar;
    ImageView calendarButton;
    DatePickerDialog datePicker;
    /**
     * Formats dates picked in the dialog; it is set before createDatePicker, and a date can only
     * be picked after onCreate has finished.
     */
    SimpleDateFormat dateFormat;
    /**
     * Last date picked in the dialog, in the same dd-MM-yyyy form as the box.
     */
    String selectedDate;
    String todayDate;
    String previousDate = "";

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)
                && v instanceof EditText
                && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                    || y > v.getBottom()) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView()
                                        .getApplicationWindowToken(),
                                0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_display_today);
        initDrawer(R.string.today_caseBoard);
        hearingDatabase = new HearingDatabase(this);
        resultList = (ListView) findViewById(R.id.listview_todayCases);
        dateLabel = findViewById(R.id.textview_dateToday);
        dateInput = findViewById(R.id.editText_dateToday);
        calendarButton = findViewById(R.id.imageview_calendar_today);
        boardLabel = findViewById(R.id.tableheading_todayCases);
        activity = this;
        registerForContextMenu(resultList);
        // Get the current date
        SimpleDateFormat todayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Locale.US keeps the digits and form fixed whatever the device locale, so the text
        // matches the dates the hearing query is given.
        todayDate = todayFormat.format(new Date());
        dateInput.setText(todayDate);
        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF6A1B9A")));//to set color of actionbar

        //Display hearing of present date
        actionBar.setTitle("Today Board : " + todayDate);
        // Hearings are looked up by the date string exactly as shown in the box.
        hearings = hearingDatabase.findHearingsByHearingDate(todayDate);
        hearingAdapter = new CaseMenuAdapter(Activity_TodayCases.this, R.layout.adapter_todaydisplay_item
                , hearings);
        resultList.setAdapter(hearingAdapter);

        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // The dialog is built once here, so both click listeners below can show it.
        createDatePicker();

        //Select date from calendar
        dateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box shows the dialog instead of taking typed text as the date.
                datePicker.show();
            }
        });

        //Select date from calendar using calendar icon
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show();
            }
        });

        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // elements_case_id holds the hearing id sent as "HearingID".
                String hearingId = ((TextView) view.findViewById(R.id.elements_case_id)).getText().toString();
                Intent intent = new Intent(Activity_TodayCases.this, Activity_DisplayHearing.class);
                caseNo = ((TextView) view.findViewById(R.id.elements_case_number)).getText().toString();
                intent.putExtra("HearingID", hearingId);
                intent.putExtra("CaseNo", caseNo);
                // "Todayboard" tells the hearing screen it was opened from this board.
                intent.putExtra("Todayboard", "today");
                startActivity(intent);
            }
        });
        resultList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The box still holds the last shown date, so returning from a hearing reloads that day
        // rather than today.
        String date = dateInput.getText().toString();
        hearingDatabase = new HearingDatabase(activity);
        hearings = hearingDatabase.findHearingsByHearingDate(date);
        hearingAdapter = new CaseMenuAdapter(activity, R.layout.adapter_todaydisplay_item
                , hearings);
        resultList.setAdapter(hearingAdapter);
        actionBar.setTitle("Today Board : " + date);
    }

    public void createDatePicker() {
        // The dialog starts on the date current when it is built in onCreate.
        Calendar calendar = Calendar.getInstance();
        datePicker = new DatePickerDialog(Activity_TodayCases.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selectedCalendar = Calendar.getInstance();
                // The dialog's month is zero-based like Calendar's, so it goes in as is; picking
                // March gives 2, formatted as "03".
                selectedCalendar.set(year, month, dayOfMonth);
                // The box is updated first, so onResume later reloads this picked day.
                dateInput.setText(dateFormat.format(selectedCalendar.getTime()));
                selectedDate = dateFormat.format(selectedCalendar.getTime());
                // A fresh helper is made, and the list and title are rebuilt for the picked day in
                // the same way as onCreate does for today.
                hearingDatabase = new HearingDatabase(activity);
                hearings = hearingDatabase.findHearingsByHearingDate(selectedDate);
                hearingAdapter = new CaseMenuAdapter(activity, R.layout.adapter_todaydisplay_item
                        , hearings);
                resultList.setAdapter(hearingAdapter);
                actionBar.setTitle("Today Board : " + selectedDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
