package app.form;

/**
 * Completion hook passed to every field built by the factory.
 */
public interface FormActionListener
{
    void onDone();
}
