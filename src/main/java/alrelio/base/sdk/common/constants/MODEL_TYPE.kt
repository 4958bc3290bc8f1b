/*
 * Declares a marker annotation that is kept only in source and has no allowed values attached.
 */
package alrelio.base.sdk.common.constants

@Retention(AnnotationRetention.SOURCE)
internal annotation class MODEL_TYPE
