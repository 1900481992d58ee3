/*
 * Builds a WebView and reads the HTML asset named by the html_file_name extra. Each {company_name}
 * placeholder is replaced with the company_name extra. The result is loaded with the assets folder
 * as base URL, so relative links and images resolve from the assets.
 */
package com.ue.privacy.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the user agreement or the privacy policy from assets, with the company's name in its place.
 */
public class PrivacyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String companyName = getIntent().getStringExtra("company_name");
        String html = readAsset(getIntent().getStringExtra("html_file_name"))
                .replace("{company_name}", companyName == null ? "" : companyName);
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    private String readAsset(String fileName) {
        try (InputStream in = getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports the end of the stream with -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("PrivacyActivity", fileName + " not read: " + e.getMessage());
            // An unreadable asset leaves the page empty.
            return "";
        }
    }
}
