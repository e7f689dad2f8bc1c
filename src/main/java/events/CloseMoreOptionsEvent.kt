/*
 * The more-options menu is to be closed without a choice.
 */
package events

class CloseMoreOptionsEvent
