/*
 * Asks the URL pop-up to load its address again.
 */
package l1

class UrlPopUpDialogRefreshEvent
