/*
 * Orders DeviceUniqueIdentifier objects by getType() using Kotlin's compareValues, so a null type
 * sorts before any non-null one.
 */
package scanner.actions;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import alrelio.scanner.sdk.model.DeviceUniqueIdentifier;

public final class DeviceTypeComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((DeviceUniqueIdentifier)a).getType(), ((DeviceUniqueIdentifier)b).getType());
   }
}
