/*
 * The title bar's options that did not fit, for the "more" menu to offer.
 */
package l1

import k1.OptionType

class HiddenItemsEvent(val hiddenItems: ArrayList<OptionType>)
