/*
 * Asks the feature panel to step back one screen.
 */
package events

class FeatureContainerPopEvent
