/*
 * Shows the closing screen of the QuadaRex flow and hands the collected diagnosis data back to the
 * host. onCreate reads the parameters, config, final assessment, images, diagnosis result,
 * reference id and IMEI list from intent extras into fields, and only then calls initView.
 * initView titles the toolbar and wires the done button. That button packs those fields into a
 * map, tracks a closed event, reports status 200 through the Alrelio completion callback and
 * closes the task. When the final assessment is present and valid, showFinalAssessmentLayout swaps
 * in the screen and body grade view.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import androidx.core.app.ActivityCompat
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.ActivityTwoDeviceResultBinding
import velsaren.presentation.getFlowMessage
import javax.inject.Inject
import alrelio.base.sdk.android.BaseDependencyInjectorComponent
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.models.SystemBarInfo
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.dpToPx
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceFormFactor
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.models.FinalAssessmentResponse
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import res.AnimRes
import res.ArrayRes
import res.ColorRes
import res.DimenRes
import res.LayoutIds
import res.StringRes
import res.StyleRes
import app.di7.BaseAlrelioActivity
import androidx.databinding.ViewDataBinding

class QuadaRexResultActivity : BaseAlrelioActivity<ViewDataBinding>(), BaseView {

    @JvmField
    @Inject
    var readDeviceUtils: ReadDeviceUtils? = null

    /**
     * Each of these fields is set once in onCreate from an intent extra and stays null when that
     * extra is absent; initView and the done button only read them.
     */
    private var velsaRenParameters: VelsaRenParameters? = null
    private var quadaRexConfig: QuadaRexConfig? = null
    private var finalAssessmentResponse: FinalAssessmentResponse?= null
    /**
     * Only entries with String keys are kept; a value that is not a DocumentDetails is stored as
     * null rather than dropped.
     */
    private var tddImages: HashMap<String, DocumentDetails?>? = null
    private var diagnosisResultData: DiagnosisResultData? = null
    private var referenceId: String? = null
    private var imeiList: ArrayList<String>? = null


    override fun callDependencyInjector(component: BaseDependencyInjectorComponent) {
        (component as DependencyInjectorComponent).injectDependencies(this)

    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun getLayoutId(): Int {
        return LayoutIds.activityQuadaRexResult
    }

    override fun getSystemBarsInfo(): SystemBarInfo {
        return systemBarInfoBuilder
            .setToolbarColorRes(ColorRes.systemBarBackground)
            .setNavigationBarColorRes(ColorRes.systemBarBackground)
            .setDisableBaseToolbar(true)
            .build()
    }

    override fun initView() {
        // The cast requires the layout from getLayoutId to inflate to
        // ActivityTwoDeviceResultBinding, otherwise it throws ClassCastException.
        val binding = binding as ActivityTwoDeviceResultBinding
        binding.toolbar.llToolbar.hide()
        binding.toolbar.tvTitle.show()
        // The title depends on velsaRenParameters, so onCreate must fill it before calling
        // initView.
        binding.toolbar.tvTitle.text = getFlowMessage(context, velsaRenParameters)
        binding.toolbar.backButton.setOnClickListener { onBackPressed() }
        binding.doneButton.setOnClickListener {
            // The map is built on each click from the fields, so it reflects whatever onCreate
            // read; absent extras go in as null values under their keys.
            val map = HashMap<String, Any?>()
            map["IMEI"] = velsaRenParameters?.productUniqueId
            map["IMEI_LIST"] = imeiList
            map["TDDImages"] = tddImages
            map["TDDDiagnosisResult"] = diagnosisResultData
            map["TDDManualOverride"] = quadaRexConfig?.manualOverride
            // Falls back to REGULAR when the parameters, their config or the form factor is null,
            // so this key never holds null.
            val deviceFormFactor = velsaRenParameters?.tddConfigParam?.deviceFormFactor ?: DeviceFormFactor.REGULAR
            map["TDDDeviceFormFactor"] = deviceFormFactor
            // The analytics extras stay empty unless a manual override value exists, in which case
            // it is the only entry.
            val hashMap = HashMap<String, Any?>()
            quadaRexConfig?.manualOverride?.let {
                hashMap["tdd_manual_override"] = it
            }
            AnalyticsTracker.trackEvent(
                deviceUtils = readDeviceUtils,
                pref = alrelioPref,
                eventNameMap = AnalyticsEvent.EVENT_TDD_CLOSED,
                extras = hashMap,
                parameters = velsaRenParameters
            )
            // Reports status 200 with the diagnosis UUID, the reference id and the collected map
            // to the host callback. When no Alrelio instance or callback exists, nothing is
            // reported, yet the task is still closed below.
            Alrelio.instance?.onCompletionCallback?.onComplete(
                200,
                diagnosisResultData?.DiagnosisUUID,
                referenceId,
                map,
                Alrelio.instance?.extras,
                Alrelio.instance?.requestCode ?: 0
            )
            // finishAffinity closes this activity and every activity below it in the task with the
            // same affinity, so the flow does not return to earlier screens.
            ActivityCompat.finishAffinity(this)
            overridePendingTransition(AnimRes.finishEnter, AnimRes.finishExit)
        }

        // With no response, or one that fails isValid, the default layout from the XML stays as it
        // is.
        finalAssessmentResponse?.let {
            if (it.isValid()) {
                showFinalAssessmentLayout(binding)
            }
        }
    }

    /**
     * Shows both grade selectors and their titles, restyles both descriptions and the done button
     * text, hides the final image and marks the received grades.
     */
    private fun showFinalAssessmentLayout(binding: ActivityTwoDeviceResultBinding) {
        binding.gstScreenCondition.show()
        binding.tvScreenConditionTitle.show()

        binding.gstBodyCondition.show()
        binding.tvBodyConditionTitle.show()

        binding.doneButton.text = resources.getText(StringRes.assessmentDoneButton)

        binding.tvScreenConditionDescription.apply {
            setTextAppearance(StyleRes.screenConditionDescriptionText)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            text = resources.getText(StringRes.screenConditionDescription)
        }

        binding.tvBodyConditionDescription.apply {
            setTextAppearance(StyleRes.bodyConditionDescriptionText)
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            text = resources.getText(StringRes.bodyConditionDescription)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                resources.getDimensionPixelSize(DimenRes.conditionDescriptionTopMargin)
            requestLayout()
        }

        binding.ivFinalImage.hide()

        binding.gstScreenCondition.apply {
            val grade = finalAssessmentResponse?.screenGrade
            // Grades are matched by exact string equality against the conditionGrades array, and
            // the position found is the one highlighted.
            val list = this@QuadaRexResultActivity.resources.getStringArray(ArrayRes.conditionGrades).toList()

            if (grade != null) {
                val index = list.indexOf(grade)

                // indexOf gives -1 for a grade not in the array, which fails this check and leaves
                // the selector unset; a grade equal to the third entry selects index 2.
                if (index in 0..<list.size) {
                    setActiveTextIndex(index)
                }
            }
        }

        binding.gstBodyCondition.apply {
            val grade = finalAssessmentResponse?.bodyGrade
            val list = this@QuadaRexResultActivity.resources.getStringArray(ArrayRes.conditionGrades).toList()

            if (grade != null) {
                val index = list.indexOf(grade)

                if (index in 0..<list.size) {
                    setActiveTextIndex(index)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        velsaRenParameters = intent?.getParcelableExtraCompat(
            "crackedDetectionParameters",
            VelsaRenParameters::class.java
        )

        quadaRexConfig = intent?.getParcelableExtraCompat(
            "quadaRexConfig", QuadaRexConfig::class.java
        )

        finalAssessmentResponse = intent?.getParcelableExtraCompat("finalAssessmentResponse", FinalAssessmentResponse::class.java)

        // getSerializableExtra returns an untyped map, so it is copied entry by entry rather than
        // cast to the generic type.
        tddImages =
            (intent?.getSerializableExtra("TDDImages") as? HashMap<*, *>)?.let { rawHashMap ->
                HashMap(rawHashMap.mapNotNull { (key, value) ->
                    if (key is String) key to (value as? DocumentDetails) else null
                }.toMap())
            }

        diagnosisResultData = intent?.getParcelableExtraCompat("TDDDiagnosisResult", DiagnosisResultData::class.java)

        referenceId = intent?.getStringExtra("ReferenceID")

        imeiList = intent?.getStringArrayListExtra("IMEI_LIST")

        initView()
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringRes.loadingMessage), false)
    }

    override fun showToastMessage(message: String?, lengthLong: Boolean) {
        // Always passes LENGTH_LONG as the duration and forwards lengthLong as the third argument
        // unchanged.
        alrelioToast(message, Toast.LENGTH_LONG, lengthLong)
    }
}
