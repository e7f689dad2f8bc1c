/*
 * The login screen's login has ended, successfully or not.
 */
package events

class LoginFragmentLoginEndedEvent(val success: Boolean)
