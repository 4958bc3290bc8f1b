/*
 * Holds four string-resource identifiers as compile-time integer constants.
 */
package app.res;

public final class RawRes {
    public static final int stringIdA = 0x7f120007;
    public static final int stringIdB = 0x7f12000e;
    public static final int stringIdC = 0x7f12000f;
    public static final int stringIdD = 0x7f120011;
}
