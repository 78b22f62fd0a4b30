/*
 * Checks the app's navigation under Robolectric. On the case list, the home button opens a side
 * drawer whose six entries each start one top-level screen. On an inner screen the same button
 * finishes it. Started intents are read back from the shadow activity instead of being launched.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.welrero.Design.Activity_Case;
import com.welrero.Design.Activity_Casestage;
import com.welrero.Design.Activity_DisplayLawyer;
import com.welrero.Design.Activity_SearchCaseSpecific;
import com.welrero.Design.Activity_TodayCases;
import com.welrero.Design.Actvity_Client;
import com.welrero.Design.Actvity_Lawyer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The drawer of the top-level screens, and the up arrow of the inner ones. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerEntriesOpenTheTopLevelScreens() {
        Activity_Case cases = Forms.open(Activity_Case.class);
        DrawerLayout drawer = cases.findViewById(R.id.drawer_layout);
        ListView entries = cases.findViewById(R.id.drawer_list);
        // The drawer is asserted open after this call, so it is the home item that opens it; the
        // true result means the activity handled the item.
        assertTrue(cases.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        // The drawer slides open as it is drawn.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(entries); frame++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(drawer.isDrawerOpen(entries));

        // The order must match the drawer's list, since entry i is clicked and expected to start
        // screens[i]. The count check first turns a length mismatch into a clear failure.
        Class<?>[] screens = {Activity_TodayCases.class, Activity_Case.class, Activity_SearchCaseSpecific.class,
                Actvity_Client.class, Actvity_Lawyer.class, Activity_Casestage.class};
        assertEquals(screens.length, entries.getCount());
        for (int i = 0; i < screens.length; i++) {
            entries.performItemClick(entries.getChildAt(i), i, i);
            Intent started = shadowOf(cases).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 2 is the search screen in the array above.
            if (i == 2) {
                // Search starts with every filter unset, and so lists all cases.
                assertEquals("Select Party", started.getStringExtra("ClientName"));
                assertEquals("Select Case No", started.getStringExtra("CaseNo"));
                assertEquals("Select Case Type", started.getStringExtra("CaseType"));
                assertEquals("Select Date", started.getStringExtra("DateType"));
                assertEquals("", started.getStringExtra("from"));
                // Opening search with the very intent the drawer built shows that these
                // placeholder extras are accepted.
                Activity_SearchCaseSpecific search = Forms.open(Activity_SearchCaseSpecific.class, started);
                assertEquals("Search Result", search.getSupportActionBar().getTitle().toString());
            }
        }
    }

    @Test
    public void upArrowClosesAnInnerScreen() {
        // The lawyer is made through the add form so that id "1" below names a stored record.
        Forms.addLawyer("Asha Rao", "9876543210");
        Activity_DisplayLawyer lawyer = Forms.open(Activity_DisplayLawyer.class,
                new Intent().putExtra("Lawyer", "1"));
        assertEquals("Lawyer Detail", lawyer.getSupportActionBar().getTitle().toString());
        assertTrue((lawyer.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        MenuItem up = new RoboMenuItem(android.R.id.home);
        lawyer.onOptionsItemSelected(up);
        assertTrue(lawyer.isFinishing());
    }
}
