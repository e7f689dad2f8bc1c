/*
 * Exports an issue to the desktop application (plain form: the screen's title; the issue is in its arguments).
 */
package com.bellano.bimxlab.issue.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.issue.model.IssueExportFragmentData

class IssueExportToArchicadFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.issueExport_title)
    }

    companion object {
        fun newInstance(data: IssueExportFragmentData) = IssueExportToArchicadFragment().apply { arguments = bundleOf("data" to data) }
    }
}
