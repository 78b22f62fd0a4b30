/*
 * Opens a case row's popup menu when its menu icon is tapped. It keeps the adapter, record and
 * position so that CaseMenuItemListener can act on that row.
 */
package adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.welrero.R;

import model.CaseRecord;

class CaseMenuListener implements View.OnClickListener {
    final CaseAdapter adapter;
    final CaseRecord caseRecord;
    final int position;

    CaseMenuListener(CaseAdapter adapter, CaseRecord caseRecord, int position) {
        this.adapter = adapter;
        this.caseRecord = caseRecord;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new menu anchored to the tapped icon, with a new item listener tied to
        // this row's data.
        PopupMenu popup = new PopupMenu(adapter.context, v);
        popup.getMenuInflater().inflate(R.menu.case_row_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new CaseMenuItemListener(this));
    }
}
