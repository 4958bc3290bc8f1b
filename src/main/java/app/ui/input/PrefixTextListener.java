package app.ui.input;

import android.text.Editable;

/**
 * Told of the edits PrefixTextWatcher sees, with its prefix stripped from the text.
 */
public interface PrefixTextListener {

    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    void afterTextChanged(Editable s);
}
