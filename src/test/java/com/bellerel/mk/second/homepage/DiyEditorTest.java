/*
 * Opens MyDIYmodeListActivity the way MyTemplateActivity launches it. It then drives the album
 * pages with synthetic touch events and feeds each child screen's result intent back into the
 * editor by hand. Picture, zoom, rotate, mirror, slot swap and text edits are checked first on the
 * views, then in the server's data after the preview submits, so the test covers the path from
 * editor to stored order. setUp deep-copies the order's items and restore puts that copy back,
 * because submission and the page-size test both change the shared server data. The remaining
 * tests cover a confirmed item that cannot be resubmitted and the older editor and preview
 * screens.
 */
package com.bellerel.mk.second.homepage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelLayout;
import com.bellerel.mk.second.homepage.view.diyjigsaw.widget.JigsawModelView;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The DIY editor, started from the template list as the order assistant starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyEditorTest {
    private StudioServer server;
    private JsonObject order;
    private JsonArray items;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        order = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // A deep copy of the whole items array, including each tmpl, so page and model edits made
        // during a test do not reach it.
        items = order.getAsJsonArray("items").deepCopy();
        PrefsUtil.putString("key_user_token", TestServer.login());
    }

    @After
    public void restore() {
        // Replaces the array wholesale. This drops every change made under it, including the extra
        // page and the scale added by turnedBackPageKeepsItsSize.
        order.add("items", items);
    }

    private MyDIYmodeListActivity openEditor() {
        AppOrder appOrder = new Gson().fromJson(order, AppOrder.class);
        // The item list is cast to Serializable to select putExtra's Serializable overload.
        Intent list = new Intent().putExtra("key_data", (Serializable) appOrder.getItems())
                .putExtra("key_order_id", "o1").putExtra("key_shop", "光影摄影工作室");
        MyTemplateActivity templates = Robolectric.buildActivity(MyTemplateActivity.class, list).setup().get();
        // Clicking adapter position 1 starts the editor for a result; that intent is then built
        // into a real activity.
        templates.listView.performItemClick(null, 1, 1);
        Intent edit = shadowOf(templates).getNextStartedActivityForResult().intent;
        assertEquals("o1", edit.getStringExtra("key_order_id"));
        MyDIYmodeListActivity editor = Robolectric.buildActivity(MyDIYmodeListActivity.class, edit).setup().get();
        // Lets work posted during setup run, so the pager's pages exist before page() looks for
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return editor;
    }

    private static JigsawModelLayout page(MyDIYmodeListActivity editor) {
        ViewGroup pager = editor.findViewById(R.id.mode_vp);
        // Takes the pager's first child view, which is the page shown while the pager has not
        // moved.
        return pager.getChildAt(0).findViewById(R.id.single_model_area);
    }

    private static void tap(JigsawModelLayout layout, View slot) {
        // The tap point is the slot's centre in the layout's coordinates. This holds because
        // slot() returns direct children; a slot at left 100 with width 50 gives x = 125.
        float x = slot.getLeft() + slot.getWidth() / 2f;
        float y = slot.getTop() + slot.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so it reads as a tap rather than a
        // drag or a long press.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static JigsawModelView slot(JigsawModelLayout layout, int n) {
        int seen = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // seen is compared before it is incremented, so n counts only JigsawModelView children
            // from zero. n = 1 skips the first slot and returns the second, whatever other views
            // lie between them.
            if (layout.getChildAt(i) instanceof JigsawModelView && seen++ == n) return (JigsawModelView) layout.getChildAt(i);
        }
        // If there are fewer than n + 1 slots, the test fails here rather than getting null.
        throw new AssertionError("no slot " + n);
    }

    private static TextView text(JigsawModelLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getId() == R.id.id_tv) return (TextView) layout.getChildAt(i);
        }
        throw new AssertionError("no text");
    }

    @Test
    public void editsReachTheSubmittedItem() throws Exception {
        MyDIYmodeListActivity editor = openEditor();
        // The position label shows page 1 of the item's two pages.
        assertEquals("1/2", ((TextView) editor.findViewById(R.id.tv_position)).getText().toString());
        JigsawModelLayout layout = page(editor);
        JigsawModelView first = slot(layout, 0);
        JigsawModelView second = slot(layout, 1);

        tap(layout, first);
        // The selection popup is found through the application's shadow as the most recent
        // PopupWindow.
        android.widget.PopupWindow selectPopup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(selectPopup.isShowing());
        View popup = selectPopup.getContentView();
        popup.findViewById(R.id.btn_zoomin).performClick();
        // One zoom-in step must leave the slot at 1.2, within a tolerance of 0.001.
        assertEquals(1.2f, first.getCurrentZoom(), 0.001f);
        popup.findViewById(R.id.btn_zoomout).performClick();
        assertTrue(first.getCurrentZoom() < 1.2f);
        // Rotate and mirror are only checked after submission, where the first part reads rotate
        // 90 and reverse true.
        popup.findViewById(R.id.btn_rotate).performClick();
        popup.findViewById(R.id.btn_mirror).performClick();

        // Replace the picture in the first slot.
        popup.findViewById(R.id.btn_select).performClick();
        // The picture picker is started for a result; below, its result is passed back with
        // request code 102.
        Intent select = shadowOf(editor).getNextStartedActivityForResult().intent;
        SelectPictureActivity pictures = Robolectric.buildActivity(SelectPictureActivity.class, select).setup().get();
        GridView grid = pictures.findViewById(R.id.myGridView);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After idling, the grid has laid out its cells, so the fourth child has a real height
        // before it is clicked.
        assertTrue(grid.getChildAt(3).getHeight() > 0);
        grid.performItemClick(null, 3, 3);
        // Results are not delivered between separately built activities, so the picker's result
        // intent is passed to the editor by hand.
        editor.onActivityResult(102, Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        // Grid position 3 is the fourth picture, so the first slot now shows pic4.
        assertTrue(first.getmAlbumModelItemPicture().getMaster().endsWith("/pic4.png"));

        // Drag the second slot onto the first: they swap, and the layout stays usable.
        long now = SystemClock.uptimeMillis();
        // The down lands 5 px inside the second slot's top-left corner, and the long click between
        // down and move starts the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, second.getLeft() + 5, second.getTop() + 5, 0));
        second.performLongClick();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_MOVE, first.getLeft() + 5, first.getTop() + 5, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        // After the drop the two slots have traded pictures: the first holds pic2, and the second
        // holds the pic4 chosen above.
        assertTrue(first.getmAlbumModelItemPicture().getMaster().endsWith("/pic2.png"));
        assertTrue(second.getmAlbumModelItemPicture().getMaster().endsWith("/pic4.png"));
        assertEquals(View.VISIBLE, second.getVisibility());
        // The drop ends the drag, so a swipe turns the page again.
        ViewPager pager = editor.findViewById(R.id.mode_vp);
        int y = pager.getHeight() - 5;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 600 + 10 * i, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * pager.getWidth() / 6, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 660, MotionEvent.ACTION_UP, pager.getWidth() / 6, y, 0));
        assertEquals(1, pager.getCurrentItem());
        // Returns to page 0 without animation, so the following steps do not wait on a scroll.
        pager.setCurrentItem(0, false);
        // A fresh down is not intercepted, which shows that no drag state is left over from the
        // swap.
        assertFalse(layout.onInterceptTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_DOWN, 1, 1, 0)));

        // Edit the text.
        text(layout).performClick();
        // Tapping the text starts the text editor for a result; below, its result is passed back
        // with request code 101.
        Intent write = shadowOf(editor).getNextStartedActivityForResult().intent;
        MyDIYEditorActivity writer = Robolectric.buildActivity(MyDIYEditorActivity.class, write).setup().get();
        ((EditText) writer.findViewById(R.id.edit_content)).setText("新的故事");
        // The counter shows the typed length against a limit of 32, so four characters give 4/32.
        assertEquals("4/32", ((TextView) writer.findViewById(R.id.tv_count)).getText().toString());
        writer.findViewById(R.id.tv_right).performClick();
        editor.onActivityResult(101, Activity.RESULT_OK, shadowOf(writer).getResultIntent());
        assertEquals("新的故事", text(layout).getText().toString());

        // Preview and submit.
        editor.findViewById(R.id.tv_preview).performClick();
        Intent previewIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The preview receives the order id under key_id, not key_order_id.
        assertEquals("o1", previewIntent.getStringExtra("key_id"));
        PreviewTemplateActivity1 preview = Robolectric.buildActivity(PreviewTemplateActivity1.class, previewIntent).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) preview.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // There is one preview row per page, so this item gives two rows.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        preview.findViewById(R.id.btn_sure).performClick();
        // Submission goes to the server and the preview finishes only after the reply, so the
        // looper is run until it does.
        TestServer.await(preview::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // The preview's result code and intent are relayed with request code 1. The editor then
        // sets its own result, whose item must now be in the selected state.
        editor.onActivityResult(1, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals("selected", ((AppOrderItem) shadowOf(editor).getResultIntent().getSerializableExtra("data")).getState());

        // The server stored the submitted item back into order, so the posted data can be read
        // from the shared JSON.
        JsonObject submitted = order.getAsJsonArray("items").get(0).getAsJsonObject();
        // The parts of the first page, in order: parts 0 and 1 are the two picture slots and part
        // 2 is the text.
        JsonArray parts = submitted.getAsJsonObject("tmpl").getAsJsonArray("models").get(0).getAsJsonObject().getAsJsonArray("items");
        JsonObject picture = parts.get(0).getAsJsonObject().getAsJsonObject("picture");
        // Part 0 ends with pic2 from the swap, yet still carries rotate 90 and reverse true from
        // the popup edits made on that slot earlier.
        assertTrue(picture.get("master").getAsString().endsWith("/pic2.png"));
        assertEquals(90, picture.get("rotate").getAsInt());
        assertTrue(picture.get("reverse").getAsBoolean());
        assertTrue(parts.get(1).getAsJsonObject().getAsJsonObject("picture").get("master").getAsString().endsWith("/pic4.png"));
        assertEquals("新的故事", parts.get(2).getAsJsonObject().getAsJsonObject("text").get("text").getAsString());
    }

    @Test
    public void turnedBackPageKeepsItsSize() throws Exception {
        // These changes go into the server's data before the editor opens, so the Gson conversion
        // in openEditor picks them up; restore drops them afterwards.
        JsonArray models = order.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("tmpl").getAsJsonArray("models");
        // A third page, and a first page drawn at half its size.
        models.get(0).getAsJsonObject().addProperty("scale", 0.5);
        // Copying page 2 makes three pages, so the pager can move two pages away from page 0.
        models.add(models.get(1).deepCopy());
        MyDIYmodeListActivity editor = openEditor();
        // currentTmpl is static, so the width comes from the template the latest editor loaded;
        // with scale 0.5 it reads 300.
        int width = MyDIYmodeListActivity.currentTmpl.getModels().get(0).getWidth();
        assertEquals(300, width);
        ViewPager pager = editor.findViewById(R.id.mode_vp);
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returning to page 0 after visiting the last page must leave its model width as first
        // read.
        pager.setCurrentItem(0, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(width, MyDIYmodeListActivity.currentTmpl.getModels().get(0).getWidth());
    }

    @Test
    public void confirmedItemIsNotPostedAgainAndRefusalsShow() throws Exception {
        AppOrder appOrder = new Gson().fromJson(order, AppOrder.class);
        // Index 1 is the item this test treats as confirmed; it is opened directly in the editor,
        // without the template list.
        AppOrderItem confirmed = appOrder.getItems().get(1);
        Intent edit = new Intent().putExtra("key_diy_albumtmpl", confirmed).putExtra("key_order_id", "o1");
        MyDIYmodeListActivity editor = Robolectric.buildActivity(MyDIYmodeListActivity.class, edit).setup().get();
        editor.findViewById(R.id.tv_preview).performClick();
        Intent previewIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        PreviewTemplateActivity1 preview = Robolectric.buildActivity(PreviewTemplateActivity1.class, previewIntent).setup().get();
        // For that item the newer preview hides its submit button, so nothing can be posted again.
        assertEquals(View.GONE, preview.findViewById(R.id.btn_sure).getVisibility());

        // The older preview screen: titles are the page names; the server's refusal is shown.
        Intent older = new Intent().putExtra("key_data", confirmed).putExtra("key_id", "o1").putExtra("key_can_post", true);
        PreviewTemplateActivity old = Robolectric.buildActivity(PreviewTemplateActivity.class, older).setup().get();
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) old.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The first row, at the header offset, is titled with its page name.
        assertEquals("第1页", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        old.findViewById(R.id.btn_sure).performClick();
        // Waits until the toast carries the server's refusal message; the screen must stay open
        // afterwards.
        TestServer.await(() -> "该相册已确认, 不能再修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
    }

    @Test
    public void oldEditorTakesAGalleryPick() {
        // The older editor is started with no intent extras.
        MyDIYActivity diy = Robolectric.setupActivity(MyDIYActivity.class);
        assertEquals("相册制作", ((TextView) diy.findViewById(R.id.tv_title)).getText().toString());
        // Request code 1000, with a file URI in the data field, is passed as a gallery result; the
        // screen must stay open.
        diy.onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.png")));
        assertFalse(diy.isFinishing());
    }
}
