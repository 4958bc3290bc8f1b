/*
 * Defines the default upper and lower limits for capture counts.
 */
@file:JvmName("CameraCaptureParameterKt")

package alrelio.consumer.mirrortestsdk.velsaren.models

const val DEFAULT_MAXIMUM_CAPTURE_COUNT = 5
const val DEFAULT_MINIMUM_CAPTURE_COUNT = 0
