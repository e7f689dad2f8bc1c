package com.bellano.bimx.hm.modelbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The model list screen that follows the pre-update notice; it shows its name.
 */
public class ModelBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getTitle());
        setContentView(name);
    }
}
