/*
 * Shows a grid of QuadaRexResult items passed in the fragment arguments and lets the user either
 * finish the flow or capture again. onViewCreated reads the results, parameters and reference id
 * from the bundle, derives hasNoAcceptedImage, and only then calls initView. initView builds the
 * adapter, picks the title and wires the buttons through showCaptureActions. Item clicks open
 * ViewImageActivity. Button clicks either ask the host QuadaRexDetectionActivity's presenter to
 * complete, or log an analytics event and recreate the activity. The host activity also supplies
 * the manual override flag, which can replace the title.
 */
package review

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.RecyclerScreenBinding
import app.databinding.ServItemDisplayDeviceSidesBinding
import resourceids.AnimRes
import resourceids.LayoutIds
import resourceids.StringRes
import di.DaggerActivityDependencyInjector
import velsaren.presentation.getFlowMessage
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.RequestManager
import kotlin.jvm.JvmField
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.activity.BaseViewModule
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.BaseFragment
import adapter.AdapterBuilder
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.isOnTablet
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult

class QuadaRexReviewFragment : BaseFragment<Any, BaseDependencyInjectorComponent, RecyclerScreenBinding>(), BaseView {

    /**
     * Inject dependencies
     */
    @JvmField
    var  glideRequestManager: RequestManager? = null

    @JvmField
    var readDeviceUtils : ReadDeviceUtils? = null

    /**
     * These are read from arguments in onViewCreated, and initView and the click handlers use them
     * afterwards; each stays null if the bundle lacked its key.
     */
    private var quadaRexResults: ArrayList<QuadaRexResult>? = null
    private var velsaRenParameters: VelsaRenParameters? = null
    private var referenceId: String? = null
    /**
     * This is true when every result's classification reports imageAccepted == true, and also for
     * an empty list; it is false when the list is null. It selects the title text, the button
     * layout and the analytics value.
     */
    private var hasNoAcceptedImage = false

    /**
     * Dependency initialisation for Dagger
     * @param activityComponent
     * @param viewModule
     */
    override fun initialiseDependencyInjector(
        activityComponent: Any?,
        viewModule: BaseViewModule?
    ): BaseDependencyInjectorComponent {
        return DaggerActivityDependencyInjector.builder()
            .baseViewModule(viewModule)
            .baseActivityComponent(activityComponent as BaseActivityComponent?)
            .build()
    }

    /**
     * Injects dependencies initiated by initialiseDependencyInjector()
     * @param dependencyInjectorComponent
     */
    override fun callDependencyInjector(dependencyInjectorComponent: BaseDependencyInjectorComponent?) {
        val component = dependencyInjectorComponent as DependencyInjectorComponent?
        component?.injectDependencies(this)
    }

    override fun getFragmentLayoutId(): Int {
        return LayoutIds.fragment_two_device_review
    }

    override fun getSystemBarsInfo(): SystemBarInfo? {
        return null
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.please_wait), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun initView() {

        binding.toolbarBinding.llToolbar.hide()
        binding.toolbarBinding.tvTitle.show()

        binding.toolbarBinding.tvTitle.text = getString(StringRes.review_imei_results)

        binding.toolbarBinding.backButton.setOnClickListener { onBackClicked(it) }

        binding.recyclerView.setHasFixedSize(true)
        // This gives two columns on phones and four on tablets.
        binding.recyclerView.layoutManager = GridLayoutManager(
            context,
            if (isOnTablet(context)) COUNT_BIG else COUNT_SMALL
        )

        // Clicks arrive with an untyped item; onResultItemClicked ignores anything that is not a
        // QuadaRexResult.
        val adapter = AdapterBuilder(
            context,
            QuadaRexResult::class.java,
            QuadaRexResultViewHolder.layoutId
        ) { binding: ViewDataBinding? ->
            this.createViewHolder(
                binding
            )
        }
            .setItems(quadaRexResults)
            .setClickable(true)
            .setOnItemClicked { forPosition: Int, item: Any? ->
                this.onResultItemClicked(
                    forPosition,
                    item
                )
            }
            .buildRecyclerViewAdapter()

        binding.recyclerView.adapter = adapter

        // The formatted message embeds the text from getFlowMessage for the current parameters; a
        // manual override further down can replace it.
        binding.titleText.text =
            if (hasNoAcceptedImage) {
                String.format(
                    getString(StringRes.iterations_exceeded_message),
                    getFlowMessage(context, velsaRenParameters)
                )
            } else {
                getString(StringRes.some_images_accepted_message)
            }

        showCaptureActions(hasNoAcceptedImage)

        val tddActivity = activity as? QuadaRexDetectionActivity?
        val isManualOverride = tddActivity?.quadaRexConfig?.manualOverride?.takeIf { it } ?: false
        // This runs after the title is set above, so a manual override replaces whichever message
        // was chosen.
        if (isManualOverride) {
            binding.titleText.text = String.format(
                getString(StringRes.manual_image_capture_message),
                getFlowMessage(context, velsaRenParameters))
        }
        // The flag is logged as image_capture_successful. tdd_manual_override is added only when
        // the host activity has a non-null manualOverride, so that key may be absent.
        AnalyticsTracker.trackEvent(
            readDeviceUtils,
            alrelioPref,
            AnalyticsEvent.EVENT_TDD_REVIEW,
            hashMapOf<String, Any?>("image_capture_successful" to hasNoAcceptedImage).apply {
                (activity as? QuadaRexDetectionActivity?)?.quadaRexConfig?.manualOverride?.also {
                    this["tdd_manual_override"] = it
                }
            },
            velsaRenParameters
        )
    }

    private fun onBackClicked(view: View?) {
        val activity: AppCompatActivity? = activity
        activity?.onBackPressed()
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun showToastMessage(message: String?, shouldFinish: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, shouldFinish)
    }

    /**
     * This is the adapter's factory callback. The inflated binding is cast to
     * ServItemDisplayDeviceSidesBinding, so QuadaRexResultViewHolder.layoutId has to inflate to
     * that binding class.
     */
    private fun createViewHolder(binding: ViewDataBinding?): QuadaRexResultViewHolder<*> {
        return QuadaRexResultViewHolder<ServItemDisplayDeviceSidesBinding?>(
            binding = binding as ServItemDisplayDeviceSidesBinding?,
            glideRequestManager = glideRequestManager,
            context = context
        )
    }

    /**
     * The view is always opened for a QuadaRexResult, even when the fragment has no activity; the
     * transition is applied regardless.
     */
    private fun onResultItemClicked(position: Int, item: Any?) {
        if (item is QuadaRexResult) {
            activity?.let {
                it.startActivity(
                    ViewImageActivity.getCallingIntent(
                        context,
                        item,
                        velsaRenParameters
                    )
                )
            }
            // This runs after the start request and passes 0 as the exit animation.
            overridePendingTransition(
                AnimRes.view_image_enter,
                0
            )
        }
    }

    /**
     * Both buttons are set from one flag. When showRetryOption is true, the secondary button
     * completes through the presenter with that flag and the primary button offers a retry. When
     * it is false, only the secondary button shows, as try-again, and the primary is hidden. The
     * two lambdas capture the flag now but read referenceId and activity only when clicked.
     */
    private fun showCaptureActions(showRetryOption: Boolean) {
        val reportWithSuccess = {
            (activity as? QuadaRexDetectionActivity?)?.presenter?.completeTdd(
                referenceId,
                showRetryOption
            )
        }
        // This logs the repeat event, with the same optional override key as the review event,
        // before recreate() rebuilds the host activity.
        val reportAndRecreate = {
            AnalyticsTracker.trackEvent(
                readDeviceUtils,
                alrelioPref,
                AnalyticsEvent.EVENT_TDD_REPEATED,
                hashMapOf<String, Any?>("image_capture_successful" to showRetryOption).apply {
                    (activity as? QuadaRexDetectionActivity?)?.quadaRexConfig?.manualOverride?.also {
                        this["tdd_manual_override"] = it
                    }
                },
                velsaRenParameters
            )
            activity?.recreate()
        }

        // The secondary button is visible in both branches; only the primary button's visibility
        // depends on the flag.
        binding.secondaryButton.show()

        if (showRetryOption) {
            binding.secondaryButton.text = getFlowMessage(context, velsaRenParameters)
            binding.secondaryButton.setOnClickListener { onAcceptClick(reportWithSuccess, it) }
            binding.primaryButton.show()
            binding.primaryButton.text = getString(StringRes.retry)
            binding.primaryButton.setOnClickListener { onRetryClick(reportAndRecreate, it) }
        } else {
            binding.secondaryButton.text = getString(StringRes.try_again)
            binding.secondaryButton.setOnClickListener { onCancelRetryClick(reportAndRecreate, it) }
            binding.primaryButton.hide()
        }
    }

    /**
     * These three handlers differ only by name: each runs the lambda it was given and ignores the
     * view.
     */
    private fun onAcceptClick(handle: () -> Unit?, view: View?) {
        handle()
    }

    private fun onCancelRetryClick(handle: () -> Unit?, view: View?) {
        handle()
    }

    private fun onRetryClick(handle: () -> Unit?, view: View?) {
        handle()
    }

    companion object {
        /**
         * These are grid span counts for phones and tablets.
         */
        const val COUNT_SMALL = 2
        const val COUNT_BIG = 4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.also { bundle ->
            quadaRexResults = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("quadaRexResultData", QuadaRexResult::class.java)
            }else{
                bundle.getParcelableArrayList<QuadaRexResult>("quadaRexResultData")
            }
            velsaRenParameters = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("crackedDetectionParameters", VelsaRenParameters::class.java)
            }else{
                bundle.getParcelable<VelsaRenParameters?>("crackedDetectionParameters")
            }
            referenceId = bundle.getString("ReferenceID")
        }
        // This must be computed before initView, because the title, the buttons and the analytics
        // all read it. Results whose flags are [true, false] give false; [true, true] or an empty
        // list give true.
        hasNoAcceptedImage = quadaRexResults?.all { it.classifyImage?.imageAccepted == true } ?: false
        initView()
    }
}
