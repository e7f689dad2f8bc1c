/*
 * The user cancelled a pop-up dialog; carries the dialog's result, if any.
 */
package event

class DialogCancelEvent(val data: Any?)
