/*
 * Declares a source-retained StringDef annotation for string parameters, with an empty list of
 * allowed values.
 */
package alrelio.base.sdk.common.constants

import androidx.annotation.StringDef

@StringDef(
    value = [
    ]
)
@Retention(AnnotationRetention.SOURCE)
internal annotation class RegexTypes
