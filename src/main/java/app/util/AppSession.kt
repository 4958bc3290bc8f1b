package app.util

import com.alrelio.threesixty.data.models.Answer
import com.alrelio.threesixty.data.models.Question
import com.alrelio.threesixty.data.models.Questionnaire

/**
 * The questionnaire form being filled in flow 21: the form fields mark the chosen answers (by answer id) and
 * the touched questions (by question id) in it, and the screen submits it as it stands.
 */
class AppSession(val questionnaire: Questionnaire?) {

    /** Info questions are shown as text only. */
    fun isEditable(question: Question?): Boolean = question != null && question.answerType != "INFO"

    /**
     * Marks [code] (a question id or an answer id) selected or not; a text [value] goes into the question's
     * first answer. A single-choice answer that is selected clears its sibling answers.
     */
    fun putDependency(code: String?, value: String?, selected: Boolean, multiSelect: Boolean) {
        if (code == null) return
        forEachQuestion(questionnaire?.questionDetails?.flatMap { it?.trees.orEmpty() }?.flatMap { it?.questions.orEmpty() }) { question ->
            if (question.questionId == code) {
                question.isSelect = selected
                if (value != null || !selected) question.answers?.firstOrNull()?.answerPhrase = value
            }
            question.answers?.forEach { answer ->
                if (answer?.answerId == code) {
                    if (selected && !multiSelect) question.answers?.forEach { it?.isSelect = false }
                    answer.isSelect = selected
                    question.isSelect = question.answers?.any { it?.isSelect == true } == true
                }
            }
        }
    }

    fun updateField(code: String?, value: String?, selected: Boolean, multiSelect: Boolean) =
        putDependency(code, value, selected, multiSelect)

    fun onFieldSelected(code: String?, value: String?, selected: Boolean, multiSelect: Boolean) =
        putDependency(code, value, selected, multiSelect)

    private fun forEachQuestion(questions: List<Question?>?, action: (Question) -> Unit) {
        questions?.forEach { question ->
            if (question == null) return@forEach
            action(question)
            question.answers?.forEach { answer: Answer? -> forEachQuestion(answer?.questions, action) }
        }
    }

    companion object {
        /** The form that initialize last opened, until clear. */
        var currentForm: AppSession? = null
            private set

        fun initialize(questionnaire: Questionnaire?) {
            currentForm = AppSession(questionnaire)
        }

        fun getInstance(): AppSession? = currentForm

        fun getSession(): AppSession? = currentForm

        fun clear() {
            currentForm = null
        }
    }
}
