/*
 * Shows Lawyer rows in a ListView, each with a round first-letter avatar, the id, name and phone.
 * Row views are recycled through a tagged holder. The avatar colour comes from
 * DatabaseConfig.colors by position, and rows alternate two background shades.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrero.R;

import com.amulyakhare.textdrawable.TextDrawable;

import config.DatabaseConfig;

import model.Lawyer;

import java.util.ArrayList;

public class LetterListAdapter extends ArrayAdapter {
    Context context;
    /**
     * Same list handed to super; each element is cast to Lawyer in getView.
     */
    ArrayList items;

    public LetterListAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Holds one row's child views so reuse skips the lookups.
     */
    private class LetterListViewHolder {
        TextView idView;
        TextView titleView;
        TextView subtitleView;
        int[] colors;
        LinearLayout rowLayout;
        ImageView avatarView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //Get current item from lawyer
        Lawyer lawyer = (Lawyer) items.get(position);

        LetterListViewHolder tasksHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Check view is not null
        if (convertView == null) {
            //Inflate view
            convertView = inflater.inflate(R.layout.lawyer_row, null);
            tasksHolder = new LetterListViewHolder();

            tasksHolder.idView = convertView.findViewById(R.id.tv_lawyer_id);
            tasksHolder.subtitleView = convertView.findViewById(R.id.phone);
            tasksHolder.titleView = convertView.findViewById(R.id.name);
            tasksHolder.rowLayout = convertView.findViewById(R.id.row_layout);
            tasksHolder.avatarView = convertView.findViewById(R.id.iv_letter_avatar);
            tasksHolder.colors = convertView.getResources().getIntArray(R.array.avatar_colors);

            convertView.setTag(tasksHolder);
        } else {
            tasksHolder = (LetterListViewHolder) convertView.getTag();

        }

        // charAt(0) needs a non-empty name; the letter is upper-cased.
        String letter = String.valueOf(lawyer.getName().charAt(0)).toUpperCase();
        // The avatar colour index is position % 10, so DatabaseConfig.colors needs ten parseable
        // entries; positions 2 and 12 share a colour.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .fontSize(50)
                .toUpperCase()
                .bold()
                .endConfig()
                .buildRound(letter, Color.parseColor(DatabaseConfig.colors[position % 10]));

        tasksHolder.avatarView.setImageDrawable(drawable);

        //Set Color
        if (position % 2 == 0) {
            tasksHolder.rowLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            tasksHolder.rowLayout.setBackgroundColor(Color.WHITE);
        }
        tasksHolder.idView.setText("" + lawyer.getId());
        tasksHolder.titleView.setText(lawyer.getName());
        // Prefixing "" turns the phone value into text, and a null phone shows as null.
        tasksHolder.subtitleView.setText("" + lawyer.getPhone());

        return convertView;
    }
}
