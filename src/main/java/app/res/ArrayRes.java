/*
 * Holds two array-resource identifiers as compile-time integer constants.
 */
package app.res;

public final class ArrayRes {
    public static final int themeStyleA = 0x7f030007;
    public static final int themeStyleB = 0x7f03000a;
}
