/*
 * Shows case records as ListView rows and lets each row's menu delete its case. getView reuses row
 * views through a holder stored in the view tag. It fills the row from the CaseRecord and looks up
 * the party, lawyer and case type names and the hearing count through database helpers. Each row's
 * menu icon gets a CaseMenuListener that carries this adapter, the record and its position. Delete
 * leads back to deleteItem, which removes the case, its hearings and the list entry, then
 * refreshes the list. The list given to the constructor is the same one the ArrayAdapter displays.
 */
package adapter;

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

import com.welrero.R;

import app.database.CaseTypeStageDatabase;
import app.database.CaseRemover;
import app.database.HearingDatabase;
import app.database.HearingRemover;
import app.database.LawyerDatabase;
import app.database.PartyDatabase;

import model.CaseRecord;

import java.util.ArrayList;

public class CaseAdapter extends ArrayAdapter {
    Context context;
    /**
     * Same list object handed to super, so removing from it changes what the adapter shows once
     * notifyDataSetChanged runs.
     */
    ArrayList items;
    /**
     * Built once from the constructor's context; deleteItem uses it to remove the case row by id.
     */
    public CaseRemover caseStore;
    /**
     * Built once from the constructor's context; deleteItem uses it to remove every hearing filed
     * under the case number.
     */
    public HearingRemover hearingStore;
    public CaseAdapter(Context context, int textViewResourceId, ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.caseStore = new CaseRemover(context);
        this.hearingStore = new HearingRemover(context);
        this.items = objects;
    }
    /**
     * Caches a row's child views so a recycled row is refilled without calling findViewById again.
     */
    private class CaseViewHolder {
        TextView idView;
        TextView caseTypeView;
        TextView partyView;
        TextView lawyerView;
        TextView defendantView;
        TextView courtView;
        TextView yearView;
        TextView hearingCountView;
        TextView caseNumberView;
        TextView titleView;
        TextView subtitleView;
        TextView statusView;
        ImageView menuView;
        LinearLayout rowLayout;
    }

    //Delete Item Case
    final void deleteItem(int i) {
        // Nothing is deleted unless Yes is pressed, and setCancelable(false) means a back press or
        // an outside tap cannot dismiss the prompt without a choice.
        new AlertDialog.Builder(context)
                .setTitle("Delete").setCancelable(false)
                .setMessage(("Are you sure want to delete? "))
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                        //Delete the case by its id
                        Integer caseID = (((CaseRecord) items.get(i)).getId());
                        caseStore.deleteCase(caseID);

                        //Delete the hearings of this case number
                        String caseNo = (((CaseRecord) items.get(i)).getCaseNumber());
                        // Hearings are matched by the case number text, not by the case id.
                        hearingStore.deleteHearingsByCase(caseNo);

                        Toast.makeText(getContext(), "Deleted Succesfully", Toast.LENGTH_SHORT).show();

                        //Delete Exact Position
                        items.remove(i);
                        notifyDataSetChanged();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Get current case
        CaseRecord item = (CaseRecord) items.get(position);

        CaseViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Check condition of Item
        if (convertView == null) {

            //Inflate Case Item
            convertView = inflater.inflate(R.layout.case_row, null);

            holder = new CaseViewHolder();

            holder.idView = convertView.findViewById(R.id.id_txt);
            holder.statusView = convertView.findViewById(R.id.status_txt);
            holder.titleView = convertView.findViewById(R.id.title_txt);
            holder.subtitleView = convertView.findViewById(R.id.subtitle_txt);
            holder.defendantView = convertView.findViewById(R.id.defendant_case);
            holder.lawyerView = convertView.findViewById(R.id.lawyer_name_case);
            holder.courtView = convertView.findViewById(R.id.court_name);
            holder.caseTypeView = convertView.findViewById(R.id.case_type_name_case);
            holder.partyView = convertView.findViewById(R.id.party_name_case);
            holder.caseNumberView = convertView.findViewById(R.id.case_no_case);
            holder.yearView = convertView.findViewById(R.id.year_case);
            holder.rowLayout = convertView.findViewById(R.id.chapter_row);
            holder.hearingCountView = convertView.findViewById(R.id.hearing_count);
            holder.menuView = convertView.findViewById(R.id.menu_case);

            convertView.setTag(holder);
        } else {

            holder = (CaseViewHolder) convertView.getTag();
        }

        //Set Data in All View of CaseRow
        holder.idView.setText("" + item.getId());
        // Status is read back from the view's text, so a null status shows as the text null and is
        // treated as not closed.
        holder.statusView.setText("" + item.getStatus());

        //Set Closed Color
        String status=holder.statusView.getText().toString();
        // Closed in any letter case gets the closed colour and skips the striping below; any other
        // status is first set to transparent and then striped by position, so a recycled row never
        // keeps the closed colour. For example, an open row at position 4 ends as #f4f4f4 and a
        // closed row at position 3 keeps the closed colour.
        if(status.equalsIgnoreCase("Closed"))
        {
            holder.rowLayout.setBackgroundColor(Color.parseColor("#FFDF7F78"));
        }
        else
        {
            holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        //Set Color
        if (!status.equalsIgnoreCase("Closed")) {
            if (position % 2 == 0) {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
            } else {
                holder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }


        // Four database helpers are created on every getView call, one for each lookup below.
        PartyDatabase partyDatabase = new PartyDatabase(getContext());
        LawyerDatabase lawyerDatabase = new LawyerDatabase(getContext());
        CaseTypeStageDatabase caseTypeStageDatabase = new CaseTypeStageDatabase(getContext());
        HearingDatabase hearingDatabase = new HearingDatabase(getContext());

        //Get party name by party id
        String partyName = partyDatabase.getPartyName(item.getPartyId());

        //Get lawyer name by lawyer id
        String lawyerName = lawyerDatabase.getLawyerNameById(item.getLawyerId());

        //Get Case type name by case type id
        String caseType = caseTypeStageDatabase.getCaseTypeName(item.getCaseTypeId());

        //Set case details
        holder.partyView.setText(partyName + "");
        holder.titleView.setText(item.getCaseTitle());
        holder.subtitleView.setText(item.getSubtitle());
        holder.defendantView.setText(item.getDefendant());
        holder.courtView.setText(item.getCourt());
        holder.lawyerView.setText(lawyerName + "");
        holder.caseTypeView.setText(caseType + "");
        holder.caseNumberView.setText(item.getCaseNumber() + "");
        holder.yearView.setText(item.getYear() + "");

        //get hearing Count
        String caseNumber = item.getCaseNumber();
        // Number of hearings stored under this case number, shown as H: followed by the count,
        // e.g. H:3.
        int hearingCount = hearingDatabase.countHearings(caseNumber);
        holder.hearingCountView.setText("H:" + hearingCount);

        // A fresh listener on every bind makes a recycled row's menu act on the record and
        // position it now shows.
        holder.menuView.setOnClickListener(new CaseMenuListener(this, item, position));

        return convertView;
    }

}
