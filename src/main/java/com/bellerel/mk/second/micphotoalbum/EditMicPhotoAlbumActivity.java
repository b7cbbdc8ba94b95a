/*
 * Edits a micro album handed over under "key_data": a grid of its pictures, its background music,
 * its name and description, and deleting the whole album. Saving is a series of asynchronous
 * server calls, each handled by its own callback class. A Qiniu upload token is requested, and
 * pictures queued in selectedPictures are uploaded one at a time from the head of the list and
 * then registered with savePicture. Pictures in a removal list are deleted one at a time by
 * removePictures, and once that list is empty saveAlbum writes the album itself. The progress
 * dialog counts both queues, and a back press or dismissing the dialog cancels the running
 * transfer.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.transfer.QiniuUploader;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.updateapk.UpdateFileUtils;
import com.bellerel.mk.general.view.MyGridView;
import com.bellerel.mk.general.view.ViewPopup;
import com.bellerel.mk.second.homepage.MultiImageSelectorActivity;
import com.bellerel.mk.second.homepage.ReviewImagesActivity;
import com.bellerel.mk.second.homepage.api.HomepageApi;
import com.bellerel.mk.second.homepage.view.previewimage.model.EntityUrl;
import com.bellerel.mk.second.micphotoalbum.adapter.PhotoGridAdapter;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;
import com.bellerel.mk.second.servermode.file.AppPictureCreation;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import com.bellerel.mk.second.servermode.music.AppMusic;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid item listener and as the dismiss listener of the upload dialog.
 */
public class EditMicPhotoAlbumActivity extends BaseActivity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {


    /**
     * Request codes that tell apart the image picker, music picker and info editor results in
     * onActivityResult; being compile-time constants lets them be case labels.
     */
    private final int requestPickImages=0;
    private final int requestPickMusic=1;
    private final int requestEditInfo=2;

   private MyGridView gridView;
   private ImageView ivGo;

   PhotoGridAdapter adapter;

   AppMicrofacies album;

    private TextView tvAlbumName;     //相本名称
    private TextView tvCount;
    private TextView tvMusicName;     //背景音乐



    ViewPopup uploadDialog;
    ViewPopup deleteDialog;

    private ProgressBar progressBar;

    private TextView tvProgressNum;

    /**
     * onBackPressed sets it; once true, uploadNextPicture returns without starting another upload.
     */
    boolean cancelled=false;
    /**
     * baseUrl is joined to storage ids to build picture URLs in savePicture, and uploadToken is
     * handed to every upload, so both must be set before the first upload.
     */
    String baseUrl;
    String uploadToken;

    /**
     * Pictures still waiting to upload; uploads always take element 0, and the list's size feeds
     * the progress count.
     */
    List<AppSelectPicture> selectedPictures=new ArrayList<>();

    private SafeClickListener clickListener=new EditMicPhotoAlbumClickListener(this);
    private QiniuUploader.UploadCallback uploadCallback=new PhotoUploadListener(this);




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_mic_photo_album);

        // Without an album neither initViews nor fillAlbumInfo runs, so the view fields and the
        // adapter stay null.
        album=(AppMicrofacies)getIntent().getSerializableExtra("key_data");
        if (album!=null){
            initViews();
            fillAlbumInfo();
        }
    }


    private void initViews(){
        ((TextView)findViewById(R.id.tv_title)).setText("编辑微相本");
        gridView= (MyGridView) findViewById(R.id.my_gridview);
        ivGo= (ImageView) findViewById(R.id.iv_go);

        adapter=new PhotoGridAdapter(this,album.getPictureList());
        if (album.getIsAutoGeneration()) {
            adapter.setEditable(false);
            findViewById(R.id.view_del).setVisibility(View.GONE);
            ivGo.setVisibility(View.GONE);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);



        tvAlbumName= (TextView) findViewById(R.id.tv_photoalbum_name);
        tvCount= (TextView) findViewById(R.id.tv_count);
        tvMusicName= (TextView) findViewById(R.id.tv_music_name);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.view_music).setOnClickListener(clickListener);
        findViewById(R.id.view_del).setOnClickListener(clickListener);
        findViewById(R.id.tv_save).setOnClickListener(clickListener);
        findViewById(R.id.layout_head).setOnClickListener(clickListener);
    }


    private void fillAlbumInfo(){
        tvAlbumName.setText(album.getName());
        // tvCount holds the description here; after images are picked it is overwritten with the
        // picture count.
        tvCount.setText(album.getDescribe());
        if (album.getMusic()!=null) {
            tvMusicName.setText(album.getMusic().getFileName());
        }else {
            tvMusicName.setText("");
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions map to roles by list size: with 3 pictures, positions 0 to 2 open the
        // preview, 3 opens the picker and 4 toggles edit mode.
        if (position==album.getPictureList().size()){
            Intent intent = new Intent();
            intent.setClass(this, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            intent.putExtra("select_count_mode", 1);
            startActivityForResult(intent, requestPickImages);
        }else if (position==album.getPictureList().size()+1){
            // Flips the adapter's edit flag and redraws the grid so the change takes effect.
            adapter.setEditable(!adapter.isEditable());
            adapter.notifyDataSetChanged();
        }else {
            openPreview(position);
        }
    }


    /**
     * 获取七牛Token
     */
    final void requestUploadToken(){
        HomepageApi.getInstance().getQiniuToken(new OssTokenCallback(this,new GsonParser()));
    }


    /**
     * 上传图片
     */
    final void uploadNextPicture(){
        // Progress is refreshed before the checks, so a finished or cancelled queue still shows
        // its final count.
        updateUploadProgress();
        if (cancelled)
            return;
        if (selectedPictures==null||selectedPictures.size()<=0)
            return;
        AppSelectPicture picture=selectedPictures.get(0);
        // The suffix runs from the last dot to the end, so "/sdcard/a.jpg" gives ".jpg" and the
        // stored name becomes the current time in milliseconds followed by ".jpg".
        String suffix=picture.getUrl().substring(picture.getUrl().lastIndexOf("."),picture.getUrl().length());
        String fileName=System.currentTimeMillis()+suffix;
        // The generated name is kept on the picture because savePicture reads it back after the
        // upload, so the upload must come first.
        picture.setName(fileName);
        // The remote key is the album's photo folder, a slash and the new name; the outcome
        // arrives at uploadCallback.
        QiniuUploader.getInstance().upload(uploadToken,picture.getUrl(),album.getPhotoFolder() + "/" + fileName, uploadCallback);
    }



    /**
     * Registers an uploaded picture with the server: the URL is baseUrl joined to the storage id,
     * width and height come from decoding only the local file's bounds, and the size is read from
     * the local file with unit "kb".
     */
    void savePicture(AppSelectPicture picture, String ossFileId){
        AppPictureCreation creation=new AppPictureCreation();
        creation.setFolder(album.getPhotoFolder());
        creation.setFileName(picture.getName());
        creation.setUrl(baseUrl + "/" + ossFileId);
        // If the local file cannot be decoded, the reported width and height are -1.
        final BitmapFactory.Options options=getImageSize(picture.getUrl());
        creation.setWidth(options.outWidth);
        creation.setHeight(options.outHeight);
        creation.setSizeUnit("kb");
        creation.setSize(UpdateFileUtils.getFileSize(picture.getUrl(),2));
        creation.setOssFileId(ossFileId);
        MicPhotoAlbumApi.getInstance().addPicture(creation,new AddPhotoCallback(this,new GsonParser()));
    }


    /**
     * 获取图片的宽、高
     */
    public BitmapFactory.Options getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        //如果为true，解码器将返回空（无位图），尽管它仍然返回options
        BitmapFactory.decodeFile(imagePath, options);
        //设置了这一属性之后可以获得图片的实际高、宽，调用decodeFile可以保持bitmap为空
        return options;
    }


    /**
     * Deletes only the first picture and hands the whole list to DeletePhotoCallback; an empty or
     * null list goes straight to saveAlbum.
     */
    void removePictures(List<AppSelectPicture> deletedList){
        updateUploadProgress();
        if (deletedList==null||deletedList.size()<=0){
            saveAlbum();
        }else {
            Log.w("album",deletedList.size() + "-------------");
            MicPhotoAlbumApi.getInstance().removePicture(deletedList.get(0).getUuid(), new DeletePhotoCallback(this, new GsonParser(), deletedList));
        }
    }


    /**
     * Sends the edited album, including any new music, name and description, to saveMicrofacies.
     */
    private void saveAlbum(){
        MicPhotoAlbumApi.getInstance().saveMicrofacies(album,new EditAlbumSaveCallback(this,new GsonParser()));
    }


    /**
     * Removes the whole album on the server by its uuid; the outcome is handled by
     * AlbumSubmitCallback.
     */
    final void deleteAlbum(){
        MicPhotoAlbumApi.getInstance().removeMicrofacies(album.getUuid(),new AlbumSubmitCallback(this,new GsonParser()));
    }


    private void openPreview(int position) {
        Intent intent = new Intent(this, ReviewImagesActivity.class);
        ArrayList<EntityUrl> images = new ArrayList<>();
        for (AppSelectPicture picture : album.getPictureList()) {
            EntityUrl image = new EntityUrl();
            if (!picture.getUrl().startsWith("http")) {
                image.setFileId("file://" + picture.getUrl());
            } else {
                image.setFileId(picture.getUrl());
            }
            image.setFilename(picture.getName());
            images.add(image);
        }
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a missing result intent leaves the album unchanged.
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            switch (requestCode) {
                case requestPickImages:
                    final ArrayList<String> resultList=data.getStringArrayListExtra("select_result");
                    if (resultList!=null&&resultList.size()>0){
                       // Picked images are appended with only a url set; their name is assigned
                       // later by uploadNextPicture.
                       for (String url :resultList){
                           AppSelectPicture entity=new AppSelectPicture();
                           entity.setUrl(url);
                           album.getPictureList().add(entity);
                       }
                    }
                    adapter.notifyDataSetChanged();
                    tvCount.setText(album.getPictureList().size() + "个美好瞬间");
                    break;
                case requestPickMusic:
                    if (data!=null){
                        // The returned music replaces the album's current music only on the local
                        // object until saveAlbum sends it.
                        AppMusic music=(AppMusic)data.getSerializableExtra("data");
                        album.setMusic(music);
                        tvMusicName.setText(music.getFileName());
                    }
                    break;
                case requestEditInfo:
                    if (data!=null){
                        // Only the name and description are copied from the returned album; its
                        // other fields are ignored.
                        AppMicrofacies temp=(AppMicrofacies)data.getSerializableExtra("data");
                        album.setName(temp.getName());
                        album.setDescribe(temp.getDescribe());
                        tvAlbumName.setText(album.getName());
                        tvCount.setText(album.getDescribe());
                    }
                    break;
            }
        }
    }


    final void showDeleteDialog(){
        final View view = View.inflate(this, R.layout.dialog_mic_photo_album_del, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_sure_del).setOnClickListener(clickListener);
        deleteDialog = new ViewPopup(this, view);
        deleteDialog.setOffset(0.6f);
        deleteDialog.setCancelable(true);
        deleteDialog.show();
    }


    /**
     * 保存进度
     */
    final void showUploadDialog(){
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_uploadding, null);
        tvProgressNum= (TextView) view.findViewById(R.id.progressnum);
        progressBar= (ProgressBar) view.findViewById(R.id.progressBar);
        // The bar's maximum is fixed when the dialog opens: with 3 pictures to upload and 2 to
        // remove it is 5.
        int total=selectedPictures.size()+adapter.getRemovedPictures().size();
        progressBar.setMax(total);
        updateUploadProgress();
        uploadDialog = new ViewPopup(this, view);
        uploadDialog.setOffset(0.9f);
        // Touching outside cannot close the dialog; a dismissal by other means reaches onDismiss,
        // which cancels the running upload.
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.setOnDismissListener(this);
        uploadDialog.show();
    }


    /**
     * Progress is the fixed maximum minus the items still in either list: a maximum of 5 with 1
     * upload and 1 removal left reads "3/5". Does nothing until showUploadDialog has created the
     * views.
     */
    public void updateUploadProgress(){
        if (progressBar!=null&&tvProgressNum!=null) {
            int progress=progressBar.getMax()-(selectedPictures.size()+adapter.getRemovedPictures().size());
            progressBar.setProgress(progress);
            tvProgressNum.setText(progress + "/" + progressBar.getMax());
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Besides cancelling the current transfer, the flag keeps uploadNextPicture from starting
        // the next one.
        cancelled=true;
        QiniuUploader.getInstance().cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels only the running transfer; cancelled stays false.
        QiniuUploader.getInstance().cancel();
    }
}
