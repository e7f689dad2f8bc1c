/*
 * The options of the title bar; the declaration order is their order on the right side.
 */
package k1

enum class OptionType {
    SUN_POSITION,
    DOCUMENT_NAVIGATION,
    HIERARCHICAL_LAYERS,
    ISSUE_MANAGER,
    MEASURE
}
