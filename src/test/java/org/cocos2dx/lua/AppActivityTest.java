/*
 * Robolectric tests of SafeArea's measurements. The first test confirms that the launcher intent
 * opens AppActivity and that an unattached view reads as all zeros. It then launches the activity
 * and expects a fifth value of 1, with the four edge values between 0 and 1. The second test gives
 * a root fake window insets and places the measured child 30 px down. It expects each edge to be
 * the inset less the child's gap to the root, divided by the child's width or height.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsAppActivityAndMeasuresSafeArea() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        SafeArea.install(new View(context));
        shadowOf(getMainLooper()).idle();
        // A delta of 0 demands exact zeros, the fifth entry included, though that entry reads 1
        // once the activity has launched.
        assertArrayEquals(new float[]{0, 0, 0, 0, 0}, SafeArea.getInsets(), 0);

        Robolectric.buildActivity(AppActivity.class, launch).setup();
        float[] insets = SafeArea.getInsets();
        assertEquals(1, insets[4], 0);
        for (int i = 0; i < 4; i++) {
            assertTrue(insets[i] >= 0 && insets[i] <= 1);
        }
    }

    @Test
    public void safeAreaIsInsetOverSizeLessTheGapToTheRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity) {
            @Override
            public WindowInsets getRootWindowInsets() {
                return new WindowInsets.Builder()
                        .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 100, 0, 0))
                        .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 60))
                        .setDisplayCutout(new DisplayCutout(Insets.of(40, 120, 0, 0), null, null, null, null))
                        .build();
            }
        };
        View content = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.topMargin = 30;
        root.addView(content, params);
        SafeArea.install(content);
        activity.getWindowManager().addView(root, new WindowManager.LayoutParams());
        shadowOf(getMainLooper()).idle();

        float width = content.getWidth();
        float height = content.getHeight();
        assertTrue(height > 0 && height == root.getHeight() - 30);
        // Left is the cutout's 40 over the width. Next, 60 over the height is the navigation bar,
        // whose edge the child shares. Right is 0. Last, 90 over the height is the cutout's top of
        // 120, which is larger than the status bar's 100, less the 30 px margin.
        assertArrayEquals(new float[]{40 / width, 60 / height, 0, 90 / height, 1}, SafeArea.getInsets(), 1e-6f);
    }
}
