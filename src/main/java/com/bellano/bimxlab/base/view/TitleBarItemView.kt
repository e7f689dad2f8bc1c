/*
 * One square icon cell of the title bar: shows its cell model's icon and runs the cell's action
 * when tapped. It gives itself an id, because the bar's constraints are tied to child ids.
 */
package com.bellano.bimxlab.base.view

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import m1.TitleBarCellModel

class TitleBarItemView(context: Context) : AppCompatImageView(context) {
    init {
        id = generateViewId()
        scaleType = ScaleType.CENTER_INSIDE
    }

    fun bind(model: TitleBarCellModel) {
        setImageResource(model.icon)
        setOnClickListener { model.action() }
    }
}
