/*
 * Tells the VR viewer that the user granted the camera permission it asked for.
 */
package events

class CameraPermissionGrantedEvent
