package app.analytics

/**
 * The diagnosis SDK's analytics events: the constant's name is the event name, type the flow that
 * sends it (screen diagnosis, two-device images or two-device video).
 */
enum class AnalyticsEvent(val type: String) {
    EVENT_SCREEN_INTRO_BUTTON("screen"),
    EVENT_SCREEN_MODEL("screen"),
    EVENT_SCREEN_START("screen"),
    EVENT_SCREEN_USER_BACK_PRESSED("screen"),
    EVENT_SCREEN_USER_EXIT("screen"),
    EVENT_SCREEN_USER_RETRY("screen"),
    EVENT_TDD_ABORTED("tdd"),
    EVENT_TDD_API_FAILURE("tdd"),
    EVENT_TDD_CLOSED("tdd"),
    EVENT_TDD_COMPLETED("tdd"),
    EVENT_TDD_CONFIDENCE_LOG_FAILURE("tdd"),
    EVENT_TDD_CONFIDENCE_LOG_SUCCESS("tdd"),
    EVENT_TDD_DEVICE_LEFT_FRAME("tdd"),
    EVENT_TDD_IMAGE_QUALITY("tdd"),
    EVENT_TDD_MODEL_DOWNLOAD("tdd"),
    EVENT_TDD_OPENED("tdd"),
    EVENT_TDD_PLAY_INSTRUCTION_VIDEO("tdd"),
    EVENT_TDD_REPEATED("tdd"),
    EVENT_TDD_REVIEW("tdd"),
    EVENT_TDD_STARTED("tdd"),
    EVENT_TDD_VIDEO_ABORTED("tdd_video"),
    EVENT_TDD_VIDEO_MODEL_DOWNLOAD("tdd_video"),
    EVENT_TDD_VIDEO_OPENED("tdd_video"),
    EVENT_TDD_VIDEO_PLAY_INSTRUCTION_VIDEO("tdd_video"),
    EVENT_TDD_VIDEO_RECORD_PREVIEW("tdd_video"),
    EVENT_TDD_VIDEO_REPEATED("tdd_video"),
    EVENT_TDD_VIDEO_REVIEW("tdd_video"),
    EVENT_TDD_VIDEO_STARTED("tdd_video"),
    EVENT_TDD_VIDEO_SUBMIT("tdd_video")
}
