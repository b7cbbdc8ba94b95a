/*
 * Robolectric tests run the MicPhotoAlbum screens (list, viewer, editor, music chooser and create
 * screen) against the TestServer. They check both the views and the server's own account JSON,
 * which the app's requests change in place. setUp logs in and puts the token in preferences under
 * key_user_token before any activity is built. It also keeps a deep copy of the first account's
 * albums, which restore puts back after each test, so an album created, renamed or deleted in one
 * test does not reach the next. reply() and album() fetch the album page over OkHttp with that
 * token, and tests either hand the reply to MicrofaciesResponseCallback or open a screen with one
 * of its albums under key_data. Screens are chained by building the next activity from the intent
 * the last one started and passing its result back with receiveResult, since Robolectric does not
 * deliver results between activities by itself.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.TestServer;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.common.PrefsUtil;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;
import com.bellerel.mk.second.homepage.CloudPhotoAlbumActivity;
import com.bellerel.mk.second.homepage.MultiImageSelectorActivity;
import com.bellerel.mk.second.homepage.ReviewImagesActivity;
import com.bellerel.mk.second.micphotoalbum.mode.EntityAppMicrofacies;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StudioServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album query sits behind DateUtil.isExpired() and sends nothing; the list begins with its own
 * callback handed the stand-in's reply.
 */
@RunWith(RobolectricTestRunner.class)
public class MicPhotoAlbumTest {
    private StudioServer server;
    private JsonObject account;
    private JsonArray albums;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestServer.use();
        // The tests read this account's JSON directly, and that is how they confirm that a create,
        // save or delete reached the server.
        account = server.data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        // deepCopy matters because the live array is the one the requests change, so a plain
        // reference would change along with it and restore would put back nothing.
        albums = account.getAsJsonArray("albums").deepCopy();
        token = TestServer.login();
        PrefsUtil.putString("key_user_token", token);
    }

    @After
    public void restore() {
        // The saved copy itself becomes the live array here; setUp copies afresh before every
        // test, so the next test still starts from the untouched albums.
        account.add("albums", albums);
    }

    /**
     * Posts an empty JSON body for page 0 with at most 10 albums, sends the login token in
     * X-AUTH-TOKEN, and parses the reply with the same GsonParser type the tests hand to the app's
     * callback; try-with-resources closes the response.
     */
    private EntityAppMicrofacies reply() throws Exception {
        Request request = new Request.Builder().url(server.base() + "/microfaciesservice/query?page=0&page_size=10")
                .header("X-AUTH-TOKEN", token).post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new GsonParser().transform(response.body().string(), EntityAppMicrofacies.class);
        }
    }

    private AppMicrofacies album(int index) throws Exception {
        // Each call fetches a new reply, so the album reflects the server's data at that moment,
        // including changes made earlier in the same test.
        return reply().getMicrofacies().get(index);
    }

    @Test
    public void listShowsTheReplyAndCreatesAnAlbum() throws Exception {
        MicPhotoAlbumListActivity list = Robolectric.setupActivity(MicPhotoAlbumListActivity.class);
        // The expiry check holds: nothing is asked, the list stays hidden.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of idling the main looper and sleeping 10 ms give about 200 ms for any
            // stray reply to land before the test checks that the list is still GONE.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, list.listView.getVisibility());

        // The directly fetched reply goes through the app's own callback, which makes the list
        // VISIBLE and fills albums with its two entries.
        new MicrofaciesResponseCallback(list, new GsonParser()).onResponse(reply(), 0);
        assertEquals(View.VISIBLE, list.listView.getVisibility());
        assertEquals(2, list.albums.size());
        list.listView.performItemClick(null, 2, 2);
        // getNextStartedActivity removes the intent from Robolectric's queue, so the footer click
        // below is checked against its own intent, not this one.
        assertEquals(MicPhotoAlbumActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The footer row opens the create screen.
        list.listView.performItemClick(null, 4, 4);
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CreateMicPhotoAlbumActivity.class.getName(), create.getComponent().getClassName());
        // The create screen is built from the exact intent the list started, so any extras the
        // list put on it arrive as in the app.
        CreateMicPhotoAlbumActivity creator = Robolectric.buildActivity(CreateMicPhotoAlbumActivity.class, create).setup().get();
        // The first tap on save comes with both fields still empty, which checks the empty-name
        // message.
        creator.findViewById(R.id.tv_save).performClick();
        assertEquals("微相本名字为空", ShadowToast.getTextOfLatestToast());
        ((EditText) creator.findViewById(R.id.edit_name)).setText("毕业旅行");
        ((EditText) creator.findViewById(R.id.edit_describe)).setText("三个人的夏天");
        // The counter shows the description's length over a limit of 140; 三个人的夏天 has six
        // characters, hence 6/140.
        assertEquals("6/140", ((TextView) creator.findViewById(R.id.tv_count)).getText().toString());
        Thread.sleep(1001);
        creator.findViewById(R.id.tv_save).performClick();
        // Saving finishes asynchronously, so the test waits for the condition.
        // peekNextStartedActivity only looks, which leaves the intent in place for
        // getNextStartedActivity on the next line.
        TestServer.await(() -> shadowOf(creator).peekNextStartedActivity() != null);
        Intent edit = shadowOf(creator).getNextStartedActivity();
        assertEquals(EditMicPhotoAlbumActivity.class.getName(), edit.getComponent().getClassName());
        // The new album reaches the edit screen as a Serializable under key_data, the same key the
        // other tests use to open albums directly.
        AppMicrofacies created = (AppMicrofacies) edit.getSerializableExtra("key_data");
        assertEquals("毕业旅行", created.getName());
        // The server's list grew from two albums to three, which shows that the save reached it.
        assertEquals(3, account.getAsJsonArray("albums").size());
    }

    @Test
    public void albumShowsPicturesPlaysWithMusicAndShakes() throws Exception {
        AppMicrofacies album = album(0);
        // The controller is kept, not just the activity, so the test can later drive pause, stop,
        // start and resume by hand.
        org.robolectric.android.controller.ActivityController<MicPhotoAlbumActivity> controller = Robolectric.buildActivity(MicPhotoAlbumActivity.class, new Intent().putExtra("key_data", album)).setup();
        MicPhotoAlbumActivity view = controller.get();
        assertEquals("婚纱照精选", ((TextView) view.findViewById(R.id.tv_photoalbum_name)).getText().toString());
        // The shop line fills in only after setup returns, hence the wait instead of an immediate
        // read.
        TestServer.await(() -> "照片来源：光影摄影工作室".equals(view.tvShopName.getText().toString()));
        // The album's music comes down from the server before Play is offered.
        File music = new File(UpdateFileUtils.getDownloadDir() + "music1.wav");
        // The test waits for layout_list to turn VISIBLE before checking the download. The source
        // path is relative, so it resolves only when the tests run from the directory that holds
        // stubs.
        TestServer.await(() -> view.findViewById(R.id.layout_list).getVisibility() == View.VISIBLE);
        assertEquals(Files.size(Paths.get("stubs/server/files/music1.wav")), music.length());
        // Robolectric's MediaPlayer shadow rejects a data source it has no info for, so the
        // downloaded file is registered with a 1000 ms duration and a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));

        ListView pictures = view.findViewById(R.id.listview);
        pictures.performItemClick(null, 1, 1);
        Intent review = shadowOf(view).getNextStartedActivity();
        assertEquals(ReviewImagesActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("position", -1));

        // The device's accelerometer.
        SensorManager sensors = (SensorManager) view.getSystemService(android.content.Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no sensors until one is added, and
        // sendSensorEventToListeners reaches only listeners registered for this sensor, so the
        // sensor is added before Play is tapped.
        Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        view.findViewById(R.id.btn_start).performClick();
        assertTrue(view.playing);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_switch).getVisibility());
        // The x value of 25 m/s² is far beyond the 9.8 of gravity on z. Idling the main looper
        // afterwards runs any work the listener posted before animationStyle is checked.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{25f, 0f, 9.8f}).setTimestamp(1).build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, view.animationStyle);

        // Home stops the show; back in the app, it plays again.
        controller.pause().stop();
        assertFalse(view.playing);
        controller.start().resume();
        assertTrue(view.playing);

        view.onBackPressed();
        assertFalse(view.playing);

        view.findViewById(R.id.btn_share).performClick();
        assertTrue(view.dialog.isShowing());
        // The test expects the QQ share to fail in this environment and checks for the failure
        // toast.
        view.dialog.findViewById(R.id.btn_qq).performClick();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOnAnEmptyAlbumDoesNotCrash() throws Exception {
        // Gson builds an album whose pictureList is empty, so Play is tried with nothing to show.
        AppMicrofacies empty = new Gson().fromJson("{\"uuid\":\"e\",\"name\":\"空\",\"pictureList\":[]}", AppMicrofacies.class);
        MicPhotoAlbumActivity view = Robolectric.buildActivity(MicPhotoAlbumActivity.class, new Intent().putExtra("key_data", empty)).setup().get();
        view.findViewById(R.id.btn_start).performClick();
        assertFalse(view.playing);
        assertEquals("相本中还没有照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAddsRemovesRenamesAndSaves() throws Exception {
        AppMicrofacies album = album(1);
        // The first picture is served over https.
        album.getPictureList().get(0).setUrl(album.getPictureList().get(0).getUrl().replace("http://", "https://"));
        EditMicPhotoAlbumActivity edit = Robolectric.buildActivity(EditMicPhotoAlbumActivity.class, new Intent().putExtra("key_data", album)).setup().get();
        GridView grid = edit.findViewById(R.id.my_gridview);

        // Add a local picture through the picker.
        grid.performItemClick(null, 2, 2);
        // Only .intent is kept. Passing that same intent to receiveResult later lets Robolectric
        // match the result to its request code.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File local = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/new.png");
        local.getParentFile().mkdirs();
        // The chosen file is a copy of the server's pic6.png placed in Robolectric's external
        // storage, so the upload has a real image to send.
        Files.copy(Paths.get("stubs/server/files/pic6.png"), local.toPath());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(local.getAbsolutePath());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The two cells after the pictures are the add cell and then the delete-mode cell. With
        // two pictures, position 2 opened the picker; with three, position 4 is the delete cell
        // clicked next.
        assertEquals(3 + 2, grid.getAdapter().getCount());

        // Delete mode, then remove the first picture.
        grid.performItemClick(null, 4, 4);
        // getView builds a fresh cell so its iv_del can be clicked directly. Cell 0 holds the
        // https picture set up above, so p5 is left first.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_del).performClick();
        assertEquals(1, edit.adapter.getRemovedPictures().size());

        // Rename through the create screen.
        edit.findViewById(R.id.layout_head).performClick();
        Intent rename = shadowOf(edit).getNextStartedActivityForResult().intent;
        CreateMicPhotoAlbumActivity creator = Robolectric.buildActivity(CreateMicPhotoAlbumActivity.class, rename).setup().get();
        ((EditText) creator.findViewById(R.id.edit_name)).setText("海边");
        creator.findViewById(R.id.tv_save).performClick();
        // The create screen's result code and intent are handed to the edit screen under the
        // rename request's intent.
        shadowOf(edit).receiveResult(rename, shadowOf(creator).getResultCode(), shadowOf(creator).getResultIntent());
        assertEquals("海边", ((TextView) edit.findViewById(R.id.tv_photoalbum_name)).getText().toString());

        edit.findViewById(R.id.tv_save).performClick();
        // The server's data is read only after the edit screen finishes, when the save is
        // complete.
        TestServer.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject saved = account.getAsJsonArray("albums").get(1).getAsJsonObject();
        assertEquals("海边", saved.get("name").getAsString());
        JsonArray pictures = saved.getAsJsonArray("pictureList");
        // Two pictures remain: p5, the server picture that was kept, and then the uploaded local
        // file. The uploaded file gets a URL under /files/mk/album/a2/, and the final GET proves
        // it is served with 200.
        assertEquals(2, pictures.size());
        assertEquals("p5", pictures.get(0).getAsJsonObject().get("uuid").getAsString());
        String url = pictures.get(1).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith(server.base() + "/files/mk/album/a2/"));
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, stored.code());
        }
    }

    @Test
    public void musicIsPreviewedAndChosen() throws Exception {
        EditMicPhotoAlbumActivity edit = Robolectric.buildActivity(EditMicPhotoAlbumActivity.class, new Intent().putExtra("key_data", album(1))).setup().get();
        edit.findViewById(R.id.view_music).performClick();
        Intent choose = shadowOf(edit).getNextStartedActivityForResult().intent;
        MicPhotoAlbumMusicActivity musics = Robolectric.buildActivity(MicPhotoAlbumMusicActivity.class, choose).setup().get();
        // The rows live in the PullToRefreshListView's inner ListView, whose adapter has the
        // refresh header at position 0, so musicList entry 2 is row 3.
        ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) musics.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        TestServer.await(() -> musics.musicList.size() == 3);

        File preview = new File(UpdateFileUtils.getDownloadDir() + "music3.wav");
        // The preview file is registered ahead of the tap so that the player the screen creates
        // for it can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] playing = new ShadowMediaPlayer[1];
        // The create listener captures the shadow of the player the screen makes, so the player's
        // state can still be checked after the screen closes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> playing[0] = shadow);
        rows.getAdapter().getView(3, null, rows).findViewById(R.id.view_play).performClick();
        assertTrue(musics.musicList.get(2).isPlaying());
        // The preview is complete once the file reaches 8044 bytes and a player exists.
        TestServer.await(() -> preview.length() == 8044 && playing[0] != null);

        // Swiping back from the left edge stops the preview.
        int width = musics.getWindow().getDecorView().getWidth();
        long now = android.os.SystemClock.uptimeMillis();
        musics.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 2, 100, 0));
        musics.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, width / 2f, 100, 0));
        musics.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, width / 2f, 100, 0));
        assertTrue(musics.isFinishing());
        // END is the shadow's state after release(), so the preview player was released, not just
        // paused.
        assertEquals(ShadowMediaPlayer.State.END, playing[0].getState());

        // Row 3 is the third song after the header. Its result goes back to the edit screen, which
        // shows the chosen file's name.
        rows.performItemClick(null, 3, 3);
        shadowOf(edit).receiveResult(choose, shadowOf(musics).getResultCode(), shadowOf(musics).getResultIntent());
        assertEquals("music3.wav", ((TextView) edit.findViewById(R.id.tv_music_name)).getText().toString());
    }

    @Test
    public void deleteRemovesTheAlbum() throws Exception {
        EditMicPhotoAlbumActivity edit = Robolectric.buildActivity(EditMicPhotoAlbumActivity.class, new Intent().putExtra("key_data", album(1))).setup().get();
        edit.findViewById(R.id.view_del).performClick();
        edit.deleteDialog.findViewById(R.id.tv_sure_del).performClick();
        TestServer.await(edit::isFinishing);
        // Confirming in the delete dialog and waiting for the screen to finish leaves the server's
        // account with one of its two albums.
        assertEquals(1, account.getAsJsonArray("albums").size());
    }

    @Test
    public void selectModeReturnsAGeneratedAlbumsPhoto() throws Exception {
        MicPhotoAlbumListActivity list = Robolectric.buildActivity(MicPhotoAlbumListActivity.class, new Intent().putExtra("select_mode", true)).setup().get();
        new MicrofaciesResponseCallback(list, new GsonParser()).onResponse(reply(), 0);
        // With select_mode set, the same two-album reply lists only one album.
        assertEquals(1, list.albums.size());
        list.listView.performItemClick(null, 1, 1);
        // In select mode, a row opens CloudPhotoAlbumActivity for a result instead of the album
        // viewer.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(CloudPhotoAlbumActivity.class.getName(), open.getComponent().getClassName());

        CloudPhotoAlbumActivity photos = Robolectric.buildActivity(CloudPhotoAlbumActivity.class, open).setup().get();
        GridView grid = photos.findViewById(R.id.my_gridview);
        grid.performItemClick(null, 2, 2);
        Intent picked = shadowOf(photos).getResultIntent();
        // Forwarding the photo screen's result makes the list finish with a select_result list.
        // Its first entry is the URL of the photo at grid position 2, /files/pic3.png.
        shadowOf(list).receiveResult(open, shadowOf(photos).getResultCode(), picked);
        assertTrue(list.isFinishing());
        assertEquals(server.base() + "/files/pic3.png", shadowOf(list).getResultIntent().getStringArrayListExtra("select_result").get(0));
    }
}
