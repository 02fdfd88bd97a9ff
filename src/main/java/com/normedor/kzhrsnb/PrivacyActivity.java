/*
 * Gates the app behind a privacy-consent screen: it shows a bundled privacy page in a WebView and
 * opens MainActivity once the user has agreed. Consent is stored as a boolean under
 * "privacy_is_ok" in the private "spRecord" preferences. On later launches that stored flag skips
 * the checkbox and button and moves on at once.
 */
package com.normedor.kzhrsnb;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import chest.aifish.com.R;

public class PrivacyActivity extends AppCompatActivity {
    private CheckBox privacy_agree_check_box;
    private Button privacy_ok_btn;
    private WebView privacy_web_view;

    public boolean mDisrupt = false;
    @SuppressLint({"WrongViewCast", "JavascriptInterface"})
    public WebView get_web_view(@IdRes int ui_id) {

        // Finds the WebView by the given layout id, then turns on JavaScript and file-URL access
        // before passing it to WebViewHelper for the rest of its setup.
        WebView wv = findViewById(ui_id);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        WebViewHelper.setWebSettings(wv);
        WebViewHelper.initWebViewClient(this, wv);
        WebViewHelper.initWebChromeClient(wv);
        return wv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is already fullscreen when
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_privacy);

        // The page loads even when consent is already stored, although next() finishes this
        // activity right away.
        privacy_web_view = this.get_web_view(R.id.privacy_web_view);
        privacy_web_view.loadUrl("file:///android_asset/privacy.html");


        SharedPreferences mySharePreferences = getSharedPreferences(
                "spRecord", MODE_PRIVATE);
        // Defaults to false, so a first launch with no stored value shows the consent controls.
        boolean isOK = mySharePreferences.getBoolean("privacy_is_ok",false);
        if (isOK)
            next();
        else {
            // Looked up only here, so these fields stay null whenever consent was already stored.
            privacy_agree_check_box = findViewById(R.id.privacy_agree_check_box);
            privacy_ok_btn = findViewById(R.id.privacy_ok_btn);

            privacy_ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean is_checked = privacy_agree_check_box.isChecked();
                    if (is_checked) {
                        SharedPreferences mySharePreferences = getSharedPreferences(
                                "spRecord", MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharePreferences.edit();
                        editor.putBoolean("privacy_is_ok", is_checked);
                        // commit writes synchronously, so the flag is saved before next() finishes
                        // this activity.
                        editor.commit();
                        next();
                    } else {

                        Toast tips = Toast.makeText(getApplicationContext(),
                                "请阅读隐私协议", Toast.LENGTH_SHORT);
                        tips.setGravity(Gravity.CENTER,0,0);
                        tips.show();
                    }

                }
            });
        }
    }

    /**
     * finish() removes this screen, so pressing Back in MainActivity does not return here.
     */
    public void next() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }
}
