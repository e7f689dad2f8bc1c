/*
 * Printing of the current model was chosen.
 */
package events

class NavigateToPrintEvent
