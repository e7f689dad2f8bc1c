/*
 * The directions in which a pop-up dialog can be swiped away.
 */
package k1

enum class SwipeDirection {
    LEFT,
    RIGHT
}
