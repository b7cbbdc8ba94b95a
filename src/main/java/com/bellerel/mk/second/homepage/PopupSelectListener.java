/*
 * Handles the buttons of the popup for a picture slot on a DIY page. It first records the tapped
 * position in the fragment's selectedIndex. Then it either opens SelectPictureActivity with the
 * model's shared picture list, or zooms, rotates or mirrors the selected picture in modelLayout.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.view.View;

import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.diyjigsaw.callback.ItemClickListener;

class PopupSelectListener implements ItemClickListener {
    final DiyModelFragment owner;

    PopupSelectListener(DiyModelFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedIndex is written before the switch, so it changes even for ids the switch
        // ignores.
        owner.selectedIndex = position;
        switch (view.getId()) {
            case R.id.btn_select:
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(), SelectPictureActivity.class);
                intent.putExtra("key_data", owner.albumModel.getPics());
                // Request code 102 matches the picture branch of
                // DiyModelFragment.onActivityResult; the host activity starts the request.
                owner.getActivity().startActivityForResult(intent, 102);
                break;
            case R.id.btn_zoomin:
                owner.modelLayout.zoomIn();
                break;
            case R.id.btn_zoomout:
                owner.modelLayout.zoomOut();
                break;
            case R.id.btn_rotate:
                owner.modelLayout.rotateSelected();
                break;
            case R.id.btn_mirror:
                owner.modelLayout.flipSelected();
                break;
            default:
                break;
        }
    }
}
