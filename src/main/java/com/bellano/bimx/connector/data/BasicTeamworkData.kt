/*
 * Holds a mutable snapshot of a model's teamwork status: server names, publisher, optional session
 * handle, unread mail count, and join and project states.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.enums.TWProjectState
import com.bellano.bimx.connector.enums.TWSessionJoinState
import com.bellano.bimx.connector.handles.SessionHandle

/**
 * Every property is a var, so holders can change any value after construction.
 */
class BasicTeamworkData(
    var isTeamworkModel: Boolean,
    var isJoined: Boolean,
    var serverFriendlyName: String,
    var serverUrlAsString: String,
    var publisherUserName: String,
    var publisherFullName: String,
    var sessionHandle: SessionHandle?,
    var unreadMailCount: Int,
    var sessionJoinState: TWSessionJoinState,
    var projectState: TWProjectState
)
