/*
 * What a screen's title bar shows: the title, the left and right option cells, an optional action
 * button, and the 3D items that the title can switch between. A viewId of -1 keeps the bar's id.
 */
package m1

import android.view.View

class TitleBarModel(
    val title: String,
    val leftSideOptions: List<TitleBarCellModel> = emptyList(),
    val rightSideOptions: List<TitleBarCellModel> = emptyList(),
    val relevant3Ds: List<Relevant3DModel> = emptyList(),
    val hasHiddenItems: Boolean = false,
    val actionText: String? = null,
    val actionColor: Int? = null,
    val actionListener: View.OnClickListener? = null,
    val viewId: Int = -1
)
