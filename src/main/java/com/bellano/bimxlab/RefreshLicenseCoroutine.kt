/*
 * Stores the new license user info on the application, then refreshes the license manager with the
 * application's license context.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.data.LicenseUserInfo
import u1.LicenseManager

internal fun refreshLicenseCoroutine(
    application: BIMxApplication,
    licenseUserInfo: LicenseUserInfo
) {
    application.licenseUserInfo = licenseUserInfo
    LicenseManager.refresh(application.licenseContext)
}
