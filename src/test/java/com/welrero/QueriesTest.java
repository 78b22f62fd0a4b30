/*
 * Two cases with hearings are built through the form helpers, and the second is closed by editing
 * it. Each HearingDatabase and CaseDatabase2 query is then called directly, and its result is
 * compared as a compact string. The checks fix which argument format each query takes, which range
 * ends are inclusive, and that a closed case drops out of the hearing queries but still counts in
 * countHearings.
 */
package com.welrero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.database.CaseDatabase2;
import app.database.HearingDatabase;

import com.welrero.Design.Activity_AddCase;

import java.util.ArrayList;

import model.CaseRecord;
import model.Hearing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The queries no screen calls, on data made through the forms (dates dd-MM-yyyy). Case C1 runs
 * with two hearings; case C2 has one hearing and is then closed.
 */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

    @Test
    public void queriesSelectRunningOrClosedCasesAndHearingsByDate() {
        Forms.addParty("Ravi Kumar", "Pune", "9876543210");
        Forms.addLawyer("Asha Rao", "9876543211");
        Forms.addCase("C1", "Civil", "01-01-2024", "Asha Rao", "Ravi Kumar", "High Court");
        Forms.addCase("C2", "Criminal", "02-01-2024", "Asha Rao", "Ravi Kumar", "Sessions Court");
        Forms.addHearing("C1-Ravi Kumar", "Evidence", "10-02-2024", "15-03-2024");
        Forms.addHearing("C1-Ravi Kumar", "Arguments", "15-03-2024", "20-04-2024");
        Forms.addHearing("C2-Ravi Kumar", "Admission", "12-02-2024", "15-03-2024");

        // Case ids follow insertion order, so ID 2 opens C2; the closed radio, an end date and
        // save together mark it closed.
        Activity edit = Forms.open(Activity_AddCase.class, new Intent().putExtra("ID", "2"));
        edit.findViewById(R.id.radioClosed).performClick();
        Forms.type(edit, R.id.endDate, "01-03-2024");
        assertTrue(Forms.click(edit, R.id.save));

        HearingDatabase hearings = new HearingDatabase(edit);
        // C2's hearing has the same next date, but C2 is closed.
        assertEquals("C1 1 2 2024-03-15;", rows(hearings.findHearingsByNextDate("15-03-2024"), true));
        // The same day given in its stored yyyy-MM-dd form matches nothing, so this argument must
        // be dd-MM-yyyy.
        assertEquals("", rows(hearings.findHearingsByNextDate("2024-03-15"), true));

        // The start is dd-MM-yyyy and the end yyyy-MM-dd; a start equal to hearing 2's next date
        // still includes it, and an end before the start gives no rows.
        assertEquals("C1 2 3 2024-04-20;", rows(hearings.findHearingsNextDateRange("20-04-2024", "2024-04-30"), false));
        assertEquals("", rows(hearings.findHearingsNextDateRange("20-04-2024", "2024-04-19"), false));

        // Both ends at hearing 1's date, 2024-02-10, still return it, so this range is inclusive
        // at both ends.
        assertEquals("C1 1 2 2024-02-10;", rows(hearings.findHearingsDateRange("10-02-2024", "2024-02-10"), false));
        assertEquals("", rows(hearings.findHearingsDateRange("10-02-2024", "2024-02-09"), false));

        assertEquals("C1 2 3 2024-03-15;", rows(hearings.findHearingsOnDate("15-03-2024"), false));
        // 12-02-2024 is only C2's hearing date, and C2 is now closed.
        assertEquals("", rows(hearings.findHearingsOnDate("12-02-2024"), false));

        // Hearing 2 (2024-03-15) comes before hearing 1 (2024-02-10).
        assertEquals("C1 2 3 2024-03-15;C1 1 2 2024-02-10;", rows(hearings.listRunningHearings(), false));
        // Both take yyyy-MM-dd and exclude the given date itself; C2's 2024-02-12 is also left out
        // because C2 is closed.
        assertArrayEquals(new String[]{"2024-04-20"}, hearings.listNextDatesAfter("2024-03-15"));
        assertArrayEquals(new String[]{"2024-03-15"}, hearings.listHearingDatesAfter("2024-02-10"));

        assertEquals(2, hearings.countHearings("C1"));
        assertEquals(1, hearings.countHearings("C2"));
        assertEquals(0, hearings.countHearings("C3"));

        CaseDatabase2 caseDb = new CaseDatabase2(edit);
        // Fields are case id, case no, party id, file date and status; the file date keeps its
        // dd-MM-yyyy form.
        assertEquals("2 C2 1 02-01-2024 Closed;", cases(caseDb.getClosedCases()));
        assertEquals("1 C1 1 01-01-2024 Running;", cases(caseDb.getRunningCases()));
        assertArrayEquals(new int[]{1, 2}, caseDb.getCaseTypeIds());
    }

    /** "caseNo hearingId stageId date" of each hearing, with the date that the query filled. */
    private static String rows(ArrayList list, boolean nextDate) {
        StringBuilder rows = new StringBuilder();
        for (Object o : list) {
            Hearing h = (Hearing) o;
            rows.append(h.getCaseNo()).append(' ').append(h.getHearingId()).append(' ').append(h.getStageId())
                    .append(' ').append(nextDate ? h.getNextDate() : h.getHearingDate()).append(';');
        }
        return rows.toString();
    }

    /**
     * "caseId caseNo partyId fileDate status" for each case; a non-CaseRecord element would throw
     * ClassCastException.
     */
    private static String cases(ArrayList list) {
        StringBuilder rows = new StringBuilder();
        for (Object o : list) {
            CaseRecord c = (CaseRecord) o;
            rows.append(c.getCaseId()).append(' ').append(c.getCaseNo()).append(' ').append(c.getPartyId())
                    .append(' ').append(c.getCaseFileDate()).append(' ').append(c.getIsCaseClosed()).append(';');
        }
        return rows.toString();
    }
}
