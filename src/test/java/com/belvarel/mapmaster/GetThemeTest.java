/*
 * Checks the GetTheme and Randomer helpers on the Robolectric runtime: the theme and colour
 * resources for each theme number, the front figure drawn from a base64 skin PNG, the widening of
 * 64x32 skins, the creating and patching of the game's options file, the device id and the random
 * range. Native graphics mode gives getPixel and compress real pixels, which the skin checks rely
 * on.
 */
package com.belvarel.mapmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.ContextThemeWrapper;

import com.belvarel.mapmaster.lib.GetTheme;
import com.belvarel.mapmaster.lib.Randomer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Themes and colours, skin images, the game's options file, device id and Randomer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetThemeTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void themesAndColoursFollowOneNumbering() {
        // Numbers 0 and 6 both map to the yellow theme; each name is the resource entry name after
        // the AppTheme. prefix.
        String[] names = {"Yellow", "Green", "Primary", "Purple", "Orange", "Pink", "Yellow"};
        for (int n = 0; n <= 6; n++) {
            assertEquals("AppTheme." + names[n], app.getResources().getResourceEntryName(GetTheme.getTheme(n)));
            assertEquals("AppTheme." + names[n] + ".NoActionBar",
                    app.getResources().getResourceEntryName(GetTheme.getThemeNoActionBar(n)));
            // The theme's colorPrimary is the colour that getColor gives for the same number
            Context themed = new ContextThemeWrapper(app, GetTheme.getTheme(n));
            // The primary colour resolved through a context wrapped in the theme must equal the
            // colour resource for the same number.
            assertEquals(ContextCompat.getColor(app, GetTheme.getColor(n)), GetTheme.getAttrColor(themed));
            // Only 1 to 5 share one resource for the light and chooser colours; 0 has its own
            // chooser colour, checked after the loop, and 6 is not checked.
            if (n >= 1 && n <= 5) {
                assertEquals(GetTheme.getColorLight(n), GetTheme.getColorChooser(n));
            }
        }
        assertEquals(R.color.colorLogoDark, GetTheme.getColorDark(0));
        assertEquals(R.color.colorYellowLight, GetTheme.getColorLight(0));
        assertEquals(R.color.colorLogoChooser, GetTheme.getColorChooser(0));
    }

    /**
     * Encodes the bitmap as lossless PNG and then as base64, the form getFront takes.
     */
    private static String base64Png(Bitmap skin) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        skin.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
    }

    private static void fill(Bitmap bitmap, int left, int top, int width, int height, int color) {
        for (int x = left; x < left + width; x++) {
            for (int y = top; y < top + height; y++) {
                bitmap.setPixel(x, y, color);
            }
        }
    }

    @Test
    public void getFrontDrawsBothSkinLayoutsAt75x125() {
        for (int height : new int[]{32, 64}) {
            Bitmap skin = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
            fill(skin, 8, 8, 8, 8, Color.RED);        // head front
            fill(skin, 44, 20, 1, 12, Color.BLUE);    // right arm front, outer column
            fill(skin, 45, 20, 3, 12, Color.GREEN);
            if (height == 64) {
                fill(skin, 36, 52, 4, 12, Color.YELLOW); // left arm front
            }
            Bitmap front = GetTheme.getFront(base64Png(skin));
            assertEquals(75, front.getWidth());
            assertEquals(125, front.getHeight());
            // The 20x34 figure (2 px border) is scaled by 3.75 and 125/34
            assertEquals(Color.RED, front.getPixel(39, 23));
            assertEquals(Color.BLUE, front.getPixel(9, 60));
            assertEquals(Color.TRANSPARENT, front.getPixel(2, 2));
            // A 64x32 skin's left arm mirrors the right one; a 64x64 skin has its own
            assertEquals(height == 32 ? Color.BLUE : Color.YELLOW, front.getPixel(65, 60));
            assertEquals(height == 32 ? Color.GREEN : Color.YELLOW, front.getPixel(54, 60));
        }
    }

    @Test
    public void changeBitmap64MirrorsTheRightLimbsOntoTheLeft() {
        Bitmap skin = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        fill(skin, 4, 20, 1, 12, Color.RED);      // right leg front, first column
        fill(skin, 7, 20, 1, 12, Color.BLUE);     // right leg front, last column
        fill(skin, 44, 20, 1, 12, Color.GREEN);   // right arm front, first column
        fill(skin, 8, 8, 8, 8, Color.CYAN);       // head front
        // A 64x32 skin comes back as 64x64 with its top half unchanged, so the head and the right
        // leg keep their pixels.
        Bitmap out = GetTheme.changeBitmap64(skin);
        assertEquals(64, out.getWidth());
        assertEquals(64, out.getHeight());
        assertEquals(Color.CYAN, out.getPixel(12, 12));
        assertEquals(Color.RED, out.getPixel(4, 25));
        // The left leg copy is mirrored: x 20 takes the right leg's last column (x 7, blue) and x
        // 23 its first (x 4, red).
        assertEquals(Color.BLUE, out.getPixel(20, 57));
        assertEquals(Color.RED, out.getPixel(23, 57));
        // The left arm is mirrored the same way: x 39 gets the right arm's first column at x 44,
        // and x 36 gets its last column, x 47, which was never painted and so reads 0.
        assertEquals(Color.GREEN, out.getPixel(39, 57));
        assertEquals(0, out.getPixel(36, 57));
        assertNull(GetTheme.getBitmapFromAsset(app, "no/such.png"));
    }

    @Test
    public void checkOptionsFileCreatesOrPatchesOptionsTxt() throws Exception {
        File game = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe");
        File options = new File(game, "options.txt");
        // No game folder: createNewFile throws, and the result is false
        assertFalse(GetTheme.checkOptionsFile());

        assertTrue(game.mkdirs());
        // Once the folder exists, a new options file is written with default lines, the skin type
        // being the tenth.
        assertTrue(GetTheme.checkOptionsFile());
        List<String> created = Files.readAllLines(options.toPath());
        assertEquals("mp_username:Steven", created.get(0));
        assertEquals("game_skintypefull:Standard_Custom", created.get(9));
        assertEquals("allow_cellular_data:0", created.get(created.size() - 1));

        StringBuilder old = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            old.append("line").append(i).append('\n');
        }
        Files.write(options.toPath(), old.toString().getBytes("UTF-8"));
        assertTrue(GetTheme.checkOptionsFile());
        List<String> patched = Files.readAllLines(options.toPath());
        assertEquals(12, patched.size());
        assertEquals("mp_username:Steven", patched.get(0));
        assertEquals("line2", patched.get(1));
        assertEquals("line9", patched.get(8));
        assertEquals("game_skintypefull:Standard_Custom", patched.get(9));
        assertEquals("game_lastcustomskinnew:Standard_Custom", patched.get(10));
        assertEquals("line12", patched.get(11));
    }

    @Test
    public void deviceIdAndRandomerBounds() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // getDeviceId returns the Android ID from the secure settings.
        assertEquals("device-7", GetTheme.getDeviceId(app));

        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // Both bounds are inclusive: over 1000 draws every value from 1 to 6 turns up, and
            // nothing outside that range does.
            seen.add(Randomer.getRandomFrom(1, 6));
        }
        assertEquals(Set.of(1, 2, 3, 4, 5, 6), seen);
        try {
            Randomer.getRandomFrom(5, 4);
            throw new AssertionError("an end below start must throw");
        } catch (IllegalArgumentException expected) {
        }
    }
}
