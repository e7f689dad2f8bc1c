/*
 * Holds an ordered list of navigation transitions that ends with the content given at
 * construction, which starts with the FANCY style. Prepended steps go ahead of it, so the last
 * entry supplies the target content and its style. Parceling keeps only that content, so prepended
 * steps and a changed style are lost on a round trip.
 */
package com.bellano.bimxlab.utils.manager.navigation

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.contentspecification.ContentSpecification
import com.bellano.bimxlab.base.enums.NavigatorTransitionStyle

class NavigationProcess(private val newContent: ContentSpecification) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NavigationProcess> {
        override fun createFromParcel(parcel: Parcel): NavigationProcess {
            // A parcel without a content entry throws here because of the non-null assertion.
            return NavigationProcess(parcel.readParcelable<ContentSpecification>(NavigationProcess::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<NavigationProcess?> {
            return arrayOfNulls(size)
        }
    }

    val transitions: ArrayList<NavigationTransition> = ArrayList()
    init {
        transitions.add(NavigationTransition(newContent, NavigatorTransitionStyle.FANCY))
    }

    val targetContent: ContentSpecification? get() = if (transitions.size > 0) transitions.last().content else null

    var transitionStyle: NavigatorTransitionStyle? get() = if (transitions.size > 0) transitions.last().transitionStyle else null
        set(value) {
            // Assigning null stores SIMPLE, so the getter then returns SIMPLE rather than null.
            transitions.last().transitionStyle = value ?: NavigatorTransitionStyle.SIMPLE
        }

    fun prependTransition(content: ContentSpecification, transitionStyle: NavigatorTransitionStyle) {
        val transition = NavigationTransition(content, transitionStyle)
        // Inserting at index 0 keeps the initial content last, so targetContent and
        // transitionStyle stay unchanged.
        transitions.add(0, transition)
    }

    override fun describeContents(): Int { return 0 }

    // Only the initial content is written; transitions are rebuilt on read
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(newContent, flags)
    }
}
