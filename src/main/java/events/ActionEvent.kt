/*
 * Asks the feature panel to close and then run the action.
 */
package events

class ActionEvent(val action: (() -> Unit)?)
