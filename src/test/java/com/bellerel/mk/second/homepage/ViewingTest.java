/*
 * Exercises the viewing and transfer screens. These are the cloud album list and photo picking
 * into downloads, a failing download, the image reviewer and previewer, and the storage wave. They
 * also include the like-or-pass card stack, the photo album with its selection and buy screens,
 * and the appointment dialog. setUp parses the first order of the first account into an AppOrder
 * once per test. DownloadManager is a singleton whose task list outlives each test, so download
 * rows are located from the current task list rather than at fixed positions.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.transfer.DownloadManager;
import com.bellerel.mk.general.transfer.DownloadTask;
import com.bellerel.mk.second.homepage.view.flingswipe.SwipeFlingAdapterView;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderPreview;
import com.bellerel.mk.second.servermode.photoshow.AppPhotoShow;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewingTest {
    private StudioServer server;
    private AppOrder order;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        // No login is made here, so the screens run with the token use() left, which is blank.
        order = new Gson().fromJson(server.data().getAsJsonArray("accounts").get(0).getAsJsonObject()
                .getAsJsonArray("orders").get(0), AppOrder.class);
    }

    /**
     * Each image carries its full download URL under /files/ as fileId and the bare name as
     * filename.
     */
    private ArrayList<EntityUrl> images(String... names) {
        ArrayList<EntityUrl> images = new ArrayList<>();
        for (String name : names) {
            EntityUrl image = new EntityUrl();
            image.setFileId(server.base() + "/files/" + name);
            image.setFilename(name);
            images.add(image);
        }
        return images;
    }

    /**
     * Builds the row anew on each call, so repeated calls from await see the current text.
     */
    private static String tips(ListView rows, int position) {
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.tv_tips)).getText().toString();
    }

    @Test
    public void cloudAlbumPhotosAreTickedAndDownloaded() throws Exception {
        // The order's items go under key_data as one Serializable list, with a creation string
        // under key_create.
        Intent open = new Intent().putExtra("key_data", (Serializable) order.getItems()).putExtra("key_create", "2026-11-20");
        CloudPhotoAlbumListActivity albums = Robolectric.buildActivity(CloudPhotoAlbumListActivity.class, open).setup().get();
        // Two albums, counting the adapter rows after the header.
        assertEquals(2, albums.listView.getAdapter().getCount() - albums.listView.getHeaderViewsCount());
        albums.listView.performItemClick(null, 1, 1);
        // Clicking adapter position 1 starts the album for a result.
        Intent album = shadowOf(albums).getNextStartedActivityForResult().intent;

        CloudPhotoAlbumActivity photos = Robolectric.buildActivity(CloudPhotoAlbumActivity.class, album).setup().get();
        assertEquals("4张", ((TextView) photos.findViewById(R.id.tv_img_count)).getText().toString());
        // The right title button is pressed before the tick boxes are used.
        photos.findViewById(R.id.tv_right).performClick();
        GridView grid = photos.findViewById(R.id.my_gridview);
        shadowOf(Looper.getMainLooper()).idle();
        // Each grid cell is 110 dp tall, converted to pixels with the app's DensityUtil for the
        // test screen's density.
        assertEquals(com.bellerel.mk.general.common.DensityUtil.dp2px(photos, 110), grid.getChildAt(3).getHeight());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_chose).performClick();
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_chose).performClick();
        // The download button's count shows the two ticked photos.
        assertEquals("下载（2）", ((TextView) photos.findViewById(R.id.tv_count)).getText().toString());

        photos.findViewById(R.id.tv_download).performClick();
        Intent list = shadowOf(photos).getNextStartedActivity();
        assertEquals(UpDownLoadListActivity.class.getName(), list.getComponent().getClassName());
        // Pressing download queues the ticked photos, pic1 among them, and opens the transfer
        // list.
        assertTrue(DownloadManager.getInstance().hasTask(server.base() + "/files/pic1.png"));

        UpDownLoadListActivity transfers = Robolectric.buildActivity(UpDownLoadListActivity.class, list).setup().get();
        ViewPager pager = transfers.findViewById(R.id.viewPager);
        // Only one transfer page is shown, and the second radio button is hidden.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, transfers.findViewById(R.id.radioButton2).getVisibility());
        // The task ListView is the first child of the pager's first page.
        ListView rows = (ListView) ((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0);
        // Tasks left by earlier tests stay in the singleton, so the two just queued are the last
        // two. For example, with five tasks in all, rows 3 and 4 are watched.
        int first = DownloadManager.getInstance().getTasks().size() - 2;
        TestServer.await(() -> "下载成功".equals(tips(rows, first)) && "下载成功".equals(tips(rows, first + 1)));
        // The saved copy under MK_download in external storage must be 218 bytes long.
        assertEquals(218, new File(Environment.getExternalStorageDirectory(), "MK_download/pic1.png").length());
    }

    @Test
    public void failedDownloadShowsTheFailedState() throws Exception {
        DownloadTask task = new DownloadTask();
        task.setUrl(server.base() + "/files/missing.png");
        task.setFileName("missing.png");
        // The transfer screen is set up before the task is queued, so its list has to pick up the
        // new task while already showing.
        UpDownLoadListActivity transfers = Robolectric.setupActivity(UpDownLoadListActivity.class);
        DownloadManager.getInstance().enqueue(Collections.singletonList(task));
        ListView rows = (ListView) ((android.view.ViewGroup) ((ViewPager) transfers.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0);
        // The row index is found with indexOf because earlier tasks remain in the singleton's
        // list.
        int index = DownloadManager.getInstance().getTasks().indexOf(task);
        TestServer.await(() -> "下载失败".equals(tips(rows, index)));
    }

    @Test
    public void reviewerSwipesDownloadsAndShares() throws Exception {
        // The position extra is zero-based while the label counts from one. So position 1 of three
        // images gives 2/3, and moving to item 2 gives 3/3.
        Intent open = new Intent().putExtra("images", images("pic4.png", "pic5.png", "pic6.png")).putExtra("position", 1);
        ReviewImagesActivity review = Robolectric.buildActivity(ReviewImagesActivity.class, open).setup().get();
        TextView position = review.findViewById(R.id.tv_position);
        assertEquals("2/3", position.getText().toString());
        ((ViewPager) review.findViewById(R.id.bi_viewpager)).setCurrentItem(2);
        assertEquals("3/3", position.getText().toString());

        // Download acts on the image being shown, which is pic6 after the move.
        review.findViewById(R.id.iv_download).performClick();
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadManager.getInstance().hasTask(server.base() + "/files/pic6.png"));

        review.findViewById(R.id.iv_share).performClick();
        // The share button sits in the activity's shareDialog field, and the test expects the
        // failure toast after pressing it.
        review.shareDialog.findViewById(R.id.btn_wx).performClick();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsPositionAndGoesBack() {
        Intent open = new Intent().putExtra("images", images("pic1.png", "pic2.png")).putExtra("position", 0);
        PreviewImagesActivity preview = Robolectric.buildActivity(PreviewImagesActivity.class, open).setup().get();
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_position)).getText().toString());
        // The back icon finishes the preview.
        preview.findViewById(R.id.iv_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void storageSpaceFillsTheWave() {
        StorageSpaceActivity storage = Robolectric.setupActivity(StorageSpaceActivity.class);
        View wave = storage.findViewById(R.id.wb);
        // Advances the main looper's clock by six seconds, so the timed updates run before
        // drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The view is measured and laid out by hand at 300 by 300 px, so it can be drawn into a
        // bitmap of that size.
        wave.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Robolectric's legacy canvas shadow records text draw calls, so the first recorded text
        // event is the level label.
        wave.draw(canvas);
        // After six ticks the level reads 65%.
        assertEquals("65%", ((org.robolectric.shadows.ShadowLegacyCanvas) shadowOf(canvas)).getDrawnTextEvent(0).text);
    }

    @Test
    public void cardsAreLikedOrPassedAndOpen() throws Exception {
        AppPhotoShow show = order.getPhotoShow();
        // The card stack is opened with type 1 and the order's photo show.
        ChosePictureActivity cards = Robolectric.buildActivity(ChosePictureActivity.class,
                new Intent().putExtra("key_type", 1).putExtra("key_photo_SHOW_data", show)).setup().get();
        TextView count = cards.findViewById(R.id.tv_count);
        // The card position counts from one, out of three cards.
        assertEquals("1/3", count.getText().toString());
        SwipeFlingAdapterView swipe = cards.findViewById(R.id.flingswipe_view);
        // Left alone, the stack settles with its three cards once their pictures have come.
        View top = swipe.getSelectedView();
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs one main-looper task at a time, sleeping 10 ms only when the queue is empty. It
        // stops when the looper is idle and the top card's picture has a drawable, or after at
        // most 500 rounds.
        for (int i = 0; i < 500 && !(looper.isIdle() && ((android.widget.ImageView) top.findViewById(R.id.iv_pic)).getDrawable() != null); i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        assertEquals(3, swipe.getChildCount());
        // The top card view must be the same object as before the wait, so loading the pictures
        // did not replace it.
        assertSame(top, swipe.getSelectedView());
        // A right swipe likes the top card: the position moves to 2/3 and the liked count shows 1.
        // A left swipe follows, after which the pass label's count is checked as 2.
        swipe.getTopCardListener().selectRight();
        assertEquals("2/3", count.getText().toString());
        assertEquals("喜欢（1）", ((TextView) cards.findViewById(R.id.tv_design)).getText().toString());
        swipe.getTopCardListener().selectLeft();
        assertEquals("不喜欢（2）", ((TextView) cards.findViewById(R.id.tv_no_design)).getText().toString());

        // Opening the preview at index 2 passes that index and all three images to the reviewer.
        cards.openPreview(2);
        Intent review = shadowOf(cards).getNextStartedActivity();
        assertEquals(2, review.getIntExtra("position", -1));
        assertEquals(3, ((ArrayList<?>) review.getSerializableExtra("images")).size());
    }

    @Test
    public void myPhotoAlbumOpensTheRightPhotoAndGoesOn() throws Exception {
        AppOrderPreview preview = order.getPreview();
        // Marking picture 0 as selected before opening decides what the selected screen lists
        // later, namely pic4.png.
        preview.getPictures().get(0).setSelected(true);
        MyPhotoAlbumActivity album = Robolectric.buildActivity(MyPhotoAlbumActivity.class, new Intent().putExtra("key_data", preview)).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) album.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Adapter position 2 opens the reviewer at index 0, whose first image is pic5.
        rows.performItemClick(null, 2, 2);
        Intent review = shadowOf(album).getNextStartedActivity();
        assertEquals(0, review.getIntExtra("position", -1));
        assertEquals(server.base() + "/files/pic5.png", ((EntityUrl) ((ArrayList<?>) review.getSerializableExtra("images")).get(0)).getFileId());

        album.likeButton.performClick();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // The next-step button lives in the last adapter row.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.tv_next_step).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(SelectedAlbumActivity.class.getName(), next.getComponent().getClassName());
        SelectedAlbumActivity selected = Robolectric.buildActivity(SelectedAlbumActivity.class, next).setup().get();
        // The selected screen's content holds a plain ListView as its first child, listing the
        // names of the selected pictures.
        ListView chosen = (ListView) ((android.view.ViewGroup) selected.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, chosen.getCount());
        assertEquals("pic4.png", chosen.getItemAtPosition(0));

        // The buy screen is opened with no extras, and tapping its root view gives the unpaid
        // toast.
        AppBuyActivity buy = Robolectric.setupActivity(AppBuyActivity.class);
        ((android.view.ViewGroup) buy.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentConfirms() {
        AppointmentActivity appointment = Robolectric.setupActivity(AppointmentActivity.class);
        ((EditText) appointment.findViewById(R.id.edit_name)).setText("小雅");
        ((EditText) appointment.findViewById(R.id.edit_phone)).setText(TestServer.MOBILE);
        // Booking with a name and a phone number shows the dialog.
        appointment.findViewById(R.id.btn_appointment).performClick();
        assertTrue(appointment.dialog.isShowing());
        appointment.dialog.findViewById(R.id.tv_close).performClick();
        // Closing the dialog sets the activity's dialog field to null, rather than only hiding it.
        assertTrue(appointment.dialog == null);
    }
}
