/*
 * Drives the case screens end to end through shared helpers: people seeds two parties and a
 * lawyer, form opens the case form filled with a valid running case, and closeIn switches a form
 * to closed with a close date and a judgement. The tests cover the form's checks and the
 * upper-cased duplicate case number, and the case list's tabs, search filter, item click and
 * context menu. They also cover an edit that closes and reopens a case with every field kept, and
 * the case view with its hearings. Case ids start at 1 in each test, which the "ID" and "CaseID"
 * extras rely on.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;


import app.database.CaseDatabase2;
import app.database.HearingDatabase;

import com.welrero.Design.Activity_AddCase;
import com.welrero.Design.Activity_AddHearing;
import com.welrero.Design.Activity_Case;
import com.welrero.Design.Activity_DisplayCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The case list, the case form (add and edit) and the case view. */
@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    /**
     * Order matters: assertEveryField expects index 0 to be the case number, 1 the title, the
     * start date as form typed it, and "v" plus the index for the rest.
     */
    static final int[] FIELDS = {R.id.caseNO, R.id.title, R.id.startDate, R.id.courtName, R.id.refNo, R.id.remark,
            R.id.filingDate, R.id.judgeName, R.id.courtRoom, R.id.policeStation, R.id.fileNo, R.id.notes};

    static void people() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876500001");
        Forms.addParty("Meena Shah", "Margao", "9876500002");
        Forms.addLawyer("Asha Rao", "9876543210");
    }

    /** The case form filled with a valid running case of Ravi Kumar. */
    static Activity_AddCase form(String caseNo) {
        Activity_AddCase form = Forms.open(Activity_AddCase.class);
        Forms.select(form, R.id.casetypeSpinner, "Civil");
        Forms.type(form, R.id.caseNO, caseNo);
        Forms.type(form, R.id.startDate, "10-01-2024");
        Forms.select(form, R.id.advocateSpinner, "Asha Rao");
        Forms.select(form, R.id.partySpinner, "Ravi Kumar");
        ((RadioButton) form.findViewById(R.id.radioCOncluded)).setChecked(true);
        Forms.type(form, R.id.courtName, "District Court");
        return form;
    }

    static int caseCount() {
        return new CaseDatabase2(RuntimeEnvironment.getApplication()).getAllCases().size();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Switches a form to closed and fills the close date (endDate) and the judgement
     * (caseSecondSelectDate).
     */
    static void closeIn(Activity form, String closeDate, String judgement) {
        // Uses performClick so the radio's click listener runs, as a tap would; setChecked alone
        // does not call it.
        form.findViewById(R.id.radioClosed).performClick();
        Forms.type(form, R.id.endDate, closeDate);
        Forms.type(form, R.id.caseSecondSelectDate, judgement);
    }

    @Test
    public void addCaseChecksTheFormAndSavesNothingOnAMistake() {
        Activity_AddCase empty = Forms.open(Activity_AddCase.class);
        // With no lawyer or client yet, the form refuses to open and finishes at once.
        assertEquals("Please Add Lawyer and Client Detail first", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        people();
        Activity_AddCase form = form("cr101");
        Forms.select(form, R.id.casetypeSpinner, "Select Case Type");
        // Choosing the prompt entry counts as no case type.
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("Please Select Case Type", ShadowToast.getTextOfLatestToast());

        form = form("cr101");
        Forms.select(form, R.id.advocateSpinner, "Select Lawyer");
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("Please Select Lawyer", ShadowToast.getTextOfLatestToast());

        form = form("cr101");
        // The close date 09-01-2024 is a day before the start date 10-01-2024 that form typed, so
        // the save is refused.
        closeIn(form, "09-01-2024", "");
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("CaseClose Date must be greater", ShadowToast.getTextOfLatestToast());

        form = form("cr101");
        // An empty court name is reported on the field itself, not by a toast.
        Forms.type(form, R.id.courtName, "");
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("Please Enter Court Name", ((EditText) form.findViewById(R.id.courtName)).getError().toString());
        // Every refused save above saved nothing.
        assertEquals(0, caseCount());

        assertTrue(Forms.click(form("cr101"), R.id.save));
        // The number is saved upper-cased, and a duplicate is refused whatever its letter case.
        form = form("CR101");
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("CaseNo already exists", ((EditText) form.findViewById(R.id.caseNO)).getError().toString());
        assertEquals(1, caseCount());

        Activity_Case list = Forms.open(Activity_Case.class);
        View row = ((ListView) list.findViewById(R.id.listViewCase)).getAdapter().getView(0, null, null);
        // The list row shows the number upper-cased, and H: with the case's hearing count, 0 here.
        assertEquals("CR101", text(row, R.id.case_no_case));
        assertEquals("Ravi Kumar", text(row, R.id.party_name_case));
        assertEquals("Asha Rao", text(row, R.id.lawyer_name_case));
        assertEquals("Civil", text(row, R.id.case_type_name_case));
        assertEquals("District Court", text(row, R.id.court_name));
        assertEquals("H:0", text(row, R.id.hearing_count));
    }

    @Test
    public void caseListTabsFilterAndContextMenu() {
        people();
        assertTrue(Forms.click(form("CR1"), R.id.save));
        Activity_AddCase closed = form("CR2");
        Forms.select(closed, R.id.partySpinner, "Meena Shah");
        Forms.type(closed, R.id.courtName, "High Court");
        closeIn(closed, "20-02-2024", "Dismissed");
        assertTrue(Forms.click(closed, R.id.save));
        // The one hearing belongs to CR1, so its row later shows H:1.
        Forms.addHearing("CR1-Ravi Kumar", "Admission", "15-01-2024", "01-02-2024");

        ActivityController<Activity_Case> controller = Robolectric.buildActivity(Activity_Case.class).setup();
        Activity_Case cases = controller.get();
        ListView list = cases.findViewById(R.id.listViewCase);
        // The title counts the rows shown; on opening both cases show, as in the all tab.
        assertEquals("Case (2)", cases.getSupportActionBar().getTitle().toString());
        String[][] tabs = {{"CR1"}, {"CR2"}, {"CR1", "CR2"}};
        int[] tabIds = {R.id.txtrunning, R.id.txtclosed, R.id.txtall};
        for (int t = 0; t < tabs.length; t++) {
            cases.findViewById(tabIds[t]).performClick();
            assertEquals("Case (" + tabs[t].length + ")", cases.getSupportActionBar().getTitle().toString());
            for (int i = 0; i < tabs[t].length; i++) {
                // Within each tab, the rows come in the order the cases were added.
                assertEquals(tabs[t][i], ((model.CaseRecord) list.getAdapter().getItem(i)).getCaseNo());
            }
        }
        // The filter matches the party, the case number and the court.
        String[][] filters = {{"meena", "CR2"}, {"CR1", "CR1"}, {"high", "CR2"}};
        for (String[] filter : filters) {
            Forms.type(cases, R.id.searchFieldCase, filter[0]);
            // Each filter leaves one row, the one case it matches.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(filter[1], ((model.CaseRecord) list.getAdapter().getItem(0)).getCaseNo());
        }
        Forms.type(cases, R.id.searchFieldCase, "");

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("H:1", text(row, R.id.hearing_count));
        list.performItemClick(row, 0, 0);
        Intent started = shadowOf(cases).getNextStartedActivity();
        assertEquals(Activity_DisplayCase.class.getName(), started.getComponent().getClassName());
        // A plain click opens the case view with the case id as a string.
        assertEquals("1", started.getStringExtra("CaseID"));

        cases.onOptionsItemSelected(new RoboMenuItem(R.id.addCase));
        started = shadowOf(cases).getNextStartedActivity();
        assertEquals(Activity_AddCase.class.getName(), started.getComponent().getClassName());
        // Add from the options menu starts the form with no "ID" extra, the way a new case is
        // opened.
        assertEquals(null, started.getStringExtra("ID"));

        // The long press on row 0 picks CR1, the case the context items then act on, hence an "ID"
        // of "1".
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        cases.onContextItemSelected(new RoboMenuItem().setTitle("Edit"));
        started = shadowOf(cases).getNextStartedActivity();
        assertEquals(Activity_AddCase.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("ID"));

        // The search text keeps filtering after coming back and after the delete, over the cases left.
        Forms.type(cases, R.id.searchFieldCase, "CR1");
        Lists.comeBack(controller);
        assertEquals("Case (1)", cases.getSupportActionBar().getTitle().toString());
        // Delete still acts on CR1, picked by the long press before the screen was left and
        // resumed.
        cases.onContextItemSelected(new RoboMenuItem().setTitle("Delete"));
        Lists.confirm();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After the delete the "CR1" filter matches nothing; widening it to "CR" shows CR2, the
        // one case left.
        assertEquals("Case (0)", cases.getSupportActionBar().getTitle().toString());
        Forms.type(cases, R.id.searchFieldCase, "CR");
        assertEquals("Case (1)", cases.getSupportActionBar().getTitle().toString());
        assertEquals(1, caseCount());
        // The delete removed CR1's hearing along with the case.
        assertEquals(0, new HearingDatabase(cases).countHearings("CR1"));
    }

    /** The fields that the edit test typed come back into the same fields. */
    static void assertEveryField(Activity_AddCase form, String title) {
        for (int i = 0; i < FIELDS.length; i++) {
            // For index 3, courtName, the expected value is "v3", which the edit test typed over
            // "District Court".
            String expected = i == 0 ? "CR7" : i == 1 ? title : FIELDS[i] == R.id.startDate ? "10-01-2024" : "v" + i;
            assertEquals(expected, text(form, FIELDS[i]));
        }
        String[] spinners = {"Family", "Respondent", "Meena Shah", "Asha Rao"};
        int[] spinnerIds = {R.id.casetypeSpinner, R.id.caseCategorySpinner, R.id.partySpinner, R.id.advocateSpinner};
        for (int i = 0; i < spinnerIds.length; i++) {
            assertEquals(spinners[i], ((Spinner) form.findViewById(spinnerIds[i])).getSelectedItem().toString());
        }
    }

    @Test
    public void editRoundTripClosesAndReopensTheCase() {
        people();
        Activity_AddCase add = form("CR7");
        // Index 0, the case number, stays as form typed it, and the start date is skipped, so the
        // case keeps 10-01-2024.
        for (int i = 1; i < FIELDS.length; i++) {
            if (FIELDS[i] != R.id.startDate) {
                Forms.type(add, FIELDS[i], "v" + i);
            }
        }
        Forms.select(add, R.id.caseCategorySpinner, "Respondent");
        Forms.select(add, R.id.partySpinner, "Meena Shah");
        Forms.select(add, R.id.casetypeSpinner, "Family");
        assertTrue(Forms.click(add, R.id.save));

        Intent edit = new Intent().putExtra("ID", "1");
        Activity_AddCase form = Forms.open(Activity_AddCase.class, edit);
        // An "ID" extra opens the form in edit mode, titled "Update Case", with the saved values
        // loaded back.
        assertEquals("Update Case", form.getSupportActionBar().getTitle().toString());
        // Every field typed on add comes back, with the title still "v1".
        assertEveryField(form, "v1");
        assertTrue(((RadioButton) form.findViewById(R.id.radioCOncluded)).isChecked());
        // The close date field is hidden while the case is running.
        assertEquals(View.GONE, form.findViewById(R.id.endDate).getVisibility());

        // Closing needs a close date not before the case date.
        closeIn(form, "01-01-2024", "Decree");
        assertFalse(Forms.click(form, R.id.save));
        assertEquals("CaseClose Date must be greater", ShadowToast.getTextOfLatestToast());
        Forms.type(form, R.id.endDate, "05-03-2024");
        Forms.type(form, R.id.title, "Land dispute");
        // The refused save kept the form open, so the corrected close date and the new title go in
        // on the same form.
        assertTrue(Forms.click(form, R.id.save));
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());

        form = Forms.open(Activity_AddCase.class, edit);
        assertTrue(((RadioButton) form.findViewById(R.id.radioClosed)).isChecked());
        // Reopened as closed, the form shows the close date field with its saved value.
        assertEquals(View.VISIBLE, form.findViewById(R.id.endDate).getVisibility());
        assertEquals("05-03-2024", text(form, R.id.endDate));
        assertEquals("Decree", text(form, R.id.caseSecondSelectDate));
        // The other fields survive the close unchanged; only the title is now Land dispute.
        assertEveryField(form, "Land dispute");
        Activity_Case cases = Forms.open(Activity_Case.class);
        cases.findViewById(R.id.txtclosed).performClick();
        assertEquals("Case (1)", cases.getSupportActionBar().getTitle().toString());

        // Running again: the close date and the final judgement are blanked.
        form.findViewById(R.id.radioCOncluded).performClick();
        // This form was loaded closed with 05-03-2024 and Decree, so the blank values below show
        // that switching to running clears them.
        assertTrue(Forms.click(form, R.id.save));
        form = Forms.open(Activity_AddCase.class, edit);
        assertTrue(((RadioButton) form.findViewById(R.id.radioCOncluded)).isChecked());
        assertEquals("", text(form, R.id.endDate));
        assertEquals("", text(form, R.id.caseSecondSelectDate));
    }

    @Test
    public void caseViewShowsTheCaseAndItsHearings() {
        people();
        Activity_AddCase add = form("CR9");
        Forms.type(add, R.id.title, "Boundary wall");
        assertTrue(Forms.click(add, R.id.save));
        ActivityController<Activity_DisplayCase> controller = Robolectric.buildActivity(Activity_DisplayCase.class,
                new Intent().putExtra("CaseID", "1")).setup();
        Activity_DisplayCase view = controller.get();
        // Both hearings are added after the view has opened.
        Forms.addHearing("CR9-Ravi Kumar", "Admission", "15-01-2024", "01-02-2024");
        Forms.addHearing("CR9-Ravi Kumar", "Evidence", "01-02-2024", "20-02-2024");
        Lists.comeBack(controller);
        // Closing and opening the hearings again shows those added since the case opened.
        view.findViewById(R.id.toggletHearing).performClick();
        view.findViewById(R.id.toggletHearing).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.hearingslabel).getVisibility());
        assertEquals("Civil", text(view, R.id.cnot));
        assertEquals("CR9", text(view, R.id.disct));
        assertEquals("Boundary wall", text(view, R.id.distitlet));
        assertEquals("District Court", text(view, R.id.discoutt));
        assertEquals("Asha Rao", text(view, R.id.cnotclal));
        assertEquals("Ravi Kumar", text(view, R.id.discategory));
        assertEquals("Running", text(view, R.id.discaseforwardt));
        // The latest hearing and its stage.
        assertEquals("01-02-2024", text(view, R.id.cnotst));
        // The latest hearing is Evidence, dated 01-02-2024; the view shows that hearing date, not
        // its next date of 20-02-2024.
        assertEquals("Evidence", text(view, R.id.cnotstst));

        ListView hearings = view.findViewById(R.id.hearings);
        assertEquals(2, hearings.getAdapter().getCount());
        // Row 0 holds the latest hearing, the same one the header shows.
        View latest = hearings.getAdapter().getView(0, null, hearings);
        assertEquals("01-02-2024", text(latest, R.id.elements_case_date));
        hearings.performItemClick(latest, 0, 0);
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals(Activity_AddHearing.class.getName(), started.getComponent().getClassName());
        // The "idd" extra carries the hearing id as the row shows it.
        assertEquals(text(latest, R.id.elements_case_id), started.getStringExtra("idd"));
        assertEquals("Ravi Kumar", started.getStringExtra("PartyName"));

        hearings.getOnItemLongClickListener().onItemLongClick(hearings, latest, 0, 0);
        // The long press picks the hearing that the context Delete then removes after
        // confirmation.
        view.onContextItemSelected(new RoboMenuItem().setTitle("Delete"));
        Lists.confirm();
        // The open list drops the row, and the database keeps one hearing for CR9.
        assertEquals(1, hearings.getAdapter().getCount());
        assertEquals(1, new HearingDatabase(view).countHearings("CR9"));
        // Deleting the latest hearing sends the header back to the remaining Admission hearing of
        // 15-01-2024.
        assertEquals("15-01-2024", text(view, R.id.cnotst));
        assertEquals("Admission", text(view, R.id.cnotstst));
    }
}
