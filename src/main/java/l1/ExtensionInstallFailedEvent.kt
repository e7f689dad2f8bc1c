/*
 * The engine could not install an extension from its address.
 */
package l1

class ExtensionInstallFailedEvent
