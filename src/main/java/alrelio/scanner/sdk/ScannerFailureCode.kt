/*
 * Marks an Int type whose value must be the user-exit or technical-error code.
 */
package alrelio.scanner.sdk

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(FAILURE_CODE_USER_EXIT, FAILURE_CODE_TECHNICAL_ERROR)
@Target(AnnotationTarget.TYPE)
annotation class ScannerFailureCode()
