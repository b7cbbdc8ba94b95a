/*
 * Exercises the profile screen and the screens reached from it: avatar pickers, settings, password
 * change, QR code, market and share dialogs, file-link lists and studio products, all against the
 * stub server. setUp logs in through TestServer.login and stores the token, mobile and password
 * digest the way a real login does. It also keeps a deep copy of the first server account, so
 * restore can put every field back after each test. openMe waits until the activity's user has
 * loaded before anything is clicked. Most tests click a control, deliver a result intent with
 * receiveResult, and then await the change in the live server account.
 */
package com.bellerel.mk.second.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;
import com.bellerel.mk.second.homepage.MultiImageSelectorActivity;
import com.bellerel.mk.second.homepage.UpDownLoadListActivity;
import com.bellerel.mk.second.homepage.WebActivity;
import com.bellerel.mk.second.login.ChangePwdActivity;
import com.bellerel.mk.second.micphotoalbum.MicPhotoAlbumListActivity;
import com.bellerel.mk.second.servermode.author.user.AppUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private StudioServer server;
    /**
     * Live object inside the server data: the app's saves show up here, and tests edit it to act
     * as server-side changes.
     */
    private JsonObject account;
    /**
     * Snapshot taken before the test; it holds values only, so later edits to account leave it
     * unchanged.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        account = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        saved = account.deepCopy();
        PrefsUtil.putString("key_user_token", TestServer.login());
        PrefsUtil.putString("key_user_mobile", TestServer.MOBILE);
        PrefsUtil.putString("key_user_pwd", PrefsUtil.passwordDigest(TestServer.MOBILE, TestServer.PASSWORD));
    }

    @After
    public void restore() {
        // add replaces each saved field's value. A field that a test newly added and that was
        // absent from the snapshot is not removed.
        for (String field : saved.keySet()) account.add(field, saved.get(field));
    }

    private MeActivity openMe() throws Exception {
        MeActivity me = Robolectric.setupActivity(MeActivity.class);
        // user is filled by an asynchronous request, and the clicks and assertions below need it
        // loaded.
        TestServer.await(() -> me.user != null);
        return me;
    }

    /**
     * Copies the stub PNG to any path, creating the parent directories and overwriting an existing
     * file, so reruns still succeed. A path with no parent makes getParentFile return null and
     * throws.
     */
    private static File picture(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/files/pic1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private String photo() {
        // Reads the avatar URL as the server currently holds it, not as the screen shows it.
        return account.get("photo").getAsString();
    }

    @Test
    public void profileShowsUserAndReloads() throws Exception {
        MeActivity me = openMe();
        assertEquals("小雅", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("28岁", ((TextView) me.findViewById(R.id.tv_age)).getText().toString());

        // A pull grows the avatar block; name and age stay below it, inside the header.
        me.onZoomScale(1.5f);
        View age = me.findViewById(R.id.tv_age);
        View header = (View) age.getParent();
        // Measuring at an exact width of 1080 with unbounded height and laying out at the measured
        // size gives real positions to compare.
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        header.layout(0, 0, 1080, header.getMeasuredHeight());
        // The avatar is scaled from its base height: if dp2px returns 249 for 83dp, 249 * 1.5 =
        // 373.5, which truncates to 373.
        assertEquals((int) (com.bellerel.mk.general.common.DensityUtil.dp2px(me, 83) * 1.5f), me.findViewById(R.id.civ_head).getHeight());
        assertTrue(age.getTop() >= me.findViewById(R.id.layout_user).getBottom() && age.getBottom() <= header.getHeight());

        // Renaming on the server and then calling onRefresh shows the screen reloads the profile
        // instead of keeping cached data.
        account.addProperty("name", "雅雅");
        me.onRefresh();
        TestServer.await(() -> "雅雅".equals(((TextView) me.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void localPictureBecomesTheAvatar() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.civ_head).performClick();
        me.photoDialog.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Mode 0 requests a single picture.
        assertEquals(0, pick.getIntExtra("select_count_mode", -1));

        // The file is placed in DCIM beside photoDir, outside the app's own photo directory.
        File file = picture(AppConfig.photoDir + "../DCIM/me.png");
        ArrayList<String> result = new ArrayList<>();
        result.add(file.getAbsolutePath());
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        // The upload is stored under the customer photo path, keeping the original file name at
        // the end.
        TestServer.await(() -> photo().startsWith(server.base() + "/files/mk/admin/customer/photo/") && photo().endsWith("/me.png"));
        String key = photo().substring((server.base() + "/files/").length());
        // The stored key is fetched back over HTTP, and a 200 shows the uploaded file is really
        // served.
        assertEquals(200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.base() + "/files/" + key).build()).execute().code());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void missingOrUnreadablePictureIsNotUploaded() throws Exception {
        MeActivity me = openMe();
        String before = photo();
        me.findViewById(R.id.civ_head).performClick();
        me.photoDialog.findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        ArrayList<String> result = new ArrayList<>();
        result.add(AppConfig.photoDir + "../DCIM/gone.png");
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        // A path that no longer exists produces a toast and no upload, so the avatar URL stays the
        // same.
        TestServer.await(() -> "文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, photo());

        File text = new File(AppConfig.photoDir, "note.png");
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), "not a picture".getBytes());
        int kept = new File(AppConfig.photoDir).list().length;
        // Native graphics mode makes the decode real. A text file with an image extension yields
        // null, and the directory count shows no output file is left behind.
        assertNull(UpdateFileUtils.compressImageToFile(text.getAbsolutePath()));
        assertEquals(kept, new File(AppConfig.photoDir).list().length);
    }

    @Test
    public void cameraShotBecomesTheAvatar() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.civ_head).performClick();
        me.photoDialog.findViewById(R.id.tv_take_pic).performClick();
        Intent capture = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its picture where it was asked to.
        picture(com.bellerel.mk.MediaScanProvider.lastScanned);
        shadowOf(me).receiveResult(capture, Activity.RESULT_OK, null);
        // The camera result carries no data intent, and the upload ends with the .JPEG suffix
        // under the same photo path.
        TestServer.await(() -> photo().endsWith(".JPEG") && photo().contains("/mk/admin/customer/photo/"));
    }

    @Test
    public void cloudAlbumPictureIsSavedAsIs() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.civ_head).performClick();
        me.photoDialog.findViewById(R.id.tv_cloud_album).performClick();
        Intent pick = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(MicPhotoAlbumListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("select_mode", false));
        ArrayList<String> result = new ArrayList<>();
        result.add(server.base() + "/files/pic2.png");
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
        // A cloud-album URL is stored on the server exactly as chosen, with nothing uploaded.
        TestServer.await(() -> photo().equals(server.base() + "/files/pic2.png"));
    }

    @Test
    public void pickerListsStoredPicturesAndReturnsTheChosen() throws Exception {
        File first = picture(android.os.Environment.getExternalStorageDirectory() + "/DCIM/Camera/a.png");
        File second = picture(android.os.Environment.getExternalStorageDirectory() + "/Pictures/b.png");
        // show_camera false keeps a camera tile out of the grid, so the grid count equals the two
        // stored pictures.
        Intent single = new Intent().putExtra("show_camera", false).putExtra("select_count_mode", 0);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, single).setup().get();
        GridView grid = picker.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(3, ((ListView) picker.findViewById(R.id.lv_folder)).getAdapter().getCount());
        // The thumbnail is the stored picture, neither the placeholder nor the error image.
        TestServer.await(() -> grid.getChildCount() > 0
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof android.graphics.drawable.TransitionDrawable);
        // In single mode, one tap returns a one-item result and finishes the picker at once.
        grid.performItemClick(null, 0, 0);
        ArrayList<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(1, chosen.size());
        assertTrue(picker.isFinishing());

        Intent multi = new Intent().putExtra("show_camera", false).putExtra("select_count_mode", 1);
        MultiImageSelectorActivity many = Robolectric.buildActivity(MultiImageSelectorActivity.class, multi).setup().get();
        GridView grid2 = many.findViewById(R.id.grid);
        // In multi mode, taps only add to the selection; tv_right confirms and returns every
        // chosen path.
        grid2.performItemClick(null, 0, 0);
        grid2.performItemClick(null, 1, 1);
        many.findViewById(R.id.tv_right).performClick();
        ArrayList<String> both = shadowOf(many).getResultIntent().getStringArrayListExtra("select_result");
        assertTrue(both.contains(first.getAbsolutePath()) && both.contains(second.getAbsolutePath()));
    }

    @Test
    public void settingsEditAndSaveOnBack() throws Exception {
        // The account JSON is mapped into AppUser and handed over through the key_user_info extra
        // that SettingActivity reads.
        AppUser user = new Gson().fromJson(account, AppUser.class);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("key_user_info", user)).setup().get();
        TestServer.await(() -> "1.0".equals(((TextView) setting.findViewById(R.id.tv_version)).getText().toString()));

        setting.findViewById(R.id.view_nickname).performClick();
        Intent nickIntent = shadowOf(setting).getNextStartedActivityForResult().intent;
        ModifyNickNameActivity nick = Robolectric.buildActivity(ModifyNickNameActivity.class, nickIntent).setup().get();
        ((EditText) nick.findViewById(R.id.edit_nickname)).setText("阿雅");
        nick.findViewById(R.id.btn_save).performClick();
        // Robolectric does not route one activity's result to another, so the nickname screen's
        // code and intent are passed to setting by hand.
        shadowOf(setting).receiveResult(nickIntent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("阿雅", ((TextView) setting.findViewById(R.id.tv_name)).getText().toString());

        setting.findViewById(R.id.view_sex).performClick();
        setting.dialog.findViewById(R.id.tv_men).performClick();
        assertEquals("男", ((TextView) setting.findViewById(R.id.tv_sex)).getText().toString());

        setting.findViewById(R.id.view_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Confirming the date picker without scrolling gives the date asserted here, which the
        // server is later expected to hold.
        picker.findViewById(R.id.tv_select).performClick();
        assertEquals("1998-5-20", ((TextView) setting.findViewById(R.id.tv_birthday)).getText().toString());

        // Back shows a confirmation dialog; confirming it sends the edits, then finishes with
        // RESULT_OK once the server has them.
        setting.onBackPressed();
        setting.selectDialog.findViewById(R.id.tv_sure).performClick();
        TestServer.await(setting::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertEquals("阿雅", account.get("name").getAsString());
        assertEquals("男", account.get("sex").getAsString());
        assertEquals("1998-5-20", account.get("birthday").getAsString());

        setting.findViewById(R.id.view_down_load_list).performClick();
        assertEquals(UpDownLoadListActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksOldAndConfirmation() throws Exception {
        // A blank AppUser is enough here because the test only goes from settings to the password
        // screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("key_user_info", new AppUser())).setup().get();
        setting.findViewById(R.id.view_change_pwd).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, intent).setup().get();
        EditText old = change.findViewById(R.id.edit_old_pwd);
        EditText fresh = change.findViewById(R.id.edit_new_pwd);
        EditText confirm = change.findViewById(R.id.edit_confirm_pwd);
        assertEquals("旧密码/新密码/确认密码", old.getHint() + "/" + fresh.getHint() + "/" + confirm.getHint());
        // The confirmation field masks its input as a text password.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, confirm.getInputType());

        old.setText("000000");
        fresh.setText("abcdef");
        confirm.setText("abcdef");
        change.findViewById(R.id.btn_save).performClick();
        // The old password is checked before the new and confirm fields are compared.
        assertEquals("原密码不一致", ShadowToast.getTextOfLatestToast());

        old.setText(TestServer.PASSWORD);
        confirm.setText("abcdeg");
        // Each repeated click on this screen follows a pause of just over a second after the one
        // before.
        Thread.sleep(1001);
        change.findViewById(R.id.btn_save).performClick();
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        confirm.setText("abcdef");
        Thread.sleep(1001);
        change.findViewById(R.id.btn_save).performClick();
        // Waits until the server holds the new password and the screen has closed; the preference
        // still never holds the plain text.
        TestServer.await(() -> "abcdef".equals(account.get("password").getAsString()) && change.isFinishing());
        assertNotEquals("abcdef", PrefsUtil.getString("key_user_pwd"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void qrCodeIsDrawnAndSaved() throws Exception {
        MyQrCodeActivity qr = Robolectric.setupActivity(MyQrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv_qrCode);
        // The QR bitmap is drawn asynchronously, so saving waits until the ImageView holds one.
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        qr.findViewById(R.id.btn_save).performClick();
        assertEquals("二维码图片保存成功", ShadowToast.getTextOfLatestToast());
        // A non-empty file under photoDir shows the bitmap was really written, not only announced
        // by the toast.
        assertTrue(new File(AppConfig.photoDir, "qrCode.jpg").length() > 0);
    }

    @Test
    public void websiteOrTheToast() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.view_website).performClick();
        Intent site = shadowOf(me).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), site.getComponent().getClassName());
        // The site address comes from the loaded user and opens inside WebActivity.
        assertEquals(server.base() + "/files/studio.html", site.getStringExtra("web_url"));

        // With a blank user there is no site address, so the click shows a toast instead of
        // starting an activity.
        me.user = new AppUser();
        Thread.sleep(1001);
        me.findViewById(R.id.view_website).performClick();
        assertEquals("该影楼官网正在建设中哦~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marketDialogOpensTheChosenMarket() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.view_evaluation).performClick();
        // With no market package installed, the dialog's grid is empty.
        assertEquals(0, ((GridView) me.appMarketDialog.findViewById(R.id.myGridView)).getAdapter().getCount());
        me.appMarketDialog.findViewById(R.id.img_close).performClick();

        // Registers one package with a label under the package manager, so the next dialog lists
        // exactly one market.
        PackageInfo market = new PackageInfo();
        market.packageName = "com.xiaomi.market";
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = market.packageName;
        market.applicationInfo.nonLocalizedLabel = "应用商店";
        shadowOf(me.getPackageManager()).installPackage(market);
        Thread.sleep(1001);
        me.findViewById(R.id.view_evaluation).performClick();
        GridView grid = me.appMarketDialog.findViewById(R.id.myGridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).performClick();
        // The market intent is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The market link names this app's own package and is aimed at the chosen market through
        // setPackage.
        assertEquals("market://details?id=com.bellerel.mk", open.getDataString());
        assertEquals("com.xiaomi.market", open.getPackage());
    }

    @Test
    public void shareGoesToThePlatformApp() throws Exception {
        MeActivity me = openMe();
        me.findViewById(R.id.view_share_pic).performClick();
        me.appMarketDialog.findViewById(R.id.btn_wx).performClick();
        // With no activity able to take the share, the failure toast shows.
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());

        // Registers an activity that handles plain-text ACTION_SEND in the share target package,
        // so the share intent can resolve.
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ShareActivity";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        shadowOf(me.getPackageManager()).addResolveInfoForIntent(send, weChat);
        shadowOf(me.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity"));
        shadowOf(me.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity"),
                new android.content.IntentFilter(Intent.ACTION_SEND, "text/plain"));
        Thread.sleep(1001);
        me.findViewById(R.id.view_evaluation).performClick();
        me.appMarketDialog.findViewById(R.id.btn_wx_circle).performClick();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        Intent shared = shadowOf(me).getNextStartedActivity();
        assertEquals("com.tencent.mm", shared.getPackage());
    }

    @Test
    public void outFileLinksListCopyAndExpire() throws Exception {
        GetOutFileListActivity files = Robolectric.setupActivity(GetOutFileListActivity.class);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) files.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Waits until exactly two data rows are loaded, not counting pull-to-refresh header views.
        TestServer.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // Data rows start after the header views; the first holds the expired video link and the
        // second the zip.
        View zip = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        View mv = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("照片压缩包", ((TextView) zip.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已过期", ((TextView) mv.findViewById(R.id.tv_tips)).getText().toString());
        // An expired link hides its copy button, so only live links can be copied.
        assertEquals(View.GONE, mv.findViewById(R.id.tv_copy).getVisibility());

        zip.findViewById(R.id.tv_copy).performClick();
        assertEquals("下载链接已成功复制到粘贴板~", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) files.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the download URL into the clipboard's first item.
        assertEquals(server.base() + "/files/app.apk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static ListView rows(View page) {
        // Unwraps the pull-to-refresh wrapper to reach the inner ListView, whose counts include
        // header views.
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void studioProductTabsListTheLinks() throws Exception {
        com.bellerel.mk.second.homepage.StudioProductsActivity products = Robolectric.setupActivity(com.bellerel.mk.second.homepage.StudioProductsActivity.class);
        android.view.ViewGroup pager = products.findViewById(R.id.id_stickynavlayout_viewpager);
        // The pages load asynchronously: three pages are expected, with one row on the second and
        // two on the third, after header views.
        TestServer.await(() -> pager.getChildCount() == 3
                && rows(pager.getChildAt(1)).getCount() == 1 + rows(pager.getChildAt(1)).getHeaderViewsCount()
                && rows(pager.getChildAt(2)).getCount() == 2 + rows(pager.getChildAt(2)).getHeaderViewsCount());
        ListView videos = rows(pager.getChildAt(1));
        View mv = videos.getAdapter().getView(videos.getHeaderViewsCount(), null, videos);
        assertEquals("电子相册MV", ((TextView) mv.findViewById(R.id.tv_mv_name)).getText().toString());
        assertEquals("光影摄影工作室", ((TextView) mv.findViewById(R.id.tv_studio_name)).getText().toString());
        mv.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(products).getNextStartedActivity();
        // The play button opens the link's page through the web_url extra.
        assertEquals(server.base() + "/files/card-news.html", play.getStringExtra("web_url"));
    }

    @Test
    public void setInvitationOpens() {
        SetInvitationActivity invitation = Robolectric.setupActivity(SetInvitationActivity.class);
        assertEquals("设置请柬", ((TextView) invitation.findViewById(R.id.tv_title)).getText().toString());
        // Saving does not close the screen; the back button does.
        invitation.findViewById(R.id.tv_save).performClick();
        invitation.findViewById(R.id.img_back).performClick();
        assertTrue(invitation.isFinishing());
    }
}
