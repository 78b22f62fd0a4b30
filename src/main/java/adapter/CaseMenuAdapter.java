/*
 * Shows hearing rows like the plain case list, with party name, stage name and reordered date
 * looked up on each bind, and adds a popup menu on each row's icon. Choosing the add-hearing entry
 * starts Activity_AddHearing for that case. It passes the case number, the stage name resolved
 * during binding and a next date read from HearingDatabase. The values sent are the ones captured
 * when the row was last bound, held in final locals that the click listeners close over.
 */
package adapter;

import com.welrero.R;

import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.HearingDatabase;
import app.database.PartyDatabase;
import model.Hearing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.welrero.Design.Activity_AddHearing;

import java.util.ArrayList;

public class CaseMenuAdapter extends ArrayAdapter {
    Context context;
    ArrayList items;

    public CaseMenuAdapter(final Context context, final int _res, final ArrayList _items) {
        super(context, _res, _items);
        this.context = context;
        this.items = _items;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        final Hearing hearing = (Hearing) items.get(position);

        final LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (row == null) {
            row = layoutinflater.inflate(R.layout.itemresult_cases, null);

            holder = new ViewHolder();

            holder.caseId = row.findViewById(R.id.elements_case_id);
            holder.menuIcon = row.findViewById(R.id.menuIcon);
            holder.courtName = row.findViewById(R.id.elements_court_name);
            holder.stage = row.findViewById(R.id.elements_case_stage);
            holder.caseNumber = row.findViewById(R.id.elements_case_number);
            holder.date = row.findViewById(R.id.elements_case_date);

            // The holder stored in the tag lets a recycled row skip the findViewById lookups.
            row.setTag(holder);
        } else
            holder = (ViewHolder) row.getTag();


        holder.caseId.setText(hearing.getId() + "");
        HearingDatabase hearingDatabase = new HearingDatabase(getContext());
        // nextDate here is read from HearingDatabase for this hearing id and is only passed on as
        // "casedate".
        final String nextDate = hearingDatabase.getNextDate(hearing.getId());

        PartyDatabase partyDatabase = new PartyDatabase(getContext());
        CaseDatabase2 db = new CaseDatabase2(getContext());
        String caseNo = hearing.getCaseNo();
        CaseTypeStageDatabase stageDatabase = new CaseTypeStageDatabase(getContext());
        holder.caseNumber.setText(caseNo + "");
        // The party lookup takes two steps: the case number gives a party id, then the party id
        // gives the name.
        int id = db.getPartyIdByCaseNo(caseNo);
        final String partyName = partyDatabase.getPartyName(id);
        String date = hearing.getDate() + "";
        String[] dateParts = date.split("-");
        String CaseDate = "";
        String CaseMonth, CaseYear;
        // An empty date leaves the date view blank; a non-empty one needs at least three
        // '-'-separated parts, or indexing dateParts throws ArrayIndexOutOfBoundsException.
        if (date.length() > 0) {
            for (int i = 0; i < dateParts.length; i++) {
                CaseDate = dateParts[0];
            }
            CaseMonth = "";
            for (int i = 0; i < dateParts.length; i++) {
                CaseMonth = dateParts[1];
            }
            CaseYear = "";
            for (int i = 0; i < dateParts.length; i++) {
                CaseYear = dateParts[2];
            }

            // reverse the order of the three date parts
            CaseDate = CaseYear + "-" + CaseMonth + "-" + CaseDate;
        }
        // For a stored date "a-b-c" this shows "c-b-a".
        holder.date.setText(CaseDate + "");
        holder.courtName.setText("" + partyName);

        int stageId = hearing.getStageId();
        // It is final so the popup listener can capture it; the same string is shown in the stage
        // view and sent as the casestage extra.
        final String stageName = stageDatabase.getStageName(stageId);
        holder.stage.setText("" + stageName);

        // Set on every bind so the icon shows however a recycled row was left.
        holder.menuIcon.setVisibility(View.VISIBLE);
        holder.menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and anchored to the tapped icon.
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.card_menu_add, popupMenu.getMenu());
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Only the addHearing item starts anything, and returning true for every
                        // item marks the click as handled.
                        if (item.getItemId() == R.id.addHearing) {
                            Intent intent = new Intent(context, Activity_AddHearing.class);
                            intent.putExtra("caseno", hearing.getCaseNo());
                            intent.putExtra("casestage", stageName);
                            intent.putExtra("casedate", nextDate);
                            context.startActivity(intent);
                        }
                        return true;
                    }
                });

            }
        });
        return row;
    }

    /**
     * Caches one row's child views inside that row's tag.
     */
    private class ViewHolder {
        TextView caseId;
        TextView caseNumber;
        TextView courtName;
        TextView stage;
        ImageView menuIcon;
        TextView date;
    }
}
