/*
 * One section (mail) of a thread view.
 */
package com.bellano.bimx.connector.data

import java.util.UUID

class MessageThreadSectionData(val id: UUID, val text: String)
