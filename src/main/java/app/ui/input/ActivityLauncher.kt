/*
 * Wraps an AndroidX activity-result registration so that one stored callback receives every
 * result, and lets callers swap that callback on each launch or through the setter.
 */
package app.ui.input

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class ActivityLauncher<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>,
    private var callback: ResultCallback<Result>?
) {

    /**
     * Registering in the constructor means create must run before the caller reaches STARTED, as
     * AndroidX requires.
     */
    private val launcher = caller.registerForActivityResult(contract, ::deliverResult)

    @JvmOverloads
    fun launch(input: Input, callback: ResultCallback<Result>? = this.callback) {
        if (callback != null) {
            this.callback = callback
        }
        launcher.launch(input)
    }

    fun setCallback(callback: ResultCallback<Result>?) {
        this.callback = callback
    }

    private fun deliverResult(result: Result) {
        // A result that arrives while no callback is set is dropped.
        callback?.onActivityResult(result)
    }

    fun interface ResultCallback<O> {
        fun onActivityResult(result: O)
    }

    companion object Factory {
        @JvmStatic
        fun create(caller: ActivityResultCaller): ActivityLauncher<Intent, ActivityResult> {
            return createLauncher(caller, ActivityResultContracts.StartActivityForResult())
        }

        private fun <I, R> createLauncher(
            caller: ActivityResultCaller,
            contract: ActivityResultContract<I, R>
        ): ActivityLauncher<I, R> = ActivityLauncher(caller, contract, null)
    }
}
