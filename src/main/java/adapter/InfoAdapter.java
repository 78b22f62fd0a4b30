/*
 * Shows Stage records as id and name rows in a ListView. Rows are built from the case_type layout,
 * with a tagged holder so recycled views are refilled in place. Rows alternate between two
 * background shades by position.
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

import model.Stage;

import java.util.ArrayList;

public class InfoAdapter extends ArrayAdapter {
    Context context;
    /**
     * Same list given to super; getView casts each element to Stage.
     */
    ArrayList items;
    public InfoAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Cached child views for one row, stored as the row's tag.
     */
    private class InfoViewHolder{
        TextView idView;
        TextView nameView;
        LinearLayout rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Stage info = (Stage) items.get(position);

        InfoViewHolder tasksHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates only when there is no recycled view; a reused view is expected to carry an
        // InfoViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.case_type, null);
            tasksHolder = new InfoViewHolder();

            tasksHolder.idView = convertView.findViewById(R.id.txt_id);
            tasksHolder.nameView = convertView.findViewById(R.id.txt_course);
            tasksHolder.rowLayout = convertView.findViewById(R.id.chapter_row);

            convertView.setTag(tasksHolder);
        } else {
            tasksHolder = (InfoViewHolder) convertView.getTag();
        }

        // Even positions get #f4f4f4 and odd positions white, set every time so reused rows follow
        // their current position.
        if(position%2 == 0){
            tasksHolder.rowLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else{
            tasksHolder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Appending to "" turns the numeric id into text, so setText shows the number rather than
        // treating it as a resource id.
        tasksHolder.idView.setText(""+info.getId());
        tasksHolder.nameView.setText(info.getName());

        return convertView;
    }

}
