/*
 * Feeds chapters to a RecyclerView. onCreateViewHolder inflates a row and caches its views, and
 * onBindViewHolder hands off to bindChapter. bindChapter fills in the number and name, applies an
 * icon font from assets, stripes the row by position and sets a click handler. On a tap the
 * handler reads the number and name back from the row's text views, not from the list, and opens
 * Activity_Law_Section with them as string extras. The list is kept by reference, and its size is
 * the item count.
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

import com.welrero.Design.Activity_Law_Section;
import com.welrero.R;

import model.Chapter;

import java.util.ArrayList;

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {
    /**
     * Expected to hold Chapter objects; bindChapter casts each element it reads.
     */
    ArrayList items;
    Activity activity;
    /**
     * Holds the typeface created by the latest bind; each bind replaces it.
     */
    Typeface fontFace;

    public static class ChapterViewHolder extends RecyclerView.ViewHolder{
        public TextView fontIcon;
        public TextView titleView;
        public TextView subtitleView;
        public LinearLayout container;

        public LinearLayout clickRow;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.chapter_container);
            clickRow = itemView.findViewById(R.id.clickRow);
            subtitleView = itemView.findViewById(R.id.txt_chapter);
            titleView = itemView.findViewById(R.id.txt_chapter_no);
            fontIcon = itemView.findViewById(R.id.chapter_icon);
        }
    }

    public ChapterListAdapter(
            Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while RecyclerView itself adds the view.
        View courseView = inflater.inflate(R.layout.list_chapter_item, parent, false);
        return new ChapterViewHolder(courseView);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        bindChapter(holder, position);
    }

    /**
     * Public, so it can be called apart from onBindViewHolder; position must be a valid index into
     * items.
     */
    public void bindChapter(final ChapterViewHolder holder, int position) {
        Chapter chapter = (Chapter) items.get(position);

        holder.titleView.setText(chapter.getNumber() + "");
        holder.subtitleView.setText(chapter.getName());

        // The typeface is loaded from assets on each bind and given to this row's icon.
        fontFace = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");

        holder.fontIcon.setTypeface(fontFace);

        holder.clickRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is clickRow, so these lookups search clickRow and its descendants; the chapter
                // number arrives in its string form, e.g. 7 as "7".
                String ChapterID = ((TextView) v.findViewById(R.id.txt_chapter_no)).getText().toString();
                String ChapterName = ((TextView) v.findViewById(R.id.txt_chapter)).getText().toString();
                Intent intent = new Intent(activity, Activity_Law_Section.class);
                intent.putExtra("ChapterID", ChapterID);
                intent.putExtra("ChapterName", ChapterName);
                activity.startActivity(intent);
            }
        });

        // Set on every bind so a recycled row takes the shade of its new position: #f4f4f4 for
        // even positions, white for odd.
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
