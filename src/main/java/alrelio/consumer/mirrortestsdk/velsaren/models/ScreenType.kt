/*
 * Enumerates three screen selections: all screens, cover only, or fold only.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class ScreenType {
    ALL_SCREEN,
    COVER_SCREEN,
    FOLD_SCREEN
}
