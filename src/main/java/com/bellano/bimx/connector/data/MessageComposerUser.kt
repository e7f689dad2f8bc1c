/*
 * One selectable message recipient.
 */
package com.bellano.bimx.connector.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageComposerUser(val name: String) : Parcelable
