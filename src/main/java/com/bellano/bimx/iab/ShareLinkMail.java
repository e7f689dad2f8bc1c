/*
 * Builds the subject and body of an email that shares a model's detail page link, using localized
 * strings from the application's resources. Both texts are composed once in the constructor and
 * afterwards only read through the getters.
 */
package com.bellano.bimx.iab;

import android.content.res.Resources;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bellano.bimx.BaseApplication;
import com.bellano.bimx.R;

/**
 * Class to assemble mail for iab share link.
 */
public class ShareLinkMail {
    private String mSubject;
    private String mBody;
    private String mModelName;
    private String mDetailPageURL;

    @NonNull
    public String getSubject() {
        return mSubject;
    }

    @NonNull
    public String getBody() {
        return mBody;
    }

    @NonNull
    public String getModelName() {
        return mModelName;
    }

    @NonNull
    public String getDetailPageURL() {
        return mDetailPageURL;
    }

    public ShareLinkMail(@NonNull String modelName, @NonNull String url) {
        // Both fields are assigned first because the subject format and assembleBody read them.
        mModelName = modelName;
        mDetailPageURL = url;

        mSubject = String.format(
                getFormatStringFromResource(R.string.inapp_sharelink_2001), mModelName);
        mBody = assembleBody();
    }

    @NonNull
    private String assembleBody() {
        Resources resources = BaseApplication.getInstance().getResources();

        StringBuilder builder = new StringBuilder();
        builder.append(resources.getString(R.string.inapp_sharelink_2010));
        // The URL is appended directly after the formatted model line with no separator, so any
        // spacing has to come from the resource text; the later resource strings are likewise
        // joined as they are.
        builder.append(String.format(getFormatStringFromResource(R.string.inapp_sharelink_2011), mModelName));
        builder.append(mDetailPageURL);
        builder.append("\n\n").append(resources.getString(R.string.inapp_sharelink_2013));
        builder.append(resources.getString(R.string.inapp_sharelink_2014));
        builder.append(resources.getString(R.string.inapp_sharelink_2016));
        builder.append(resources.getString(R.string.inapp_sharelink_2017));

        return builder.toString();
    }

    /**
     * A resource text such as "Share %@" becomes "Share %s", ready for String.format; every %@ is
     * replaced, while other placeholders are left unchanged.
     */
    @NonNull
    private String getFormatStringFromResource(@StringRes int resourceId) {
        // Resource strings use %@ as formatting placeholder but in Java it is %s, so replace them
        return BaseApplication.getInstance().getResources().getString(resourceId).replace("%@", "%s");
    }
}
