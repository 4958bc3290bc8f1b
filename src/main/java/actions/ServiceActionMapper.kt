/*
 * Converts every ServiceAction, in declaration order, into a RequestActions holding its view id
 * and null sub-text.
 */
package actions

object ServiceActionMapper {
    fun toRequestActions(): List<RequestActions> {
        return ServiceAction.entries.map {
            RequestActions(it.id, null)
        }
    }
}
