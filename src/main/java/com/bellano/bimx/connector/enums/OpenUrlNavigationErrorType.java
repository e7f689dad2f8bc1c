/*
 * Declares seven error kinds for opening a URL, as constants without data or methods.
 */
package com.bellano.bimx.connector.enums;

public enum OpenUrlNavigationErrorType {
    UrlError,
    HyperModelFailure,
    PublisherItem2DFailure,
    PublisherItem3DFailure,
    ElementGuidFailure,
    ExtensionInstallFailure,
    ModelUnlicensed
}
