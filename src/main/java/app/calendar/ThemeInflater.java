/*
 * Turns an inflater into one that inflates views under a chosen theme, or passes it through when
 * no theme is given.
 */
package app.calendar;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

/**
 * Gives a LayoutInflater whose inflated views resolve attributes from a given theme.
 */
public abstract class ThemeInflater {

    /**
     * Zero means no theme, so the given inflater is returned unchanged.
     */
    public static LayoutInflater wrap(Context context, LayoutInflater inflater, int themeRes) {
        if (themeRes == 0) {
            return inflater;
        }
        // The wrapper layers themeRes over the context's own theme, and cloneInContext returns a
        // separate inflater bound to it, leaving the one passed in as it was.
        Context themedContext = new ContextThemeWrapper(context, themeRes);
        return inflater.cloneInContext(themedContext);
    }
}
