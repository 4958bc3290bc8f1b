package alrelio.base.sdk.util

import android.content.Context
import android.speech.tts.TextToSpeech

/**
 * Reads instructions aloud through the platform's text-to-speech; one engine for the SDK, set up
 * when the SDK is created and released by destroy().
 */
class Speak(context: Context?) {
    init {
        destroy()
        if (context != null) {
            tts = TextToSpeech(context.applicationContext) { status -> ready = status == TextToSpeech.SUCCESS }
        }
    }

    companion object {
        private var tts: TextToSpeech? = null
        private var ready = false

        @JvmStatic
        fun say(text: String?) {
            if (ready && !text.isNullOrEmpty()) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "alrelio")
        }

        @JvmStatic
        fun stop() {
            tts?.stop()
        }

        @JvmStatic
        fun destroy() {
            tts?.shutdown()
            tts = null
            ready = false
        }
    }
}
