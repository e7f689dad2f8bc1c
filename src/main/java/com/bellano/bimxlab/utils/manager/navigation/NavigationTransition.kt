/*
 * One step of a navigation process: the content to show and the style of the move to it.
 */
package com.bellano.bimxlab.utils.manager.navigation

import com.bellano.bimx.connector.contentspecification.ContentSpecification
import com.bellano.bimxlab.base.enums.NavigatorTransitionStyle

class NavigationTransition(val content: ContentSpecification, var transitionStyle: NavigatorTransitionStyle)
