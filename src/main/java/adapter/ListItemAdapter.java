/*
 * Shows CaseType records as id and name rows in a ListView. It reuses row views through a holder
 * kept in the view tag and alternates two background shades by position.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrero.R;

import model.CaseType;

import java.util.ArrayList;

public class ListItemAdapter extends ArrayAdapter {
    Context context;
    /**
     * Same list passed to super; getView casts each element to CaseType.
     */
    ArrayList items;

    public ListItemAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CaseType type = (CaseType) items.get(position);

        ListItemViewHolder tasksHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates list_item_row only without a recycled view; a reused view must carry a
        // ListItemViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_row, null);
            tasksHolder = new ListItemViewHolder();

            tasksHolder.value = convertView.findViewById(R.id.list_item_value);
            tasksHolder.label = convertView.findViewById(R.id.list_item_name);
            tasksHolder.extra = convertView.findViewById(R.id.list_item_extra);

            tasksHolder.row = convertView.findViewById(R.id.chapter_row);

            convertView.setTag(tasksHolder);

        } else {
            tasksHolder = (ListItemViewHolder) convertView.getTag();

        }
        // Even positions get #f4f4f4 and odd positions white, set every time so reused rows follow
        // their position.
        if(position%2 == 0){
            tasksHolder.row.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else{
            tasksHolder.row.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Appending to "" makes the id text, so setText does not treat the number as a resource
        // id.
        tasksHolder.value.setText(""+type.getId());
        tasksHolder.label.setText(type.getName());


        return convertView;
    }

    /**
     * Caches a row's child views; it is created once per inflated row and read back from the tag.
     */
    private class ListItemViewHolder{
        TextView value;
        TextView label;
        TextView extra;
        LinearLayout row;
    }
}
