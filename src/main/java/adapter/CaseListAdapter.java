/*
 * Binds Hearing objects to read-only rows that show the hearing id, case number, party name,
 * reordered hearing date and stage name. Each bind opens the party, case and stage database
 * helpers to turn the hearing's case number and stage id into display text, and no click handling
 * is attached.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CaseListAdapter extends ArrayAdapter
{
    Context context;
    /**
     * This is the same list given to the superclass; getView reads each row's Hearing from it by
     * position.
     */
    ArrayList items;


    public CaseListAdapter(final Context context, final int _res, final ArrayList _items)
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

        final Hearing hearing = (Hearing)items.get(position);

        final LayoutInflater layoutinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(row == null)
        {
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
        }
        else
            holder = (ViewHolder)row.getTag();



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
        // String concatenation turns a null date into the text "null", which is then split like
        // any other value.
        String date = hearing.getDate() + "";
        String[] dateParts = date.split("-");
        String CaseDate = "";
        // An empty date skips the reordering and leaves the date view blank; a non-empty one needs
        // at least three '-'-separated parts, or indexing dateParts throws
        // ArrayIndexOutOfBoundsException.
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
        // For a stored date "a-b-c" this shows "c-b-a".
        holder.date.setText(CaseDate+"");
        holder.courtName.setText("" + partyName);

        int stageId = hearing.getStageId();
        String stageName = stageDatabase.getStageName(stageId);
        holder.stage.setText("" + stageName);


        return row;
    }

    /**
     * menuIcon is looked up during inflation but never used by this adapter.
     */
    private class ViewHolder
    {
        TextView caseId;
        TextView caseNumber;
        TextView courtName;
        TextView stage;
        ImageView menuIcon;
        TextView date;
    }
}
