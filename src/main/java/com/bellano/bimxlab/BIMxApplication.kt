/*
 * The application: owns the engine handles that the screens and the engine callbacks share, and
 * the current activity. The handles are created through the connectors at start.
 */
package com.bellano.bimxlab

import com.bellano.bimx.BaseApplication
import com.bellano.bimx.connector.AppInitConnector
import com.bellano.bimx.connector.ExtensionsConnector
import com.bellano.bimx.connector.LicenseManagerConnector
import com.bellano.bimx.connector.PushNotificationConnector
import com.bellano.bimx.connector.UserPreferencesConnector
import com.bellano.bimx.connector.data.LicenseUserInfo
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimx.connector.handles.ExtensionManagerHandle
import com.bellano.bimx.connector.handles.LicenseHandle
import com.bellano.bimx.connector.handles.PushNotificationClientHandle
import com.bellano.bimx.connector.handles.SessionListHandle
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle
import com.bellano.bimx.platformconnector.ApplicationContextProvider
import com.bellano.bimxlab.notification.BIMxFirebaseMessagingService
import kotlinx.coroutines.launch

/**
 * Other code reaches this instance by casting BaseApplication.getInstance() or the application
 * Context. The lateinit handles are usable only once onCreate has run, and reading one earlier
 * throws.
 */
class BIMxApplication : BaseApplication() {
    /**
     * MainActivity sets this in its onCreate and clears it in onDestroy only while it still points
     * at that activity, so an older instance never clears a newer one.
     */
    var activity: MainActivity? = null
    lateinit var sessions: SessionListHandle
    lateinit var licenseContext: LicenseHandle
    lateinit var userPreferencesStorage: UserPreferencesStorageHandle
    lateinit var extensionsContext: ExtensionManagerHandle
    lateinit var clientId: PushNotificationClientHandle
    var dataAddress: DataAddress? = null
    var licenseUserInfo: LicenseUserInfo? = null

    override fun onCreate() {
        super.onCreate()
        // Set before any connector call, so code reached from those calls can already find the
        // Context.
        ApplicationContextProvider.appContext = this
        sessions = AppInitConnector.INSTANCE.loadSessionList(SESSION_LIST_REFRESH_INTERVAL)
        // The order of creation follows the arguments: the licence handle takes the session list,
        // the extension manager takes the preferences storage and the licence handle, and the push
        // client takes the sessions. The licence-change callback is launched on the main-thread
        // scope.
        licenseContext = LicenseManagerConnector.INSTANCE.createLicenseHandle(packageName, sessions) { AppScope.scope().launch { licenseChangedCallbackCoroutine() } }
        userPreferencesStorage = UserPreferencesConnector.INSTANCE.createUserPreferencesStorageHandle()
        extensionsContext = ExtensionsConnector.INSTANCE.createManager(userPreferencesStorage, licenseContext)
        clientId = PushNotificationConnector.INSTANCE.createClient(sessions)
        dataAddress = DataAddress(AppInitConnector.INSTANCE.createEmptyModelListForDocumentsArea(licenseContext))
        BIMxFirebaseMessagingService.createBadgeNotificationChannel(this)
    }

    companion object {
        /** Seconds between two refreshes of the teamwork session list. */
        const val SESSION_LIST_REFRESH_INTERVAL = 60
    }
}
