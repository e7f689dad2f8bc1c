/*
 * One row of the issue list.
 */
package com.bellano.bimx.connector.data

import java.util.UUID

class IssueListElementData(val id: UUID, val title: String)
