/*
 * Acts on the item picked from the edit/delete popup, using the row data that its
 * OptionsClickListener captured when the row was bound.
 */
package adapter;

import com.welrero.R;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.welrero.Design.Activity_AddHearing;

class OptionsItemListener implements PopupMenu.OnMenuItemClickListener {
    final OptionsClickListener clickListener;

    OptionsItemListener(OptionsClickListener optionsClickListener) {
        this.clickListener = optionsClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delCase:
                // This only opens the confirmation dialog; the removal happens in deleteCase's Yes
                // handler.
                this.clickListener.adapter.deleteCase(this.clickListener.position);
                break;
            case R.id.editCase:
                Intent intent = new Intent(this.clickListener.adapter.context, Activity_AddHearing.class);
                // The id is passed as text, so the activity receives a String extra under "idd",
                // along with "TitleCase" set to "Edit" and the party name.
                String hearingId = String.valueOf(this.clickListener.hearing.getId());
                intent.putExtra("TitleCase", "Edit");
                intent.putExtra("idd", hearingId);
                intent.putExtra("PartyName", this.clickListener.partyName);
                this.clickListener.adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
        // Returns true for every item, including unknown ids, so the click always counts as
        // handled.
        return true;
    }
}
