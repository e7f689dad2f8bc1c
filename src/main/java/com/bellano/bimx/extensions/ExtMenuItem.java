package com.bellano.bimx.extensions;

import android.app.Activity;
import android.content.Intent;

import com.bellano.bimx.WebViewActivity;

/**
 * One menu entry that an extension contributes: a title and the address it opens.
 */
public class ExtMenuItem {
    private final String mTitle;
    private final String mUrl;

    public ExtMenuItem(String title, String url) {
        mTitle = title;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Opens the entry's address in the in-app web page. */
    public void openUrl(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("com.bellano.bimx.Url", mUrl));
    }
}
