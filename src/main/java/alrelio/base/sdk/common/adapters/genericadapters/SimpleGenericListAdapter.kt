package alrelio.base.sdk.common.adapters.genericadapters

import alrelio.base.sdk.common.adapters.ItemEncapsulator

/** Wraps plain objects for the generic lists. */
class SimpleGenericListAdapter {
    companion object {
        /** An encapsulator stays as it is; any other object is wrapped with the default view type 0. */
        @JvmStatic
        fun getItemEncapsulatorFromObject(item: Any): ItemEncapsulator = item as? ItemEncapsulator ?: ItemEncapsulator(0, item)
    }
}
