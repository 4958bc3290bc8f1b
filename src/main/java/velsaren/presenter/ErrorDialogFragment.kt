package velsaren.presenter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ErrorDialogBinding
import app.databinding.TextBindingBase
import app.res.R
import base.res.AppStrings
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import adapter.AdapterBuilder
import adapter.BindingAdapter
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

/**
 * Shows one issue, with its header, image and instructions. The caller sets glide, issue and
 * listener before showing it. The listener gets 0 on cancel, 1 on confirm, and 2 when a next issue
 * is offered.
 */
class ErrorDialogFragment : DialogFragment() {
    var glide: RequestManager? = null
    var issue: ScreenDIssue? = null
    var binding: ErrorDialogBinding? = null
    var listener: StatusListener? = null

    override fun getTheme(): Int {
        return R.style.TDDiagnosis_ErrorInstruction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        // Back press and outside taps cannot close the dialog, so it only closes through the two
        // buttons.
        isCancelable = false
        return inflater.inflate(R.layout.error_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ErrorDialogBinding.bind(view) ?: return

        // Check next button visibility state based on the caller passing the isNextAvailable
        // argument and update button text
        val isNextAvailable = arguments?.getBoolean("ArgIsNextAvailable")
        // A missing argument counts as false, so the button keeps the text from its layout.
        if (isNextAvailable == true) {
            binding?.confirmButton?.text = getString(AppStrings.next)
        }

        // Show the issue header when there is one
        if (!TextUtils.isEmpty(issue?.issueHeader)) {
            binding?.issueHeader?.text = issue?.issueHeader
        }

        // Load image to image view with URL of the issue, otherwise use placeholder
        if (!TextUtils.isEmpty(issue?.imageUrl)) {
            // With a null glide nothing is loaded and the image view stays as the layout sets it.
            glide?.applyDefaultRequestOptions(RequestOptions().centerInside()
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.placeholder))
                ?.load(issue?.imageUrl)
                ?.into(binding!!.issueImage)
        } else {
            binding?.issueImage?.setImageResource(R.drawable.placeholder)
        }

        // Load issue instructions in expandable list item
        issue?.instructionsList?.let {

            // The list is only set up when the issue has instructions. Items are not clickable.
            binding?.issueList?.layoutManager = LinearLayoutManager(context)

            val adapter = AdapterBuilder<String, TextBindingBase>(context, String::class.java,
                ErrorInstructionViewHolder.layoutId) { binding -> ErrorInstructionViewHolder(binding as TextBindingBase) }
                .setItems(issue?.instructionsList)
                .setClickable(false)
                .buildRecyclerViewAdapter() as BindingAdapter<String, TextBindingBase?>

            // Set recycler view adapter and disable nested scrolling
            binding?.issueList?.apply {
                isNestedScrollingEnabled = false
                this.adapter = adapter
            }
        }

        // Set up listener for next issue button
        binding?.confirmButton?.setOnClickListener {

            // Pass 2 to the parent when a next issue is available, otherwise 1
            listener?.onStatusChanged(if (isNextAvailable == true) 2 else 1)
            // The listener is told before the dialog is dismissed.
            dismiss()
        }

        // Set up listener for cancel button and pass on exit status change update to the parent
        binding?.cancelButton?.setOnClickListener {
            // 0 tells the listener the user chose to exit.
            listener?.onStatusChanged(0)
            dismiss()
        }
    }

}
