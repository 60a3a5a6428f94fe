// Stand-in for the MaskedEditText library (not served by any registry): only the members this app
// calls. Keeps the text in the shape of the mask: each '#' takes the next digit typed, other mask
// characters are put in as the digits reach them.
package com.vicmikhailau.maskededittext;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskedWatcher implements TextWatcher {
    private final String mask;
    private boolean editing;

    public MaskedWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits.append(s.charAt(i));
            }
        }
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            formatted.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
        }
    }
}
