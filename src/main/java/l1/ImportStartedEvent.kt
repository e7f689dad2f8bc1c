/*
 * An import began; carries the number of imports in progress.
 */
package l1

class ImportStartedEvent(val remainingImportsInProgress: Int)
