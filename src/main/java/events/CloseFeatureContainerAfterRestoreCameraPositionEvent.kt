/*
 * The camera position was restored after sun position: the panel may close.
 */
package events

class CloseFeatureContainerAfterRestoreCameraPositionEvent
