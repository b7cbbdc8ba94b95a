/*
 * Lets the user enter a name and description for a new micro album, prefilled from an album passed
 * under "key_data" when one is given. createAlbum sends the album to saveMicrofacies, and the
 * reply is parsed with GsonParser. When a screen started with requestCreate returns OK, this
 * screen passes RESULT_OK on to its caller and closes.
 */
package com.bellerel.mk.second.micphotoalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.callback.GsonParser;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.second.micphotoalbum.api.MicPhotoAlbumApi;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;

/**
 * 创建微相本
 */

public class CreateMicPhotoAlbumActivity extends BaseActivity {

    /**
     * A constant variable with a literal initialiser, which lets it serve as a case label in
     * onActivityResult.
     */
    private final int requestCreate = 1;

    final int maxNameLength=140;

    private TextView tvSave;

    EditText etName;
    EditText etDescribe;

    TextView tvCount;

    AppMicrofacies album;

    private SafeClickListener clickListener=new CreateMicPhotoAlbumClickListener(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null, in which case both input fields start empty.
        album= (AppMicrofacies) getIntent().getSerializableExtra("key_data");

        setContentView(R.layout.activity_create_mic_photo_album);
        ((TextView)findViewById(R.id.tv_title)).setText("创建微相本");
        etName= (EditText) findViewById(R.id.edit_name);
        etDescribe= (EditText) findViewById(R.id.edit_describe);
        tvCount= (TextView) findViewById(R.id.tv_count);
        tvSave= (TextView) findViewById(R.id.tv_save);

        // The counter reads "count/limit", e.g. "0/140" before any typing; CountTextWatcher is
        // attached below to the description field.
        tvCount.setText("0/"+ maxNameLength);
        if (album!=null){
            etName.setText(album.getName());
            etDescribe.setText(album.getDescribe());
        }
        etDescribe.addTextChangedListener(new CountTextWatcher(this));

        findViewById(R.id.img_back).setOnClickListener(clickListener);
        tvSave.setOnClickListener(clickListener);
    }


    /**
     * All handling of the server reply lives in CreateAlbumFetchCallback, which holds this
     * activity.
     */
    void createAlbum(AppMicrofacies album){
        MicPhotoAlbumApi.getInstance().saveMicrofacies(album,new CreateAlbumFetchCallback(this,new GsonParser()));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for requestCreate ends the screen and is passed on as RESULT_OK; other
        // codes and cancellations are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCreate:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
