/*
 * The app's side of the licence manager: asks the engine to query the licence state again; the
 * engine answers through the licence-change callback of the handle.
 */
package u1

import com.bellano.bimx.connector.LicenseManagerConnector
import com.bellano.bimx.connector.handles.LicenseHandle

object LicenseManager {
    fun refresh(licenseContext: LicenseHandle) {
        LicenseManagerConnector.INSTANCE.refreshState(licenseContext)
    }
}
