/*
 * Binds a list of Hearing objects to rows that show the hearing id, case number, party name,
 * reordered date and stage name, looking each name up through the database helpers on every bind.
 * Each row's menu icon gets an OptionsClickListener that carries this adapter, the hearing, the
 * party name and the row position, and its popup can call back into deleteCase. deleteCase asks
 * for confirmation, then removes the hearing through HearingRemover and from the shared items list
 * before refreshing the view.
 */
package adapter;

import com.welrero.R;

import app.database.CaseDatabase2;
import app.database.CaseTypeStageDatabase;
import app.database.HearingRemover;
import app.database.PartyDatabase;
import model.Hearing;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class CaseDeleteAdapter extends ArrayAdapter
{
    Context context;
    CaseDatabase2 caseDatabase;
    HearingRemover hearingRemover;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so removing an entry here also
     * changes what the base adapter counts and returns.
     */
    ArrayList items;

    public CaseDeleteAdapter(final Context context, int _res, final ArrayList _items)
    {
        super(context, _res, _items);

        this.context = context;
        // Built once here and reused by every delete confirmation.
        hearingRemover = new HearingRemover(getContext());
        this.items = _items;
    }

    /**
     * Nothing is removed until the user picks Yes; position is the row index captured when that
     * row was bound.
     */
    final void deleteCase(final int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog is not cancelable, so it closes only through Yes or No.
        builder.setTitle("Delete").setCancelable(false).setMessage("Are you sure want to delete? ")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The hearing is read before items.remove shifts later entries down, so
                        // the id belongs to the row that was tapped.
                        Hearing hearing = (Hearing)items.get(position);
                        hearingRemover.deleteHearing(hearing.getId());
                        Toast.makeText(getContext(), "Deleted Succesfully", Toast.LENGTH_SHORT).show();
                        items.remove(position);
                        // Makes the list re-read the shortened items so the deleted row
                        // disappears.
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        View row = convertView;
        ViewHolder holder;

        final Hearing hearing = (Hearing)items.get(position);

        final LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(row == null)
        {
            row = layoutinflater.inflate(R.layout.itemresult_cases_delete, null);

            holder = new ViewHolder();

            holder.caseId = row.findViewById(R.id.elements_case_id_del);
            holder.date = row.findViewById(R.id.elements_case_date_del);
            holder.caseNumber = row.findViewById(R.id.elements_case_number_del);
            holder.courtName = row.findViewById(R.id.elements_court_name_delete);
            holder.stage = row.findViewById(R.id.elements_case_stage_del);
            holder.menuIcon =  row.findViewById(R.id.menu_icon_del);
            holder.rowLayout = row.findViewById(R.id.row_layout);


            // Keeping the holder as the row's tag lets a recycled row skip the findViewById
            // lookups.
            row.setTag(holder);
        }
        else {
            holder = (ViewHolder) row.getTag();
        }

        // The colour is set on every bind because a recycled row still carries the colour of its
        // previous position; even positions get light grey and odd ones white.
        if(position%2==0){
            holder.rowLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }else {
            holder.rowLayout.setBackgroundColor(Color.WHITE);
        }

        holder.caseId.setText("" + hearing.getId());

        String caseNumber = hearing.getCaseNo();

        PartyDatabase partyDatabase = new PartyDatabase(getContext());
        holder.caseNumber.setText("" +caseNumber);

        caseDatabase = new CaseDatabase2(getContext());

        // The party name comes in two steps: the case number gives a party id, and the party id
        // gives the name shown in the court name view.
        int id = caseDatabase.getPartyIdByCaseNo(caseNumber);

        CaseTypeStageDatabase stageDatabase = new CaseTypeStageDatabase(getContext());
        final String name = partyDatabase.getPartyName(id);
        holder.courtName.setText(""+name);

        String date = hearing.getDate() + "";

        // The date needs at least three '-'-separated parts, or reading CaseDates[1] or
        // CaseDates[2] throws ArrayIndexOutOfBoundsException; each loop assigns the same fixed
        // index on every pass.
        String[] CaseDates = date.split("-");

        String CaseDate = "";
        for (int i = 0; i < CaseDates.length; i++) {
            CaseDate = CaseDates[0];
        }
        String  CaseMonth = "";
        for (int i = 0; i < CaseDates.length; i++) {
            CaseMonth = CaseDates[1];
        }
        String  CaseYear = "";
        for (int i = 0; i < CaseDates.length; i++) {
            CaseYear = CaseDates[2];
        }

        // reverse the order of the three date parts
        String  CaseDate_New = CaseYear + "-" + CaseMonth + "-" + CaseDate;

        // For a stored date "a-b-c" the text shown is "c-b-a".
        holder.date.setText(CaseDate_New+"");

        int stageId = hearing.getStageId();
        String stageName = stageDatabase.getStageName(stageId);
        holder.stage.setText("" + stageName);


        // A new listener is made on each bind, so a recycled row's icon acts on the hearing and
        // position it now shows.
        holder.menuIcon.setOnClickListener(new OptionsClickListener(this, hearing,name, position));

        return row;
    }

    /**
     * Caches one row's child views; each inflated row keeps its own instance in its tag.
     */
    private class ViewHolder
    {
        TextView caseId;
        TextView caseNumber;
        TextView courtName;
        TextView stage;
        ImageView menuIcon;
        TextView date;
        LinearLayout rowLayout;
    }
}
