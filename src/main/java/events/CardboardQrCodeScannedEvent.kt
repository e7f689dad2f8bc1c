/*
 * Tells the VR viewer that the camera screen scanned the QR code of a Cardboard viewer.
 */
package events

class CardboardQrCodeScannedEvent
