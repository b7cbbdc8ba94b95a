/*
 * Copies text typed into an invitation row's EditText back into the InvitationData at that row's
 * position, acting only in afterTextChanged; the other two callbacks are empty.
 */
package com.bellerel.mk.second.me.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bellerel.mk.general.common.StringUtils;
import com.bellerel.mk.second.me.mode.InvitationData;

class InvitationTextWatcher implements TextWatcher {
    final InvitationAdapter adapter;
    final EditText editText;
    final int position;

    InvitationTextWatcher(InvitationAdapter invitationAdapter, EditText editText, int position) {
        this.adapter = invitationAdapter;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // recycled rows keep older watchers; only the one matching the current tag writes
        if ((Integer) this.editText.getTag() == this.position) {
            String value = s.toString();
            // Empty text is never written, so clearing the field keeps the last non-empty value.
            // For example, deleting "abc" one character at a time stores "ab", then "a", and
            // leaves "a" when the field is empty.
            if (!StringUtils.isEmpty(value)) {
                this.adapter.invitations.get(this.position).setValue(value);
            }
        }
    }
}
