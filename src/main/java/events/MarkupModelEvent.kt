/*
 * Posted whenever the markup drawing changes: its strokes, their image rectangle or the pen.
 */
package events

import com.bellano.bimxlab.mailbox.model.MarkupModel

class MarkupModelEvent(val markupModel: MarkupModel)
