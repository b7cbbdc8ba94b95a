/*
 * Passes each focus change of an invitation EditText back to that same view as a window-focus
 * change, with the same flag.
 */
package com.bellerel.mk.second.me.adapter;

import android.view.View;

class FocusListener implements View.OnFocusChangeListener {
    final InvitationAdapter adapter;

    FocusListener(InvitationAdapter invitationAdapter) {
        this.adapter = invitationAdapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.dispatchWindowFocusChanged(hasFocus);
    }
}
