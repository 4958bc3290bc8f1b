package alrelio.base.sdk.common.adapters

/** A list item with the view type that shows it. */
open class ItemEncapsulator(val viewType: Int, val item: Any?)
