/*
 * Declares an empty final class with no fields or methods of its own.
 */
package alrelio.base.sdk.util;

public final class UtilityMarkerTwo {}
