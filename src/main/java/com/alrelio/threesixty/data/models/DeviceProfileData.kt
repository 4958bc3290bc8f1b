/*
 * Wraps a single profileType value whose type is unconstrained.
 */
package com.alrelio.threesixty.data.models

data class DeviceProfileData(
    val profileType: Any
)
