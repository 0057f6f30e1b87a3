/*
 * Turns image files in the app's assets into Drawables, optionally rescaled to a given pixel size,
 * and builds StateListDrawables that change by view state. Each color-based and name-based
 * newSelector overload converts its inputs to Drawables, leaving null for the states it skips. All
 * of them lead into the four-Drawable overload, which sets the order in which states are matched.
 * newCheckDrawable builds a checked and unchecked pair from two rescaled assets.
 */
package com.elvano.fengkong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableUtils {
    /**
     * Opens the asset by path and lets Drawable work out the format from the stream. An
     * IOException, such as a missing file, is printed and gives null, and the stream is closed
     * either way.
     */
    public static Drawable getDrawable(Context context, String picName){
        Drawable drawable = null;
        try (InputStream is = context.getAssets().open(picName)) {
            drawable = Drawable.createFromResourceStream(context.getResources(), null, is, picName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Sets normal and pressed colors only; focused and disabled are passed as -1, meaning unset.
     */
    public static StateListDrawable newSelector(int normalColor, int pressedColor) {
        return newSelector(normalColor, pressedColor, -1, -1);
    }

    /**
     * Scales the decoded bitmap to exactly newWidth by newHeigth pixels with filtering. For
     * example, a 200x100 image asked for 100x100 gets scale factors 0.5 and 1.0. Unlike the other
     * getDrawable, a failed open throws instead of returning null.
     */
    public static Drawable getDrawable(Context context, String picName, float newWidth, float newHeigth) throws IOException {
        InputStream is = context.getAssets().open(picName);
        try {
            Bitmap bm = BitmapFactory.decodeStream(is);
            int width = bm.getWidth();
            int height = bm.getHeight();
            float scaleWidht = newWidth / width;
            float scaleHeight = newHeigth / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidht, scaleHeight);
            Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
            return new BitmapDrawable(context.getResources(), newbm);
        } finally {
            is.close();
        }
    }

    // -1 表示不设置该状态
    public static StateListDrawable newSelector(int normalColor, int pressedColor, int focusedColor, int unableColor) {
        Drawable normalDrawable = null;
        // Because the marker value is -1, opaque white (0xFFFFFFFF) cannot be given as a state
        // color; it is skipped like an unset one.
        if (normalColor != -1) {
            normalDrawable = new ColorDrawable(normalColor);
        }

        Drawable pressedDrawable = null;
        if (pressedColor != -1) {
            pressedDrawable = new ColorDrawable(pressedColor);
        }

        Drawable focusedDrawable = null;
        if (focusedColor != -1) {
            focusedDrawable = new ColorDrawable(focusedColor);
        }

        Drawable unableDrawable = null;
        if (unableColor != -1) {
            unableDrawable = new ColorDrawable(unableColor);
        }

        return newSelector(normalDrawable, pressedDrawable, focusedDrawable, unableDrawable);
    }

    public static StateListDrawable newSelector(Context context, String normalPic, String pressedPic) {
        // The empty names for focused and disabled fail the TextUtils.isEmpty checks, so those
        // states stay unset.
        return newSelector(context, normalPic, pressedPic, "", "");
    }

    public static StateListDrawable newSelector(Context context, String normalPic, String pressedPic, String focusedPic, String unablePic) {
        Drawable normalDrawable = null;
        if (!TextUtils.isEmpty(normalPic)) {
            // A name that fails to load still gives null here, and that state is then left out of
            // the selector.
            normalDrawable = getDrawable(context, normalPic);
        }

        Drawable pressedDrawable = null;
        if (!TextUtils.isEmpty(pressedPic)) {
            pressedDrawable = getDrawable(context, pressedPic);
        }

        Drawable focusedDrawable = null;
        if (!TextUtils.isEmpty(focusedPic)) {
            focusedDrawable = getDrawable(context, focusedPic);
        }

        Drawable unableDrawable = null;
        if (!TextUtils.isEmpty(unablePic)) {
            unableDrawable = getDrawable(context, unablePic);
        }

        return newSelector(normalDrawable, pressedDrawable, focusedDrawable, unableDrawable);
    }

    public static StateListDrawable newSelector(Drawable normalDrawable, Drawable pressedDrawable) {
        return newSelector(normalDrawable, pressedDrawable, null, null);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the order sets priority:
     * focused before pressed, pressed before disabled, and normal last. Example: a view that is
     * both focused and pressed shows the focused drawable.
     */
    public static StateListDrawable newSelector(Drawable normalDrawable, Drawable pressedDrawable, Drawable focusedDrawable, Drawable unableDrawable) {
        StateListDrawable selector = new StateListDrawable();

        if (focusedDrawable != null) {
            selector.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        }

        if (pressedDrawable != null) {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }

        if (unableDrawable != null) {
            selector.addState(new int[]{-android.R.attr.state_enabled}, unableDrawable);
        }


        if (normalDrawable != null) {
            // An empty state set matches every state, so this entry must come after the specific
            // ones or it would hide them.
            selector.addState(new int[]{}, normalDrawable);
            selector.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
        }

        return selector;
    }

    /**
     * Both images are rescaled to width by heigth pixels; an IOException from either asset
     * propagates to the caller.
     */
    public static StateListDrawable newCheckDrawable(Context context, String checkedPic, String unCheckedPic, int width, int heigth) throws IOException {
        Drawable checkedDrawable = getDrawable(context, checkedPic, width, heigth);
        Drawable unCheckedDrawable = getDrawable(context, unCheckedPic, width, heigth);

        StateListDrawable selector = new StateListDrawable();
        if (checkedDrawable != null) {
            selector.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        }
        if (unCheckedDrawable != null) {
            selector.addState(new int[]{-android.R.attr.state_checked}, unCheckedDrawable);
        }

        return selector;
    }
}
