/*
 * The pens of the markup drawing.
 */
package markup

enum class MarkupPenColor {
    RED,
    YELLOW,
    GREEN,
    BLUE
}
