/*
 * How the navigator moves to new content: a simple cut or a fancy camera flight.
 */
package com.bellano.bimxlab.base.enums

enum class NavigatorTransitionStyle {
    SIMPLE,
    FANCY
}
