/*
 * Groups integer flag and kind constants together with three arrays of attribute identifiers,
 * which are referenced by name.
 */
package app.res;

public final class AttrIds {
    public static final int flagNone = 0;
    public static final int flagOne = 1;
    public static final int flagTwo = 2;
    public static final int kindNone = 0;
    public static final int kindOne = 1;
    public static final int[] attrsAlpha = new int[] {
	    0x7f04044e, 0x7f0404e6, 0x7f0404e9,
    };
    public static final int[] attrsBeta = new int[] {
	    0x7f040176, 0x7f04031a, 0x7f04035f,
    };
    public static final int[] attrsGamma = new int[] {
	    0x7f04002a, 0x7f0401a2,
    };
}
