/*
 * Holds one style resource ID, assigned when the class loads.
 */
package app.styleids;

public final class StyleResourceIds {
  public static final int styleRes;

  static {
    styleRes = 2132018641;
  }
}
