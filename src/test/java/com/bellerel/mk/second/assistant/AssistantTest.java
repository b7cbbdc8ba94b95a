/*
 * Drives AssistantActivity against the first order of the first account in the server's data,
 * after a real login whose token is stored first. setUp keeps a deep copy of that order and
 * restore writes it back after each test. This is needed because the server keeps the same
 * JsonObject across tests, and the evaluation test makes the server add a judgement to it. One
 * test walks the stage rows, the photo album and template screens they open, and a pull-down
 * refresh; the other posts an evaluation from the list footer and waits for the reply.
 */
package com.bellerel.mk.second.assistant;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.second.homepage.MyPhotoAlbumActivity;
import com.bellerel.mk.second.homepage.MyTemplateActivity;
import com.bellerel.mk.second.servermode.order.AppOrder;
import com.bellerel.mk.second.servermode.order.AppOrderPreview;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order query sits behind DateUtil.isExpired() and sends nothing: the assistant is started with
 * an order, as its intent extra "data" says.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    private StudioServer server;
    private JsonObject order;
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        order = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("orders").get(0).getAsJsonObject();
        // A deep copy, so changes the server makes to order during a test cannot reach the
        // snapshot.
        saved = order.deepCopy();
        PrefsUtil.putString("key_user_token", TestServer.login());
    }

    @After
    public void restore() {
        // Only keys that existed at setUp are put back, replacing their current values; a field
        // added during the test stays unless removed, which is why judgement is dropped
        // explicitly.
        for (String field : saved.keySet()) order.add(field, saved.get(field));
        order.remove("judgement");
    }

    private AssistantActivity open() {
        // Converted on each open so the activity sees the order as it stands in the server's data
        // at that moment.
        AppOrder appOrder = new Gson().fromJson(order, AppOrder.class);
        AssistantActivity assistant = Robolectric.buildActivity(AssistantActivity.class, new Intent().putExtra("data", appOrder)).setup().get();
        return assistant;
    }

    private static View row(ListView rows, int stage) {
        // Adapter positions count header rows first, so with one header stage 2 sits at position
        // 3; passing null as convertView builds a fresh row view on each call.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + stage, null, rows);
    }

    @Test
    public void stagesFollowTheOrderAndDesignOpensTheTemplates() {
        AssistantActivity assistant = open();
        ListView rows = assistant.listView;
        // Stage rows are the adapter count minus header and footer rows.
        assertEquals(5, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("2026-12-20 09:00", ((TextView) row(rows, 0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("摄影师 王磊", ((TextView) row(rows, 1).findViewById(R.id.tv_waiter1)).getText().toString());

        row(rows, 2).findViewById(R.id.tv_chose_photo).performClick();
        // The photo row starts its screen with startActivity, while the design row below is
        // started for a result.
        Intent photos = shadowOf(assistant).getNextStartedActivity();
        assertEquals(MyPhotoAlbumActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(2, ((AppOrderPreview) photos.getSerializableExtra("key_data")).getPictures().size());

        View design = row(rows, 3).findViewById(R.id.layout_content);
        assertEquals(View.VISIBLE, design.getVisibility());
        design.performClick();
        Intent templates = shadowOf(assistant).getNextStartedActivityForResult().intent;
        assertEquals(MyTemplateActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals("o1", templates.getStringExtra("key_order_id"));
        assertEquals(2, ((List<?>) templates.getSerializableExtra("key_data")).size());

        // The list screen: rows, back, and a result that updates the row's state.
        MyTemplateActivity list = Robolectric.buildActivity(MyTemplateActivity.class, templates).setup().get();
        View first = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals("婚纱相册", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        String before = ((TextView) first.findViewById(R.id.tv_state)).getText().toString();
        // The first order item, marked selected, is handed back as if the editor had returned it,
        // so the template row's state text should change.
        com.bellerel.mk.second.servermode.order.AppOrderItem done = new Gson().fromJson(order.getAsJsonArray("items").get(0), com.bellerel.mk.second.servermode.order.AppOrderItem.class);
        done.setState("selected");
        // Results are not routed between activities built separately, so onActivityResult is
        // called directly with request code 1.
        list.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("data", done));
        View updated = list.listView.getAdapter().getView(1, null, list.listView);
        assertTrue(!before.equals(((TextView) updated.findViewById(R.id.tv_state)).getText().toString()));
        list.findViewById(R.id.img_back).performClick();
        assertTrue(list.isFinishing());

        // Pulling down rebuilds the rows.
        assistant.onPullDownToRefresh(null);
        assertEquals(5, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    @Test
    public void evaluationIsSentAndShown() throws Exception {
        AssistantActivity assistant = open();
        ListView rows = assistant.listView;
        // The evaluation footer is the adapter's last position.
        View foot = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        ((EditText) foot.findViewById(R.id.edit_content)).setText("拍得很好, 谢谢");
        foot.findViewById(R.id.btn_post).performClick();
        // Posting goes to the server, so the looper is run until the detail view appears instead
        // of asserting at once.
        TestServer.await(() -> foot.findViewById(R.id.view_bottom_evaluation_detail).getVisibility() == View.VISIBLE);
        assertEquals("拍得很好, 谢谢", ((TextView) foot.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("感谢您的支持！", ((TextView) foot.findViewById(R.id.tv_reply)).getText().toString());
        // The server stored the judgement in the same JsonObject the test holds, which is why it
        // is visible here and why restore must remove it.
        assertEquals("拍得很好, 谢谢", order.getAsJsonObject("judgement").get("content").getAsString());
    }
}
