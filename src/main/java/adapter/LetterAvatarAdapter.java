/*
 * Shows Party rows in a ListView, each with a round avatar of the name's first letter, the id,
 * name, code and date. Row views are reused through a holder stored in the view tag. The avatar
 * colour cycles through DatabaseConfig.colors by position, and the code line is hidden when the
 * code is empty.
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

import model.Party;

import java.util.ArrayList;

/**
 * List adapter for Party rows: letter avatar, id, name, optional code and date.
 */
public class LetterAvatarAdapter extends ArrayAdapter {
  private int[] colors = { 0x30ff0000, 0x300000ff };
    Context context;
    /**
     * Same list passed to super; getView casts each element to Party.
     */
    ArrayList items;

    public LetterAvatarAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    public static class LetterAvatarViewHolder {
        TextView idView;
        TextView nameView;
        TextView codeView;
        TextView dateView;
        int[] colors;
        ImageView avatarView;
        public LinearLayout rowLayout;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Create LayoutInflator
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Party client = (Party) items.get(position);

        LetterAvatarViewHolder tasksHolder;

        // Inflates a new client_row only when there is no recycled view; otherwise the cached
        // holder is taken from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.client_row, null);
            tasksHolder = new LetterAvatarViewHolder();

            tasksHolder.idView = convertView.findViewById(R.id.tv_client_id);
            tasksHolder.nameView = convertView.findViewById(R.id.address);
            tasksHolder.codeView = convertView.findViewById(R.id.client_doc_code);
            tasksHolder.rowLayout = convertView.findViewById(R.id.client_row_layout);
            tasksHolder.dateView = convertView.findViewById(R.id.doc_received_date);

            tasksHolder.avatarView = convertView.findViewById(R.id.iv_letter_avatar);

            tasksHolder.colors = convertView.getResources().getIntArray(R.array.avatar_colors);

            convertView.setTag(tasksHolder);
        } else {

            tasksHolder = (LetterAvatarViewHolder) convertView.getTag();
        }

        // charAt(0) needs a name of at least one character; the letter is upper-cased before
        // drawing.
        String letter = String.valueOf(client.getName().charAt(0)).toUpperCase();
        // Builds a round drawable with the letter in white bold text. The colour is
        // DatabaseConfig.colors at position % 10, so that array needs at least ten parseable
        // entries; position 13, for example, uses entry 3.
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
        // Stripe colour depends only on position, so it is set on every bind to override a
        // recycled row's old stripe.
        if (position % 2 == 0) {
            tasksHolder.rowLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        } else {
            tasksHolder.rowLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        tasksHolder.idView.setText("" + client.getId());
        tasksHolder.nameView.setText(client.getName());

        // An empty code hides the code view, and a non-empty code shows it again, which matters
        // because reused rows may have hidden it earlier.
        if(client.getCode().length()<=0)
        {
            tasksHolder.codeView.setVisibility(View.GONE);
        }
        else
        {
            tasksHolder.codeView.setVisibility(View.VISIBLE);
        }
        // The text is set even when hidden; prefixing "" shows a null date as the text null.
        tasksHolder.codeView.setText("" + client.getCode());
        tasksHolder.dateView.setText("" + client.getDate());

        return convertView;
    }
}
