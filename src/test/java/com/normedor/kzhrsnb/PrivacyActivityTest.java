/*
 * Robolectric tests of the privacy consent flow, each starting PrivacyActivity through the app's
 * real launch intent. Consent is the "privacy_is_ok" flag in the "spRecord" preferences: while
 * unset, the privacy page shows and OK proceeds only with the agree box checked; once true,
 * launching goes straight to MainActivity.
 */
package com.normedor.kzhrsnb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import chest.aifish.com.R;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Same file and key the activity uses, so tests can read what it wrote or preset the starting
     * state.
     */
    SharedPreferences sp = app.getSharedPreferences("spRecord", Context.MODE_PRIVATE);

    // As Android starts the app.
    PrivacyActivity launch() {
        Intent it = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not PrivacyActivity.
        assertEquals(PrivacyActivity.class.getName(), it.getComponent().getClassName());
        // setup() drives the activity through create and resume, so any redirect made on startup
        // has already happened when get() returns.
        return Robolectric.buildActivity(PrivacyActivity.class, it).setup().get();
    }

    void assertOpensMain(PrivacyActivity a) {
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The privacy screen must close itself after starting MainActivity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void firstLaunchShowsPrivacyPage() throws Exception {
        PrivacyActivity a = launch();
        WebView wv = a.findViewById(R.id.privacy_web_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled() && wv.getSettings().getAllowFileAccessFromFileURLs());
        assertEquals("utf-8", wv.getSettings().getDefaultTextEncodingName());
        assertNotNull(shadowOf(wv).getWebViewClient());
        assertNotNull(shadowOf(wv).getWebChromeClient());
        // Throws if the asset is absent, which the loaded URL alone would not reveal.
        a.getAssets().open("privacy.html").close();
    }

    @Test
    public void okCheckedStoresConsentAndOpensMain() {
        PrivacyActivity a = launch();
        ((CheckBox) a.findViewById(R.id.privacy_agree_check_box)).setChecked(true);
        a.findViewById(R.id.privacy_ok_btn).performClick();
        assertTrue(sp.getBoolean("privacy_is_ok", false));
        assertOpensMain(a);
    }

    @Test
    public void okUncheckedShowsCentredToastAndStays() {
        PrivacyActivity a = launch();
        a.findViewById(R.id.privacy_ok_btn).performClick();
        assertEquals("请阅读隐私协议", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // contains() also catches the flag being written as false.
        assertFalse(sp.contains("privacy_is_ok") || a.isFinishing());
    }

    @Test
    public void laterLaunchOpensMain() {
        // commit() writes synchronously, so the flag is stored before launch() runs.
        sp.edit().putBoolean("privacy_is_ok", true).commit();
        assertOpensMain(launch());
    }
}
