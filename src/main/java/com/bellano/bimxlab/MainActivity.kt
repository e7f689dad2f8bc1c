/*
 * The single host activity: its layout holds the side panels and the navigation host of the
 * screens.
 */
package com.bellano.bimxlab

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (application as BIMxApplication).activity = this
    }

    override fun onDestroy() {
        val app = application as BIMxApplication
        if (app.activity === this) app.activity = null
        super.onDestroy()
    }
}
