/*
 * Builds the board activity with a launcher-style intent and compares its title with today's date,
 * formatted the same way at check time. It then renders the laid-out window with native graphics
 * into a bitmap and writes that bitmap as a PNG.
 */
package com.welrero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welrero.Design.Activity_TodayCases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start: the manifest's launcher screen opens on today's board. Prints its action bar title
 * and saves a screenshot to target/screenshots/today_board.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensTodayBoard() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.welrero");
        Activity_TodayCases activity = Robolectric.buildActivity(Activity_TodayCases.class, launch).setup().get();

        String title = activity.getSupportActionBar().getTitle().toString();
        System.out.println(title);
        // Locale.US keeps the date digits plain ASCII.
        assertEquals("Today Board : " + new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), title);

        View decor = activity.getWindow().getDecorView();
        // The decor view has its size only after setup(); a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/today_board.png");
        // Creates target/screenshots on a first run; each run overwrites the file.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }
}
