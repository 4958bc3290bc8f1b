/*
 * Defines the integer state codes that drive the UI flow, and ValidStates for membership checks.
 * The codes are not contiguous: no constant takes 107, and NEED_HELP is 1212.
 */
@file:JvmName("OnCommonFragmentInteractionListenerKt")

package alrelio.base.sdk.common.customViews

// Device states that drive the UI flow
internal const val FALLBACK = 0
internal const val DEVICE_ELIGIBLE = 101
internal const val MIRROR_TEST = 102
internal const val MIRROR_TEST_RESULT = 103
internal const val CLAIM_JOURNEY = 104
internal const val ENROLL_USER = 105
internal const val WEB_APP = 106
internal const val LANDING_PAGE = 108
internal const val EXIT = 109
internal const val NEED_HELP = 1212

/**
 * Holds all ten declared state codes.
 */
internal val ValidStates = listOf(DEVICE_ELIGIBLE, EXIT, LANDING_PAGE, MIRROR_TEST, MIRROR_TEST_RESULT, CLAIM_JOURNEY, ENROLL_USER, FALLBACK, NEED_HELP, WEB_APP)
