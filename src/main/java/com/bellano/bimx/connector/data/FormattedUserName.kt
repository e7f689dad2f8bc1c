/*
 * A user name to show; a struck-out name marks a user who has left.
 */
package com.bellano.bimx.connector.data

class FormattedUserName(val name: String, val isStrikeout: Boolean)
