/*
 * Help was chosen.
 */
package events

class OpenHelpEvent
