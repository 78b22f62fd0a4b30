/*
 * Drives the lawyer list, the lawyer add and edit form and the lawyer display screen under
 * Robolectric, with native graphics so that the letter avatars really draw. Lawyers are saved
 * either through Forms.addLawyer or by filling the form and clicking save. The list screen is then
 * built and read through Lists. The list is created once per test, so Lists.comeBack is called
 * after every change made on another screen, which makes the list reload before it is read. The
 * extra "idd" carries the lawyer id as a string and puts the form in edit mode; without it the
 * form adds a lawyer.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.welrero.Design.Acivity_AddLawyer;
import com.welrero.Design.Activity_DisplayLawyer;
import com.welrero.Design.Actvity_Lawyer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The lawyer list, the lawyer form adding and editing, and the lawyer view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LawyersTest {

    /**
     * The field ids in the order that fill and assertFields take their values: name, experience,
     * mobile, address, e-mail.
     */
    private static final int[] FIELDS = {R.id.addlawyername, R.id.addlawyerexperience, R.id.addlawyermobileno,
            R.id.addlawyeraddress, R.id.addlawyeremailaddress};

    /** Types the values into the form's fields in FIELDS order. */
    private static void fill(Activity form, String... values) {
        // Values are matched to FIELDS by index, so passing fewer than five values throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FIELDS.length; i++) {
            Forms.type(form, FIELDS[i], values[i]);
        }
    }

    private static void assertFields(Activity form, String... values) {
        // Reads each field back in FIELDS order and compares it with the value at the same index.
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(values[i], Lists.text(form, FIELDS[i]));
        }
    }

    @Test
    public void listShowsFiltersOpensAndDeletesLawyers() {
        Forms.addLawyer("Asha Rao", "9876543210");
        Forms.addLawyer("Vikram Desai", "9123456780");
        ActivityController<Actvity_Lawyer> controller = Robolectric.buildActivity(Actvity_Lawyer.class).setup();
        Actvity_Lawyer screen = controller.get();
        ListView list = screen.findViewById(R.id.lawyerList);

        // Rows: letter avatar, id, name and mobile, by name.
        assertEquals("Lawyer (2)", Lists.title(screen));
        // Ids follow insertion order and rows are sorted by name; here both orders agree, so row 0
        // has id 1.
        String[][] rows = {{"1", "Asha Rao", "9876543210"}, {"2", "Vikram Desai", "9123456780"}};
        for (int i = 0; i < rows.length; i++) {
            View row = Lists.row(list, i);
            assertEquals(rows[i][0], Lists.text(row, R.id.tv_lawyer_id));
            assertEquals(rows[i][1], Lists.text(row, R.id.name));
            assertEquals(rows[i][2], Lists.text(row, R.id.phone));
            // The avatar colour depends on the list position i, not on the id.
            Lists.assertAvatar(row, i, rows[i][1]);
        }

        // Live filter by name and mobile.
        String[][] searches = {{"vikram", "Vikram Desai"}, {"98765", "Asha Rao"}};
        // The lower-case "vikram" matching shows that the filter ignores case, and "98765", the
        // start of the first mobile, shows that it also reads the mobile column.
        for (String[] search : searches) {
            Forms.type(screen, R.id.search, search[0]);
            assertEquals("Lawyer (1)", Lists.title(screen));
            assertEquals(search[1], Lists.text(Lists.row(list, 0), R.id.name));
        }
        // A search that matches nothing empties the list, and the title count reads 0.
        Forms.type(screen, R.id.search, "zzz");
        assertEquals("Lawyer (0)", Lists.title(screen));

        // A tap on a filtered row opens that lawyer's form in edit mode.
        Forms.type(screen, R.id.search, "vikram");
        // Filtered row 0 is the second lawyer and the extra is "2", so the row passes its own id
        // rather than its place in the unfiltered list.
        Intent edit = Lists.tap(list, 0);
        assertEquals(Acivity_AddLawyer.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("idd"));
        // Clearing the search brings every row back.
        Forms.type(screen, R.id.search, "");
        assertEquals("Lawyer (2)", Lists.title(screen));

        // The options item opens the form to add a lawyer.
        Intent add = Lists.option(screen, R.id.all);
        assertEquals(Acivity_AddLawyer.class.getName(), add.getComponent().getClassName());
        // Add mode is chosen by the absence of "idd".
        assertNull(add.getStringExtra("idd"));

        // A lawyer whom a case uses stays.
        Forms.addParty("Bharat Steel", "Mumbai", "9000000001");
        // The case names the second lawyer; a party is added first because the case also names
        // one.
        Forms.addCase("CS-101", "Civil", "01-02-2026", "Vikram Desai", "Bharat Steel", "District Court");
        // The case was added away from the list, so the list reloads before position 1, the second
        // lawyer, is long-pressed.
        Lists.comeBack(controller);
        Lists.longPressAndConfirm(list, 1);
        // Even after Yes is confirmed, the delete is refused with this toast, and the row count is
        // unchanged.
        assertEquals("Item already use in case it cannot delete", ShadowToast.getTextOfLatestToast());
        assertEquals("Lawyer (2)", Lists.title(screen));

        // One no case uses goes; the search text keeps filtering after coming back and the delete.
        Forms.type(screen, R.id.search, "asha");
        // The list reloads with "asha" still in the search box, and the filter applies to the
        // reloaded rows.
        Lists.comeBack(controller);
        assertEquals("Lawyer (1)", Lists.title(screen));
        // Filtered position 0 is the first lawyer; after the delete, the filtered count drops to
        // 0.
        Lists.longPressAndConfirm(list, 0);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Lawyer (0)", Lists.title(screen));
        // Only the second lawyer is left, so the delete removed exactly one row.
        Forms.type(screen, R.id.search, "");
        assertEquals("Lawyer (1)", Lists.title(screen));
        assertEquals("Vikram Desai", Lists.text(Lists.row(list, 0), R.id.name));
    }

    @Test
    public void addFormChecksThenInserts() {
        ActivityController<Actvity_Lawyer> controller = Robolectric.buildActivity(Actvity_Lawyer.class).setup();
        Actvity_Lawyer screen = controller.get();
        // Each test starts with an empty lawyer table.
        assertEquals("Lawyer (0)", Lists.title(screen));
        Activity form = Forms.open(Acivity_AddLawyer.class, Lists.option(screen, R.id.all));

        // Empty name and a 9-digit mobile.
        fill(form, "", "12 years", "987654321", "Civil Lines", "");
        assertFalse(Forms.click(form, R.id.btnsave));
        assertEquals("Enter Lawyer Name", Lists.error(form, R.id.addlawyername));
        assertEquals("Enter Mobile No", Lists.error(form, R.id.addlawyermobileno));

        // An e-mail address of the wrong form.
        Forms.type(form, R.id.addlawyername, "Asha Rao");
        Forms.type(form, R.id.addlawyermobileno, "9876543210");
        // The name and mobile now pass, so the only refusal left is the e-mail with nothing after
        // the @.
        Forms.type(form, R.id.addlawyeremailaddress, "asha.rao@");
        assertFalse(Forms.click(form, R.id.btnsave));
        assertEquals("Please Enter Proper EmailAddress", Lists.error(form, R.id.addlawyeremailaddress));

        Forms.type(form, R.id.addlawyeremailaddress, "asha.rao@bar.org");
        assertTrue(Forms.click(form, R.id.btnsave));
        assertEquals("Inserted Successfully", ShadowToast.getTextOfLatestToast());
        // The count goes from 0 to 1 only after the list reloads.
        Lists.comeBack(controller);
        assertEquals("Lawyer (1)", Lists.title(screen));

        // The second lawyer: the name and mobile must not be taken already.
        form = Forms.open(Acivity_AddLawyer.class, Lists.option(screen, R.id.all));
        // The lower-case name still collides with the saved one, so the name check ignores case.
        // Experience, address and e-mail are left empty here and the save below still succeeds, so
        // those fields are optional.
        fill(form, "asha rao", "", "9876543210", "", "");
        assertFalse(Forms.click(form, R.id.btnsave));
        assertEquals("LawyerName already exists", Lists.error(form, R.id.addlawyername));
        assertEquals("Mobile Number already exists", Lists.error(form, R.id.addlawyermobileno));
        Forms.type(form, R.id.addlawyername, "Vikram Desai");
        Forms.type(form, R.id.addlawyermobileno, "9123456780");
        assertTrue(Forms.click(form, R.id.btnsave));

        Lists.comeBack(controller);
        ListView list = screen.findViewById(R.id.lawyerList);
        assertEquals("Lawyer (2)", Lists.title(screen));
        // Rows come back sorted by name, each with its own mobile.
        assertEquals("Asha Rao", Lists.text(Lists.row(list, 0), R.id.name));
        assertEquals("9876543210", Lists.text(Lists.row(list, 0), R.id.phone));
        assertEquals("Vikram Desai", Lists.text(Lists.row(list, 1), R.id.name));
        assertEquals("9123456780", Lists.text(Lists.row(list, 1), R.id.phone));
    }

    @Test
    public void editFormShowsEverySavedFieldAndUpdates() {
        String[] saved = {"Asha Rao", "12 years", "9876543210", "Civil Lines", "asha.rao@bar.org"};
        // Opened with no intent, so the form adds; every field is filled so that the edit form can
        // be checked for all five.
        Activity form = Forms.open(Acivity_AddLawyer.class);
        fill(form, saved);
        assertTrue(Forms.click(form, R.id.btnsave));
        // A second lawyer makes sure that row 0 really is the one being edited.
        Forms.addLawyer("Vikram Desai", "9123456780");

        ActivityController<Actvity_Lawyer> controller = Robolectric.buildActivity(Actvity_Lawyer.class).setup();
        Actvity_Lawyer screen = controller.get();
        ListView list = screen.findViewById(R.id.lawyerList);
        Intent edit = Lists.tap(list, 0);
        assertEquals("1", edit.getStringExtra("idd"));
        Acivity_AddLawyer editForm = Forms.open(Acivity_AddLawyer.class, edit);
        // The title changes when the form is in edit mode.
        assertEquals("Update Lawyer Detail", Lists.title(editForm));
        assertFields(editForm, saved);

        // The edit is checked too: an empty name saves nothing.
        Forms.type(editForm, R.id.addlawyername, "");
        assertFalse(Forms.click(editForm, R.id.btnsave));
        assertEquals("Enter Lawyer Name", Lists.error(editForm, R.id.addlawyername));

        // Every field changes, so the reopened form below shows that the update writes all five
        // fields.
        String[] changed = {"Asha R. Rao", "15 years", "9000000002", "High Court Road", "asha@rao.in"};
        fill(editForm, changed);
        assertTrue(Forms.click(editForm, R.id.btnsave));
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());

        Lists.comeBack(controller);
        assertEquals("Lawyer (2)", Lists.title(screen));
        // The renamed lawyer still sorts before the second one, so row 0 keeps id 1.
        View row = Lists.row(list, 0);
        assertEquals("1", Lists.text(row, R.id.tv_lawyer_id));
        assertEquals("Asha R. Rao", Lists.text(row, R.id.name));
        assertEquals("9000000002", Lists.text(row, R.id.phone));
        // Reopening through a list tap reads the updated row back from storage.
        assertFields(Forms.open(Acivity_AddLawyer.class, Lists.tap(list, 0)), changed);
    }

    @Test
    public void displayShowsTheLawyerAndEditOpensTheForm() {
        Activity form = Forms.open(Acivity_AddLawyer.class);
        fill(form, "Asha Rao", "12 years", "9876543210", "Civil Lines", "asha.rao@bar.org");
        assertTrue(Forms.click(form, R.id.btnsave));

        // The display screen takes its id from the extra "Lawyer", not from "idd".
        Activity_DisplayLawyer view = Forms.open(Activity_DisplayLawyer.class, new Intent().putExtra("Lawyer", "1"));
        assertEquals("Asha Rao", Lists.text(view, R.id.nameLabel));
        assertEquals("9876543210", Lists.text(view, R.id.phoneLabel));
        // The address shows in the view with id notesEdit.
        assertEquals("Civil Lines", Lists.text(view, R.id.notesEdit));

        assertTrue(Forms.click(view, R.id.editButton));
        // The edit button starts the form with the same id under "idd".
        Intent edit = shadowOf(view).getNextStartedActivity();
        assertEquals(Acivity_AddLawyer.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("idd"));
        Acivity_AddLawyer editForm = Forms.open(Acivity_AddLawyer.class, edit);
        assertEquals("Update Lawyer Detail", Lists.title(editForm));
        assertFields(editForm, "Asha Rao", "12 years", "9876543210", "Civil Lines", "asha.rao@bar.org");
    }
}
