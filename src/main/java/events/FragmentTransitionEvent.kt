/*
 * The feature panel is about to change the screen it shows.
 */
package events

class FragmentTransitionEvent
