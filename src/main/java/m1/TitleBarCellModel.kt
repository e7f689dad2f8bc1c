/*
 * One option cell of the title bar: its option type (none for a cell of its own), its icon and what
 * a tap on it does.
 */
package m1

import k1.OptionType

class TitleBarCellModel(val optionType: OptionType?, icon: Int, val action: () -> Unit) {
    var icon = icon
        private set

    fun setIconResource(icon: Int) {
        this.icon = icon
    }
}
