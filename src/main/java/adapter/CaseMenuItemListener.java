/*
 * Handles a choice in a case row's popup menu. Delete passes the saved position to the adapter's
 * confirm-and-delete dialog. Edit opens Activity_AddCase with the case id and the title Edit as
 * string extras.
 */
package adapter;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.welrero.Design.Activity_AddCase;
import com.welrero.R;

class CaseMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final CaseMenuListener menuListener;

    CaseMenuItemListener(CaseMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.delete) {
            menuListener.adapter.deleteItem(menuListener.position);
        } else if (id == R.id.edit) {
            Intent i = new Intent(menuListener.adapter.context, Activity_AddCase.class);
            String CaseID = menuListener.caseRecord.getId() + "";
            i.putExtra("TitleCase", "Edit");
            i.putExtra("ID", CaseID);
            menuListener.adapter.context.startActivity(i);
        }
        // Returns true for every item, so the click counts as handled even for an id that matches
        // neither branch.
        return true;
    }
}
