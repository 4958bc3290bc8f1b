/*
 * Plain contact record whose email is the only non-nullable field.
 */
package com.alrelio.threesixty.dmi.model

data class Consumer(
    val name: String?,
    val mobileNo: String?,
    val phoneCode: String?,
    val emailID: String
)
