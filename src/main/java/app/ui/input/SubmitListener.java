/*
 * Callback that receives a submitted name string.
 */
package app.ui.input;

public interface SubmitListener {
    void onSubmit(String name);
}
