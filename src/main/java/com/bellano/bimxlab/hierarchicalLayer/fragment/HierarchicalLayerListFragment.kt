/*
 * The layer tree of a model (plain form: the screen's title; the model is in its arguments).
 */
package com.bellano.bimxlab.hierarchicalLayer.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.hierarchicalLayer.model.HierarchicalLayerListFragmentData

class HierarchicalLayerListFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.layerList_title)
    }

    /** Called before the panel collapses: the list is hidden, so it is not drawn squeezed while the frame shuts. */
    fun prepareForClose() {
        view.hideView()
    }

    companion object {
        fun newInstance(data: HierarchicalLayerListFragmentData) = HierarchicalLayerListFragment().apply { arguments = bundleOf("data" to data) }
    }
}
