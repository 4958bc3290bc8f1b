/*
 * Lint-only annotation that limits an annotated String to eight screen and model name constants;
 * SOURCE retention keeps it out of compiled code.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    WHITE_SCREEN,
    WHITE_SCREEN_WITH_TEXT,
    BLUE_SCREEN,
    MAIN_SCREEN,
    ORIGINAL,
    FINGER_MODEL,
    PHONE_MODEL,
    CUSTOM_SCREEN
)
annotation class CrackDResult
