/*
 * Tells the VR viewer that the user skipped the QR scan of the Cardboard viewer.
 */
package events

class CardboardQrCodeScanSkippedEvent
