/*
 * The details panel content of a Folder index entry.
 */
package com.bellano.bimx.connector.data

class IndexDetailsDataFolder(val name: String)
