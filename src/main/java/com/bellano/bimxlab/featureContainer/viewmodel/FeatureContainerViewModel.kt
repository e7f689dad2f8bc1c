/*
 * The feature panel's state: the current model, the action queued to run once the panel has shut,
 * the issue draft kept across closes (data, flag, editor parent), the export request; and the
 * licence checks and login data of the issue export.
 */
package com.bellano.bimxlab.featureContainer.viewmodel

import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.bellano.bimx.connector.LicenseManagerConnector
import com.bellano.bimx.connector.data.Issue
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.enums.LicenseKind
import com.bellano.bimx.connector.handles.LicenseHandle
import com.bellano.bimxlab.BIMxApplication
import com.bellano.bimxlab.R
import com.bellano.bimxlab.alertDialog.model.AlertDialogData
import com.bellano.bimxlab.issue.model.IssueExportFragmentData
import com.bellano.bimxlab.modelInfo.model.fragmentData.LoginFragmentData
import dialog.AlertDialogFragment

class FeatureContainerViewModel : ViewModel() {
    private var hyperModelDataAddress: HyperModelDataAddress? = null
    private var pendingAction: (() -> Unit)? = null
    private var issueData: Issue? = null
    private var issueFlag = false
    private var editorParent: Parcelable? = null
    private var exportData: IssueExportFragmentData? = null

    fun getHyperModelDataAddress(): HyperModelDataAddress? = hyperModelDataAddress

    fun setHyperModelDataAddress(address: HyperModelDataAddress) {
        hyperModelDataAddress = address
    }

    fun getPendingAction(): (() -> Unit)? = pendingAction

    fun setPendingAction(action: (() -> Unit)?) {
        pendingAction = action
    }

    fun getIssueData(): Issue? = issueData

    fun setIssueData(data: Issue?) {
        issueData = data
    }

    fun getIssueFlag(): Boolean = issueFlag

    fun setIssueFlag(flag: Boolean) {
        issueFlag = flag
    }

    fun getEditorParent(): Parcelable? = editorParent

    fun setEditorParent(parent: Parcelable?) {
        editorParent = parent
    }

    fun getExportData(): IssueExportFragmentData? = exportData

    fun setExportData(data: IssueExportFragmentData) {
        exportData = data
    }

    private fun licenseHandle(context: Context): LicenseHandle =
        (context.applicationContext as BIMxApplication).licenseContext

    /** True when the user holds a licence (any kind but the free one). */
    fun isLicensed(context: Context): Boolean =
        LicenseManagerConnector.INSTANCE.licenseKind(licenseHandle(context)) != LicenseKind.Free

    fun isAddressLicensed(context: Context, address: HyperModelDataAddress): Boolean =
        LicenseManagerConnector.INSTANCE.isModelLicensed(address, licenseHandle(context))

    /** Tells the user that the model is licensed but their own licence does not cover the feature. */
    fun showLicenseDialog(fragmentManager: FragmentManager, context: Context) {
        AlertDialogFragment.show(
            fragmentManager,
            AlertDialogData(
                context.getString(R.string.license_title),
                context.getString(R.string.license_message),
                context.getString(R.string.ok),
                context.getString(R.string.cancel),
                {}
            )
        )
    }

    fun createLoginData(continueMessaging: Boolean, isReAuthRequired: Boolean) =
        LoginFragmentData(hyperModelDataAddress, continueMessaging, isReAuthRequired)
}
