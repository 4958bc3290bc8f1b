/*
 * Orders SKU details by attributeValue as numbers, so 64 precedes 512, and a null detail or value
 * sorts first. Units are ignored, so callers must sort each unit separately.
 */
package app.sku

import com.alrelio.threesixty.dmi.model.SkuDetail
import kotlin.comparisons.compareValues

internal class StorageComparator : Comparator<SkuDetail?> {
    override fun compare(skuDetail1: SkuDetail?, skuDetail2: SkuDetail?): Int {
        var value1 = skuDetail1?.attributeValue?.toInt()
        var value2 = skuDetail2?.attributeValue?.toInt()
        return compareValues(value1, value2)
    }
}
