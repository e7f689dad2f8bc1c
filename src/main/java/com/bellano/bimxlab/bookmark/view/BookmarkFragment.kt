/*
 * The bookmarks of a publisher item (plain form: the screen's title; the item is in its arguments).
 */
package com.bellano.bimxlab.bookmark.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.bookmark.model.BookmarkFragmentData

class BookmarkFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.bookmarks_title)
    }

    companion object {
        fun newInstance(data: BookmarkFragmentData) = BookmarkFragment().apply { arguments = bundleOf("data" to data) }
    }
}
