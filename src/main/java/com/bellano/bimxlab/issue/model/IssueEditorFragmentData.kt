/*
 * Opens the issue editor of a model for a new or an existing issue, at an anchor in a content,
 * optionally from a saved draft (its flag and the editor's parent).
 */
package com.bellano.bimxlab.issue.model

import android.os.Parcelable
import com.bellano.bimx.connector.contentspecification.ContentSpecification
import com.bellano.bimx.connector.data.Issue
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import kotlinx.parcelize.Parcelize

@Parcelize
class IssueEditorFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress,
    val issueData: Issue?,
    val isNew: Boolean,
    val editorAnchor: ContentSpecification?,
    val anchor: Parcelable?,
    val issueFlag: Boolean = false,
    val editorParent: Parcelable? = null
) : Parcelable
