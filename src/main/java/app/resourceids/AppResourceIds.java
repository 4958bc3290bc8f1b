/*
 * Constants for an error title and an error message resource ID, set when the class loads.
 */
package app.resourceids;

public final class AppResourceIds {
  public static final int errorMessageRes;
  
  public static final int errorTitleRes;

  static {
    errorTitleRes = 2132017461;
    errorMessageRes = 2132017486;
  }
}
