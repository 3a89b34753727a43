/*
 * Links an EditText to its TextInputLayout so that a shown validation error disappears once the
 * user types into the field.
 */
package de.dravirix.app.qrscan.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown on an input field as soon as its text is changed.
 */
public class SimpleTextWatcher implements TextWatcher {

    private final TextInputLayout textInputLayout;
    private final EditText editText;

    public SimpleTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
    }

    /**
     * Only the state after editing matters, so the two other callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error stays when the field is emptied, and a null layout makes the watcher do
        // nothing.
        if (textInputLayout != null && textInputLayout.getError() != null && editText.getText().length() > 0) {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }
}
