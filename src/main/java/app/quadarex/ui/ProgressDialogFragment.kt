/*
 * Shows a progress dialog that the user cannot cancel, with an optional message. onCreateView
 * inflates the layout, then onViewCreated binds it and fills the title from the "ShowMessage"
 * argument.
 */
package app.quadarex.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.TitleBinding
import resources.LayoutIds
import resources.StyleRes
import alrelio.base.sdk.util.hide

class ProgressDialogFragment : DialogFragment() {
    /**
     * Assigned in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TitleBinding

    private var message: String? = ""

    override fun getTheme(): Int = StyleRes.progressDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The back button and outside touches will not dismiss it, so the caller must dismiss it
        // in code.
        isCancelable = false
        return inflater.inflate(LayoutIds.progressDialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TitleBinding.bindView(view)
        message = arguments?.getString("ShowMessage")
        // A null or empty message, for example when no arguments were set, hides the title view.
        if (!TextUtils.isEmpty(message)) {
            binding.titleText.text = message
        } else {
            binding.titleText.hide()
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
