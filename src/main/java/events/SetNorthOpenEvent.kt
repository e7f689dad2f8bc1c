/*
 * Opens the set-north screen above sun position.
 */
package events

class SetNorthOpenEvent
