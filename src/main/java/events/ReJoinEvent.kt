/*
 * The teamwork project has to be joined again: the login screen is shown.
 */
package events

class ReJoinEvent
