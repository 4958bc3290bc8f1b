package toolbar;

/**
 * A screen's own toolbar setup, returned by BaseActivity.getToolbarConfig; no screen gives one
 * yet, so the shared toolbar is used.
 */
public interface ToolbarConfig {
}
