package com.normedor.kzhrsnb;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main screen, opened by PrivacyActivity once the privacy terms are accepted.
 */
public class MainActivity extends AppCompatActivity {
}
