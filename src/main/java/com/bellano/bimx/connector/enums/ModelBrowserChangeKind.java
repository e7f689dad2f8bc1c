/*
 * Declares what changed about a model in a model list.
 */
package com.bellano.bimx.connector.enums;

public enum ModelBrowserChangeKind {
    Added,
    Removed,
    Changed
}
