/*
 * Opens the location settings of sun position.
 */
package events

class NavigateToLocationSettingsEvent
