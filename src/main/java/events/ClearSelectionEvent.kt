/*
 * Asks the view to clear its selection.
 */
package events

class ClearSelectionEvent
