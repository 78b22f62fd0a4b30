/*
 * Seeds one case, CS/12, with two hearings and shows hearing lists in a bare ListView placed as
 * the content of an Activity_TodayCases screen. One test fills CaseDeleteAdapter from the case's
 * hearings and checks the row fields and its Edit and Delete popup; the other fills
 * CaseSimpleAdapter from the hearings due on a next date. The two rows differ in the date they
 * show: the delete row shows the hearing date, the simple row the next date.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import app.database.HearingDatabase;
import com.welrero.Design.Activity_AddHearing;
import com.welrero.Design.Activity_TodayCases;
import com.welrero.Forms;
import com.welrero.Lists;
import com.welrero.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The hearing rows of CaseDeleteAdapter (with its Edit / Delete menu) and CaseSimpleAdapter. */
@RunWith(RobolectricTestRunner.class)
public class HearingRowsTest {

    Activity_TodayCases host;
    ListView list;

    @Before
    public void twoHearings() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876543210");
        Forms.addLawyer("Asha Rao", "9123456780");
        Forms.addCase("CS/12", "Civil", "01-01-2025", "Asha Rao", "Ravi Kumar", "District Court");
        Forms.addHearing("CS/12-Ravi Kumar", "Evidence", "10-01-2025", "20-01-2025");
        Forms.addHearing("CS/12-Ravi Kumar", "Arguments", "20-01-2025", "05-02-2025");
        host = Forms.open(Activity_TodayCases.class);
        // Replacing the content with a bare ListView makes the adapter's rows its only children,
        // so getChildAt(0) is row 0.
        list = new ListView(host);
        host.setContentView(list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void deleteAdapterRowsEditAndDelete() {
        ArrayList hearings = new HearingDatabase(host).listHearingsByCase("CS/12");
        CaseDeleteAdapter adapter = new CaseDeleteAdapter(host, R.layout.itemresult_cases_delete, hearings);
        list.setAdapter(adapter);
        // Lets the pending layout run, so the list has child rows to read.
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(0);
        // Hearing 2, Arguments, comes first: listHearingsByCase puts it ahead of hearing 1.
        assertEquals("2", text(row, R.id.elements_case_id_del));
        assertEquals("CS/12", text(row, R.id.elements_case_number_del));
        assertEquals("Ravi Kumar", text(row, R.id.elements_court_name_delete));
        assertEquals("Arguments", text(row, R.id.elements_case_stage_del));
        assertEquals("20-01-2025", text(row, R.id.elements_case_date_del));

        row.findViewById(R.id.menu_icon_del).performClick();
        Forms.choosePopupItem("Edit");
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_AddHearing.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("idd"));
        assertEquals("Ravi Kumar", edit.getStringExtra("PartyName"));

        row.findViewById(R.id.menu_icon_del).performClick();
        Forms.choosePopupItem("Delete");
        Lists.confirm();
        assertEquals(1, list.getCount());
        // Hearing 1 moves up to row 0 once hearing 2 is deleted, and the database keeps only it.
        assertEquals("1", text(list.getChildAt(0), R.id.elements_case_id_del));
        assertEquals(1, new HearingDatabase(host).countHearings("CS/12"));
    }

    @Test
    public void simpleAdapterRowShowsTheNextDate() {
        // Only hearing 2 has 05-02-2025 as its next date, so one row is due.
        ArrayList due = new HearingDatabase(host).findHearingsByNextDate("05-02-2025");
        list.setAdapter(new CaseSimpleAdapter(host, R.layout.itemresult_cases, due));
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("2", text(row, R.id.elements_case_id));
        assertEquals("Ravi Kumar", text(row, R.id.elements_court_name));
        assertEquals("Arguments", text(row, R.id.elements_case_stage));
        // This row shows the next date, 05-02-2025, where the delete row showed the hearing date,
        // 20-01-2025.
        assertEquals("05-02-2025", text(row, R.id.elements_case_date));
    }
}
