/*
 * Holds a single dimension-resource identifier as a compile-time constant.
 */
package app.res;

public final class DimenRes {
    public static final int dimenId = 0x7f070471;
}
