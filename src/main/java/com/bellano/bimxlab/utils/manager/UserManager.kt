/*
 * The signed-in account user: the licence user that the sign-in handed on to the application, or
 * null while nobody is signed in.
 */
package com.bellano.bimxlab.utils.manager

import com.bellano.bimx.connector.data.LicenseUserInfo
import com.bellano.bimxlab.BIMxApplication

class UserManager(private val application: BIMxApplication) {
    fun getCurrentUser(): LicenseUserInfo? = application.licenseUserInfo
}
