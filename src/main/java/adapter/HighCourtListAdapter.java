/*
 * Lists high courts in a RecyclerView. Each bind writes the court's id and name into the row,
 * applies an icon font loaded from assets and stripes the row by position. It also attaches a tap
 * handler. That handler reads the id and name back from the row's text views and starts
 * Activity_High_Court_Detail with them as string extras. The holder caches the row's views when it
 * is created, so binding does no view lookups.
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

import com.welrero.Design.Activity_High_Court_Detail;
import com.welrero.R;

import model.HighCourt;

import java.util.ArrayList;

public class HighCourtListAdapter extends RecyclerView.Adapter<HighCourtListAdapter.HighCourtViewHolder> {
    /**
     * Expected to hold HighCourt objects; bindHighCourt casts each element, and its size is the
     * item count.
     */
    ArrayList items;
    Activity activity;
    /**
     * Replaced on every bind by a new typeface loaded from the font asset.
     */
    Typeface fontFace;

    public static class HighCourtViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public LinearLayout clickRow;
        public TextView fontIcon;
        public TextView titleView;
        public TextView subtitleView;

        /**
         * Runs once per inflated row; the cached views are reused each time RecyclerView rebinds
         * this holder.
         */
        public HighCourtViewHolder(View itemView) {
            super(itemView);
            subtitleView = itemView.findViewById(R.id.txt_high_court_name);
            titleView = itemView.findViewById(R.id.txt_high_court_id);
            container = itemView.findViewById(R.id.high_court_row);
            clickRow = itemView.findViewById(R.id.clickRow);
            fontIcon = itemView.findViewById(R.id.high_court_icon);
        }
    }

    public HighCourtListAdapter(
            Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public HighCourtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.list_high_court_item, parent, false);
        return new HighCourtViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HighCourtViewHolder holder, int position) {
        bindHighCourt(holder, position);
    }

    /**
     * position must be a valid index into items; the id is turned into text by appending "", e.g.
     * 12 becomes "12".
     */
    public void bindHighCourt(final HighCourtViewHolder holder, int position) {
        HighCourt hc = (HighCourt) items.get(position);
        holder.titleView.setText(hc.getId() + "");
        holder.subtitleView.setText(hc.getName());

        // Loaded from assets on each bind, for this row's icon.
        fontFace = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");

        holder.fontIcon.setTypeface(fontFace);

        holder.clickRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values come from the tapped row's views, so the extras match what the row shows,
                // including the id as text.
                String HighCourtNo = ((TextView) v.findViewById(R.id.txt_high_court_id)).getText().toString();
                String HighCourtName = ((TextView) v.findViewById(R.id.txt_high_court_name)).getText().toString();
                Intent intent = new Intent(activity, Activity_High_Court_Detail.class);
                intent.putExtra("HighCourtID", HighCourtNo);
                intent.putExtra("HighCourtName", HighCourtName);
                activity.startActivity(intent);
            }
        });

        // Both branches set a colour, so a reused row never keeps the stripe of its earlier
        // position.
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
