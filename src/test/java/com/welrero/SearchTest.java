/*
 * Drives the search results screen only through the intent extras it reads: party, case number,
 * case type, date type and a from-to range. The Select values leave a field unset. The shared
 * setup adds CR1, with January dates, and CR2, with June and July dates, each with one hearing.
 * The helpers open the screen, read the listed case numbers back from the adapter and read the
 * title, which carries the result count. The second test works the live filter box, a row tap and
 * the Edit and Delete context actions.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;


import app.database.HearingDatabase;

import com.welrero.Design.Activity_AddCase;
import com.welrero.Design.Activity_DisplayCase;
import com.welrero.Design.Activity_SearchCaseSpecific;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.CaseRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** The search results for each DateType branch, the filter, and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void twoCasesWithHearings() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876500001");
        Forms.addParty("Meena Shah", "Margao", "9876500002");
        Forms.addLawyer("Asha Rao", "9876543210");
        Forms.addCase("CR1", "Civil", "10-01-2024", "Asha Rao", "Ravi Kumar", "District Court");
        Forms.addCase("CR2", "Criminal", "15-06-2024", "Asha Rao", "Meena Shah", "High Court");
        Forms.addHearing("CR1-Ravi Kumar", "Admission", "15-01-2024", "01-02-2024");
        Forms.addHearing("CR2-Meena Shah", "Evidence", "20-06-2024", "01-07-2024");
    }

    static Intent intent(String party, String caseNo, String type, String dateType, String from, String to) {
        return new Intent().putExtra("ClientName", party).putExtra("CaseNo", caseNo)
                .putExtra("CaseType", type).putExtra("DateType", dateType).putExtra("from", from).putExtra("to", to);
    }

    static Activity_SearchCaseSpecific search(String party, String caseNo, String type, String dateType,
            String from, String to) {
        return Forms.open(Activity_SearchCaseSpecific.class, intent(party, caseNo, type, dateType, from, to));
    }

    /**
     * Case numbers come back in adapter order; when no adapter is set, as when nothing is found,
     * the list is empty instead of failing.
     */
    static List<String> shown(Activity_SearchCaseSpecific search) {
        ListAdapter adapter = ((ListView) search.findViewById(R.id.listview_search_result)).getAdapter();
        List<String> caseNos = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            caseNos.add(((CaseRecord) adapter.getItem(i)).getCaseNo());
        }
        return caseNos;
    }

    static String title(Activity_SearchCaseSpecific search) {
        return search.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void eachDateTypeBranchFindsItsCases() {
        // Traces: in row two, CR1 is found by its 10-01-2024 file date in range and CR2 by its
        // Criminal type alone. In row five, Select Date still applies the range, and only CR2 has
        // dates in June.
        String[][] searches = {
                // party, case no, case type, date type, from, to, then the cases found
                {"Select Party", "Select Case No", "Select Case Type", "Select Date", "", "", "CR1,CR2"},
                // Case Date: the date range or any of case no, type, party.
                {"Select Party", "Select Case No", "Criminal", "Case Date", "01-01-2024", "31-01-2024", "CR1,CR2"},
                {"Select Party", "Select Case No", "Select Case Type", "Next Date", "01-07-2024", "31-07-2024", "CR2"},
                {"Select Party", "Select Case No", "Select Case Type", "Hearing Date", "10-01-2024", "20-01-2024", "CR1"},
                {"Select Party", "Select Case No", "Select Case Type", "Select Date", "01-06-2024", "30-06-2024", "CR2"},
        };
        for (String[] s : searches) {
            Activity_SearchCaseSpecific search = search(s[0], s[1], s[2], s[3], s[4], s[5]);
            List<String> expected = Arrays.asList(s[6].split(","));
            // The joined row is the failure message, so a failing search names itself; the title
            // must show the same count.
            assertEquals(String.join("|", s), expected, shown(search));
            assertEquals("Search Result (" + expected.size() + ")", title(search));
        }

        Activity_SearchCaseSpecific none = search("Select Party", "Select Case No", "Select Case Type",
                "Hearing Date", "01-01-2023", "31-12-2023");
        // When nothing matches, no adapter is set at all, the empty text shows and the filter box
        // is hidden.
        assertNull(((ListView) none.findViewById(R.id.listview_search_result)).getAdapter());
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_result_text_view_filter).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.editext_display_search_filter).getVisibility());
    }

    @Test
    public void filterTapAndContextMenu() {
        // The activity is built through a controller so that the test can later take it through a
        // return cycle.
        ActivityController<Activity_SearchCaseSpecific> controller = Robolectric.buildActivity(
                Activity_SearchCaseSpecific.class, intent("Select Party", "Select Case No", "Select Case Type",
                "Select Date", "", "")).setup();
        Activity_SearchCaseSpecific search = controller.get();
        // The filter matches the party, the case number and the case date, and still holds on return.
        String[][] filters = {{"meena", "CR2"}, {"cr1", "CR1"}, {"06-2024", "CR2"}};
        for (String[] filter : filters) {
            Forms.type(search, R.id.editext_display_search_filter, filter[0]);
            assertEquals(Arrays.asList(filter[1]), shown(search));
            assertEquals("Search Result (1)", title(search));
        }
        Lists.comeBack(controller);
        assertEquals("Search Result (1)", title(search));
        // Clearing the filter brings both cases back, with CR1 at position 0 and CR2 at position
        // 1.
        Forms.type(search, R.id.editext_display_search_filter, "");

        ListView list = search.findViewById(R.id.listview_search_result);
        View row = list.getAdapter().getView(1, null, list);
        // Position 1 is CR2, so the tap passes case id 2.
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(Activity_DisplayCase.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("CaseID"));

        // The long click marks the row for the context menu, and the menu item here carries only a
        // title, so the screen must choose Edit or Delete by title.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
        search.onContextItemSelected(new RoboMenuItem().setTitle("Edit"));
        started = shadowOf(search).getNextStartedActivity();
        assertEquals(Activity_AddCase.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("ID"));

        // Delete keeps the search's filters, and the case's hearings go with it.
        search = search("Select Party", "Select Case No", "Select Case Type", "Next Date", "01-07-2024", "31-07-2024");
        list = search.findViewById(R.id.listview_search_result);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        search.onContextItemSelected(new RoboMenuItem().setTitle("Delete"));
        // After confirming, the list reruns the same search, which now finds nothing, so the title
        // drops to zero.
        Lists.confirm();
        assertEquals(Arrays.asList(), shown(search));
        assertEquals("Search Result (0)", title(search));
        assertEquals(0, new HearingDatabase(search).countHearings("CR2"));
    }
}
