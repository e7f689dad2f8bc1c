/*
 * Shows a single error message for an item's project state in a bar that collapses to zero height
 * when there is nothing to say, and reports taps on the bar through the default EventBus. bindItem
 * turns the state into text, sizes the container from that text, and then attaches the click
 * handler.
 */
package com.bellano.bimxlab.mailbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bellano.bimx.connector.enums.TWProjectState
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.view.BaseBarView
import databinding.ErrorMessageBinding
import events.ItemClickEvent
import models.ErrorItemModel
import org.greenrobot.eventbus.EventBus

class ErrorMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) :
        BaseBarView(context, attrs, defStyle) {
    companion object {
        /**
         * Posts only the item's id, so subscribers must look the item up themselves; the clicked
         * view is not used.
         */
        private fun onItemClick(itemModel: ErrorItemModel, view: View) {
            EventBus.getDefault().post(ItemClickEvent(itemModel.id))
        }
    }

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view as soon
     * as the view is constructed.
     */
    private var binding = ErrorMessageBinding.inflate(LayoutInflater.from(context), this, true)

    private fun projectStateMessage(state: TWProjectState) : String {
        var message: String = ""
        // The when covers every listed state, and the Undefined and OK states produce an empty
        // string. An empty string means there is no error to show.
        when(state)
        {
            TWProjectState.ProjectStateUndefined -> message = ""
            TWProjectState.ProjectStateOK -> message = ""
            TWProjectState.ProjectStateServerNotAccessible -> message = resources.getString(R.string.Teamwork_CannotConnectToServer)
            TWProjectState.ProjectStateAuthenticateFailed -> message = resources.getString(R.string.Teamwork_WrongUsernameOrPassword)
            TWProjectState.ProjectStateDeletedOrNoViewAccess -> message = resources.getString(R.string.Teamwork_ProjectDeletedOrNoAccess)
            TWProjectState.ProjectStateProjectLocked -> message = resources.getString(R.string.Teamwork_ProjectLocked)
            TWProjectState.ProjectStateForceLeave -> message = resources.getString(R.string.Teamwork_ForcedToLeaveProject)
            TWProjectState.ProjectStateNoFreeLicense -> message = resources.getString(R.string.Teamwork_NoFreeLicense)
            TWProjectState.ProjectStateMailboxAccessError -> message = resources.getString(R.string.Teamwork_CannotAccessMailbox)
        }
        return message
    }

    fun bindItem(itemModel: ErrorItemModel) {
        binding.messageText.text = projectStateMessage(itemModel.projectState)
        // Non-empty text gives the container the fixed errorMessageHeight dimension. Empty text
        // collapses it to 0, hiding the bar without changing its visibility.
        if (binding.messageText.text != "") {
            binding.messageContainer.layoutParams?.height =
                resources.getDimension(R.dimen.errorMessageHeight).toInt()
        } else {
            binding.messageContainer.layoutParams?.height = 0
        }
        requestLayout()

        // A new listener replaces the old one on each bind, so a reused view always reports the id
        // of the last bound item.
        binding.messageContainer.setOnClickListener {
            onItemClick(itemModel, it)
        }
    }

}
