/*
 * Swipe-card callbacks for the picture-choosing screen, working directly on ChosePictureActivity's
 * fields. A left exit records the card's AppSelectPicture as not selected and a right exit as
 * selected. Either exit then refreshes the two counter buttons from countSelected and total.
 * removeFirstObjectInAdapter then drops the top picture. When only one picture is left, it instead
 * reloads the whole set so the deck starts over. It also updates the position counter and the
 * style of designButton for the new top card.
 */
package com.bellerel.mk.second.homepage;

import com.bellerel.mk.R;
import com.bellerel.mk.second.homepage.view.flingswipe.SwipeFlingAdapterView;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

class ChosePictureCardListener implements SwipeFlingAdapterView.OnFlingListener {
    final ChosePictureActivity activity;

    ChosePictureCardListener(ChosePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        ((AppSelectPicture) dataObject).setSelected(false);
        // Both labels come from one count: with total 5 and 2 selected, the first label shows 2
        // and the second shows 5 - 2 = 3.
        int countSelected = activity.countSelected();
        activity.designButton.setText("喜欢（" + countSelected + "）");
        activity.noDesignButton.setText("不喜欢（" + (activity.total - countSelected) + "）");
        activity.resetState();
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        ((AppSelectPicture) dataObject).setSelected(true);
        int countSelected = activity.countSelected();
        activity.designButton.setText("喜欢（" + countSelected + "）");
        activity.noDesignButton.setText("不喜欢（" + (activity.total - countSelected) + "）");
        activity.resetState();
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // When the last card leaves, the list is refilled from photoShow for type 1 or from
        // preview for type 2. Any other type leaves it empty, so total becomes 0 and the styling
        // block below is skipped.
        if (activity.pictures.size() == 1) {
            activity.loading = true;
            activity.pictures.clear();
            if (activity.type == 1) {
                activity.pictures.addAll(activity.photoShow.getPictures());
            } else if (activity.type == 2) {
                activity.pictures.addAll(activity.preview.getPictures());
            }
            activity.adapter.notifyDataSetChanged();
            activity.total = activity.pictures.size();
            activity.countView.setText((activity.total - activity.pictures.size() + 1) + "/" + activity.total);
            int countSelected = activity.countSelected();
            activity.designButton.setText("喜欢（" + countSelected + "）");
            activity.noDesignButton.setText("不喜欢（" + (activity.total - countSelected) + "）");
        } else if (activity.pictures.size() > 0) {
            activity.loading = false;
            activity.pictures.remove(0);
            activity.adapter.notifyDataSetChanged();
        }
        // total - size + 1 is the one-based position of the top card: with total 5 and 3 pictures
        // left it reads 3/5, and right after a reload it reads 1/total.
        activity.countView.setText((activity.total - activity.pictures.size() + 1) + "/" + activity.total);
        if (activity.pictures.size() > 0) {
            // designButton gets its highlighted style when the new top picture is already
            // selected, and its plain style otherwise.
            if (activity.pictures.get(0).getSelected()) {
                activity.designButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.designButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_next_step_bg));
                return;
            }
            activity.designButton.setTextColor(activity.getResources().getColor(R.color.tab_bg));
            activity.designButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_no_design_bg));
        }
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void onScroll(float scrollProgressPercent) {
    }
}
