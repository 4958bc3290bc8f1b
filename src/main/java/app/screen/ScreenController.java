package app.screen;

/**
 * A controller a screen may hand its base, returned by BaseActivity.getScreenController; no
 * screen gives one yet.
 */
public interface ScreenController {
}
