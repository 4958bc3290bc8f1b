/*
 * Contract for list screens that clear their rows and take pagination state.
 */
package app.normeVio

interface PaginatedView {
    fun clearList()
    fun setPagination(currentPageId: Int, totalItems: Int)
}
