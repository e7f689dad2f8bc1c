package com.bellano.bimx.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bellano.bimx.R;

/**
 * A preference row that shows an icon glyph string, in the icon font, beside its title.
 */
public class BIMxPreference extends Preference {
    private String mIconText;

    public BIMxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_icon_text);
    }

    public void setIconText(String iconText) {
        mIconText = iconText;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ((TextView) view.findViewById(R.id.preference_icon_text)).setText(mIconText);
    }
}
