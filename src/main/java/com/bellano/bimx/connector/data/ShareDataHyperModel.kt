/*
 * What is needed to share a model: its name and link.
 */
package com.bellano.bimx.connector.data

class ShareDataHyperModel(val name: String, val link: String)
