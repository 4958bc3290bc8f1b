/*
 * Declares a source-retained IntDef annotation that limits integer parameters to the ten UI-flow
 * state codes.
 */
package alrelio.base.sdk.common.customViews

import androidx.annotation.IntDef

@IntDef(
    DEVICE_ELIGIBLE,
    MIRROR_TEST,
    MIRROR_TEST_RESULT,
    CLAIM_JOURNEY,
    ENROLL_USER,
    WEB_APP,
    LANDING_PAGE,
    EXIT,
    FALLBACK,
    NEED_HELP
)
@Retention(AnnotationRetention.SOURCE)
internal annotation class StateCodes
