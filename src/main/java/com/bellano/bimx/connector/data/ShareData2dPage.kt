/*
 * What is needed to share a 2D page: its name and link.
 */
package com.bellano.bimx.connector.data

class ShareData2dPage(val name: String, val link: String)
