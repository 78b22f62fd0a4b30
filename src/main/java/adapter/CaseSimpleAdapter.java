/*
 * Binds Hearing objects to read-only rows like the case list, but the date column shows the
 * hearing's next date instead of its hearing date, reordered the same way. Party and stage names
 * are looked up on each bind through the database helpers, and the row's menu icon is never looked
 * up or touched.
 */
package adapter;

import com.welrero.R;

import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.PartyDatabase;
import model.Hearing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CaseSimpleAdapter extends ArrayAdapter
{
    Context context;
    ArrayList items;


    public CaseSimpleAdapter(final Context context, final int _res, final ArrayList _items)
    {
        super(context, _res, _items);
        this.context = context;
        this.items = _items;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View row = convertView;
        ViewHolder holder;

        final Hearing hearing = (Hearing) items.get(position);

        final LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (row == null) {
            row = layoutinflater.inflate(R.layout.itemresult_cases, null);

            holder = new ViewHolder();

            holder.caseId = row.findViewById(R.id.elements_case_id);
            holder.courtName = row.findViewById(R.id.elements_court_name);
            holder.stage = row.findViewById(R.id.elements_case_stage);
            holder.caseNumber = row.findViewById(R.id.elements_case_number);
            holder.date = row.findViewById(R.id.elements_case_date);

            // The holder stored in the tag lets a recycled row skip the findViewById lookups.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        holder.caseId.setText(hearing.getId() + "");

        PartyDatabase partyDatabase = new PartyDatabase(getContext());
        CaseDatabase2 db = new CaseDatabase2(getContext());
        String caseNo = hearing.getCaseNo();
        CaseTypeStageDatabase stageDatabase = new CaseTypeStageDatabase(getContext());
        holder.caseNumber.setText(caseNo + "");

        // The party lookup takes two steps: the case number gives a party id, then the party id
        // gives the name.
        int id = db.getPartyIdByCaseNo(caseNo);
        String partyName = partyDatabase.getPartyName(id);
        // This reads getNextDate; concatenation turns a null value into the text "null".
        String date = hearing.getNextDate() + "";
        String[] dateParts = date.split("-");
        String CaseDate = "";
        // An empty string leaves the date view blank; a non-empty one needs at least three
        // '-'-separated parts, or indexing dateParts throws ArrayIndexOutOfBoundsException.
        if (date.length() > 0) {
            for (int i = 0; i < dateParts.length; i++) {
                CaseDate = dateParts[0];
            }
            String CaseMonth = "";
            for (int i = 0; i < dateParts.length; i++) {
                CaseMonth = dateParts[1];
            }
            String CaseYear = "";
            for (int i = 0; i < dateParts.length; i++) {
                CaseYear = dateParts[2];
            }

            // reverse the order of the three date parts
            CaseDate = CaseYear + "-" + CaseMonth + "-" + CaseDate;
        }
        // For a next date "a-b-c" this shows "c-b-a".
        holder.date.setText(CaseDate + "");
        holder.courtName.setText("" + partyName);

        int stageId = hearing.getStageId();
        String stageName = stageDatabase.getStageName(stageId);
        holder.stage.setText("" + stageName);


        return row;
    }

    /**
     * There is no menuIcon field because this adapter attaches no row actions.
     */
    private class ViewHolder {
        TextView caseId;
        TextView caseNumber;
        TextView courtName;
        TextView stage;
        TextView date;
    }


}
