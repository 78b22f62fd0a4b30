/*
 * Gives screens one of two action-bar setups: setupToolbar for a titled up arrow that closes the
 * screen, or initDrawer, which moves the laid-out content into a DrawerLayout with a ListView of
 * six top-level screens. The drawer list's positions map to screens through drawerIntent, so the
 * string array and the switch must keep the same order. onOptionsItemSelected routes the home
 * button first to the drawer toggle when one exists and otherwise finishes the activity.
 */
package base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welrero.Design.Activity_Case;
import com.welrero.Design.Activity_Casestage;
import com.welrero.Design.Activity_SearchCaseSpecific;
import com.welrero.Design.Activity_TodayCases;
import com.welrero.Design.Actvity_Client;
import com.welrero.Design.Actvity_Lawyer;
import com.welrero.R;

/**
 * Base of every screen. Top-level screens call initDrawer after setContentView to get the
 * navigation drawer; the others call setupToolbar for a title with an up arrow that goes back.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Stays null on screens that never call initDrawer; onOptionsItemSelected checks for that.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * getSupportActionBar returns null when the theme has no action bar, so this requires an
     * action-bar theme or it throws.
     */
    protected void setupToolbar(int titleRes) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(titleRes);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Moves the screen set by setContentView into a DrawerLayout whose drawer lists the top-level
     * screens; the up arrow opens it.
     */
    protected void initDrawer(int titleRes) {
        // Must run after setContentView: the first child of android.R.id.content is the inflated
        // screen, and it is removed first because a view with a parent cannot be added to another.
        ViewGroup content = findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        content.removeView(screen);

        final DrawerLayout drawer = new DrawerLayout(this);
        drawer.setId(R.id.drawer_layout);
        // The first child of the DrawerLayout is the main content; only children given a gravity
        // later act as drawers.
        drawer.addView(screen, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView entries = new ListView(this);
        entries.setId(R.id.drawer_list);
        entries.setBackgroundColor(Color.WHITE);
        entries.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, new String[]{
                getString(R.string.drawer_item_today), getString(R.string.drawer_item_case),
                getString(R.string.drawer_item_search), getString(R.string.drawer_item_party),
                getString(R.string.drawer_item_lawyer), getString(R.string.drawer_item_stage)}));
        // Converts 260 dp to pixels; at density 2.0 the drawer is 520 px wide.
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(
                (int) (260 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT);
        // This gravity is what makes the ListView a sliding drawer from the start edge rather than
        // plain content.
        drawerParams.gravity = Gravity.START;
        drawer.addView(entries, drawerParams);
        content.addView(drawer);

        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing before starting the next screen means the drawer is not left open when
                // the user returns here.
                drawer.closeDrawers();
                startActivity(drawerIntent(position));
            }
        });

        // The toggle listens to drawer open and close events; syncState makes the up icon match
        // the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        getSupportActionBar().setTitle(titleRes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The screen of a drawer entry. Search starts with every filter at the placeholder that means
     * unset, so it lists all cases.
     */
    Intent drawerIntent(int position) {
        // Positions follow the order of the string array in initDrawer: 0 today, 1 case, 2 search,
        // 3 party, 4 lawyer, and default catches 5, the stage screen.
        switch (position) {
            case 0:
                return new Intent(this, Activity_TodayCases.class);
            case 1:
                return new Intent(this, Activity_Case.class);
            case 2:
                return new Intent(this, Activity_SearchCaseSpecific.class)
                        .putExtra("ClientName", "Select Party").putExtra("CaseNo", "Select Case No")
                        .putExtra("CaseType", "Select Case Type").putExtra("DateType", "Select Date")
                        .putExtra("from", "").putExtra("to", "");
            case 3:
                return new Intent(this, Actvity_Client.class);
            case 4:
                return new Intent(this, Actvity_Lawyer.class);
            default:
                return new Intent(this, Activity_Casestage.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With a drawer the toggle consumes the home press to open or close it; only without one
        // does home fall through to finish.
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
