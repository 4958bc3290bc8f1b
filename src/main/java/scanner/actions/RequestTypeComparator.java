/*
 * Orders ScannerRequestFields by the type name of their request type, using compareValues, so a
 * null name sorts first.
 */
package scanner.actions;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import alrelio.scanner.sdk.model.ScannerRequestFields;

public final class RequestTypeComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      return ComparisonsKt.compareValues(((ScannerRequestFields)a).getRequestType().getTypeName(), ((ScannerRequestFields)b).getRequestType().getTypeName());
   }
}
