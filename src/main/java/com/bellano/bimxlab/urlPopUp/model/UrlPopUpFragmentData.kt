/*
 * The extension menu item that the URL pop-up shows: its title, its address and how it is
 * presented.
 */
package com.bellano.bimxlab.urlPopUp.model

import android.os.Parcelable
import com.bellano.bimx.connector.enums.ExtensionMenuItemPresentationStyle
import kotlinx.parcelize.Parcelize

@Parcelize
class UrlPopUpFragmentData(
    val title: String,
    val url: String,
    val presentationStyle: ExtensionMenuItemPresentationStyle
) : Parcelable
