/*
 * Starts text editing for a tapped text item on a DIY page. Both text view ids record the tapped
 * view as the fragment's editingText and start MyDIYEditorActivity from the host activity with
 * request code 101. The 101 branch of DiyModelFragment.onActivityResult writes the returned text
 * into that view and its model item.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.common.SafeClickListener;

class TextClickListener extends SafeClickListener {
    final DiyModelFragment owner;

    TextClickListener(DiyModelFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_tv:
                // editingText must be set before the editor starts, because the result handler
                // writes into this view and reads its tag.
                owner.editingText = (TextView) view;
                intent.setClass(owner.getActivity(), MyDIYEditorActivity.class);
                owner.getActivity().startActivityForResult(intent, 101);
                break;
            case R.id.id_tv_1:
                owner.editingText = (TextView) view;
                intent.setClass(owner.getActivity(), MyDIYEditorActivity.class);
                owner.getActivity().startActivityForResult(intent, 101);
                break;
            default:
                break;
        }
    }
}
