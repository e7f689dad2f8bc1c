/*
 * One mailbox row: a thread or a draft.
 */
package com.bellano.bimx.connector.data

import java.util.UUID

class MessageCellData(val id: UUID, val title: String)
