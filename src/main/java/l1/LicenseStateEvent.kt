/*
 * The licence state is to be shown again.
 */
package l1

class LicenseStateEvent
