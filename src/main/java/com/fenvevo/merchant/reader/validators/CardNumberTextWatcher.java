/*
 * Formats a card number field into space-separated groups of four as the user types, and refreshes
 * the card icon from the current text on every change. Each change is either accepted, sometimes
 * with a space appended after a full group, or undone by restoring the last accepted text when any
 * group is longer than four characters. A key listener flags delete key presses so that the next
 * accepted change does not add a space back.
 */
package com.fenvevo.merchant.reader.validators;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvevo.merchant.reader.ui.CardIconUpdater;

public class  CardNumberTextWatcher implements TextWatcher {
    /**
     * Set to 1 by the key listener on a delete key and reset to 0 by the next accepted change; any
     * non-zero value skips the automatic space.
     */
    public int mKeyDel;
    private final EditText mInputField;
    /**
     * Text from the last change that passed the group check; restored when an edit makes a group
     * longer than four characters.
     */
    public String mLastText;
    private final CardIconUpdater mCardIconUpdater;

    public CardNumberTextWatcher(final EditText inputEditText, final CardIconUpdater cardIconUpdater) {
        mKeyDel = 0;
        mLastText = "";
        mInputField = inputEditText;
        mCardIconUpdater = cardIconUpdater;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        updateIconForInput();
        // String.split drops trailing empty strings, so "1234 " yields the single group "1234" and
        // passes the check.
        final String[] strings = mInputField.getText().toString().split(" ");

        boolean valid = true;
        for(int i =0; i<strings.length; i++){
            if(strings[i].length() > 4) {
                valid = false;
            }
        }

        if(valid){
            // The listener is replaced on every accepted change.
            mInputField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        mKeyDel = 1;
                    }
                    return false;
                }
            });
            if (mKeyDel == 0) {
                // Adds a space when the length is one short of a multiple of five: "1234" (4+1=5)
                // becomes "1234 ", and "1234 5678" (9+1=10) gains a space. setText re-enters
                // onTextChanged, and the new length is then not one short of a multiple of five,
                // so no second space is added.
                if (((mInputField.getText().length() + 1) % 5) == 0) {
                    // Stops after the fourth group: "1234 5678 9012 3456" (19+1=20) splits into
                    // four groups and gets no trailing space.
                    if (mInputField.getText().toString().split(" ").length <= 3) {
                        mInputField.setText(mInputField.getText() + " ");
                        mInputField.setSelection(mInputField.getText().length());
                    }
                }
                mLastText = mInputField.getText().toString();
            } else {
                mLastText = mInputField.getText().toString();
                mKeyDel = 0;
            }
        }
        else {
            // setText re-enters this method with mLastText, which passes the group check and is
            // recorded again.
            mInputField.setText(mLastText);
        }

    }

    private void updateIconForInput() {
        final String cardNumber = mInputField.getText().toString();
        mCardIconUpdater.updateDrawableForInput(cardNumber);
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
