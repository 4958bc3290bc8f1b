package gallery

/** A row of a mixed list: the view type that picks its layout, and the object it shows. */
data class ListItem(val viewType: Int, val data: Any)
