/*
 * An editable message draft.
 */
package com.bellano.bimx.connector.data

class DraftData(val recipients: ArrayList<MessageComposerUser>, val subject: String, val body: String)
