/*
 * Shared test helpers that read what a list screen or form shows and act on it as a user would.
 * row underlies tap, longPressAndConfirm and the tests' row reads: it drains the main looper and
 * lays out the ListView so that its rows exist as children. Helpers whose action posts work, such
 * as a confirmed delete or the lifecycle return in comeBack, drain the looper again so the list
 * has reloaded before the caller reads it. assertAvatar depends on real drawing, so it proves
 * something only in tests that run with native graphics.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.amulyakhare.textdrawable.TextDrawable;

import config.DatabaseConfig;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper for the list screens and their forms: reads rows, titles, fields and field errors,
 * and taps, long-presses and confirms as a user does.
 */
public final class Lists {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private Lists() {
    }

    public static String title(AppCompatActivity screen) {
        // Throws if the screen has no support action bar or if its title is null.
        return screen.getSupportActionBar().getTitle().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The error that a form shows on this field, or null. */
    public static String error(Activity form, int id) {
        CharSequence error = ((TextView) form.findViewById(id)).getError();
        // getError gives null when the field shows no error, so a field that passed reads as null.
        return error == null ? null : error.toString();
    }

    /** The row shown at this position, after the list has laid out its current adapter. */
    public static View row(ListView list, int position) {
        // Runs posted work first, such as filter results the adapter publishes, so that the layout
        // sees the current rows.
        ShadowLooper.idleMainLooper();
        // Robolectric lays nothing out by itself, so the list gets an exact 1080 by 1920 frame;
        // only rows that fit in it become children, and a position beyond that returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are counted from the first visible row: with first visible 0, position 1 is
        // child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row and returns the Intent that the screen started. */
    public static Intent tap(ListView list, int position) {
        // The row view and the adapter's item id are passed as a real click passes them, so
        // listeners that read either one get real values.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        // The list's context must be the activity itself for this cast and for the started-intent
        // lookup.
        return shadowOf((Activity) list.getContext()).getNextStartedActivity();
    }

    /** Long-presses the row and answers Yes to the dialog that asks. */
    public static void longPressAndConfirm(ListView list, int position) {
        // Calls the long-click listener directly, which throws if the list has none.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
                list.getItemIdAtPosition(position));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks the message first, so that the Yes pressed next answers the delete question and
        // not some other dialog.
        assertEquals("Are you sure want to delete?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();
    }

    /** Answers Yes to the dialog that asks, and runs what it posted. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The work of the Yes handler may be posted, so the looper is drained before the caller
        // reads the list or the toast.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the options item after checking the screen's menu has it; returns what it started. */
    public static Intent option(Activity screen, int itemId) {
        RoboMenu menu = new RoboMenu(screen);
        // Fills the menu as the screen itself would, so the item looked up is one that the real
        // menu contains.
        screen.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(itemId));
        screen.onOptionsItemSelected(menu.findItem(itemId));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Leaves the list for another screen and comes back to it, as the back key does. */
    public static void comeBack(ActivityController<?> list) {
        // The callback order of a return from another screen, so the reload code in onRestart,
        // onStart or onResume runs.
        list.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The row's avatar draws as the list adapters build it: the first letter of the name on the
     * position's colour; another letter draws otherwise, so the drawing is real (GraphicsMode
     * NATIVE).
     */
    public static void assertAvatar(View row, int position, String name) {
        Bitmap shown = render(((ImageView) row.findViewById(R.id.iv_letter_avatar)).getDrawable());
        // position % 10 cycles through the palette: position 12 uses colors[2].
        int colour = Color.parseColor(DatabaseConfig.colors[position % 10]);
        assertTrue(shown.sameAs(render(avatar(name.substring(0, 1), colour))));
        assertFalse(shown.sameAs(render(avatar("?", colour))));
    }

    private static TextDrawable avatar(String letter, int colour) {
        // These settings must match the adapters' TextDrawable settings exactly, or the pixel
        // comparison fails.
        return TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.DEFAULT).fontSize(50)
                .toUpperCase().bold().endConfig().buildRound(letter, colour);
    }

    private static Bitmap render(Drawable drawable) {
        // Both drawables are drawn into the same 96 by 96 ARGB bitmap size, so sameAs compares
        // them pixel for pixel.
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 96, 96);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
