/*
 * Supplies the day cells of a month grid to an adapter-backed view such as a GridView. The
 * constructor builds the full list of dates once, hands it to ArrayAdapter as its backing data,
 * and prepares one inflater, themed through ThemeInflater when themeRes is non-zero. getView then
 * reuses or inflates a TextView per position and fills it from getItem, so the list built at
 * construction is the only data source.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import resources.ResourceIds;

/**
 * The days of one month for a 7-column GridView: the grid of DateUtils.buildMonthGrid with weeks
 * starting on Sunday (1) and always six rows, so it holds 42 dates.
 */
public class CalendarAdapter extends ArrayAdapter<DateTime> {

    /**
     * Kept only so getThemeRes can report the theme the inflater was built with; it is not applied
     * again in getView.
     */
    private final int themeRes;
    private final LayoutInflater inflater;

    /**
     * month runs 1 to 12. themeRes 0 means the context's own theme.
     */
    public CalendarAdapter(Context context, int month, int year, int themeRes) {
        // The date list is computed here, before any field is set, because a super call must come
        // first; ArrayAdapter then serves getCount and getItem from it.
        super(context, ResourceIds.textItemLayout, DateUtils.buildMonthGrid(month, year, 1, true));
        this.themeRes = themeRes;
        // Built once and reused by every getView call, so theme wrapping is not repeated per cell.
        inflater = ThemeInflater.wrap(context, LayoutInflater.from(context), themeRes);
    }

    public int getThemeRes() {
        return themeRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the root of textItemLayout to be a TextView; a recycled convertView is
        // reused and only its text is replaced.
        TextView dayLabel = (TextView) convertView;
        if (dayLabel == null) {
            dayLabel = (TextView) inflater.inflate(ResourceIds.textItemLayout, parent, false);
        }
        // Only the day of the month is shown.
        dayLabel.setText(String.valueOf(getItem(position).getDay()));
        return dayLabel;
    }
}
