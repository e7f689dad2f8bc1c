/*
 * An extension's address could not be read, so nothing was loaded.
 */
package l1

class ExtensionLoadFailedEvent
