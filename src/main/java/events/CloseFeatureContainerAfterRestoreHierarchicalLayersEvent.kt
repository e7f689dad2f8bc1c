/*
 * The layers were restored: the layer list may close.
 */
package events

class CloseFeatureContainerAfterRestoreHierarchicalLayersEvent
