package mmxissues

import base.BaseView2
import com.alrelio.threesixty.data.models.mmx.ActionStatus
import com.alrelio.threesixty.data.models.mmx.KitComponent
import com.alrelio.threesixty.data.models.mmx.Problem
import com.alrelio.threesixty.data.models.mmx.ProblemDescription
import com.alrelio.threesixty.data.models.mmx.RepairAgainst

/**
 * The MMX screen where a repair job is described and registered.
 */
interface MMXIssuesView : BaseView2 {
    fun showRepairAgainsts(list: List<RepairAgainst>?)

    fun showActionStatuses(actionStatuses: List<ActionStatus>?)

    fun showProblems(problems: ArrayList<Problem>?)

    fun showProblemDescriptions(problemDescriptions: ArrayList<ProblemDescription>?, problem: Problem)

    fun showKitComponents(components: List<KitComponent>?)

    /** The booklet number is valid: the job is registered with it as the note. */
    fun onRegisterJob(note: String)

    fun onJobRegistered(jobNumber: String?, successMessage: String?, jobId: String?)
}
