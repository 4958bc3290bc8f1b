package alrelio.base.sdk.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import java.util.UUID
import java.util.regex.Pattern
import resources.AppStrings
import alrelio.base.sdk.base.activity.BaseActivity

fun hasHTMLTags(text: String?, activity: Activity?): Boolean {
    if (TextUtils.isEmpty(text)) {
        return false
    }
    val p1 = Pattern.compile(HTML_PATTERN)
    val p2 = Pattern.compile(HTML_PATTERN_2)

    val m1 = p1.matcher(text.toString())
    val m2 = p2.matcher(text.toString())
    val hasTags = m1.find() || m2.find()
    if (activity != null && hasTags) {
        Toast.makeText(activity, activity.getString(AppStrings.HTML_TAGS_NOT_ALLOWED), Toast.LENGTH_LONG)
            .show()
    }
    return hasTags
}

// Made anew in each process, so another app cannot know the marker's value.
private val INTENT_MARKER = UUID.randomUUID().toString()

// Marks the intent so that the receiving screen accepts it.
fun wrapIntentForSecurity(intent: Intent): Intent {
    intent.putExtra("internal_intent", INTENT_MARKER)
    return intent
}

// Closes the activity when the intent does not carry the marker set by wrapIntentForSecurity.
fun unwrapSecureIntent(intent: Intent?, baseActivity: BaseActivity<*, *, *>) {
    val content = intent?.getStringExtra("internal_intent")
    if (TextUtils.isEmpty(content) || !content.equals(
            INTENT_MARKER, true
        )
    ) {
        baseActivity.alrelioToast(
            baseActivity.getString(
                AppStrings.INVALID_INTENT
            ), Toast.LENGTH_SHORT, true
        )
        baseActivity.finish()
    }
}

val HTML_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
val HTML_PATTERN_2 = "<[^>]*>"
