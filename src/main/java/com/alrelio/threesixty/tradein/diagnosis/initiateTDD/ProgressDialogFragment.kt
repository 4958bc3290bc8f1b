/*
 * Shows a dialog that cannot be cancelled, with an optional message passed in through the
 * fragment's arguments. newInstance stores the text in the arguments bundle under "ShowMessage".
 * onCreateView inflates the layout and blocks dismissal. onViewCreated then binds the view, reads
 * the message back and calls initView, which either shows the text or hides its view.
 */
package com.alrelio.threesixty.tradein.diagnosis.initiateTDD

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.CouponVerifiedDialogBinding

class ProgressDialogFragment : DialogFragment() {
    companion object {
        /**
         * The message goes into the arguments bundle, not a field, because Android restores
         * arguments when it recreates the fragment.
         */
        fun newInstance(progressMessage: String): ProgressDialogFragment {
            val progressDialogFragment = ProgressDialogFragment()
            val args = Bundle()
            args.putString("ShowMessage", progressMessage)
            progressDialogFragment.arguments = args
            return progressDialogFragment
        }
    }

    private lateinit var binding: CouponVerifiedDialogBinding
    private var showMessage: String? = ""

    override fun getTheme() = R.style.ProgressDailogInsideTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With this set, the back key and taps outside the dialog do not dismiss it, so the caller
        // has to close it.
        isCancelable = false
        return inflater.inflate(R.layout.coupon_verified_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CouponVerifiedDialogBinding.bind(view)

        showMessage = arguments?.getString("ShowMessage")
        initView()
    }

    /**
     * This uses the lateinit binding, so calling it before onViewCreated has assigned the binding
     * throws.
     */
    fun initView() {
        if (!TextUtils.isEmpty(showMessage)) {
            binding.messageText.text = showMessage
        } else {
            // A null or "" message lands here. INVISIBLE keeps the text view's space in the
            // layout, where GONE would remove it.
            binding.messageText.visibility = View.INVISIBLE
        }
    }
}
