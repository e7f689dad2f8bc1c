/*
 * The layer list was opened (true) or closed (false).
 */
package events

class HierarchicalLayersStateEvent(val isActive: Boolean)
