/*
 * Reports whether a class equals another class or extends or implements it.
 */
@file:JvmName("DataAddressKt")

package com.bellano.bimx.connector.dataaddresses

import kotlin.reflect.KClass

infix fun KClass<*>.isSubclassOf(other: KClass<*>): Boolean =
    this == other || other.java.isAssignableFrom(this.java)
