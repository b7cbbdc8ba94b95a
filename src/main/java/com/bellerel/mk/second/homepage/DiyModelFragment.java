/*
 * Shows one page of a DIY album template; the "key_index" argument picks which model of
 * MyDIYmodeListActivity.currentTmpl it displays. In onActivityCreated the model's stored sizes and
 * positions are scaled once by its own scale factor, then handed to the JigsawModelLayout. A
 * pre-draw listener measures the surrounding area and calls fitLayout, which sizes the model
 * layout to fit that area while keeping its aspect ratio. Helper listeners start the text editor
 * and picture chooser with request codes 101 and 102, and onActivityResult writes those results
 * into the views and the model.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseFragment;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.homepage.view.diyjigsaw.animation.PathResolver;
import com.bellerel.mk.second.homepage.view.diyjigsaw.model.JigsawType;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawLinearLayout;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelLayout;
import com.bellerel.mk.second.servermode.order.AlbumModelItem;
import com.bellerel.mk.second.servermode.order.AlbumModelItemPicture;
import com.bellerel.mk.second.servermode.order.OrderAlbumModel;

public class DiyModelFragment extends BaseFragment {

    /**
     * The host activity, cast from getActivity() in onActivityCreated; it stays null before then.
     */
    MyDIYmodeListActivity activity;

    OrderAlbumModel albumModel;
    /**
     * Measured size of the model area, written by PreDrawListener; both stay 0 until the first
     * pre-draw, and fitLayout does nothing while either is 0.
     */
    int containerWidth;
    int containerHeight;
    JigsawModelLayout modelLayout;
    private int modelIndex;
    // Set once scaleModel has run, so a view created again for this page keeps the model's size.
    private boolean modelScaled;

    RelativeLayout modelAreaParent;
    private int pictureCount = 1;
    private JigsawType jigsawType = JigsawType.TWO_PHOTO;
    /**
     * The text view being edited; TextClickListener sets it before starting the editor, and the
     * 101 result branch writes into it.
     */
    TextView editingText;

    private SafeClickListener textClickListener = new TextClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.activity_my_diy, null);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments bundle holding "key_index".
        modelIndex = getArguments().getInt("key_index");
        // This is the list's own element, not a copy, so scaleModel changes the shared template
        // model in place; it runs once per page, not each time the page's view is created.
        albumModel = MyDIYmodeListActivity.currentTmpl.getModels().get(modelIndex);
        if (albumModel != null) {
            if (!modelScaled) {
                scaleModel();
                modelScaled = true;
            }
            modelLayout.setmOrderAlbumModel(albumModel);
        }
        activity = (MyDIYmodeListActivity) getActivity();
        // Whether the page can be edited comes from the host activity's getCanPost().
        modelLayout.setIsCanDIY(activity.getCanPost());
    }

    /**
     * Multiplies the model size, each picture item's frame and view-box values, and each text
     * item's position by getScale(), truncating to int. For example, a width of 1000 with scale
     * 0.36 becomes 360. Text items keep their size, and each item's type must be non-null because
     * equals is called on it.
     */
    private void scaleModel() {
        albumModel.setHeight((int) (albumModel.getHeight() * albumModel.getScale()));
        albumModel.setWidth((int) (albumModel.getWidth() * albumModel.getScale()));
        if (albumModel.getItems() != null) {
            for (AlbumModelItem item : albumModel.getItems()) {

                if (item.getType().equals("picture")) {
                    item.getPicture().setHeight((int) (item.getPicture().getHeight() * albumModel.getScale()));
                    item.getPicture().setWidth((int) (item.getPicture().getWidth() * albumModel.getScale()));
                    item.getPicture().setX((int) (item.getPicture().getX() * albumModel.getScale()));
                    item.getPicture().setY((int) (item.getPicture().getY() * albumModel.getScale()));
                    item.getPicture().setVheight((int) (item.getPicture().getVheight() * albumModel.getScale()));
                    item.getPicture().setVwidth((int) (item.getPicture().getVwidth() * albumModel.getScale()));
                    item.getPicture().setVx((int) (item.getPicture().getVx() * albumModel.getScale()));
                    item.getPicture().setVy((int) (item.getPicture().getVy() * albumModel.getScale()));
                } else if (item.getType().equals("text")) {
                    item.getText().setX((int) (item.getText().getX() * albumModel.getScale()));
                    item.getText().setY((int) (item.getText().getY() * albumModel.getScale()));
                }
            }
        }
    }

    /**
     * Position of the popup entry last tapped, written by PopupSelectListener before it acts.
     */
    int selectedIndex;

    /**
     * Compares the model-to-container ratio of each axis, and the larger ratio decides which side
     * fills the container. For a 600x900 (w x h) model in a 300x400 area, scaleh is 2.25 and
     * scalew is 2.0, so the height is 400 and the width is 600/2.25 = 266. appscale stores that
     * ratio of model units per pixel.
     */
    final void fitLayout() {
        if (containerWidth != 0 && containerHeight != 0) {
            int resultWidth;
            int resultHeight;
            int h = albumModel.getHeight();
            int w = albumModel.getWidth();
            float scaleh = h / (float) containerHeight;
            float scalew = w / (float) containerWidth;
            if (scaleh > scalew) {
                Log.w("layout", "1 scaleh" + scaleh);
                resultHeight = containerHeight;
                resultWidth = (int) ((float) w / scaleh);
                albumModel.setAppscale(scaleh);
            } else {
                Log.w("layout", "1 scalew" + scalew);
                resultWidth = containerWidth;
                resultHeight = (int) ((float) h / scalew);
                albumModel.setAppscale(scalew);
            }
            Log.w("layout", "1 resultHeight" + resultHeight);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(resultWidth, resultHeight);
            modelLayout.setLayoutParams(layoutParams);
            // Items are laid out again for the new pixel size after the layout params change.
            modelLayout.layoutItems(resultWidth, resultHeight);
        }
    }

    private void initViews(ViewGroup contentView) {

        contentView.findViewById(R.id.title_layout).setVisibility(View.GONE);
        JigsawLinearLayout rootLayout = (JigsawLinearLayout) contentView.findViewById(R.id.root_layout);
        // Any selection change reported by the root layout turns off the model layout's
        // selected-state highlight.
        rootLayout.setOnSelectedStateChangedListener(new SelectedStateListener(this));


        modelLayout = (JigsawModelLayout) contentView.findViewById(R.id.single_model_area);
        // The move listener is a static field of MyDIYmodeListActivity, so every page registers
        // the same instance.
        modelLayout.setMonLayoutMoveLinstener(MyDIYmodeListActivity.moveListener);
        modelLayout.setOnTextClickListener(textClickListener);
        modelLayout.setOnPopupSelectListener(new PopupSelectListener(this));

        modelAreaParent = (RelativeLayout) contentView.findViewById(R.id.model_area_parent);
        // Fitting waits for the pre-draw pass because the parent has no measured size before then.
        modelAreaParent.getViewTreeObserver()
                .addOnPreDrawListener(new PreDrawListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("test", "Fragment onActivityresult");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (data != null) {
                        // The shown view and the model item are both updated, so what is displayed
                        // matches what is stored.
                        editingText.setText(data.getStringExtra("data"));
                        // The text view's tag is its item, which the submitted order item holds.
                        ((AlbumModelItem) editingText.getTag()).getText().setText(data.getStringExtra("data"));
                    }
                    break;
                case 102:
                    if (data != null) {
                        AlbumModelItemPicture picture = (AlbumModelItemPicture) data.getSerializableExtra("data");
                        // A picture returned by SelectPictureActivity replaces the currently
                        // selected picture slot.
                        modelLayout.replaceSelectedPicture(picture);
                    }
                    break;

                case 1000:
                    // This branch reads data.getData() without a null check, so it needs a
                    // non-null result intent.
                    PathResolver.getPath(getActivity(), data.getData());
                    break;
            }
        }
    }


}
