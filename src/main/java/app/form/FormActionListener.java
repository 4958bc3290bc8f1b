package app.form;

/**
 * Completion hook passed to every field built by the factory.
 */
public interface FormActionListener
{
    void onDone();

    /** Asks the host to load the form's data again; hosts with nothing to reload ignore it. */
    default void onReloadRequested() {
    }
}
