/*
 * Exercises the hearing screens against real app storage. Each test starts with one running case,
 * CS/12 for Ravi Kumar with lawyer Asha Rao, opened 30 days ago through the app's own forms.
 * Hearings are added through the add form and edited by reopening it with the idd, PartyName and
 * IsCaseClosed extras. Results are read back through HearingDatabase, CaseDatabase2 or the display
 * screens. Dates are always relative to today through day, so date-order checks hold on any day.
 * The asserted hearing ids rely on numbering starting at 1, since Robolectric gives each test new
 * app storage.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welrero.Forms.day;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;


import app.database.CaseDatabase2;
import app.database.HearingDatabase;
import com.welrero.Design.Activity_AddHearing;
import com.welrero.Design.Activity_DisplayHearing;
import com.welrero.Design.Activity_TodayCases;
import com.welrero.Design.Actvity_DisplayCaseHering;
import model.CaseRecord;
import model.Hearing;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Adding, editing and viewing the hearings of a running case. */
@RunWith(RobolectricTestRunner.class)
public class HearingsTest {

    /**
     * The case spinner labels a case as number, dash, party name; this is how CS/12 appears once
     * runningCase has added it.
     */
    static final String CASE = "CS/12-Ravi Kumar";

    /**
     * The order matters: the case form's lawyer and party spinners only offer entries saved before
     * it opens, so the party and the lawyer come first.
     */
    @Before
    public void runningCase() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876543210");
        Forms.addLawyer("Asha Rao", "9123456780");
        Forms.addCase("CS/12", "Civil", day(-30), "Asha Rao", "Ravi Kumar", "District Court");
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String selected(android.app.Activity screen, int id) {
        return ((Spinner) screen.findViewById(id)).getSelectedItem().toString();
    }

    /** Opens the add form filled in for the running case. */
    static Activity_AddHearing form(String hearingDate, String stage, String nextDate) {
        Activity_AddHearing form = Forms.open(Activity_AddHearing.class);
        Forms.select(form, R.id.caseno_spinner, CASE);
        Forms.select(form, R.id.stageofcase_spinner, stage);
        Forms.type(form, R.id.et_casedate, hearingDate);
        Forms.type(form, R.id.et_nextdate, nextDate);
        return form;
    }

    /** Sets a date through the picker that tapping this view opens, as a user must. */
    static void pick(android.app.Activity screen, int id, String date) {
        screen.findViewById(id).performClick();
        // The newest dialog is taken to be the picker this click opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is dd-MM-yyyy, so dmy holds day, month and year. updateDate wants year,
        // zero-based month and day, hence the reordering and the minus one: a month part of 03
        // becomes index 2.
        String[] dmy = date.split("-");
        dialog.updateDate(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]) - 1, Integer.parseInt(dmy[0]));
        // Pressing the positive button, rather than setting text, runs the app's own date listener
        // to write the field; idling then runs anything it posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A refused save leaves the form open, and the latest toast names the check that failed.
     */
    static void refused(Activity_AddHearing form, String toast) {
        assertFalse(Forms.click(form, R.id.submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAHearingChecksTheFormAndSavesEveryField() {
        Activity_AddHearing form = form(day(-10), "Evidence", day(5));
        // Each refusal below breaks one check, and the next line repairs that field before another
        // is broken, so every refusal tests a single rule in the order the form checks them.
        Forms.select(form, R.id.caseno_spinner, "Select Case");
        refused(form, "Please Select Case");
        Forms.select(form, R.id.caseno_spinner, CASE);
        // day(-31) is one day before the case's start date. day(-30) equals it and passes, so an
        // equal date is allowed.
        Forms.type(form, R.id.et_casedate, day(-31));
        refused(form, "Hearing Date Must be Greater then or Equal to CaseDate");
        Forms.type(form, R.id.et_casedate, day(-30));
        Forms.select(form, R.id.stageofcase_spinner, "Select Case Stage");
        refused(form, "Please Select Case Stage");
        Forms.select(form, R.id.stageofcase_spinner, "Evidence");
        Forms.type(form, R.id.et_nextdate, "");
        refused(form, "Select Next Date");
        // A next date equal to the hearing date, both day(-30), is refused, so the next date must
        // be strictly later.
        Forms.type(form, R.id.et_nextdate, day(-30));
        refused(form, "Next Stage Date must be Greater");
        // None of the refused attempts may have left a row behind.
        assertEquals(0, new HearingDatabase(form).countHearings("CS/12"));

        // The final dates go in through the pickers, so the app's listeners set these two fields,
        // not typed text.
        pick(form, R.id.et_casedate, day(-29));
        pick(form, R.id.iv_nextcalender, day(-20));
        Forms.select(form, R.id.nextstageofcase_spinner, "Arguments");
        Forms.type(form, R.id.et_notes, "Witness heard");
        Forms.type(form, R.id.et_note, "Bring papers");
        assertTrue(Forms.click(form, R.id.submit));
        // A second hearing through the shared helper shows the case still accepts hearings after
        // the first one.
        Forms.addHearing(CASE, "Arguments", day(-20), day(5));

        HearingDatabase hearings = new HearingDatabase(form);
        assertEquals(2, hearings.countHearings("CS/12"));
        // Stages are stored as ids: the test expects Evidence as 2 and Arguments as 3, and later
        // Judgement as 4.
        Hearing first = hearings.getHearing(1);
        assertEquals("CS/12", first.getCaseNo());
        assertEquals(day(-29), first.getHearingDate());
        assertEquals(2, first.getStageId());
        assertEquals(day(-20), first.getNextDate());
        assertEquals(3, first.getNextProposedStageId());
        assertEquals("Witness heard", first.getCaseNotes());
        assertEquals("Bring papers", first.getNextRemarks());
        // Adding hearings leaves the case's status at Running.
        assertEquals("Running", new CaseDatabase2(form).findCaseByNo("CS/12").getIsCaseClosed());
    }

    @Test
    public void editingAHearingRoundTripsEveryField() {
        Activity_AddHearing form = form(day(-10), "Evidence", day(5));
        Forms.select(form, R.id.nextstageofcase_spinner, "Arguments");
        Forms.type(form, R.id.et_notes, "Witness heard");
        Forms.type(form, R.id.et_note, "Bring papers");
        assertTrue(Forms.click(form, R.id.submit));

        // These are the same extras the hearing view sends when a row is tapped, so this opens the
        // form as that tap would.
        Intent edit = new Intent().putExtra("idd", "1").putExtra("PartyName", "Ravi Kumar")
                .putExtra("IsCaseClosed", "Running");
        form = Forms.open(Activity_AddHearing.class, edit);
        assertEquals("Update Hearing", form.getSupportActionBar().getTitle().toString());
        // Every field must come back as saved before any is changed, which shows the edit form
        // loads the stored hearing.
        assertEquals(CASE, selected(form, R.id.caseno_spinner));
        assertEquals("Evidence", selected(form, R.id.stageofcase_spinner));
        assertEquals(day(-10), text(form, R.id.et_casedate));
        assertEquals("Arguments", selected(form, R.id.nextstageofcase_spinner));
        assertEquals(day(5), text(form, R.id.et_nextdate));
        assertEquals("Witness heard", text(form, R.id.et_notes));
        assertEquals("Bring papers", text(form, R.id.et_note));

        Forms.select(form, R.id.stageofcase_spinner, "Arguments");
        Forms.select(form, R.id.nextstageofcase_spinner, "Judgement");
        // The hearing date picker opens on the saved date.
        form.findViewById(R.id.iv_casecalender).performClick();
        DatePicker shown = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // The picker's month is zero-based, so one is added before formatting it back to
        // dd-MM-yyyy for comparison with the saved date.
        assertEquals(day(-10), String.format(Locale.US, "%02d-%02d-%d", shown.getDayOfMonth(), shown.getMonth() + 1, shown.getYear()));
        pick(form, R.id.et_casedate, day(-5));
        pick(form, R.id.et_nextdate, day(6));
        Forms.type(form, R.id.et_notes, "Argued");
        Forms.type(form, R.id.et_note, "Judgement due");
        assertTrue(Forms.click(form, R.id.submit));

        HearingDatabase hearings = new HearingDatabase(form);
        // Saving in edit mode updates hearing 1 in place, so the count stays at one.
        assertEquals(1, hearings.countHearings("CS/12"));
        Hearing saved = hearings.getHearing(1);
        assertEquals(3, saved.getStageId());
        assertEquals(4, saved.getNextProposedStageId());
        assertEquals(day(-5), saved.getHearingDate());
        assertEquals(day(6), saved.getNextDate());
        assertEquals("Argued", saved.getCaseNotes());
        assertEquals("Judgement due", saved.getNextRemarks());
    }

    @Test
    public void aCaseNumberWithADashKeepsItWholeWhenAddingAndEditing() {
        // The spinner label joins number and party with a dash, and this case number holds a dash
        // and a slash of its own. The test asserts the whole CRA-9/2026 is kept after both adding
        // and editing.
        Forms.addCase("CRA-9/2026", "Criminal", day(-30), "Asha Rao", "Ravi Kumar", "Sessions Court");
        // The next date is today, and the hearing is expected as the first row of today's board
        // further down.
        Forms.addHearing("CRA-9/2026-Ravi Kumar", "Admission", day(-10), day(0));
        // HearingDatabase only needs a Context here, and the opened screen provides one.
        HearingDatabase hearings = new HearingDatabase(Forms.open(Activity_TodayCases.class));
        assertEquals("CRA-9/2026", hearings.getHearing(1).getCaseNo());

        Activity_AddHearing form = Forms.open(Activity_AddHearing.class, new Intent().putExtra("idd", "1")
                .putExtra("PartyName", "Ravi Kumar").putExtra("IsCaseClosed", "Running"));
        assertEquals("CRA-9/2026-Ravi Kumar", selected(form, R.id.caseno_spinner));
        Forms.type(form, R.id.et_notes, "Bail heard");
        assertTrue(Forms.click(form, R.id.submit));
        // Still one hearing under the full number shows the edit updated that row instead of
        // saving another under a shortened number.
        assertEquals(1, hearings.countHearings("CRA-9/2026"));
        assertEquals("Bail heard", hearings.getHearing(1).getCaseNotes());

        ListView board = Forms.open(Activity_TodayCases.class).findViewById(R.id.listview_todayCases);
        // Idling lets the board's list lay out its rows before getChildAt reads them.
        ShadowLooper.idleMainLooper();
        assertEquals("CRA-9/2026", TodayBoardTest.row(board.getChildAt(0), R.id.elements_case_number));
        Intent started = Lists.tap(board, 0);
        assertEquals("CRA-9/2026", started.getStringExtra("CaseNo"));
        // The intent the row started is opened directly, so the hearing view is tested with
        // exactly the extras the board sends.
        Activity_DisplayHearing view = Forms.open(Activity_DisplayHearing.class, started);
        assertEquals("CRA-9/2026", text(view, R.id.hearingDateEdit_3));
        assertEquals("Ravi Kumar", text(view, R.id.partyEdit));
        assertEquals(1, ((ListView) view.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void closingTheCaseFromAHearingStoresItAndOpensReadOnly() {
        // The next date is left empty on purpose, since closing the case is expected to make it
        // unneeded.
        Activity_AddHearing form = form(day(-10), "Judgement", "");
        // Tapping this radio button is expected to reveal the closed-date field, which is checked
        // at once.
        form.findViewById(R.id.rb_open).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_ClosedDate).getVisibility());
        pick(form, R.id.iv_Closedcalender, day(-10));
        Forms.type(form, R.id.et_Note, "Decreed");
        // A closed case needs no next date.
        assertTrue(Forms.click(form, R.id.submit));

        CaseRecord closed = new CaseDatabase2(form).findCaseByNo("CS/12");
        assertEquals("Closed", closed.getIsCaseClosed());
        assertEquals(day(-10), closed.getCaseClosedDate());
        assertEquals("Decreed", closed.getFinalJudgement());
        // A closed case is no longer offered for a new hearing.
        assertEquals(1, ((Spinner) Forms.open(Activity_AddHearing.class).findViewById(R.id.caseno_spinner)).getCount());

        // Reopening with IsCaseClosed set to Closed gives a read-only form: no submit button, a
        // text field with the case label in place of the spinner, and the closing details filled
        // in.
        Intent edit = new Intent().putExtra("idd", "1").putExtra("PartyName", "Ravi Kumar")
                .putExtra("IsCaseClosed", "Closed");
        form = Forms.open(Activity_AddHearing.class, edit);
        assertEquals(View.GONE, form.findViewById(R.id.submit).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.caseno_spinner).getVisibility());
        assertEquals(CASE, text(form, R.id.edtName));
        assertEquals(day(-10), text(form, R.id.et_ClosedDate));
        assertEquals("Decreed", text(form, R.id.et_Note));
    }

    @Test
    public void hearingViewShowsTheCaseAndLatestStageAndDeletes() {
        // With two hearings, the header must show the latest one, Arguments on day(-10).
        Forms.addHearing(CASE, "Evidence", day(-20), day(-10));
        Forms.addHearing(CASE, "Arguments", day(-10), day(5));
        Activity_DisplayHearing view = Forms.open(Activity_DisplayHearing.class,
                new Intent().putExtra("HearingID", "1").putExtra("CaseNo", "CS/12"));
        assertEquals("Civil", text(view, R.id.casetypeEdit));
        assertEquals("CS/12", text(view, R.id.hearingDateEdit_3));
        assertEquals("Ravi Kumar", text(view, R.id.partyEdit));
        assertEquals("Asha Rao", text(view, R.id.statusEdit));
        assertEquals("Arguments", text(view, R.id.dayEdit));
        assertEquals(day(-10), text(view, R.id.dateconvertedEdit_1));

        ListView list = view.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The row for position 1 has the id 1, so the list puts the newer hearing first and this
        // older one second.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("1", ((TextView) row.findViewById(R.id.elements_case_id)).getText().toString());
        // Tapping a row opens the edit form with the same extras that
        // editingAHearingRoundTripsEveryField sends by hand.
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals(Activity_AddHearing.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("idd"));
        assertEquals("Ravi Kumar", started.getStringExtra("PartyName"));
        assertEquals("Running", started.getStringExtra("IsCaseClosed"));

        // A long press selects the row for the context menu. The Delete item is then passed with
        // id 0 and only its title set, before Lists.confirm.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        view.onContextItemSelected(new RoboMenuItem(0).setTitle("Delete"));
        Lists.confirm();
        HearingDatabase hearings = new HearingDatabase(view);
        assertEquals(1, hearings.countHearings("CS/12"));
        // Hearing 2 remains and hearing 1, the pressed row, is gone. The view finishes even though
        // a hearing is left.
        assertEquals(2, hearings.getHearing(2).getHearingId());
        assertTrue(view.isFinishing());
    }

    @Test
    public void deletingTheOnlyHearingFromTheHearingViewClosesIt() {
        Forms.addHearing(CASE, "Evidence", day(-20), day(5));
        Activity_DisplayHearing view = Forms.open(Activity_DisplayHearing.class,
                new Intent().putExtra("HearingID", "1").putExtra("CaseNo", "CS/12"));
        ListView list = view.findViewById(R.id.listView);
        // With a single hearing, position 0 is that hearing.
        View row = list.getAdapter().getView(0, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        view.onContextItemSelected(new RoboMenuItem(0).setTitle("Delete"));
        Lists.confirm();
        assertEquals(0, new HearingDatabase(view).countHearings("CS/12"));
        // Once the last hearing is deleted there is nothing left to show, and the view finishes.
        assertTrue(view.isFinishing());
    }

    @Test
    public void singleHearingViewShowsItAndEditOpensTheForm() {
        Activity_AddHearing add = form(day(-10), "Evidence", day(5));
        Forms.type(add, R.id.et_notes, "Witness heard");
        Forms.type(add, R.id.et_note, "Bring papers");
        assertTrue(Forms.click(add, R.id.submit));

        Actvity_DisplayCaseHering view = Forms.open(Actvity_DisplayCaseHering.class,
                new Intent().putExtra("HearingID", "1"));
        assertEquals(day(-10), text(view, R.id.dateEdit1));
        assertEquals("Witness heard", text(view, R.id.noteEdit1));
        assertEquals("Bring papers", text(view, R.id.remarkEdit1));

        // The edit button both starts the form and finishes the view, so click returns true.
        assertTrue(Forms.click(view, R.id.editButton));
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("idd"));
        // Opening the form with that intent checks that the single view passes enough for the form
        // to load its case and stage.
        Activity_AddHearing edit = Forms.open(Activity_AddHearing.class, started);
        assertEquals(CASE, selected(edit, R.id.caseno_spinner));
        assertEquals("Evidence", selected(edit, R.id.stageofcase_spinner));
    }
}
