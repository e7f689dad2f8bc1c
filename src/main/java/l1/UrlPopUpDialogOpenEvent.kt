/*
 * Asks the URL pop-up to open its address in the browser.
 */
package l1

class UrlPopUpDialogOpenEvent
