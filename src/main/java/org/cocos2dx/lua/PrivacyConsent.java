/*
 * Stores and checks the accepted privacy-policy version in the "base" shared preferences; consent
 * counts only when the stored value equals POLICY_VERSION, so raising that constant makes
 * hasAccepted false again.
 */
package org.cocos2dx.lua;

import android.content.Context;

public final class PrivacyConsent {
    private static final String VERSION_KEY = "acceptedPrivacyVersion";
    private static final int POLICY_VERSION = 20261011;

    private PrivacyConsent() {
    }

    public static boolean hasAccepted(Context context) {
        return context.getSharedPreferences("base", Context.MODE_PRIVATE)
                .getInt(VERSION_KEY, 0) == POLICY_VERSION;
    }

    public static boolean accept(Context context) {
        // commit writes synchronously and returns whether the write succeeded.
        return context.getSharedPreferences("base", Context.MODE_PRIVATE)
                .edit()
                .putInt(VERSION_KEY, POLICY_VERSION)
                .commit();
    }
}
