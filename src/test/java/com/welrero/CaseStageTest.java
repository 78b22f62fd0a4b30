/*
 * Drives the case stage screen over the four seeded stages, reading the count from the action bar
 * title "Case Stage (n)" and the names from row views. The screen lists stages by name and filters
 * them by the search text without regard to case. It adds or renames stages through a dialog whose
 * Save checks the name, then finishes the screen and starts it again. A long press deletes a stage
 * once confirmed, unless a hearing uses it.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import app.database.StageDatabase;

import com.welrero.Design.Activity_Casestage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The case stage screen (MST_Stage seeds Admission, Evidence, Arguments, Judgement). */
@RunWith(RobolectricTestRunner.class)
public class CaseStageTest {

    private static String title(Activity_Casestage screen) {
        return screen.getSupportActionBar().getTitle().toString();
    }

    private static String rowName(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_course)).getText().toString();
    }

    /** Types the name into the open stage dialog and presses Save; returns the name field. */
    private static EditText save(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.editTxtCaseInfoDetail);
        field.setText(name);
        dialog.findViewById(R.id.btnsaveCaseInfo).performClick();
        // Idling lets whatever Save posted run before the caller reads the error or the toast.
        ShadowLooper.idleMainLooper();
        return field;
    }

    @Test
    public void listFilterAndAddRefusingEmptyAndDuplicateNames() {
        Activity_Casestage screen = Forms.open(Activity_Casestage.class);
        ListView list = screen.findViewById(R.id.listViewcaseStage);
        assertEquals("Case Stage (4)", title(screen));
        assertEquals("Admission", rowName(list, 0));

        // The filter ignores case: "DENCE" matches Evidence only, and the title counts the
        // filtered rows.
        Forms.type(screen, R.id.searchFieldcaseStage, "DENCE");
        assertEquals("Case Stage (1)", title(screen));
        assertEquals("Evidence", rowName(list, 0));

        screen.findViewById(R.id.addCaseStage).performClick();
        assertEquals("Please Add Case Stage", save("").getError().toString());
        // The duplicate check ignores case too, so "evidence" is refused while the screen stays
        // open.
        assertEquals("Case Stage already exists", save("evidence").getError().toString());
        assertFalse(screen.isFinishing());
        save("Cross Examination");
        assertTrue(screen.isFinishing());
        assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());

        // Save finishes the screen and starts a new one, which the test opens from that intent.
        Intent relaunch = shadowOf(screen).getNextStartedActivity();
        Activity_Casestage reloaded = Forms.open(Activity_Casestage.class, relaunch);
        assertEquals("Case Stage (5)", title(reloaded));
        // Rows are in name order (Admission, Arguments, Cross Examination, Evidence, Judgement),
        // so the new stage is row 2 while its id is 5, after the seeded 1 to 4.
        assertEquals("Cross Examination", rowName(reloaded.findViewById(R.id.listViewcaseStage), 2));
        assertEquals("Cross Examination", new StageDatabase(reloaded).getStage(5).getName());
    }

    @Test
    public void extraOpensTheEditDialogThatRenamesTheStage() {
        // The "CaseSatgeID" extra opens the edit dialog at once; stage 3 is Arguments.
        Activity_Casestage screen = Forms.open(Activity_Casestage.class,
                new Intent().putExtra("CaseSatgeID", "3"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update Case Stage", ((TextView) dialog.findViewById(R.id.addCaseInfo)).getText().toString());
        assertEquals("Arguments", ((EditText) dialog.findViewById(R.id.editTxtCaseInfoDetail)).getText().toString());

        save("Final Arguments");
        assertTrue(screen.isFinishing());
        assertEquals("Updated successfully", ShadowToast.getTextOfLatestToast());
        Intent relaunch = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Casestage.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch drops the extra, so the new screen does not open the edit dialog again.
        assertEquals(null, relaunch.getStringExtra("CaseSatgeID"));
        assertEquals("Final Arguments", new StageDatabase(screen).getStage(3).getName());
        assertEquals(4, new StageDatabase(screen).getStages().size());
    }

    @Test
    public void longPressDeletesAStageUnlessAHearingUsesIt() {
        Forms.addParty("Ravi Kumar", "Pune", "9876543210");
        Forms.addLawyer("Asha Rao", "9876543211");
        Forms.addCase("C1", "Civil", "01-01-2024", "Asha Rao", "Ravi Kumar", "High Court");
        Forms.addHearing("C1-Ravi Kumar", "Evidence", "10-02-2024", "15-03-2024");

        ActivityController<Activity_Casestage> controller = Robolectric.buildActivity(Activity_Casestage.class).setup();
        Activity_Casestage screen = controller.get();
        ListView list = screen.findViewById(R.id.listViewcaseStage);
        // The unfiltered rows are Admission, Arguments, Evidence and Judgement, so row 2 is
        // Evidence, and the hearing's stage blocks its deletion.
        Lists.longPressAndConfirm(list, 2); // Evidence, used by the hearing
        assertEquals("Item already in use it cannot delete", ShadowToast.getTextOfLatestToast());
        assertEquals("Case Stage (4)", title(screen));

        // The search text keeps filtering after coming back and after the delete.
        Forms.type(screen, R.id.searchFieldcaseStage, "ment");
        Lists.comeBack(controller);
        // "ment" matches Arguments and Judgement, and the filter still applies after the screen
        // resumes.
        assertEquals("Case Stage (2)", title(screen));
        Lists.longPressAndConfirm(list, 0); // Arguments
        // Deleting Arguments at row 0 leaves Judgement under the filter, so the count falls to 1
        // without the search being cleared.
        assertEquals("Case Stage (1)", title(screen));
        Forms.type(screen, R.id.searchFieldcaseStage, "");
        assertEquals("Case Stage (3)", title(screen));
        assertEquals("Evidence", rowName(list, 1));
        // Stage 3 was Arguments; reading a deleted id gives a Stage with the default empty name.
        assertEquals("", new StageDatabase(screen).getStage(3).getName());

        // The deleted name is free again.
        screen.findViewById(R.id.addCaseStage).performClick();
        // The duplicate check sees only the stages that remain, so the deleted name can be added
        // again.
        save("Arguments");
        assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
