/*
 * Builds test data by driving the app's own add screens as a user would. open launches an activity
 * through Robolectric's full lifecycle, type and select fill fields, and click presses a view,
 * drains the main looper and reports whether the screen finished. The add helpers chain these and
 * assert that each form closed, so a refused form stops the test at once. day makes dates in the
 * pickers' dd-MM-yyyy form, and choosePopupItem reaches into the window list to tap popup entries
 * that Robolectric does not shadow.
 */
package com.welrero;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.welrero.Design.Acivity_AddLawyer;
import com.welrero.Design.Activity_AddCase;
import com.welrero.Design.Activity_AddClient;
import com.welrero.Design.Activity_AddHearing;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Test helper: opens screens as Android does and fills the app's own forms, so that the data a
 * test needs is made the way a user makes it.
 */
public final class Forms {

    private Forms() {
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views, adapters and
     * the action bar exist when it returns. The intent overload hands over extras the screen can
     * read while starting.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Selects the spinner entry with this text; fails when there is none. */
    public static void select(Activity screen, int id, String item) {
        // Each entry's toString is compared exactly with the text and the first match wins, so
        // case and spacing must agree with the adapter's labels.
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no entry " + item);
    }

    /** Clicks the view and runs what it posted; true when the screen then closes (saved). */
    public static boolean click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The click may post work, such as a toast or a finish, to the main looper; idling runs it
        // so that isFinishing reflects the outcome.
        ShadowLooper.idleMainLooper();
        return screen.isFinishing();
    }

    public static void addParty(String name, String city, String mobile) {
        Activity form = open(Activity_AddClient.class);
        type(form, R.id.PartyName, name);
        type(form, R.id.City, city);
        type(form, R.id.Mobile, mobile);
        // Every party gets the state Goa, so callers need not pass one; that entry must exist in
        // the spinner or select throws.
        select(form, R.id.spinner_state, "Goa");
        assertTrue(click(form, R.id.btn_Save_Contact));
    }

    public static void addLawyer(String name, String mobile) {
        Activity form = open(Acivity_AddLawyer.class);
        type(form, R.id.addlawyername, name);
        type(form, R.id.addlawyermobileno, mobile);
        assertTrue(click(form, R.id.btnsave));
    }

    /** Adds a running case; the date is dd-MM-yyyy, as the date picker writes it. */
    public static void addCase(String caseNo, String caseType, String date, String lawyer, String party, String court) {
        Activity form = open(Activity_AddCase.class);
        select(form, R.id.casetypeSpinner, caseType);
        type(form, R.id.caseNO, caseNo);
        type(form, R.id.startDate, date);
        // The lawyer and party must already be saved through addLawyer and addParty, since the
        // spinners only list stored entries and select throws otherwise.
        select(form, R.id.advocateSpinner, lawyer);
        select(form, R.id.partySpinner, party);
        ((RadioButton) form.findViewById(R.id.radioCOncluded)).setChecked(true);
        type(form, R.id.courtName, court);
        assertTrue(click(form, R.id.save));
    }

    /** Adds a hearing to a running case, listed in the form as "caseNo-party". */
    public static void addHearing(String caseLabel, String stage, String hearingDate, String nextDate) {
        Activity form = open(Activity_AddHearing.class);
        select(form, R.id.caseno_spinner, caseLabel);
        select(form, R.id.stageofcase_spinner, stage);
        type(form, R.id.et_casedate, hearingDate);
        type(form, R.id.et_nextdate, nextDate);
        assertTrue(click(form, R.id.submit));
    }

    /** Today moved by this many days, as dd-MM-yyyy, the form the date pickers write. */
    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // add rolls over months and years, so an offset of -30 early in a month lands in the
        // previous month on the right day.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Locale.US keeps ASCII digits whatever the machine's locale, so the strings compare equal
        // to what the pickers write.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Taps the entry with this title in the popup menu that is showing (an androidx PopupMenu,
     * which Robolectric's ShadowPopupMenu does not cover): the popup is the newest window.
     */
    public static void choosePopupItem(String title) {
        ShadowLooper.idleMainLooper();
        // mViews is WindowManagerGlobal's private list of the root views of attached windows, read
        // by reflection. Its last element is the most recently added window, which is taken to be
        // the popup.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView items = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                // The row view comes from the adapter's getView, so the click does not depend on
                // the popup list having laid out its children.
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                // Idling after the click lets the popup dismiss and the menu listener's work run
                // before the caller checks results.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /**
     * Searches the tree depth first and returns the first ListView it meets, or null when there is
     * none. A view that is not a ViewGroup ends the loop at once because the instanceof test
     * fails.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
