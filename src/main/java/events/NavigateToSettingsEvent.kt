/*
 * The settings screen was chosen.
 */
package events

class NavigateToSettingsEvent
