package com.lorvelia.decorateadviser.application;

import android.provider.Settings;

/**
 * Robolectric starts this in place of the manifest's TApplication (its "Test" naming rule), so the
 * host has what every device since Android 8 has and Robolectric leaves unset: an Android id.
 */
public class TestTApplication extends TApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c31d04b7e86");
        super.onCreate();
    }
}
