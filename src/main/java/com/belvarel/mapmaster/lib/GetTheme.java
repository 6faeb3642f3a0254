/*
 * Maps a small integer theme number to style and color resource ids, builds a front-view character
 * image from a Base64 skin, and prepares a game options file on external storage. For the image,
 * getFront decodes the bytes, cuts faces out of the skin with Bitmap.createBitmap, stacks them on
 * a 16x30 canvas, pads that to 20x34 and scales it to 75x125 with getResizedBitmap. changeBitmap64
 * reads each face of a 64x32 skin into an int array with getPartPixels and writes it back with
 * setPartPixels, using fliphori to build the left limbs of a 64x64 layout. checkOptionsFile either
 * writes default options or calls readFile to rewrite a few keys in an existing file.
 */
package com.belvarel.mapmaster.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import com.belvarel.mapmaster.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class GetTheme {

    /**
     * Values 1 to 5 each pick a named style, and every other value, including 0 and negatives,
     * returns the yellow style. The same numbering is used by getThemeNoActionBar and the getColor
     * methods, so one stored number selects matching resources in all of them.
     */
    public static int getTheme(int theme) {
        switch (theme) {
            case 1:
                return R.style.AppTheme_Green;
            case 2:
                return R.style.AppTheme_Primary;
            case 3:
                return R.style.AppTheme_Purple;
            case 4:
                return R.style.AppTheme_Orange;
            case 5:
                return R.style.AppTheme_Pink;
            default:
                return R.style.AppTheme_Yellow;
        }
    }

    /**
     * Uses the same numbering as getTheme and returns the variant of that style without an action
     * bar.
     */
    public static int getThemeNoActionBar(int theme) {
        switch (theme) {
            case 1:
                return R.style.AppTheme_Green_NoActionBar;
            case 2:
                return R.style.AppTheme_Primary_NoActionBar;
            case 3:
                return R.style.AppTheme_Purple_NoActionBar;
            case 4:
                return R.style.AppTheme_Orange_NoActionBar;
            case 5:
                return R.style.AppTheme_Pink_NoActionBar;
            default:
                return R.style.AppTheme_Yellow_NoActionBar;
        }
    }

    /**
     * Returns an R.color id, not an ARGB value, so it must be resolved through the app's Resources
     * before drawing. Case 5 maps to colorAccent, and the fallback maps to colorLogo.
     */
    public static int getColor(int number) {
        int color;
        switch (number) {
            case 1:
                color = R.color.colorGreen;
                break;
            case 2:
                color = R.color.colorPrimary;
                break;
            case 3:
                color = R.color.colorPurple;
                break;
            case 4:
                color = R.color.colorOrange;
                break;
            case 5:
                color = R.color.colorAccent;
                break;
            default:
                color = R.color.colorLogo;
        }
        return color;
    }

    /**
     * Gives the darker shade for the same numbering: case 5 returns colorPink and the fallback
     * returns colorLogoDark.
     */
    public static int getColorDark(int number) {
        int color;
        switch (number) {
            case 1:
                color = R.color.colorGreenDark;
                break;
            case 2:
                color = R.color.colorPrimaryDark;
                break;
            case 3:
                color = R.color.colorPurpleDark;
                break;
            case 4:
                color = R.color.colorOrangeDark;
                break;
            case 5:
                color = R.color.colorPink;
                break;
            default:
                color = R.color.colorLogoDark;
        }
        return color;
    }

    /**
     * Gives the light shade for the same numbering, with colorYellowLight as the fallback.
     */
    public static int getColorLight(int number) {
        int color;
        switch (number) {
            case 1:
                color = R.color.colorGreenLight;
                break;
            case 2:
                color = R.color.colorPrimaryLight;
                break;
            case 3:
                color = R.color.colorPurpleLight;
                break;
            case 4:
                color = R.color.colorOrangeLight;
                break;
            case 5:
                color = R.color.colorPinkLight;
                break;
            default:
                color = R.color.colorYellowLight;
        }
        return color;
    }

    /**
     * Returns the same ids as getColorLight for 1 to 5; only the fallback differs, returning
     * colorLogoChooser.
     */
    public static int getColorChooser(int number) {
        int color;
        switch (number) {
            case 1:
                color = R.color.colorGreenLight;
                break;
            case 2:
                color = R.color.colorPrimaryLight;
                break;
            case 3:
                color = R.color.colorPurpleLight;
                break;
            case 4:
                color = R.color.colorOrangeLight;
                break;
            case 5:
                color = R.color.colorPinkLight;
                break;
            default:
                color = R.color.colorLogoChooser;
        }
        return color;
    }

    /**
     * Scales x and y by separate factors, so the aspect ratio is not kept. The final false turns
     * off filtering, which keeps hard pixel edges when enlarging small images.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // The cast to float comes before the division because integer division would round a
        // factor such as 75 / 20 down to 3 instead of 3.75.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Copies the rectangle starting at (TopX, TopY) into A. The rectangle is A.length tall and
     * A[0].length wide, so the array's shape alone sets its size. A needs at least one row, and
     * the rectangle must lie inside the bitmap or getPixel throws.
     */
    private static void getPartPixels(Bitmap imageBitmap, int[][] A, int TopX, int TopY) {
        int RowLength = A.length;
        int ColumnLength = A[0].length;
        int col = 0;
        // The outer loop walks x (columns) and the inner loop walks y (rows), so A is filled
        // column by column. For hatTop read at (40, 0), pixel (41, 3) lands in A[3][1].
        for (int i = TopX; i < TopX + ColumnLength; i++) {
            int row = 0;
            for (int j = TopY; j < TopY + RowLength; j++) {
                A[row][col] = imageBitmap.getPixel(i, j);
                row++;
            }
            col++;
        }
    }

    /**
     * If the string does not decode to an image, decodeByteArray returns null and the next
     * getHeight call throws. The legacy branch needs the skin to be at least 48 wide and 32 tall,
     * and the taller branch reads up to x 56 and y 64.
     */
    public static Bitmap getFront(String encodedImage) {
        byte[] imgArr = Base64.decode(encodedImage, Base64.DEFAULT);
        Bitmap imageBitmap = BitmapFactory.decodeByteArray(imgArr, 0, imgArr.length);
        // Height alone decides the layout: above 32 the skin is treated as the 64x64 layout with
        // its own left limbs and second-layer pieces, and at 32 or less as the 64x32 layout.
        int height = imageBitmap.getHeight();
        // Each createBitmap(src, x, y, w, h) call cuts out one face: head and hat fronts are 8x8,
        // limb fronts 4x12 and the body front 8x12.
        Bitmap headFront = Bitmap.createBitmap(imageBitmap, 8, 8, 8, 8);
        Bitmap hatFront = Bitmap.createBitmap(imageBitmap, 40, 8, 8, 8);
        Bitmap rLegFront = Bitmap.createBitmap(imageBitmap, 4, 20, 4, 12);
        Bitmap bodyFront = Bitmap.createBitmap(imageBitmap, 20, 20, 8, 12);
        Bitmap rArmFront = Bitmap.createBitmap(imageBitmap, 44, 20, 4, 12);
        Bitmap rLeg2Front, JacketFront, rArm2Front, lLeg2Front, lLegFront, lArmFront, lArm2Front;
        Bitmap character;
        // wF is the arm width, so the head, body and right leg start at x 4. hB is the body
        // height, so the legs start at y 8 + 12 = 20.
        int wF = 4;
        int hB = 12;

        if (height > 32) {
            rLeg2Front = Bitmap.createBitmap(imageBitmap, 4, 36, 4, 12);
            JacketFront = Bitmap.createBitmap(imageBitmap, 20, 36, 8, 12);
            rArm2Front = Bitmap.createBitmap(imageBitmap, 44, 36, 4, 12);
            lLeg2Front = Bitmap.createBitmap(imageBitmap, 4, 52, 4, 12);
            lLegFront = Bitmap.createBitmap(imageBitmap, 20, 52, 4, 12);
            lArmFront = Bitmap.createBitmap(imageBitmap, 36, 52, 4, 12);
            lArm2Front = Bitmap.createBitmap(imageBitmap, 52, 52, 4, 12);
            // Create image to draw on
            character = Bitmap.createBitmap(16, 30, Bitmap.Config.ARGB_8888);
            // The 16-pixel width fits arm 4 + body 8 + arm 4 side by side.
            Canvas mCanvas = new Canvas(character);
            //Draw
            mCanvas.drawBitmap(headFront, wF, 0, null);
            mCanvas.drawBitmap(rArmFront, 0, headFront.getHeight(), null);
            mCanvas.drawBitmap(bodyFront, wF, headFront.getHeight(), null);
            mCanvas.drawBitmap(rLegFront, wF, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(rArm2Front, 0, headFront.getHeight(), null);
            mCanvas.drawBitmap(JacketFront, wF, headFront.getHeight(), null);
            // The left arm sits at x 12, right after the body at x 4 to 12. The left leg sits at x
            // 8, beside the right leg at x 4 to 8.
            mCanvas.drawBitmap(lArmFront, 12, headFront.getHeight(), null);
            mCanvas.drawBitmap(lArm2Front, 12, headFront.getHeight(), null);
            mCanvas.drawBitmap(lLegFront, 8, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(lLeg2Front, 8, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(rArm2Front, 0, headFront.getHeight(), null);
            mCanvas.drawBitmap(rLeg2Front, wF, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(rLeg2Front, wF, headFront.getHeight() + hB, null);
            // The hat is drawn last so its opaque pixels cover the face.
            mCanvas.drawBitmap(hatFront, wF, 0, null);

            // The size 16 + 2 + 2 = 20 by 30 + 2 + 2 = 34 leaves equal room on every side of the
            // 2-pixel offset.
            Bitmap nBitmap = Bitmap.createBitmap(20, 34, Bitmap.Config.ARGB_8888);
            Canvas nCanvas = new Canvas(nBitmap);
            // 2px border around the character
            nCanvas.drawBitmap(character, 2, 2, null);

            // Scaling 20x34 to 75x125 uses factors of 3.75 and about 3.68, so the result is
            // slightly wider than proportional.
            return getResizedBitmap(nBitmap, 75, 125);
        } else {
            // Only the head, hat, body, right arm and right leg are read in this branch, and the
            // left limbs come from mirrored copies of the right ones.
            character = Bitmap.createBitmap(16, 30, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(character);
            // Draw on the canvas where you want
            mCanvas.drawBitmap(headFront, wF, 0, null);
            mCanvas.drawBitmap(rArmFront, 0, headFront.getHeight(), null);
            mCanvas.drawBitmap(bodyFront, wF, headFront.getHeight(), null);
            mCanvas.drawBitmap(rLegFront, wF, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(rArmFront, 0, headFront.getHeight(), null);
            mCanvas.drawBitmap(rLegFront, wF, headFront.getHeight() + hB, null);
            // Legacy skins have no left limbs: mirror the right ones
            mCanvas.drawBitmap(FlipHorizonalBitmap(rArmFront), 12, headFront.getHeight(), null);
            // FlipHorizonalBitmap returns a new bitmap, so rLegFront itself stays unmirrored.
            mCanvas.drawBitmap(FlipHorizonalBitmap(rLegFront), 8, headFront.getHeight() + hB, null);
            mCanvas.drawBitmap(hatFront, wF, 0, null);

            Bitmap nBitmap = Bitmap.createBitmap(20, 34, Bitmap.Config.ARGB_8888);
            Canvas nCanvas = new Canvas(nBitmap);
            // 2px border around the character
            nCanvas.drawBitmap(character, 2, 2, null);

            return getResizedBitmap(nBitmap, 75, 125);
        }
    }

    /**
     * Returns null when the asset cannot be opened, because the IOException is swallowed. It also
     * returns null when decodeStream cannot decode the data, so callers must check for null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        Bitmap mybitmap = null;
        AssetManager assetManager = context.getAssets();
        InputStream istr;

        try {
            istr = assetManager.open(strName);
            mybitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {

        }
        return mybitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size and leaves src unchanged.
     */
    public static Bitmap FlipHorizonalBitmap(Bitmap src) {
        /* Horizontal Flip */

        Bitmap bitmapC = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvasC = new Canvas(bitmapC);

        Matrix flipHorizontal = new Matrix();
        // setScale(-1, 1) mirrors x around 0, which puts the image at negative x, and
        // postTranslate by the width moves it back. For a 4-wide arm, column 0 ends up as column 3
        // and column 3 as column 0.
        flipHorizontal.setScale(-1, 1);
        flipHorizontal.postTranslate(src.getWidth(), 0);

        mCanvasC.drawBitmap(src, flipHorizontal, null);
        return bitmapC;
    }

    /**
     * The true argument makes resolveAttribute follow references, so typedValue.data holds the
     * ARGB value when colorPrimary resolves to a literal color in the context's current theme.
     */
    public static int getAttrColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary , typedValue, true);
        return typedValue.data;
    }

    // Converts a 64x32 skin to the 64x64 layout, mirroring the right limbs onto the left ones
    public static Bitmap changeBitmap64(Bitmap imageBitmap) {
        // Reads from a 64x32 skin, so the input must be at least 64 wide and 32 tall: the hat back
        // ends at x 64 and the limbs at y 32. Arrays are sized [rows][columns], so [12][4] is a
        // face 4 wide and 12 tall.
        int[][] hatRight, hatLeft, hatBack, hatFront, hatBottom, hatTop;
        // Each part has six faces (top, bottom, front, back and two sides), and each face gets its
        // own array.
        int[][] headRight, headLeft, headBack, headFront, headBottom, headTop;
        int[][] rArmRight, rArmFront, rArmLeft, rArmBottom, rArmTop, rArmBack;
        int[][] bodyRight, bodyFront, bodyLeft, bodyBottom, bodyTop, bodyBack;
        int[][] rLegRight, rLegBottom, rLegFront, rLegLeft, rLegTop, rLegBack;


        // Hat and head faces are all 8x8, while limb and body tops and bottoms are 4 tall and
        // their front, back and side faces are 12 tall.
        hatRight = new int[8][8];
        hatLeft = new int[8][8];
        hatBack = new int[8][8];
        hatFront = new int[8][8];
        hatBottom = new int[8][8];
        hatTop = new int[8][8];

        headRight = new int[8][8];
        headLeft = new int[8][8];
        headBack = new int[8][8];
        headFront = new int[8][8];
        headBottom = new int[8][8];
        headTop = new int[8][8];

        rArmRight = new int[12][4];
        rArmFront = new int[12][4];
        rArmLeft = new int[12][4];
        rArmBottom = new int[4][4];
        rArmTop = new int[4][4];
        rArmBack = new int[12][4];

        bodyRight = new int[12][4];
        bodyFront = new int[12][8];
        bodyLeft = new int[12][4];
        bodyBottom = new int[4][8];
        bodyTop = new int[4][8];
        bodyBack = new int[12][8];

        rLegRight = new int[12][4];
        rLegFront = new int[12][4];
        rLegLeft = new int[12][4];
        rLegBottom = new int[4][4];
        rLegTop = new int[4][4];
        rLegBack = new int[12][4];

        // Read positions follow the 64x32 layout: head and hat tops and bottoms are at y 0 and
        // their side faces at y 8, and limb and body tops are at y 16 with their side faces at y
        // 20.
        getPartPixels(imageBitmap, hatTop, 40, 0);
        getPartPixels(imageBitmap, hatBottom, 48, 0);
        getPartPixels(imageBitmap, hatFront, 40, 8);
        getPartPixels(imageBitmap, hatBack, 56, 8);
        getPartPixels(imageBitmap, hatLeft, 48, 8);
        getPartPixels(imageBitmap, hatRight, 32, 8);

        getPartPixels(imageBitmap, headTop, 8, 0);
        getPartPixels(imageBitmap, headBottom, 16, 0);
        getPartPixels(imageBitmap, headFront, 8, 8);
        getPartPixels(imageBitmap, headBack, 24, 8);
        getPartPixels(imageBitmap, headLeft, 16, 8);
        getPartPixels(imageBitmap, headRight, 0, 8);

        getPartPixels(imageBitmap, bodyTop, 20, 16);
        getPartPixels(imageBitmap, bodyBottom, 28, 16);
        getPartPixels(imageBitmap, bodyFront, 20, 20);
        getPartPixels(imageBitmap, bodyRight, 16, 20);
        getPartPixels(imageBitmap, rArmTop, 44, 16);
        getPartPixels(imageBitmap, rArmBottom, 48, 16);
        getPartPixels(imageBitmap, rArmFront, 44, 20);
        getPartPixels(imageBitmap, rArmBack, 52, 20);
        getPartPixels(imageBitmap, rArmRight, 40, 20);
        getPartPixels(imageBitmap, rArmLeft, 48, 20);

        getPartPixels(imageBitmap, rLegTop, 4, 16);
        getPartPixels(imageBitmap, rLegBottom, 8, 16);
        getPartPixels(imageBitmap, rLegFront, 4, 20);
        getPartPixels(imageBitmap, rLegBack, 12, 20);
        getPartPixels(imageBitmap, rLegRight, 0, 20);
        getPartPixels(imageBitmap, rLegLeft, 8, 20);
        getPartPixels(imageBitmap, bodyBack, 28, 20);//back
        getPartPixels(imageBitmap, bodyLeft, 36, 20);//left

        // The 64x64 output starts fully transparent, and createBitmap(width, height, config) gives
        // the mutable bitmap that setPixel needs. Its top half is rebuilt at the same coordinates
        // the faces were read from.
        Bitmap outputBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        setPartPixels(outputBitmap, hatTop, 40, 0);
        setPartPixels(outputBitmap, hatBottom, 48, 0);
        setPartPixels(outputBitmap, hatFront, 40, 8);
        setPartPixels(outputBitmap, hatBack, 56, 8);
        setPartPixels(outputBitmap, hatLeft, 48, 8);
        setPartPixels(outputBitmap, hatRight, 32, 8);

        setPartPixels(outputBitmap, headTop, 8, 0);
        setPartPixels(outputBitmap, headBottom, 16, 0);
        setPartPixels(outputBitmap, headFront, 8, 8);
        setPartPixels(outputBitmap, headBack, 24, 8);
        setPartPixels(outputBitmap, headLeft, 16, 8);
        setPartPixels(outputBitmap, headRight, 0, 8);

        setPartPixels(outputBitmap, bodyTop, 20, 16);
        setPartPixels(outputBitmap, bodyBottom, 28, 16);
        setPartPixels(outputBitmap, bodyFront, 20, 20);
        setPartPixels(outputBitmap, bodyRight, 16, 20);
        setPartPixels(outputBitmap, rArmTop, 44, 16);
        // The right-arm bottom is written back mirrored at its own place, while the unmirrored
        // copy goes to the left-arm bottom at (40, 48) below.
        setPartPixels(outputBitmap, fliphori(rArmBottom), 48, 16);
        setPartPixels(outputBitmap, rArmFront, 44, 20);
        setPartPixels(outputBitmap, rArmBack, 52, 20);
        setPartPixels(outputBitmap, rArmRight, 40, 20);
        setPartPixels(outputBitmap, rArmLeft, 48, 20);

        setPartPixels(outputBitmap, rLegTop, 4, 16);
        setPartPixels(outputBitmap, fliphori(rLegBottom), 8, 16);
        setPartPixels(outputBitmap, rLegFront, 4, 20);
        setPartPixels(outputBitmap, rLegBack, 12, 20);
        setPartPixels(outputBitmap, rLegRight, 0, 20);
        setPartPixels(outputBitmap, rLegLeft, 8, 20);
        setPartPixels(outputBitmap, bodyBack, 28, 20);//back
        setPartPixels(outputBitmap, bodyLeft, 36, 20);//left

        // The lower half gets the left leg at x 16 to 32 from the right-leg arrays. Top, front,
        // back and the right side are mirrored, and the two side faces swap places, so the
        // unmirrored rLegLeft fills the slot at x 16.
        setPartPixels(outputBitmap, fliphori(rLegTop), 20, 48);
        setPartPixels(outputBitmap, rLegBottom, 24, 48);
        setPartPixels(outputBitmap, rLegLeft, 16, 52);
        setPartPixels(outputBitmap, fliphori(rLegFront), 20, 52);
        setPartPixels(outputBitmap, fliphori(rLegRight), 24, 52);
        setPartPixels(outputBitmap, fliphori(rLegBack), 28, 52);

        // The left arm at x 32 to 48 follows the same scheme: rArmLeft goes unmirrored to x 32,
        // and the mirrored rArmRight goes to x 40.
        setPartPixels(outputBitmap, fliphori(rArmTop), 36, 48);
        setPartPixels(outputBitmap, rArmBottom, 40, 48);
        setPartPixels(outputBitmap, rArmLeft, 32, 52);
        setPartPixels(outputBitmap, fliphori(rArmFront), 36, 52);
        setPartPixels(outputBitmap, fliphori(rArmRight), 40, 52);
        setPartPixels(outputBitmap, fliphori(rArmBack), 44, 52);

        return outputBitmap;
    }

    /**
     * Returns a new array with each row reversed and leaves A unchanged. In a 4-wide row, column j
     * moves to 3 - j, so [a, b, c, d] becomes [d, c, b, a]. A needs at least one row, and a row
     * shorter than A[0] throws.
     */
    private static int[][] fliphori(int[][] A) {
        int[][] B;
        B = new int[A.length][A[0].length];
        for (int i = 0; i < A.length; i++) {
            for (int j = 0; j < A[0].length; j++) {
                B[i][A[0].length - j - 1] = A[i][j];
            }
        }
        return B;
    }

    /**
     * Inverse of getPartPixels: writes A, indexed [row][column], into the rectangle at (TopX, TopY).
     * outputBitmap must be mutable, as bitmaps from createBitmap(width, height, config) are, and
     * the rectangle must fit inside it.
     */
    private static void setPartPixels(Bitmap outputBitmap, int[][] A, int TopX, int TopY) {
        int RowLength = A.length;
        int ColumnLength = A[0].length;
        int col = 0;
        // Walks the pixels column by column, like getPartPixels, so an array read and then written
        // at the same (TopX, TopY) reproduces the rectangle exactly.
        for (int i = TopX; i < TopX + ColumnLength; i++) {
            int row = 0;
            for (int j = TopY; j < TopY + RowLength; j++) {
                outputBitmap.setPixel(i, j, A[row][col]);
                row++;
            }
            col++;
        }
    }

    /**
     * Reads the Settings.Secure ANDROID_ID string through the context's content resolver.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns true when it creates and writes a default file, or, for an existing file, when
     * readFile rewrites it without an IOException. Returns false when createNewFile returns false
     * or when an exception is thrown before that point. Exceptions, including the IOException from
     * createNewFile when the directory is missing, are printed and swallowed.
     */
    public static boolean checkOptionsFile() {
        boolean isSuccessful = false;
        try {
            // Creating and rewriting both use this one directory, built under the external storage
            // root.
            final String STORAGEDIR = Environment.getExternalStorageDirectory()
                    + File.separator
                    + "games"
                    + File.separator
                    + "com.mojang"
                    + File.separator
                    + "minecraftpe";
            File file = new File(STORAGEDIR, "options.txt");
            boolean exists = file.exists();
            FileWriter writer;
            if (!exists) {
                isSuccessful = file.createNewFile();
                if (isSuccessful) {
                    // This second File has the same directory and name, so it points at the file
                    // just created.
                    File gpxfile = new File(STORAGEDIR, "options.txt");
                    writer = new FileWriter(gpxfile);
                    // Holds one key:value pair per line, and only the last line has no trailing
                    // newline. The username and the two skin keys match the values readFile forces
                    // into an existing file, so both paths leave the same values on those keys.
                    String a="mp_username:Steven\n" +
                            "game_difficulty_new:1\n" +
                            "game_thirdperson:0\n" +
                            "gfx_dpadscale:0.5\n" +
                            "mp_server_visible:1\n" +
                            "mp_xboxlive_visible:1\n" +
                            "game_flatworldlayers:[7,3,3,2]\n" +
                            "game_limitworldsize:0\n" +
                            "game_language:en_US\n" +
                            "game_skintypefull:Standard_Custom\n" +
                            "game_lastcustomskinnew:Standard_Custom\n" +
                            "game_recentskin1:\n" +
                            "game_recentskin2:\n" +
                            "game_recentskin3:\n" +
                            "game_automationserverretrytime:30\n" +
                            "game_haseverloggedintoxbl:0\n" +
                            "game_haschosennottosignintoxbl:1\n" +
                            "ctrl_sensitivity:0.33\n" +
                            "ctrl_invertmouse:0\n" +
                            "ctrl_islefthanded:0\n" +
                            "ctrl_usetouchscreen:0\n" +
                            "ctrl_usetouchjoypad:0\n" +
                            "ctrl_swapjumpandsneak:0\n" +
                            "feedback_vibration:1\n" +
                            "ctrl_autojump:1\n" +
                            "ctrl_keyboardlayout:0\n" +
                            "ctrl_gamePadMap:[0,5,t:1,t:0,2,3,10,11,8,1,13,4,9,6,12,X,X,X,X,14]#[0,1,11,10,2,3,6,7,8,9,13,4,5,X,12,X,X,X,X,14]#\n" +
                            "gfx_renderdistance_new:128\n" +
                            "gfx_particleviewdistance:0\n" +
                            "gfx_viewbobbing:1\n" +
                            "gfx_fancygraphics:1\n" +
                            "gfx_transparentleaves:1\n" +
                            "gfx_fancyskies:1\n" +
                            "gfx_hidegui:0\n" +
                            "gfx_field_of_view:70\n" +
                            "gfx_msaa:1\n" +
                            "gfx_texel_aa:0\n" +
                            "gfx_gamma:0\n" +
                            "gfx_fullscreen:0\n" +
                            "gfx_guiscale:0\n" +
                            "audio_sound:1\n" +
                            "audio_music:1\n" +
                            "vr_sensitivity:0.5\n" +
                            "vr_gamma:0\n" +
                            "vr_stutter_turn:1\n" +
                            "vr_stutter_turn_sound:1\n" +
                            "vr_hmd_displacement:0\n" +
                            "vr_renderdistance:128\n" +
                            "vr_autojump:1\n" +
                            "vr_head_steering:1\n" +
                            "vr_stutter_turn_constant_time:1\n" +
                            "vr_stereo:0\n" +
                            "vr_hud_at_top:0\n" +
                            "vr_use_normal_hit:0\n" +
                            "vr_use_red_flash:1\n" +
                            "vr_rstick_pitch_assist:0\n" +
                            "vr_rstick_gazeadjust:0\n" +
                            "vr_gaze_pitch_boost:1\n" +
                            "vr_hud_drift:1\n" +
                            "vr_linear_jump:1\n" +
                            "vr_linear_motion:1\n" +
                            "vr_sticky_mining:1\n" +
                            "vr_use_comfort_controls:0\n" +
                            "vr_show_comfort_select_screen:1\n" +
                            "vr_livingroom_hint_time:32000\n" +
                            "dev_autoloadlevel:0\n" +
                            "dev_showchunkmap:0\n" +
                            "dev_disablefilesystem:0\n" +
                            "dev_enable_profiler:0\n" +
                            "dev_uselocalserver:0\n" +
                            "dev_connection_quality:0\n" +
                            "old_game_version_major:0\n" +
                            "old_game_version_minor:15\n" +
                            "old_game_version_patch:9\n" +
                            "old_game_version_beta:0\n" +
                            "realms_show_friend_invites_only:0\n" +
                            "allow_cellular_data:0";
                    // If append or flush throws after createNewFile succeeded, the catch leaves
                    // isSuccessful true.
                    writer.append(a);
                    writer.flush();
                    writer.close();
                }
            } else {
                isSuccessful = readFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuccessful;
    }

    /**
     * Reads the whole file into memory and closes the reader before the FileWriter truncates the
     * file for writing. Returns false on an IOException. Every line written back ends with a
     * newline, so a last line that had none gains one.
     */
    private static boolean readFile(File file) {
        boolean bool = true;
        FileWriter writer;
        String output = "";
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            int count = 1;
            // Lines 1, 10 and 11 are replaced, the rest is kept
            while ((line = br.readLine()) != null) {
                // count starts at 1, so this branch handles the first line. A file with fewer than
                // ten lines gets only its first line replaced and gains no skin keys.
                if (count == 1) {
                    output = output + "mp_username:Steven" + "\n";
                } else if(count == 10) {
                    output = output + "game_skintypefull:Standard_Custom\n";
                } else if(count == 11) {
                    output = output + "game_lastcustomskinnew:Standard_Custom\n";
                } else {
                    output = output + line + "\n";
                }
                // Logs all the text built so far on each pass, not just the new line.
                Log.d("readfile", output);
                count++;
            }
            br.close();
            // FileWriter opened without append mode truncates the file, which is why the reader is
            // closed and the full text is built first.
            writer = new FileWriter(file);
            writer.append(output);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
            bool = false;
        }

        return bool;
    }
}
