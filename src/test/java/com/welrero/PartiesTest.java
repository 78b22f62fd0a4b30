/*
 * Drives the party list and the party add and edit form under Robolectric, with native graphics so
 * that the letter avatars really draw. Parties are saved through the form with fill and a save
 * click, then the list screen is built and read through Lists, and Lists.comeBack makes it reload
 * after changes made on other screens. The extra "IDD" carries the party id as a string and puts
 * the form in edit mode. A list row shows the name, city and mobile in the views with ids address,
 * client_doc_code and doc_received_date, and the row checks depend on that mapping.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.welrero.Design.Activity_AddClient;
import com.welrero.Design.Actvity_Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The party list, and the party form adding and editing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartiesTest {

    /** Fills every field of the party form; the state is a spinner entry. */
    private static void fill(Activity form, String name, String contact, String city, String mobile, String state,
                             String email, String address, String pinCode, String remarks) {
        Forms.type(form, R.id.PartyName, name);
        Forms.type(form, R.id.ContactPerson, contact);
        Forms.type(form, R.id.City, city);
        Forms.type(form, R.id.Mobile, mobile);
        // The state is chosen by its entry text; "Select State" leaves no state chosen, which the
        // form refuses.
        Forms.select(form, R.id.spinner_state, state);
        Forms.type(form, R.id.EmailAddress, email);
        Forms.type(form, R.id.Address, address);
        Forms.type(form, R.id.PinCode, pinCode);
        Forms.type(form, R.id.Remarks, remarks);
    }

    /**
     * Fills only what the checks need: a name, a city, a ten-digit mobile and a state. E-mail,
     * address, pin code and remarks stay empty and the save still succeeds, so they are optional.
     */
    private static void addParty(String name, String contact, String city, String mobile) {
        Activity form = Forms.open(Activity_AddClient.class);
        fill(form, name, contact, city, mobile, "Goa", "", "", "", "");
        // A false result here would mean that the form refused the party.
        assertTrue(Forms.click(form, R.id.btn_Save_Contact));
    }

    @Test
    public void listShowsFiltersOpensAndDeletesParties() {
        addParty("Asha Traders", "Ravi Kumar", "Pune", "9876543210");
        addParty("Bharat Steel", "Meena Shah", "Mumbai", "9123456780");
        ActivityController<Actvity_Client> controller = Robolectric.buildActivity(Actvity_Client.class).setup();
        Actvity_Client screen = controller.get();
        ListView list = screen.findViewById(R.id.clientlist);

        // Rows: letter avatar, id, name, city and mobile, by name.
        assertEquals("Party (2)", Lists.title(screen));
        // Each row: id, name, city, mobile. Ids follow insertion order and rows are sorted by
        // name, so here both orders agree.
        String[][] rows = {{"1", "Asha Traders", "Pune", "9876543210"}, {"2", "Bharat Steel", "Mumbai", "9123456780"}};
        for (int i = 0; i < rows.length; i++) {
            View row = Lists.row(list, i);
            assertEquals(rows[i][0], Lists.text(row, R.id.tv_client_id));
            assertEquals(rows[i][1], Lists.text(row, R.id.address));
            assertEquals(rows[i][2], Lists.text(row, R.id.client_doc_code));
            assertEquals(rows[i][3], Lists.text(row, R.id.doc_received_date));
            // The avatar colour depends on the list position i.
            Lists.assertAvatar(row, i, rows[i][1]);
        }

        // Live filter by name and mobile (the list reads no contact person, so it matches none).
        String[][] searches = {{"bharat", "Bharat Steel"}, {"91234", "Bharat Steel"}, {"ravi", null}};
        for (String[] search : searches) {
            Forms.type(screen, R.id.searchEdit, search[0]);
            // The title count is 0 when no row is expected and 1 otherwise.
            assertEquals(search[1] == null ? "Party (0)" : "Party (1)", Lists.title(screen));
            if (search[1] != null) {
                // The view with id address holds the party name.
                assertEquals(search[1], Lists.text(Lists.row(list, 0), R.id.address));
            }
        }

        // A tap on a filtered row opens that party's form in edit mode.
        Forms.type(screen, R.id.searchEdit, "bharat");
        // Filtered row 0 is the second party and the extra is "2", so the row passes its own id
        // rather than its place in the unfiltered list.
        Intent edit = Lists.tap(list, 0);
        assertEquals(Activity_AddClient.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("IDD"));
        // Clearing the search brings both parties back.
        Forms.type(screen, R.id.searchEdit, "");
        assertEquals("Party (2)", Lists.title(screen));

        // The options item opens the form to add a party.
        Intent add = Lists.option(screen, R.id.all);
        assertEquals(Activity_AddClient.class.getName(), add.getComponent().getClassName());
        // Add mode is chosen by the absence of "IDD".
        assertNull(add.getStringExtra("IDD"));

        // A party that a case uses stays.
        Forms.addLawyer("Asha Rao", "9988776655");
        Forms.addCase("CS-101", "Civil", "01-02-2026", "Asha Rao", "Bharat Steel", "District Court");
        // The case was added away from the list, so the list reloads before the long-press.
        Lists.comeBack(controller);
        Lists.longPressAndConfirm(list, 1);
        // Even after Yes is confirmed, the delete is refused, and both parties stay.
        assertEquals("Item already use in case it cannot delete", ShadowToast.getTextOfLatestToast());
        assertEquals("Party (2)", Lists.title(screen));

        // One no case uses goes; the search text keeps filtering after coming back and the delete.
        Forms.type(screen, R.id.searchEdit, "asha");
        // The list reloads with "asha" still in the search box, and the filter applies to the
        // reloaded rows.
        Lists.comeBack(controller);
        assertEquals("Party (1)", Lists.title(screen));
        // Filtered position 0 is the first party; after the delete, the filtered count drops to 0.
        Lists.longPressAndConfirm(list, 0);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Party (0)", Lists.title(screen));
        Forms.type(screen, R.id.searchEdit, "");
        // Only the party the case uses is left, so the delete removed exactly one row.
        assertEquals("Party (1)", Lists.title(screen));
        assertEquals("Bharat Steel", Lists.text(Lists.row(list, 0), R.id.address));
    }

    @Test
    public void addFormChecksThenInserts() {
        ActivityController<Actvity_Client> controller = Robolectric.buildActivity(Actvity_Client.class).setup();
        Actvity_Client screen = controller.get();
        // Each test starts with an empty party table.
        assertEquals("Party (0)", Lists.title(screen));
        Activity form = Forms.open(Activity_AddClient.class, Lists.option(screen, R.id.all));

        // Empty name and a 9-digit mobile.
        fill(form, "", "Ravi Kumar", "Pune", "987654321", "Maharashtra", "", "MG Road", "411001", "Old client");
        assertFalse(Forms.click(form, R.id.btn_Save_Contact));
        assertEquals("Enter Party Name", Lists.error(form, R.id.PartyName));
        assertEquals("Enter Mobile No", Lists.error(form, R.id.Mobile));

        // Empty city, and no state chosen.
        Forms.type(form, R.id.PartyName, "Asha Traders");
        Forms.type(form, R.id.Mobile, "9876543210");
        Forms.type(form, R.id.City, "");
        // With no state chosen and the city empty, both are refused together.
        Forms.select(form, R.id.spinner_state, "Select State");
        assertFalse(Forms.click(form, R.id.btn_Save_Contact));
        assertEquals("Enter City", Lists.error(form, R.id.City));
        // The state spinner shows no field error, so its refusal comes as a toast.
        assertEquals("Please Select State", ShadowToast.getTextOfLatestToast());

        // An e-mail address of the wrong form.
        Forms.type(form, R.id.City, "Pune");
        Forms.select(form, R.id.spinner_state, "Maharashtra");
        // An address with no dot after the @ is refused.
        Forms.type(form, R.id.EmailAddress, "asha@traders");
        assertFalse(Forms.click(form, R.id.btn_Save_Contact));
        assertEquals("Please Enter Proper EmailAddress", Lists.error(form, R.id.EmailAddress));

        Forms.type(form, R.id.EmailAddress, "asha@traders.co.in");
        assertTrue(Forms.click(form, R.id.btn_Save_Contact));
        // This toast text differs from the lawyer form's "Inserted Successfully".
        assertEquals("Insert Successfully", ShadowToast.getTextOfLatestToast());
        Lists.comeBack(controller);
        assertEquals("Party (1)", Lists.title(screen));

        // The second party: its name and mobile must not be taken already.
        form = Forms.open(Activity_AddClient.class, Lists.option(screen, R.id.all));
        // The upper-case name collides with the saved one, so the name check ignores case; the
        // same mobile is refused too.
        fill(form, "ASHA TRADERS", "", "Mumbai", "9876543210", "Goa", "", "", "", "");
        assertFalse(Forms.click(form, R.id.btn_Save_Contact));
        assertEquals("Party Name already exists", Lists.error(form, R.id.PartyName));
        assertEquals("Mobile Number already exists", Lists.error(form, R.id.Mobile));
        Forms.type(form, R.id.PartyName, "Bharat Steel");
        Forms.type(form, R.id.Mobile, "9123456780");
        // With a new name and a new mobile, the optional fields left empty do not block the save.
        assertTrue(Forms.click(form, R.id.btn_Save_Contact));

        Lists.comeBack(controller);
        ListView list = screen.findViewById(R.id.clientlist);
        assertEquals("Party (2)", Lists.title(screen));
        // Rows come back sorted by name, each showing its own city and mobile.
        assertEquals("Asha Traders", Lists.text(Lists.row(list, 0), R.id.address));
        assertEquals("Pune", Lists.text(Lists.row(list, 0), R.id.client_doc_code));
        assertEquals("Bharat Steel", Lists.text(Lists.row(list, 1), R.id.address));
        assertEquals("9123456780", Lists.text(Lists.row(list, 1), R.id.doc_received_date));
    }

    @Test
    public void editFormShowsEverySavedFieldAndUpdates() {
        // Opened with no intent, so the form adds; every field is filled so that the edit form can
        // be checked for all of them.
        Activity form = Forms.open(Activity_AddClient.class);
        fill(form, "Asha Traders", "Ravi Kumar", "Pune", "9876543210", "Maharashtra", "asha@traders.co.in",
                "MG Road", "411001", "Old client");
        assertTrue(Forms.click(form, R.id.btn_Save_Contact));
        // A second party makes sure that row 0 really is the one being edited.
        addParty("Bharat Steel", "Meena Shah", "Mumbai", "9123456780");

        ActivityController<Actvity_Client> controller = Robolectric.buildActivity(Actvity_Client.class).setup();
        Actvity_Client screen = controller.get();
        ListView list = screen.findViewById(R.id.clientlist);
        Intent edit = Lists.tap(list, 0);
        assertEquals("1", edit.getStringExtra("IDD"));
        Activity_AddClient editForm = Forms.open(Activity_AddClient.class, edit);
        // The title changes when the form is in edit mode.
        assertEquals("Update Party Detail", Lists.title(editForm));
        // The text field ids, paired by index with saved; the state is checked separately on its
        // spinner.
        int[] ids = {R.id.PartyName, R.id.ContactPerson, R.id.City, R.id.Mobile, R.id.EmailAddress, R.id.Address,
                R.id.PinCode, R.id.Remarks};
        String[] saved = {"Asha Traders", "Ravi Kumar", "Pune", "9876543210", "asha@traders.co.in", "MG Road",
                "411001", "Old client"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(saved[i], Lists.text(editForm, ids[i]));
        }
        // The spinner is set back to the saved state, and its selected item compares equal to the
        // state name.
        assertEquals("Maharashtra", ((Spinner) editForm.findViewById(R.id.spinner_state)).getSelectedItem());

        // The edit is checked too: a 9-digit mobile saves nothing.
        Forms.type(editForm, R.id.Mobile, "900000000");
        assertFalse(Forms.click(editForm, R.id.btn_Save_Contact));
        assertEquals("Enter Mobile No", Lists.error(editForm, R.id.Mobile));

        String[] changed = {"Asha Traders & Sons", "Ravi K", "Panaji", "9000000001", "sons@asha.in", "Beach Road",
                "403001", "Moved"};
        // changed holds the eight text values in ids order; the state goes in through its own
        // argument.
        fill(editForm, changed[0], changed[1], changed[2], changed[3], "Goa", changed[4], changed[5], changed[6],
                changed[7]);
        assertTrue(Forms.click(editForm, R.id.btn_Save_Contact));
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());

        Lists.comeBack(controller);
        assertEquals("Party (2)", Lists.title(screen));
        // The renamed party still sorts first, so row 0 keeps id 1 and shows the new name, city
        // and mobile.
        View row = Lists.row(list, 0);
        assertEquals("1", Lists.text(row, R.id.tv_client_id));
        assertEquals("Asha Traders & Sons", Lists.text(row, R.id.address));
        assertEquals("Panaji", Lists.text(row, R.id.client_doc_code));
        assertEquals("9000000001", Lists.text(row, R.id.doc_received_date));

        // Reopening through a list tap reads the updated row back, showing that all eight text
        // fields and the state were written.
        Activity_AddClient reopened = Forms.open(Activity_AddClient.class, Lists.tap(list, 0));
        for (int i = 0; i < ids.length; i++) {
            assertEquals(changed[i], Lists.text(reopened, ids[i]));
        }
        assertEquals("Goa", ((Spinner) reopened.findViewById(R.id.spinner_state)).getSelectedItem());
    }
}
