/*
 * Enumerates three result outcomes: none, a plain result, or a gradient result.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class TDDResultFlow {
    NO_RESULT,
    SHOW_RESULT,
    SHOW_GRADIENT_RESULT
}
