/*
 * A view attached to an issue.
 */
package com.bellano.bimx.connector.data

class IssueView(val name: String)
