/*
 * Screen contract InspectionPresenter drives: showing fetched inspection results or an error
 * message.
 */
package inspection

import base.BaseView2
import com.alrelio.threesixty.tradein.models.InspectionQuestionAnswerList

interface InspectionView : BaseView2 {

    fun showInspectionResults(result: InspectionQuestionAnswerList)

    fun showErrorMessage(message: String)
}
