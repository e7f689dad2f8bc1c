/*
 * Adapts the external-link-opened callback to the net logger, passing the file count, image count
 * and link flag straight through with an empty final argument.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.NetLoggerConnector
import com.bellano.bimx.connector.OpenUrlConnector

class NetLogExternalLinkCallback : OpenUrlConnector.NetLogExternalLinkOpenedCallBack {
    override fun apply(fileCount: Int, imageCount: Int, isExternalLink: Boolean) {
        NetLoggerConnector.INSTANCE.externalLinkOpenedNumOf3Ds(fileCount, imageCount, isExternalLink, "")
    }
}
