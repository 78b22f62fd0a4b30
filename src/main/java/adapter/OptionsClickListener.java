/*
 * Opens the edit/delete popup for one row of CaseDeleteAdapter and hands item clicks to an
 * OptionsItemListener, which reads the adapter, hearing, party name and position stored here.
 */
package adapter;

import com.welrero.R;

import model.Hearing;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

class OptionsClickListener implements View.OnClickListener {
    final CaseDeleteAdapter adapter;
    final Hearing hearing;
    final String partyName;
    /**
     * The row index at bind time, which deleteCase uses to choose the list entry to remove.
     */
    final int position;

    OptionsClickListener(CaseDeleteAdapter caseDeleteAdapter, Hearing hearing, String partyName, int position) {
        this.adapter = caseDeleteAdapter;
        this.hearing = hearing;
        this.partyName = partyName;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context hosts the popup, and the tapped view anchors it.
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.card_menu_edit_delete, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new OptionsItemListener(this));
    }
}
