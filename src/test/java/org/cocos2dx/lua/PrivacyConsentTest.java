/*
 * Checks that consent starts absent, that accept returns true and makes it hold, and that a
 * different version number stored under acceptedPrivacyVersion in the base preferences voids it.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void acceptedOnlyForTheCurrentPolicyVersion() {
        assertFalse(PrivacyConsent.hasAccepted(context));
        assertTrue(PrivacyConsent.accept(context));
        assertTrue(PrivacyConsent.hasAccepted(context));

        // commit writes at once, so the next hasAccepted reads the new number.
        context.getSharedPreferences("base", Context.MODE_PRIVATE).edit()
                .putInt("acceptedPrivacyVersion", 20250101).commit();
        assertFalse(PrivacyConsent.hasAccepted(context));
    }
}
