/*
 * One messaging contact: a user of a teamwork session or project.
 */
package com.bellano.bimx.connector.data

class ContactData(val name: String, val email: String)
