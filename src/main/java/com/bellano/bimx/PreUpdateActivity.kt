/*
 * Shows a notice before an update and lets the user either continue into ModelBrowserActivity or
 * open a web page named by a string resource. The layout depends on the Android version, but both
 * layouts must contain the two buttons, because they are looked up after the version branch.
 */
package com.bellano.bimx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.bellano.bimx.hm.modelbrowser.ModelBrowserActivity

class PreUpdateActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 10 (Q) and newer get the layout with a text view that holds a link; older
        // versions get a separate layout without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setContentView(R.layout.activity_pre_update)
            val textView = findViewById<TextView>(R.id.preupdate_link_textview)
            val popupText = getString(R.string.zr_res_2581)
            // Turn the support address into a clickable mailto link
            textView.text = Html.fromHtml(popupText.replace("support@vendor.example", "<a href='mailto:support@vendor.example'>support@vendor.example</a>"))
            // Without a LinkMovementMethod the link is drawn, but tapping it does nothing.
            textView.setMovementMethod(LinkMovementMethod())
        } else {
            setContentView(R.layout.activity_pre_update_old_android_version)
        }

        val controlButton = findViewById<TextView>(R.id.preupdate_continue)
        controlButton.setOnClickListener {
            val preferences = getSharedPreferences("bimx_preferences", Context.MODE_PRIVATE)
            val prefEditor = preferences.edit()
            // apply() saves the flag in the background, and the next screen opens without waiting
            // for it.
            prefEditor.putBoolean("preupdate_popup_displayed", true)
            prefEditor.apply()

            val intent = Intent(this, ModelBrowserActivity::class.java)
            // This activity is not finished, so Back returns to the notice.
            startActivity(intent)
        }

        val readMoreButton = findViewById<TextView>(R.id.preupdate_readmore)
        readMoreButton.setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.zr_res_2590)))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(browserIntent)
        }
    }
}
