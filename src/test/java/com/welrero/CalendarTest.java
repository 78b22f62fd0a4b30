/*
 * Checks the calendar code against February 2026, which fills exactly four Sunday-to-Saturday
 * weeks, and against June 2024. The grid helper checks that DateUtils.buildMonthGrid returns whole
 * weeks of consecutive days that start on the requested week day and cover the month. The other
 * tests cover date conversion and parsing, a CalendarFragment showing its GridView, a pager that
 * keeps four fragments, and ThemedArrayAdapter labels that can't be selected.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.calendar.CalendarAdapter;
import app.calendar.CalendarFragment;
import app.calendar.CalendarPagerAdapter;
import app.calendar.DateUtils;
import app.calendar.ThemedArrayAdapter;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import resources.ResourceIds;

/** The calendar part. February 2026 starts on a Sunday (week day 1) and ends on a Saturday. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /** Checks that the grid is whole weeks of consecutive days from weekStart covering the month; returns its first day. */
    private static String grid(int month, int year, int weekStart, boolean showAllWeeks, int size) {
        ArrayList days = DateUtils.buildMonthGrid(month, year, weekStart, showAllWeeks);
        assertEquals(size, days.size());
        DateTime first = (DateTime) days.get(0);
        // date4j numbers week days from 1 for Sunday to 7 for Saturday, the same numbers weekStart
        // takes.
        assertEquals(weekStart, (int) first.getWeekDay());
        for (int i = 1; i < days.size(); i++) {
            assertEquals(first.plusDays(i), days.get(i));
        }
        DateTime monthStart = new DateTime(year, month, 1, 0, 0, 0, 0);
        // The last day is monthStart plus its length less one: for February 2026, the 1st plus 27
        // days is the 28th.
        assertTrue(days.contains(monthStart) && days.contains(monthStart.plusDays(monthStart.getNumDaysInMonth() - 1)));
        return first.format("YYYY-MM-DD");
    }

    @Test
    public void monthGridIsWholeWeeksFromTheWeekStart() {
        // With a Sunday start, February 2026 needs no padding: 28 days, or 42 when showAllWeeks
        // adds the two weeks after it.
        assertEquals("2026-02-01", grid(2, 2026, 1, false, 28));
        assertEquals("2026-02-01", grid(2, 2026, 1, true, 42));
        // A Monday start backs up to 26 January and a Saturday start to 31 January; both then need
        // five weeks, 35 days, to reach 28 February.
        assertEquals("2026-01-26", grid(2, 2026, 2, false, 35));
        assertEquals("2026-01-31", grid(2, 2026, 7, false, 35));
        // June 2024 begins on a Saturday, so a Sunday start backs up to 26 May.
        assertEquals("2024-05-26", grid(6, 2024, 1, true, 42));
    }

    @Test
    public void datesConvertAndParse() {
        DateTime leapDay = new DateTime(2024, 2, 29, 0, 0, 0, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.toDate(leapDay));
        // Calendar months count from 0, so February is Calendar.FEBRUARY where date4j uses 2;
        // toDate gives hour 0 as a default Calendar reads it.
        assertEquals(Arrays.asList(2024, Calendar.FEBRUARY, 29, 0),
                Arrays.asList(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY)));
        assertEquals(leapDay, DateUtils.fromDate(DateUtils.toDate(leapDay)));
        assertEquals(Arrays.asList("2024-02-29"), DateUtils.formatDates(new ArrayList<>(Arrays.asList(leapDay))));

        // A null format reads year-month-day text and a pattern reads other layouts; text that
        // matches neither gives null instead of throwing.
        assertEquals(leapDay, DateUtils.parseCalendarDate("2024-02-29", null));
        assertEquals(leapDay, DateUtils.parseCalendarDate("29-02-2024", "dd-MM-yyyy"));
        assertNull(DateUtils.parseCalendarDate("29 Feb", null));
    }

    @Test
    public void fragmentShowsTheMonthAndPagerKeepsFourFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CalendarFragment fragment = new CalendarFragment();
        fragment.setAdapter(new CalendarAdapter(activity, 2, 2026, 0));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        GridView grid = (GridView) fragment.getView();
        // February's 28 days fill cells 0 to 27 of the 42, so cell 28 is 1 March.
        assertEquals(42, grid.getAdapter().getCount());
        assertEquals(7, grid.getNumColumns());
        assertEquals("1", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals("28", ((TextView) grid.getChildAt(27)).getText().toString());
        assertEquals("1", ((TextView) grid.getChildAt(28)).getText().toString());

        CalendarPagerAdapter pager = new CalendarPagerAdapter(activity.getSupportFragmentManager());
        assertEquals(4, pager.getCount());
        assertEquals(4, pager.getFragments().size());
        // getItem returns the same fragment for a position each time, so the pager holds four
        // fixed fragments and builds no new ones.
        assertSame(pager.getItem(2), pager.getItem(2));
        assertNotSame(pager.getItem(1), pager.getItem(2));
    }

    @Test
    public void themedAdapterShowsLabelsAndNoRowIsEnabled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ThemedArrayAdapter labels = new ThemedArrayAdapter(activity, ResourceIds.textItemLayout,
                Arrays.asList("SUN", "MON", "TUE"), android.R.style.Theme_Material_Light);
        assertEquals("MON", ((TextView) labels.getView(1, null, null)).getText().toString());
        // Every row is disabled, so the labels show but can't be clicked.
        assertFalse(labels.areAllItemsEnabled());
        for (int i = 0; i < labels.getCount(); i++) {
            assertFalse(labels.isEnabled(i));
        }
    }
}
