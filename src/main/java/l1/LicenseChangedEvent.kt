/*
 * The licence changed.
 */
package l1

class LicenseChangedEvent
