/*
 * Shows a list of strings as text views inflated through an inflater cloned with a given theme,
 * and marks every row as disabled so none can be selected.
 */
package app.calendar;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import resources.ResourceIds;

import java.util.List;

/**
 * It accepts theme parameter to properly inflate text view
 */
public class ThemedArrayAdapter extends ArrayAdapter {

    LayoutInflater inflater;

    public ThemedArrayAdapter(Context context, int resource, List objects, int theme) {
        super(context, resource, objects);

        inflater = createInflater(getContext(), theme);
    }

    /**
     * Wrapping the context in a ContextThemeWrapper and cloning the system inflater into it makes
     * inflated views resolve their attributes from the given theme.
     */
    private LayoutInflater createInflater(Context context, int theme){
        Context themedContext = new ContextThemeWrapper(context, theme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater themedInflater = inflater.cloneInContext(themedContext);

        return themedInflater;
    }

    @Override
    public boolean isEnabled(int position) {
        // no element is selectable
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled per position, which here rejects every row.
        return false;
    }

    /**
     * A new view is inflated on every call and convertView is ignored; each item must be a String
     * or the cast throws ClassCastException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) inflater.inflate(ResourceIds.textItemLayout, null);
        label.setText((String) this.getItem(position));
        return label;
    }
}
