/*
 * The title bar's action event is the feature panel's ActionEvent under another name.
 */
package l1

typealias ActionEvent = events.ActionEvent
