/*
 * Lists law sections in a RecyclerView. bindLaw writes the id, section name and law name into the
 * row, applies an icon font from assets and stripes the row. It also sets a tap handler that reads
 * those three values back from the row's text views and opens Activity_Law_Detail with them as
 * string extras. Holders cache their views once, when the row is inflated.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrero.Design.Activity_Law_Detail;
import com.welrero.R;

import model.Law;

import java.util.ArrayList;

public class LawListAdapter extends RecyclerView.Adapter<LawListAdapter.LawViewHolder> {
    int lastPosition = 0;
    /**
     * Expected to hold Law objects; each bind casts the element at its position.
     */
    ArrayList items;
    Activity activity;
    /**
     * Overwritten on every bind with a new typeface from the font asset.
     */
    Typeface fontFace;

    public LawListAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public static class LawViewHolder extends RecyclerView.ViewHolder {
        public TextView fontIcon;
        public TextView sectionView;
        public TextView idView;
        public TextView nameView;
        public LinearLayout sectionRow;
        public LinearLayout clickRow;

        public LawViewHolder(View itemView) {
            super(itemView);

            sectionView = itemView.findViewById(R.id.txt_section);
            idView = itemView.findViewById(R.id.txt_section_no);
            nameView = itemView.findViewById(R.id.txt_law);
            sectionRow = itemView.findViewById(R.id.section_row);
            clickRow = itemView.findViewById(R.id.clickRow);
            fontIcon = itemView.findViewById(R.id.section_icon);
        }
    }

    @Override
    public LawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot false leaves attaching to RecyclerView, while parent still provides layout
        // params.
        View view = inflater.inflate(R.layout.list_section_item, parent, false);
        return new LawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LawViewHolder holder,final int position) {
        bindLaw(holder, position);


    }

    /**
     * position must be a valid index into items; the id is shown as its decimal text, e.g. 105 as
     * "105".
     */
    public void bindLaw(final LawViewHolder holder, int position) {
        Law law = (Law) items.get(position);

        holder.idView.setText(law.getId() + "");
        holder.sectionView.setText(law.getSectionName());
        holder.nameView.setText(law.getName());

        // The typeface is loaded from assets again on every bind and applied to this row's icon.
        fontFace = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");

        holder.fontIcon.setTypeface(fontFace);

        holder.clickRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is clickRow, so these views are found among clickRow and its descendants; the
                // extras carry exactly the text shown, all as strings.
                String LawID = ((TextView) v.findViewById(R.id.txt_section_no)).getText().toString();
                String LawSection = ((TextView) v.findViewById(R.id.txt_section)).getText().toString();
                String LawName = ((TextView) v.findViewById(R.id.txt_law)).getText().toString();
                Intent intent = new Intent(activity, Activity_Law_Detail.class);

                intent.putExtra("LawID", LawID);
                intent.putExtra("Section", LawSection);
                intent.putExtra("LawName", LawName);
                activity.startActivity(intent);
            }
        });


        // Set on every bind so recycled rows take their new position's shade: #f4f4f4 when even,
        // white when odd.
        if (position % 2 == 0) {
            holder.clickRow.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            holder.clickRow.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
