/*
 * An issue of a model to be exported to the desktop application: its GUID, name, the selected
 * elements, its date stamp and iteration.
 */
package com.bellano.bimxlab.issue.model

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
class IssueExportFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress,
    val guid: UUID,
    val issueName: String,
    val selection: ArrayList<String>,
    val dateStamp: Long,
    val iteration: Int
) : Parcelable
