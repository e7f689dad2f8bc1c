/*
 * Opens the issue editor for an issue (or a new one) at an anchor in a content, under its parent.
 */
package events

import android.os.Parcelable
import com.bellano.bimx.connector.contentspecification.ContentSpecification
import com.bellano.bimx.connector.data.Issue

class OpenIssueEditorEvent(val issueData: Issue?, val isNew: Boolean, val editorAnchor: ContentSpecification?, val editorParent: Parcelable?)
