/*
 * Seeds a party, a lawyer, two cases and one hearing on CR1, then drives the row menu of the case
 * list's first row. The test inflates case_row_menu into its own PopupMenu and passes its items to
 * a CaseMenuItemListener built from the button's click listener, so menu choices run without
 * touching the popup on screen. Edit must start the case form with the case id, and Delete, once
 * confirmed, must remove the case and its hearings from both the database and the open list.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.PopupMenu;

import app.database.CaseDatabase2;
import app.database.HearingDatabase;

import com.welrero.Design.Activity_AddCase;
import com.welrero.Design.Activity_Case;
import com.welrero.Forms;
import com.welrero.Lists;
import com.welrero.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The CaseAdapter row menu (menu case_row_menu) edits a case, or deletes it with its hearings. */
@RunWith(RobolectricTestRunner.class)
public class CaseRowMenuTest {

    @Test
    public void rowMenuEditsAndDeletesTheCaseWithItsHearings() {
        Forms.addParty("Ravi Kumar", "Panaji", "9876500001");
        Forms.addLawyer("Asha Rao", "9876543210");
        Forms.addCase("CR1", "Civil", "10-01-2024", "Asha Rao", "Ravi Kumar", "District Court");
        Forms.addCase("CR2", "Civil", "11-01-2024", "Asha Rao", "Ravi Kumar", "District Court");
        // Only CR1 gets a hearing, so the last assertion checks that deleting a case takes its
        // hearings with it.
        Forms.addHearing("CR1-Ravi Kumar", "Admission", "15-01-2024", "01-02-2024");

        Activity_Case cases = Forms.open(Activity_Case.class);
        ListView list = cases.findViewById(R.id.listViewCase);
        CaseAdapter adapter = (CaseAdapter) list.getAdapter();
        View menuButton = adapter.getView(0, null, list).findViewById(R.id.menu_case);
        // The row's button opens the popup of menu case_row_menu; its items go to CaseMenuItemListener.
        menuButton.performClick();
        CaseMenuListener opener = (CaseMenuListener) shadowOf(menuButton).getOnClickListener();
        PopupMenu popup = new PopupMenu(cases, menuButton);
        popup.getMenuInflater().inflate(R.menu.case_row_menu, popup.getMenu());
        Menu menu = popup.getMenu();
        CaseMenuItemListener items = new CaseMenuItemListener(opener);

        items.onMenuItemClick(menu.findItem(R.id.edit));
        Intent started = shadowOf(cases).getNextStartedActivity();
        assertEquals(Activity_AddCase.class.getName(), started.getComponent().getClassName());
        // The id travels as a string; "1" is CR1, the first case added, which is also row 0.
        assertEquals("1", started.getStringExtra("ID"));

        items.onMenuItemClick(menu.findItem(R.id.delete));
        Lists.confirm();
        assertEquals("Deleted Succesfully", ShadowToast.getTextOfLatestToast());
        // The open adapter drops the row itself, without the screen being reopened.
        assertEquals(1, adapter.getCount());
        assertEquals(1, new CaseDatabase2(cases).getAllCases().size());
        assertEquals("CR2", new CaseDatabase2(cases).getCaseNos()[0]);
        assertEquals(0, new HearingDatabase(cases).countHearings("CR1"));
    }
}
