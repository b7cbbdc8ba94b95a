/*
 * Drives the main screen against the local test server: the bottom tabs, the paged card feed on
 * the home fragment, opening a card's page or image, and the in-app update through to download and
 * install. Each test starts from a fresh server login and a fully set-up MainActivity. Calls that
 * go over the network are waited on with TestServer.await until the screen state matches, so each
 * assertion sees settled data. The update tests change the shared server data, and the failure
 * test puts it back in a finally block.
 */
package com.bellerel.mk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.updateapk.UpdateService;
import com.bellerel.mk.second.homepage.ImageViewActivity;
import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.me.MeActivity;
import com.bellerel.mk.second.micphotoalbum.MicPhotoAlbumListActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private StudioServer server;
    private MainActivity main;
    private ListView cardList;

    /**
     * Runs before every test, so each one starts with the token already stored and the activity's
     * first requests go out logged in.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        // Stored before the activity is built, because the home fragment starts loading cards
        // while the activity is being set up.
        PrefsUtil.putString("key_user_token", TestServer.login());
        main = Robolectric.setupActivity(MainActivity.class);
        cardList = main.homeFragment.listView;
    }


    /**
     * The adapter's count includes the list's header views, so these are subtracted to count cards
     * only; with one header and 11 adapter rows this returns 10, and before any adapter is set it
     * returns 0.
     */
    private int cards() {
        return cardList.getAdapter() == null ? 0 : cardList.getAdapter().getCount() - cardList.getHeaderViewsCount();
    }

    /**
     * Card positions start after the headers, so the index is shifted by the header count; passing
     * null as convertView builds a fresh row, and the row's card image is the view whose click
     * opens the card.
     */
    private View cardView(int position) {
        return cardList.getAdapter().getView(position + cardList.getHeaderViewsCount(), null, cardList).findViewById(R.id.iv_card);
    }

    /**
     * Tab 1 is checked by its label, tab 0 must open the album list and tab 2 the profile screen,
     * and each opened screen is built from the intent it received to show that it stays open.
     */
    @Test
    public void tabsOpenAlbumsAndProfile() {
        ViewGroup tabs = main.findViewById(R.id.home_commonTab);
        assertEquals("首页", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(0).performClick();
        Intent albums = shadowOf(main).getNextStartedActivity();
        assertEquals(MicPhotoAlbumListActivity.class.getName(), albums.getComponent().getClassName());
        // Building the started activity from the same intent checks that the intent carries what
        // that screen needs, since it would finish at once otherwise.
        assertFalse(Robolectric.buildActivity(MicPhotoAlbumListActivity.class, albums).setup().get().isFinishing());

        // Runs the main screen's resume step again, as on coming back, before the second tab is
        // tapped.
        main.onResume();
        tabs.getChildAt(2).performClick();
        Intent me = shadowOf(main).getNextStartedActivity();
        assertEquals(MeActivity.class.getName(), me.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MeActivity.class, me).setup().get().isFinishing());
    }

    /**
     * The first page fills 10 cards, and one pull-up adds a second page of 2, which reaches 12 and
     * is the last page.
     */
    @Test
    public void cardFeedPagesUntilTheLastPage() throws Exception {
        TestServer.await(() -> cards() == 10);
        main.homeFragment.onPullUpToRefresh(null);
        TestServer.await(() -> cards() == 12);

        // Past the last page nothing is asked, only the toast.
        main.homeFragment.onPullUpToRefresh(null);
        // Lets the main looper run 300 ms, so the toast posted by the pull-up is shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("已经是最后一页！", ShadowToast.getTextOfLatestToast());
        assertEquals(12, cards());

        // Pulling down reloads from the first page, so the list drops back to that page's 10
        // cards.
        main.homeFragment.onPullDownToRefresh(null);
        TestServer.await(() -> cards() == 10);
    }

    /**
     * Card 4 opens the web screen with its own page, and card 0 opens the image viewer with its
     * type extra, title and picture.
     */
    @Test
    public void cardOpensItsPageOrItsImage() throws Exception {
        TestServer.await(() -> cards() == 10);
        cardView(4).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The controller is kept so that the same web screen can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, web).setup();
        WebView webView = controller.get().findViewById(R.id.wv_banner);
        assertEquals(server.base() + "/files/card-news.html", shadowOf(webView).getLastLoadedUrl());
        // Back from another app, the page is still there; a link with "mailto" in its path loads.
        controller.pause().resume();
        assertEquals(server.base() + "/files/card-news.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.base() + "/files/mailto-us.html");
        assertEquals(server.base() + "/files/mailto-us.html", shadowOf(webView).getLastLoadedUrl());

        // The main screen's queue of started activities is read again here, so this intent is the
        // one started by this click.
        cardView(0).performClick();
        Intent image = shadowOf(main).getNextStartedActivity();
        assertEquals("请柬", image.getStringExtra("key_type"));
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, image).setup().get();
        assertEquals("做请柬", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((android.widget.ImageView) viewer.findViewById(R.id.iv_content)).getDrawable());
        // The viewer's back button closes that screen.
        viewer.findViewById(R.id.img_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    /**
     * Confirming the update dialog starts the download service with the file size from the
     * server's version record (199 bytes).
     */
    @Test
    public void updateNowDownloadsAndInstalls() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.showUpdateDialog(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        TestServer.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(199L, service.getLongExtra("key_file_size", 0));

        // The started service is only recorded, not run, so it is built and started by hand here,
        // with flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress).getVisibility());
        // Waits until an ACTION_VIEW intent is started, which is the install step after the
        // download finishes.
        TestServer.await(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the install intent has the advertised 199 bytes, so the whole download
        // was written.
        assertEquals(199L, new File(install.getData().getPath()).length());
    }

    @Test
    public void failedUpdateDownloadIsShown() throws Exception {
        // Points the version record at a file the server does not have, so that the download
        // fails.
        server.data().getAsJsonObject("version").addProperty("apkUrl", server.base() + "/files/gone.apk");
        try {
            MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
            app.showUpdateDialog(false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_confirm).performClick();
            TestServer.await(() -> shadowOf(app).peekNextStartedService() != null);
            UpdateService service = Robolectric.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
            // Failure is seen through the toast, then the dialog is back to its confirm state and
            // the service has stopped itself.
            TestServer.await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, dialog.findViewById(R.id.progress).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_confirm).getVisibility());
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            // Restores the address the other tests expect, even when an assertion above fails.
            server.data().getAsJsonObject("version").addProperty("apkUrl", server.base() + "/files/app.apk");
        }
    }
}
