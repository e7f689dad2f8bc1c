package com.bellano.bimx;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends AppCompatActivity
{
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle inSavedInstanceState)
    {

        super.onCreate(inSavedInstanceState);

        setContentView(R.layout.activity_web_view);
        // Must follow setContentView, or the lookup finds no view.
        mWebView = findViewById(R.id.web_view);

        // Create a Web Settings object and set enable / disable various WebView options.
        WebSettings lWebSettings = mWebView.getSettings();
        String lCacheDirPath = BaseApplication.getInstance().getCacheDir().getAbsolutePath();
        lWebSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        lWebSettings.setDisplayZoomControls(false);
        lWebSettings.setDatabaseEnabled(true);
        lWebSettings.setDomStorageEnabled(true);
        lWebSettings.setGeolocationEnabled(false);
        lWebSettings.setJavaScriptEnabled(true);

        // We set what client we want the WebView to use to display the web content
        mWebView.setWebViewClient(new WebViewClient());

        Intent lIntent = getIntent();
        CharSequence lUrlChars = lIntent.getCharSequenceExtra("com.bellano.bimx.Url");
        // If we have an url, load that, otherwise load a default page.
        if (lUrlChars != null)
            loadUrl(lUrlChars.toString());
        else
        {
            loadUrl("http://www.google.com");
        }

    }

    public void loadUrl(String inUrl)
    {
        // Null input is ignored, leaving the current page loaded.
        if (inUrl == null)
            return;
        mWebView.loadUrl(inUrl);
    }
}
