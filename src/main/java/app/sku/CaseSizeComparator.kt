/*
 * Orders SKU details by attributeValue converted with toInt, so 38 sorts before 42; a null detail
 * or null value sorts first.
 */
package app.sku

import com.alrelio.threesixty.dmi.model.SkuDetail
import kotlin.comparisons.compareValues

internal class CaseSizeComparator : Comparator<SkuDetail?> {
    override fun compare(skuDetail1: SkuDetail?, skuDetail2: SkuDetail?): Int {
        var value1 = skuDetail1?.attributeValue?.toInt()
        var value2 = skuDetail2?.attributeValue?.toInt()
        return compareValues(value1, value2)
    }
}
