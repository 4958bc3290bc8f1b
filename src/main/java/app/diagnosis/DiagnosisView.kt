/*
 * Diagnosis screen contract: a BaseView2 that can also display a diagnosis result.
 */
package app.diagnosis

import base.BaseView2
import com.alrelio.threesixty.data.models.DiagnosisResultData

interface DiagnosisView : BaseView2 {

    fun showDiagnosisResult(diagnosisResultData: DiagnosisResultData)

}
