/*
 * Supplies a fixed set of four CalendarFragment pages to a pager, creating them all on the first
 * call to getFragments and returning the same instances afterwards, so callers can configure each
 * fragment before the pager shows it.
 */
package app.calendar;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class CalendarPagerAdapter extends FragmentPagerAdapter {

    private ArrayList fragments;

    public CalendarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // getFragments uses this count to size its list, so changing it changes how many fragments
        // exist.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return (CalendarFragment) getFragments().get(position);
    }

    public ArrayList getFragments(){
        if (fragments == null){
            fragments = new ArrayList();
            for (int i=0; i<getCount(); i++){
                CalendarFragment fragment = new CalendarFragment();
                fragments.add(fragment);
            }
        }

        return fragments;
    }
}
