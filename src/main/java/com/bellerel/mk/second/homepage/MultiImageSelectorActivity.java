/*
 * Image picker that finds images by walking external storage rather than by querying the media
 * database. onCreate scans once, building a flat list sorted newest first and a folder list in the
 * order folders are found, then shows all images. Choosing a folder swaps the grid contents, while
 * the chosen paths stay the same across folders. Single mode returns on the first tap, multi mode
 * toggles paths until done is tapped, and the camera cell takes a photo whose path becomes the
 * only result.
 */
package com.bellerel.mk.second.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.second.homepage.view.album.adapter.FolderAdapter;
import com.bellerel.mk.second.homepage.view.album.adapter.ImageAdapter;
import com.bellerel.mk.second.homepage.view.grid.model.Bucket;
import com.bellerel.mk.second.homepage.view.grid.model.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地图片选择: 列出存储中的图片及其文件夹. select_count_mode为0时单选, 点图即返回;
 * 为1时多选, 点"完成"返回. show_camera时第一格拍照. 结果放在select_result(图片路径列表)中.
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 100;
    /**
     * Taken from select_count_mode. Any value other than 1 means single selection, and a missing
     * extra means multi selection.
     */
    private boolean multiSelect;
    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    private ListView folderList;
    private TextView folderText;
    /**
     * Every image the scan found, newest first once scanImages has sorted it. The adapter is given
     * a new copy, so its list is separate from this one.
     */
    private final List<Entry> allImages = new ArrayList<>();
    /**
     * Absolute paths in the order they were tapped, shared by all folders. This exact list is what
     * returnResult sends back.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Target file of the latest camera request, checked again in onActivityResult.
     */
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        multiSelect = getIntent().getIntExtra("select_count_mode", 1) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText("图片");
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        TextView doneText = (TextView) findViewById(R.id.tv_right);
        doneText.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        doneText.setText("完成");
        doneText.setOnClickListener(v -> returnResult());

        imageAdapter = new ImageAdapter(this, getIntent().getBooleanExtra("show_camera", true));
        imageAdapter.setCheckmarkVisible(multiSelect);
        // Each thumbnail is a third of the screen width, for example 360px on a screen 1080px
        // wide.
        imageAdapter.setThumbSize(getResources().getDisplayMetrics().widthPixels / 3);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(imageAdapter);
        grid.setOnItemClickListener(this::onImageClick);

        folderAdapter = new FolderAdapter(this);
        folderList = (ListView) findViewById(R.id.lv_folder);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(this::onFolderClick);
        folderText = (TextView) findViewById(R.id.tv_folder);
        folderText.setOnClickListener(v -> folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        List<Bucket> buckets = scanImages();
        folderAdapter.setFolders(buckets);
        imageAdapter.setImages(new ArrayList<>(allImages));
    }

    /**
     * 扫描存储中的jpg/png图片, 按所在文件夹分组, 新的在前
     */
    private List<Bucket> scanImages() {
        Map<String, Bucket> buckets = new LinkedHashMap<>();
        // The walk starts at depth 0 at the storage root. collect appends to allImages, so a
        // second scan would add every image again.
        collect(Environment.getExternalStorageDirectory(), buckets, 0);
        // The sort runs after the whole walk, so it orders by lastModified across all folders.
        // Each folder's own entries keep the order of the walk.
        allImages.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        // LinkedHashMap keeps the folders in the order their first image was found.
        return new ArrayList<>(buckets.values());
    }

    private void collect(File dir, Map<String, Bucket> buckets, int depth) {
        File[] files = dir.listFiles();
        // listFiles gives null for unreadable paths. The depth check stops the walk below five
        // levels under the root: a folder at depth 6 returns before its files are read.
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, buckets, depth + 1);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png)$")) {
                Entry entry = new Entry(file.getAbsolutePath(), file.getName(), file.lastModified());
                allImages.add(entry);
                // Folders are keyed by their absolute path. The first image found in a folder
                // becomes that folder's entry field, and every image is added to entries.
                Bucket bucket = buckets.get(dir.getAbsolutePath());
                if (bucket == null) {
                    bucket = new Bucket();
                    bucket.key = dir.getAbsolutePath();
                    bucket.title = dir.getName();
                    bucket.entries = new ArrayList<>();
                    bucket.entry = entry;
                    buckets.put(bucket.key, bucket);
                }
                bucket.entries.add(entry);
            }
        }
    }

    private void onFolderClick(AdapterView<?> parent, View view, int position, long id) {
        folderAdapter.setSelectedIndex(position);
        Bucket bucket = folderAdapter.getFolder(position);
        // A null folder from getFolder is taken as the all-images choice and gets a fresh copy of
        // the full list. A real folder passes its own entries list.
        imageAdapter.setImages(bucket == null ? new ArrayList<>(allImages) : bucket.entries);
        // Marks the already-chosen paths in the new grid, since the selection outlives the folder
        // switch.
        imageAdapter.restoreSelection(selected);
        folderText.setText(bucket == null ? "所有图片" : bucket.title);
        folderList.setVisibility(View.GONE);
    }

    private void onImageClick(AdapterView<?> parent, View view, int position, long id) {
        Entry entry = imageAdapter.getImage(position);
        // A null entry from getImage is taken as the camera cell.
        if (entry == null) {
            takePicture();
        } else if (!multiSelect) {
            // Single mode clears the list first, so the result holds exactly this one path.
            selected.clear();
            selected.add(entry.key);
            returnResult();
        } else {
            // Multi mode toggles the path in the list; no count limit is checked here.
            if (selected.contains(entry.key)) {
                selected.remove(entry.key);
            } else {
                selected.add(entry.key);
            }
            imageAdapter.toggleSelection(entry);
        }
    }

    private void takePicture() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        // The file name comes from the current time in milliseconds. The camera app is asked to
        // write the photo to this file through EXTRA_OUTPUT.
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera return whose file exists counts. The captured path replaces any
        // earlier selection, even in multi mode.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && captureFile != null && captureFile.exists()) {
            selected.clear();
            selected.add(captureFile.getAbsolutePath());
            returnResult();
        }
    }

    private void returnResult() {
        Intent data = new Intent();
        // Tapping done with nothing chosen still returns RESULT_OK, with an empty list.
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }
}
