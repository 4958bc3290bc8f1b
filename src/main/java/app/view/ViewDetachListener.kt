package app.view

/** Told when the view that it was added to is detached. */
fun interface ViewDetachListener {
    fun onViewDetached()
}
