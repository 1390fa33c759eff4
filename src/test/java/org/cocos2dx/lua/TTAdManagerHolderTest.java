/*
 * Tests how TTAdManagerHolder reports SDK readiness to its CSJAd callback, using a Recorder
 * subclass that logs each setSDKReady value. Without consent, setup and start report nothing, even
 * after the main looper runs. After consent, two starts yield one true, delivered only once the
 * looper runs. A callback set later then hears true at once, while the earlier one hears nothing
 * more.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TTAdManagerHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class Recorder extends CSJAd {
        final List<Boolean> heard = new ArrayList<>();

        @Override
        public void setSDKReady(boolean ready) {
            // Calling super keeps the real ready flag set while the value is logged.
            super.setSDKReady(ready);
            heard.add(ready);
        }
    }

    @Test
    public void withoutConsentNothingIsReported() {
        Recorder ad = new Recorder();
        TTAdManagerHolder.setCallBack(ad);
        TTAdManagerHolder.init(context);
        TTAdManagerHolder.start(context);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), ad.heard);
    }

    // The holder's state lasts for the whole JVM, so this is the only test that starts the SDK.
    @Test
    public void afterConsentStartReportsReadyOnceAndThenAtOnce() {
        PrivacyConsent.accept(context);
        Recorder first = new Recorder();
        TTAdManagerHolder.setCallBack(first);
        TTAdManagerHolder.init(context);
        TTAdManagerHolder.start(context);
        TTAdManagerHolder.start(context);
        // The ready report comes through a main-looper post, so nothing is heard until the looper
        // idles.
        assertEquals(List.of(), first.heard);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(true), first.heard);

        Recorder second = new Recorder();
        TTAdManagerHolder.setCallBack(second);
        TTAdManagerHolder.start(context);
        assertEquals(List.of(true), second.heard);
        assertEquals(List.of(true), first.heard);
    }
}
