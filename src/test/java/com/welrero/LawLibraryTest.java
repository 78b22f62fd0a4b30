/*
 * Checks that the law library and high court lists open their detail screens with the data of the
 * tapped row. Each test writes rows straight into the SQLite tables with execSQL and builds a list
 * adapter from the database's query. It then uses tap to bind and click one row and catch the
 * intent that the click started. Forms.open starts the target screen with that intent, and the
 * assertions read its action bar title and labels. The adapter and tap must be given the same
 * activity, because the started intent is read from that activity's shadow.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChapterListAdapter;
import adapter.HighCourtListAdapter;

import app.database.HighCourtDatabase;
import app.database.LawDatabase;

import com.welrero.Design.Activity_High_Court_Detail;
import com.welrero.Design.Activity_Law_Detail;
import com.welrero.Design.Activity_Law_Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The law library and high court rows open their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class LawLibraryTest {

    /** Binds the row at this position in a RecyclerView, taps it and returns what it started. */
    private static Intent tap(Activity activity, RecyclerView.Adapter adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        // The row is inflated with this RecyclerView as its parent, which asks the layout manager
        // for layout params, so the list needs one even though it is never attached or given the
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Creates and binds the row by hand, as a RecyclerView would, with view type 0; the
        // position must lie within the adapter's data.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, position);
        // The click goes to the row's clickRow child rather than to itemView, so the listener
        // tested is the one the adapter sets on that child.
        row.itemView.findViewById(R.id.clickRow).performClick();
        // Returns null if the click started nothing, and the callers' getStringExtra calls would
        // then throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The view with this id must be a TextView on the given screen, or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void chapterRowOpensItsLawsAndALawRowOpensTheLaw() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LawDatabase laws = new LawDatabase(host);
        // Two chapters and three laws, with one law in the other chapter, so the section screen's
        // count of 2 shows that it lists only chapter 16's laws.
        laws.getWritableDatabase().execSQL("insert into LI_Chapter values (?, ?)", new Object[]{16, "Of Offences Affecting the Human Body"});
        laws.getWritableDatabase().execSQL("insert into LI_Chapter values (?, ?)", new Object[]{17, "Of Offences Against Property"});
        String insertLaw = "insert into LI_Laws_Detail values (?, ?, ?, ?, ?)";
        // By the assertions below, the columns run id, chapter id, section, name, detail.
        laws.getWritableDatabase().execSQL(insertLaw, new Object[]{300, 16, "300", "Murder", "Culpable homicide is murder if..."});
        laws.getWritableDatabase().execSQL(insertLaw, new Object[]{302, 16, "302", "Punishment for murder", "Death or imprisonment for life"});
        laws.getWritableDatabase().execSQL(insertLaw, new Object[]{378, 17, "378", "Theft", "Moving property dishonestly"});

        // Row 0 is chapter 16; its id arrives as the string extra "16", although it was stored as
        // an integer.
        Intent started = tap(host, new ChapterListAdapter(host, laws.getChapters()), 0);
        assertEquals("16", started.getStringExtra("ChapterID"));
        Activity_Law_Section section = Forms.open(Activity_Law_Section.class, started);
        assertEquals("Of Offences Affecting the Human Body", section.getSupportActionBar().getTitle().toString());
        // This is the adapter that the section screen installed, so the tap below goes through
        // that screen's own click handling.
        RecyclerView.Adapter chapterLaws = ((RecyclerView) section.findViewById(R.id.lawRecyclerView)).getAdapter();
        assertEquals(2, chapterLaws.getItemCount());

        // Position 1 is section 302, the second law of the chapter; the detail title puts "Section
        // " before its section number.
        Activity_Law_Detail law = Forms.open(Activity_Law_Detail.class, tap(section, chapterLaws, 1));
        assertEquals("Punishment for murder", text(law, R.id.lawNameLabel));
        assertEquals("302", text(law, R.id.lawSectionLabel));
        assertEquals("Death or imprisonment for life", text(law, R.id.lawDetailLabel));
        assertEquals("Section 302", law.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void highCourtRowOpensEveryColumnOfTheCourt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Ten columns: the id, then the nine values the detail screen shows, in the same order as
        // the labels below.
        String insert = "insert into LI_HighCourts values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        HighCourtDatabase courts = new HighCourtDatabase(host);
        courts.getWritableDatabase().execSQL(insert, new Object[]{1, "Calcutta High Court", "Indian High Courts Act 1861",
                "1862", "West Bengal", "Kolkata", "72", "2", "T. S. Sivagnanam", "calcuttahighcourt.gov.in"});
        courts.getWritableDatabase().execSQL(insert, new Object[]{2, "Bombay High Court", "Indian High Courts Act 1861",
                "14 August 1862", "Maharashtra, Goa", "Mumbai", "94", "4", "D. K. Upadhyaya", "bombayhighcourt.nic.in"});

        // Position 1 picks the second court, whose values differ from the first in most columns,
        // so reading the wrong row fails.
        Activity_High_Court_Detail court = Forms.open(Activity_High_Court_Detail.class,
                tap(host, new HighCourtListAdapter(host, courts.getHighCourts()), 1));
        assertEquals("Bombay High Court", court.getSupportActionBar().getTitle().toString());
        // labels and values are paired by index; the id column has no label.
        int[] labels = {R.id.hcNameLabel, R.id.hcActEstablishedLabel, R.id.hcEstablishedLabel, R.id.hcJurisdictionLabel,
                R.id.hcSeatLabel, R.id.hcJudgesLabel, R.id.hcBenchesLabel, R.id.hcChiefJusticeLabel, R.id.hcWebsiteLabel};
        String[] values = {"Bombay High Court", "Indian High Courts Act 1861", "14 August 1862", "Maharashtra, Goa",
                "Mumbai", "94", "4", "D. K. Upadhyaya", "bombayhighcourt.nic.in"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(values[i], text(court, labels[i]));
        }
    }
}
