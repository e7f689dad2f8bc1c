/*
 * The user cancelled the extension's URL pop-up; carries its result, if any.
 */
package l1

class UrlPopUpDialogCancelEvent(val data: Any?)
