/*
 * Declares a source-retained IntDef annotation that limits integer parameters to the six response
 * codes defined in ResponseCodeKt.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.IntDef

@IntDef(
    value =
        [
            SUCCESS_CODE,
            NETWORK_ERROR,
            TEST_FAILED,
            UNAUTHORIZED,
            USER_EXIT_ACTION,
            BOOK_A_REPAIR
        ]
)
@Retention(AnnotationRetention.SOURCE)
internal annotation class ResponseCode
