/*
 * Covers the tabs and pager of StudioProductsActivity, the template fragment filled through
 * TemplateOrderCallback, and the invitation screens reached from MeActivity. Each test logs in and
 * stores the token. reply() uses the same token to fetch an order page from the server over HTTP
 * and parses it with the app's GsonParser. The parsed page is then passed to a new callback by
 * hand.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.view.CustomView;
import com.bellerel.mk.second.me.MeActivity;
import com.bellerel.mk.second.servermode.order.AppOrderPaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The studio's products: the template list (its order query sits behind DateUtil.isExpired() and
 * sends nothing, so its callback is handed the stand-in's reply), the tabs and the invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    private StudioServer server;
    /**
     * Kept in a field because reply() must send it in the X-AUTH-TOKEN header.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        token = TestServer.login();
        PrefsUtil.putString("key_user_token", token);
    }

    private AppOrderPaging reply() throws Exception {
        // Asks for page 0 with ten orders per page, posting an empty JSON object as the body.
        Request request = new Request.Builder().url(server.base() + "/orderservice/orders/query?page=0&page_size=10")
                .header("X-AUTH-TOKEN", token).post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is parsed into AppOrderPaging with the app's own GsonParser, and the
            // response is closed by the try block.
            return new GsonParser().transform(response.body().string(), AppOrderPaging.class);
        }
    }

    @Test
    public void tabsFollowSwipesAndTemplatesOpenTheEditor() throws Exception {
        StudioProductsActivity products = Robolectric.setupActivity(StudioProductsActivity.class);
        ViewGroup tabs = products.findViewById(R.id.id_stickynavlayout_indicator);
        ViewPager pager = products.findViewById(R.id.id_stickynavlayout_viewpager);
        // The indicator holds one child view per tab, three in all.
        assertEquals(3, tabs.getChildCount());
        assertEquals("版面设计", ((TextView) tabs.getChildAt(0)).getText().toString());
        pager.setCurrentItem(2);
        // Moving the pager marks the matching tab as selected.
        assertEquals(true, tabs.getChildAt(2).isSelected());
        tabs.getChildAt(1).performClick();
        // Clicking a tab moves the pager to that tab's index.
        assertEquals(1, pager.getCurrentItem());

        // The template tab: no query goes out, so it waits; then its callback gets the reply.
        for (int i = 0; i < 20; i++) {
            // This uses a fixed twenty rounds of idling and 10 ms sleeps rather than
            // TestServer.await. The check that follows is that the state view is still visible
            // while no reply has come, so there is no condition to wait for.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The pager's first child view is taken as the template page.
        View templates = pager.getChildAt(0);
        CustomView state = templates.findViewById(R.id.customView);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The fragment is fetched from the pager adapter at index 0 and handed to the callback
        // directly.
        MyTemplateFragment fragment = (MyTemplateFragment) ((StudioProductsPagerAdapter) pager.getAdapter()).getItem(0);
        new TemplateOrderCallback(fragment, new GsonParser()).onResponse(reply(), 0);
        assertEquals(View.GONE, state.getVisibility());
        // The reply's two orders become two rows once header and footer rows are subtracted.
        assertEquals(2, fragment.listView.getAdapter().getCount() - fragment.listView.getHeaderViewsCount() - fragment.listView.getFooterViewsCount());
        // Clicking position 1 starts the editor; its intent must carry the order id and the shop
        // name.
        fragment.listView.performItemClick(null, 1, 1);
        Intent editor = shadowOf(products).getNextStartedActivity();
        assertEquals(MyDIYmodeListActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("o1", editor.getStringExtra("key_order_id"));
        assertEquals("光影摄影工作室", editor.getStringExtra("key_shop"));

        // An empty reply shows the empty state.
        new TemplateOrderCallback(fragment, new GsonParser()).onResponse(new AppOrderPaging(), 0);
        // An empty AppOrderPaging, built with the no-argument constructor, makes the state view
        // show again with the empty-data text.
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("暂无数据", state.getText().toString());
    }

    @Test
    public void invitationOpensItsPage() {
        MeActivity me = Robolectric.setupActivity(MeActivity.class);
        // The invitation entry in MeActivity opens MyInvitationActivity, whose intent is then
        // built into a real activity.
        me.findViewById(R.id.view_invitation).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(MyInvitationActivity.class.getName(), open.getComponent().getClassName());
        MyInvitationActivity invitations = Robolectric.buildActivity(MyInvitationActivity.class, open).setup().get();
        GridView grid = invitations.findViewById(R.id.myGridView1);
        // A first grid cell, built fresh by the adapter, is clicked and must open
        // AutoInvitationActivity.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent auto = shadowOf(invitations).getNextStartedActivity();
        assertEquals(AutoInvitationActivity.class.getName(), auto.getComponent().getClassName());
        AutoInvitationActivity page = Robolectric.buildActivity(AutoInvitationActivity.class, auto).setup().get();
        assertEquals("我的请柬", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
