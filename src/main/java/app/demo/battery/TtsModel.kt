package app.demo.battery

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.tts.TextToSpeech

/** Voice prompts: whether the app speaks to the user, and the speech engine it speaks through. */
class TtsModel(@JvmField val context: Context, private val preferences: SharedPreferences, val connectionChecker: ConnectionChecker) {
    var isVoicePromptsEnabled: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    val speechSynthesizer by lazy { SpeechSynthesizer(context) }
    val speechOptions = Bundle()

    private companion object {
        const val KEY = "voice_prompts_enabled"
    }
}

/** Whether a hearing aid is connected, so that a prompt reaches the user. */
fun interface ConnectionChecker {
    fun isConnected(): Boolean
}

/** Speaks texts through the system's text-to-speech engine. */
class SpeechSynthesizer(context: Context) {
    private val engine = TextToSpeech(context.applicationContext) { }

    fun speak(text: String, options: Bundle) = engine.speak(text, TextToSpeech.QUEUE_ADD, options, text)
}
