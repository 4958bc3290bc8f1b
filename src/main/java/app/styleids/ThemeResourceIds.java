/*
 * Holds one theme resource ID, assigned when the class loads.
 */
package app.styleids;

public final class ThemeResourceIds {
  public static final int themeRes;

  static {
    themeRes = 2130968943;
  }
}
