/*
 * Shows one captured QuadaRex image full screen, and any image-quality error that came with it.
 * onCreate reads the result and the flow parameters from the extras that getCallingIntent writes,
 * then calls initView. initView loads the result's file through the injected Glide manager, or
 * decodes it directly when none was injected. When the result carries a classify error message, it
 * tracks an image-quality event and shows a non-empty message as the title. Tapping the first
 * image or pressing back closes the screen with the close animation.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.ServActivityViewImageBinding
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult
import res.AnimRes
import res.DrawableRes
import res.LayoutIds
import res.StringRes
import app.di7.BaseAlrelioActivity
import androidx.databinding.ViewDataBinding

class ViewImageActivity : BaseAlrelioActivity<ViewDataBinding>(), BaseView {

    @JvmField
    @Inject
    var glideManager: RequestManager? = null

    @JvmField
    @Inject
    var readDeviceUtils: ReadDeviceUtils? = null

    private var quadaRexResult: QuadaRexResult? = null
    private var velsaRenParameters: VelsaRenParameters? = null

    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activityViewImage
    }

    override fun getSystemBarsInfo(): SystemBarInfo {
        return systemBarInfoBuilder
            .setDisableBaseToolbar(true)
            .build()
    }

    override fun initView() {
        (binding as ServActivityViewImageBinding?)?.firstImage?.setOnClickListener {
            finish()
            overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
        }

        if (quadaRexResult == null) return
        val referenceImage: String? =
            quadaRexResult?.fileName
        if (referenceImage != null && binding != null) {
            // decodeFile runs synchronously and returns null for a missing or unreadable file,
            // which leaves the view with no bitmap.
            if (glideManager == null) {
                (binding as ServActivityViewImageBinding).secondImage?.setImageBitmap(
                    BitmapFactory.decodeFile(quadaRexResult?.fileName)
                )
            } else {
                val drawable = glideManager?.load(referenceImage)
                // A failed load shows the placeholder drawable instead of the image.
                drawable?.error(DrawableRes.imagePlaceholder)?.let {
                    (it as RequestBuilder<*>).into((binding as ServActivityViewImageBinding).secondImage)
                }
            }
        }

        // Runs only when an error message exists; an empty message is still tracked, but it hides
        // the title instead of showing it.
        quadaRexResult?.classifyImage?.errorMessage?.let { errorMsg ->
            val analyticsHashMap = HashMap<String, Any?>()
            analyticsHashMap["error_msg"] = errorMsg
            AnalyticsTracker.trackEvent(
                eventNameMap = AnalyticsEvent.EVENT_TDD_IMAGE_QUALITY,
                extras = analyticsHashMap.apply {
                    // The form factor's type is added only when the parameters carry one, so the
                    // extras may hold just error_msg.
                    velsaRenParameters?.tddConfigParam?.deviceFormFactor?.let {
                        put(
                            "device_form_factor", it.type
                        )
                    }
                },
                deviceUtils = readDeviceUtils,
                pref = alrelioPref,
                parameters = velsaRenParameters
            )
            val title: TextView? = (binding as ServActivityViewImageBinding?)?.titleText
            // A non-empty message is shown as the title text, while an empty one hides the title
            // view.
            if (errorMsg.isNotEmpty()) {
                title?.let { it.show() }
                title?.text = errorMsg
            } else title?.let { it.hide() }
        }
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    companion object {
        const val defaultIndex = 0

        /** Opens one captured result with the flow's parameters, under the extras onCreate reads. */
        fun getCallingIntent(context: Context?, quadaRexResult: QuadaRexResult, parameters: VelsaRenParameters?): Intent {
            return Intent(context, ViewImageActivity::class.java)
                .putExtra("quadaRexResult", quadaRexResult)
                .putExtra("crackedDetectionParameters", parameters)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an intent, both fields stay null and initView only wires the close handler.
        if (intent != null) {
            quadaRexResult = intent?.getParcelableExtraCompat(
                "quadaRexResult", QuadaRexResult::class.java
            )
            velsaRenParameters = intent?.getParcelableExtraCompat(
                "crackedDetectionParameters", VelsaRenParameters::class.java
            )
        }

        initView()
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.loadingMessage), false)
    }

    override fun showToastMessage(message: String?, validate: Boolean) {
        // LENGTH_LONG is always passed as the duration, and validate is forwarded as the third
        // argument unchanged.
        alrelioToast(message, Toast.LENGTH_LONG, validate)
    }
}
