/*
 * An extension was installed; carries its name.
 */
package l1

class ExtensionInstalledEvent(val name: String)
