/*
 * The full issue record that the issue editor edits.
 */
package com.bellano.bimx.connector.data

class Issue(val title: String, val description: String)
