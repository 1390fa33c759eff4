/*
 * Tracks how much of a content view is covered by system bars and display cutouts, as fractions of
 * its width and height, for callers polling getInsets. install hooks layout, pre-draw and insets
 * callbacks that each recompute a shared snapshot. update merges bar and cutout insets, removes
 * the part already outside the content view, and publishes a new array ordered left, bottom,
 * right, top, then a flag that is 1 after a real measurement and 0 otherwise.
 */
package org.cocos2dx.lua;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public final class SafeArea {
    /**
     * The array is only ever replaced, never changed in place, so a volatile read always sees a
     * complete set of values.
     */
    private static volatile float[] snapshot = {0, 0, 0, 0, 0};

    private SafeArea() {
    }

    public static float[] getInsets() {
        // The clone stops callers from altering the shared array.
        return snapshot.clone();
    }

    public static void install(View contentView) {
        snapshot = new float[]{0, 0, 0, 0, 0};

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> update(contentView));
        contentView.getViewTreeObserver().addOnPreDrawListener(() -> {
            update(contentView);
            return true;
        });
        contentView.setOnApplyWindowInsetsListener((view, insets) -> {
            // Posting defers the update until the insets dispatch has finished.
            view.post(() -> update(contentView));
            return insets;
        });
        contentView.requestApplyInsets();
        contentView.post(() -> update(contentView));
    }

    private static void update(View contentView) {
        View rootView = contentView.getRootView();
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        // A detached or zero-sized view would make fraction divide by zero, so zeros with flag 0
        // are published instead.
        if (!contentView.isAttachedToWindow() || width <= 0 || height <= 0) {
            snapshot = new float[]{0, 0, 0, 0, 0};
            return;
        }

        int apiLevel = Build.VERSION.SDK_INT;
        WindowInsets rootInsets = rootView.getRootWindowInsets();
        if (rootInsets == null) {
            snapshot = new float[]{0, 0, 0, 0, 0};
            return;
        }

        int left;
        int top;
        int right;
        int bottom;
        if (apiLevel >= Build.VERSION_CODES.R) {
            // API 30 and later read bars and cutout together; older versions use the legacy
            // getters below.
            int types = WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout();
            Insets insets = rootInsets.getInsets(types);
            left = insets.left;
            top = insets.top;
            right = insets.right;
            bottom = insets.bottom;
        } else {
            Rect insets = getLegacySystemBarInsets(rootInsets);
            left = insets.left;
            top = insets.top;
            right = insets.right;
            bottom = insets.bottom;
        }

        // Cutout safe insets can exceed the bar insets, so each side keeps the larger value.
        DisplayCutout cutout = rootInsets.getDisplayCutout();
        if (cutout != null) {
            left = Math.max(left, cutout.getSafeInsetLeft());
            top = Math.max(top, cutout.getSafeInsetTop());
            right = Math.max(right, cutout.getSafeInsetRight());
            bottom = Math.max(bottom, cutout.getSafeInsetBottom());

            if (apiLevel >= Build.VERSION_CODES.R) {
                Insets waterfall = cutout.getWaterfallInsets();
                left = Math.max(left, waterfall.left);
                top = Math.max(top, waterfall.top);
                right = Math.max(right, waterfall.right);
                bottom = Math.max(bottom, waterfall.bottom);
            }
        }

        int[] rootPosition = new int[2];
        int[] contentPosition = new int[2];
        rootView.getLocationInWindow(rootPosition);
        contentView.getLocationInWindow(contentPosition);
        // Subtract how far each content edge already sits inside the root; e.g. a 100px top inset
        // with content starting 100px down leaves top at 0.
        left -= contentPosition[0] - rootPosition[0];
        right -= (rootPosition[0] + rootView.getWidth()) - (contentPosition[0] + width);
        top -= contentPosition[1] - rootPosition[1];
        bottom -= (rootPosition[1] + rootView.getHeight()) - (contentPosition[1] + height);

        // E.g. a bottom inset of 48px on a 960px-tall view gives 0.05.
        snapshot = new float[]{
                fraction(left, width),
                fraction(bottom, height),
                fraction(right, width),
                fraction(top, height),
                1,
        };
    }

    @SuppressWarnings("deprecation")
    private static Rect getLegacySystemBarInsets(WindowInsets insets) {
        // Takes the smaller of current and stable insets on each side, so an open keyboard is not
        // counted and hidden bars give zero.
        return new Rect(
                Math.min(insets.getSystemWindowInsetLeft(), insets.getStableInsetLeft()),
                Math.min(insets.getSystemWindowInsetTop(), insets.getStableInsetTop()),
                Math.min(insets.getSystemWindowInsetRight(), insets.getStableInsetRight()),
                Math.min(insets.getSystemWindowInsetBottom(), insets.getStableInsetBottom())
        );
    }

    private static float fraction(int pixels, int total) {
        // Clamped to 0..1, so a negative result after the offset subtraction becomes 0.
        return Math.max(0, Math.min(1, (float) pixels / total));
    }
}
