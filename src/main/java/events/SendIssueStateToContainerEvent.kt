/*
 * The issue editor hands its draft to the panel, which keeps it and closes.
 */
package events

import android.os.Parcelable
import com.bellano.bimx.connector.data.Issue

class SendIssueStateToContainerEvent(val issueData: Issue?, val editorParent: Parcelable?, val issueFlag: Boolean)
