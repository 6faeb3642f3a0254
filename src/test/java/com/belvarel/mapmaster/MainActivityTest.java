/*
 * Seeds the bookmark and more-apps tables through the models, starts whatever activity the
 * manifest declares as launcher, checks the rows both lists show, saves a PNG of the window and
 * taps the first post. The rows helper turns each laid-out child into a line of text, so the
 * assertions see only rows that were actually created.
 */
package com.belvarel.mapmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvarel.mapmaster.database.BaseModel;
import com.belvarel.mapmaster.database.BookmarkModel;
import com.belvarel.mapmaster.database.MoreAppModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: a user's data goes in through the models, then the launcher
 * activity of the manifest is started; it prints both lists and saves target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    /**
     * Takes column names and values in turn, all stored as strings, the counts included.
     */
    private static void insert(BaseModel model, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        model.insert(values);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Row kinds are told apart by the view ids they hold: an ad title, a post title, or
            // else a name and a description.
            TextView ad = row.findViewById(R.id.native_ad_title), title = row.findViewById(R.id.title);
            TextView name = row.findViewById(R.id.name);
            rows.add(ad != null ? "[ad] " + ad.getText() : title != null ? title.getText().toString()
                    : name.getText() + " - " + ((TextView) row.findViewById(R.id.description)).getText());
        }
        return rows;
    }

    @Test
    public void launcherShowsBookmarkedPostsWithAnAdRowAndTheMoreApps() throws Exception {
        insert(new BookmarkModel(), "id_post", "12", "name", "Castle on a hill", "description", "A stone castle",
                "category", "Castles", "likes", "15", "comments", "2", "shares", "1");
        insert(new BookmarkModel(), "id_post", "13", "name", "Sky village", "description", "Houses on clouds",
                "category", "Villages", "likes", "-1", "comments", "0", "shares", "0");
        insert(new MoreAppModel(), "name", "Skin Studio", "description", "Make <b>skins</b>", "package", "com.example.skins");
        insert(new MoreAppModel(), "name", "Seed Finder", "description", "Find seeds", "package", "com.example.seeds");

        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the class started is the manifest's
        // launcher and not one named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work queued on the main thread, such as layout, before the lists are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView posts = main.findViewById(R.id.posts), apps = main.findViewById(R.id.apps);
        System.out.println("Posts: " + rows(posts));
        System.out.println("More apps: " + rows(apps));
        // Two bookmarks give 2 / 5 + 1 = 1 ad, at row 0, followed by the posts in id order; the
        // post with -1 likes is listed too.
        assertEquals(Arrays.asList("[ad] Sponsored 1", "Castle on a hill", "Sky village"), rows(posts));
        // The bold tags in the first description are gone from the shown text.
        assertEquals(Arrays.asList("Skin Studio - Make skins", "Seed Finder - Find seeds"), rows(apps));

        View decor = main.getWindow().getDecorView();
        // The screen size comes from the 360 by 640 dp config qualifier.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // Child 0 is the ad row, so child 1 is the first post; its detail intent carries the like
        // count, stored as the string 15, back as an int.
        posts.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Castle on a hill", detail.getStringExtra("name"));
        assertEquals("A stone castle", detail.getStringExtra("description"));
        assertEquals(15, detail.getIntExtra("likes", 0));
    }
}
