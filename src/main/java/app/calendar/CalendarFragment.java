/*
 * Keeps one grid view that is built from a layout, an adapter and click listeners supplied through
 * the setters, and hands back that same view each time the fragment creates its view. The setters
 * take effect only if called before the first onCreateView, because bindToGrid runs only when the
 * grid is first inflated. On later calls the cached grid is detached from its old parent so the
 * fragment can attach it again.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import resources.ResourceIds;

public class CalendarFragment extends Fragment {

    private int layoutRes = 0;
    /**
     * Zero means unset; there is no setter, so it is only filled from the adapter's getThemeRes in
     * onCreateView.
     */
    private int themeRes = 0;

    private CalendarAdapter adapter;
    private GridView gridView;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * A null member is skipped, so the grid keeps its own default adapter or listener.
     */
    private void bindToGrid(){
        if (adapter != null) {
            gridView.setAdapter(adapter);
        }
        if (itemClickListener != null) {
            gridView.setOnItemClickListener(itemClickListener);
        }
        if (itemLongClickListener != null) {
            gridView.setOnItemLongClickListener(itemLongClickListener);
        }
    }

    public void setAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutRes == 0) {
            layoutRes = ResourceIds.gridLayout;
        }

        if (themeRes == 0 && adapter != null) {
            themeRes = adapter.getThemeRes();
        }

        // The grid is inflated only once; recreated views reuse it, keeping its adapter and
        // listeners.
        if (gridView == null) {
            inflater = ThemeInflater.wrap(getContext(), inflater, themeRes);
            gridView = (GridView) inflater.inflate(layoutRes, container, false);
            bindToGrid();
        } else {
            // A view may have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so the old container must release it first.
            final ViewParent parent = gridView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(gridView);
            }
        }
        return gridView;
    }
}
