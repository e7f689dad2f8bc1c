/*
 * What the login screen shows for a model: its server and user.
 */
package com.bellano.bimx.connector.data

class LoginData(val serverName: String, val userName: String)
