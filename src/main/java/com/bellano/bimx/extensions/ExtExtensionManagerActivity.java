package com.bellano.bimx.extensions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen that manages the installed extensions; it shows its name.
 */
public class ExtExtensionManagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getTitle());
        setContentView(name);
    }
}
