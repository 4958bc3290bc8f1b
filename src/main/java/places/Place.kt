package places

/**
 * One place offered by the address search: the text shown for it and the Places id that its
 * details are fetched by.
 */
data class Place(val title: String?, val id: String?)
