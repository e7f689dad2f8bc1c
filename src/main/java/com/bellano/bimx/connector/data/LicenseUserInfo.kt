/*
 * The logged-in licence user.
 */
package com.bellano.bimx.connector.data

class LicenseUserInfo(val userName: String)
