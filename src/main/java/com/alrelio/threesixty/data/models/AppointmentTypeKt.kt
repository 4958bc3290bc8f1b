/*
 * Four top-level Int constants, visible from Java through the AppointmentTypeKt class.
 */
@file:JvmName("AppointmentTypeKt")

package com.alrelio.threesixty.data.models

const val REPAIR = 1
const val COLLECTION = 2
const val ENQUIRY = 3
const val PURCHASE = 4
