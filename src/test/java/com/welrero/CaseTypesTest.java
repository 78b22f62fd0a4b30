/*
 * Exercises CaseTypeDatabase over the four seeded, inbuilt case types: insert, the inbuilt flag,
 * rename, the two read orders, a list row built by ListItemAdapter, and delete followed by the
 * next id. A second test checks that the spinner name lists of CaseTypeStageDatabase and
 * PartyTypeDatabase begin with a prompt entry.
 */
package com.welrero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adapter.ListItemAdapter;

import app.database.CaseTypeDatabase;
import app.database.CaseTypeStageDatabase;
import app.database.PartyTypeDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import model.CaseType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The case type calls and the name lists (seeded: Civil, Criminal, Family, Revenue, all inbuilt). */
@RunWith(RobolectricTestRunner.class)
public class CaseTypesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins the names, each followed by a comma, which is why the expected strings end with one.
     */
    private static String names(ArrayList types) {
        StringBuilder names = new StringBuilder();
        for (Object type : types) {
            names.append(((CaseType) type).getName()).append(',');
        }
        return names.toString();
    }

    @Test
    public void caseTypesAreInsertedRenamedReadBackAndDeleted() {
        CaseTypeDatabase types = new CaseTypeDatabase(context);
        CaseType tax = new CaseType();
        tax.setCaseTypeName("Tax");
        types.insertCaseType(tax);

        // Tax takes id 5, the next after the four seeded types, and is not inbuilt (0), where the
        // seeded Criminal at id 2 is (1).
        assertEquals("Tax", types.getCaseType(5).getName());
        assertEquals(0, types.getInbuiltCaseType(5).getInbuilt());
        assertEquals(1, types.getInbuiltCaseType(2).getInbuilt());

        CaseType renamed = new CaseType();
        renamed.setCaseTypeId(5);
        renamed.setCaseTypeName("Appeal");
        types.updateCaseType(renamed);
        assertEquals("Appeal,Civil,Criminal,Family,Revenue,", names(types.getCaseTypes()));
        // getCaseTypes returns name order, putting Appeal first, while getCaseTypeNames keeps id
        // order, putting it last.
        assertArrayEquals(new String[]{"Civil", "Criminal", "Family", "Revenue", "Appeal"}, types.getCaseTypeNames());

        View row = new ListItemAdapter(context, R.layout.list_item_row, types.getCaseTypes()).getView(0, null, null);
        // Row 0 is Appeal, so the row shows its id 5 beside its name.
        assertEquals("5", ((TextView) row.findViewById(R.id.list_item_value)).getText().toString());
        assertEquals("Appeal", ((TextView) row.findViewById(R.id.list_item_name)).getText().toString());

        types.deleteCaseType(2);
        // Reading a deleted id gives a CaseType with an empty name, not null.
        assertEquals("", types.getCaseType(2).getName());
        assertEquals("Appeal,Civil,Family,Revenue,", names(types.getCaseTypes()));
        // The next id follows the highest one, not the count.
        types.insertCaseType(tax);
        // After id 2 is deleted four types remain, so a count-based id would be 5, which Appeal
        // holds; the new one gets 6, one past the highest.
        assertEquals("Tax", types.getCaseType(6).getName());
    }

    @Test
    public void nameListsStartWithTheirPrompt() {
        assertEquals(Arrays.asList("Select Case Type", "Civil", "Criminal", "Family", "Revenue"),
                new CaseTypeStageDatabase(context).getCaseTypeNames());
        assertEquals(Arrays.asList("Select Case Stage", "Admission", "Evidence", "Arguments", "Judgement"),
                new CaseTypeStageDatabase(context).getStageNames());
        assertEquals(Arrays.asList("Select Party Type", "Petitioner", "Respondent", "Appellant"),
                new PartyTypeDatabase(context).getPartyTypeNames());
    }
}
