/*
 * Groups element UUIDs into a parcelable list of groups. Loose elements go into an index-0 group
 * kept at the front, and removing an element also drops any group left empty.
 */
package com.bellano.bimx.connector.data

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
class ElementGroups(val groups: ArrayList<ElementGroup>) : Parcelable {
    fun addElement(element: UUID) {
        // If the first group is missing or its index is not 0, a fresh index-0 group with an empty
        // name is inserted first. For example, groups indexed [3, 5] become [0, 3, 5].
        if (groups.size == 0 || groups[0].index != 0) {
            groups.add(0, ElementGroup(0, "", 0, arrayListOf()))
        }
        groups[0].elements.add(element)
    }

    fun allElementsCount(): Int {
        var n = 0
        groups.forEach {
            n += it.elements.count()
        }
        return n
    }

    fun addGroup(elementGroup: ElementGroup) {
        groups.add(elementGroup)
    }

    fun removeAll() {
        groups.clear()
    }

    /**
     * Returns true only when some group was dropped, not merely when the element was found. i
     * advances only when nothing is removed, because removeAt shifts the next group into slot i.
     */
    fun removeElement(element: UUID):Boolean {
        var removed = false
        var i = 0
        while (i < groups.size) {
            groups[i].elements.remove(element)
            if (groups[i].elements.size == 0) {
                groups.removeAt(i)
                removed = true
            } else
                i++
        }
        return removed
    }
}
