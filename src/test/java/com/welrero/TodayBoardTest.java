/*
 * One running case gets two hearings, and a second case is closed. The board must list only
 * hearings whose next date is the chosen day. A row tap and the row's popup Add Hearing are
 * checked next, and that popup prefills the hearing form from the row. Finally, the calendar
 * picker moves the board to another day. day(0) is today's date in the title's dd-MM-yyyy form.
 */
package com.welrero;

import static com.welrero.Forms.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrero.Design.Activity_AddHearing;
import com.welrero.Design.Activity_DisplayHearing;
import com.welrero.Design.Activity_TodayCases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The today board lists the running cases' hearings due on the chosen day. */
@RunWith(RobolectricTestRunner.class)
public class TodayBoardTest {

    static String row(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void boardListsTheDaysHearingsOpensThemAndAddsTheNext() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876543210");
        Forms.addLawyer("Asha Rao", "9123456780");
        Forms.addCase("CS/12", "Civil", day(-30), "Asha Rao", "Ravi Kumar", "District Court");
        Forms.addCase("CS/13", "Civil", day(-30), "Asha Rao", "Ravi Kumar", "District Court");
        Forms.addHearing("CS/12-Ravi Kumar", "Evidence", day(-10), day(0));
        Forms.addHearing("CS/12-Ravi Kumar", "Arguments", day(0), day(7));
        // CS/13 also had a hearing due today, but is closed since.
        Forms.addHearing("CS/13-Ravi Kumar", "Evidence", day(-10), day(0));
        // Adding a Judgement hearing to CS/13 with rb_open clicked is the step that takes CS/13
        // off the board.
        Activity_AddHearing close = Forms.open(Activity_AddHearing.class);
        Forms.select(close, R.id.caseno_spinner, "CS/13-Ravi Kumar");
        Forms.select(close, R.id.stageofcase_spinner, "Judgement");
        Forms.type(close, R.id.et_casedate, day(-5));
        close.findViewById(R.id.rb_open).performClick();
        assertTrue(Forms.click(close, R.id.submit));

        Activity_TodayCases board = Forms.open(Activity_TodayCases.class);
        assertEquals("Today Board : " + day(0), board.getSupportActionBar().getTitle().toString());
        ListView list = board.findViewById(R.id.listview_todayCases);
        // Runs the queued main-looper work so the list has built its rows before they are read.
        ShadowLooper.idleMainLooper();
        // Only hearing 1 shows, since its next date is today; hearing 2 is dated today but its
        // next date is day(7). The row shows the hearing's own date and stage.
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("CS/12", row(row, R.id.elements_case_number));
        assertEquals("Ravi Kumar", row(row, R.id.elements_court_name));
        assertEquals("Evidence", row(row, R.id.elements_case_stage));
        assertEquals(day(-10), row(row, R.id.elements_case_date));

        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(board).getNextStartedActivity();
        assertEquals(Activity_DisplayHearing.class.getName(), started.getComponent().getClassName());
        // CaseNo is the bare case number, without the party suffix that the spinner shows.
        assertEquals("1", started.getStringExtra("HearingID"));
        assertEquals("CS/12", started.getStringExtra("CaseNo"));

        row.findViewById(R.id.menuIcon).performClick();
        Forms.choosePopupItem("Add Hearing");
        started = shadowOf(board).getNextStartedActivity();
        // The key is lower-case caseno. The form then selects that case, repeats the last stage
        // and starts from that hearing's next date.
        assertEquals("CS/12", started.getStringExtra("caseno"));
        Activity_AddHearing form = Forms.open(Activity_AddHearing.class, started);
        assertEquals("CS/12-Ravi Kumar", HearingsTest.selected(form, R.id.caseno_spinner));
        assertEquals("Evidence", HearingsTest.selected(form, R.id.stageofcase_spinner));
        assertEquals(day(0), HearingsTest.text(form, R.id.et_casedate));

        // The same ListView reloads with hearing 2, whose next date is day(7).
        HearingsTest.pick(board, R.id.imageview_calendar_today, day(7));
        assertEquals("Today Board : " + day(7), board.getSupportActionBar().getTitle().toString());
        assertEquals(1, list.getCount());
        assertEquals("Arguments", row(list.getChildAt(0), R.id.elements_case_stage));
    }
}
