/*
 * Renders a QR code for a fixed URL and lets the user save it to the gallery. onCreate sets up the
 * views, sizes an encoder to the shorter side of the screen, and runs the encoding in an
 * AsyncTask. The result is shown on the main thread, and generated becomes true only when a bitmap
 * came back. Saving takes the ImageView's drawing cache, writes it as a JPEG under
 * AppConfig.photoDir, inserts it into MediaStore and then connects a media scanner client.
 */
package com.bellerel.mk.second.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerel.mk.R;
import com.bellerel.mk.general.base.AppConfig;
import com.bellerel.mk.general.base.BaseActivity;
import com.bellerel.mk.general.common.SafeClickListener;
import com.bellerel.mk.general.common.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码
 */
public class MyQrCodeActivity extends BaseActivity {

    private ImageView qrImage;
    private String url = "http://www.baidu.com";
    private com.mining.app.zxing.encoding.QRCodeEncoder encoder;
    private QrCodeTask task;
    MediaScannerConnection scanner;
    /**
     * Stays false until encoding returns a non-null bitmap; saveQrImage will not save before then.
     */
    private boolean generated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        initView();
        generateQrCode();
    }

    private void initView() {
        View titleLayout = this.findViewById(R.id.title_layout);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText("我的二维码");

        qrImage = (ImageView) findViewById(R.id.iv_qrCode);

        findViewById(R.id.btn_save).setOnClickListener(clickListener);
        findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    final void saveQrImage() {
        // Also false while the background task is still running, so a tap before it finishes shows
        // the failure toast.
        if (generated) {
            //启用DrawingCache并创建位图
            qrImage.setDrawingCacheEnabled(true);
            qrImage.buildDrawingCache();
            // The drawing cache is a snapshot of the view as it is drawn, so the saved image
            // matches what is on screen at the view's size.
            Bitmap bitmap = qrImage.getDrawingCache();

            //保存二维码图片
            saveBitmap(activity, bitmap);

            //禁用DrawingCache
            qrImage.setDrawingCacheEnabled(false);
        } else {
            ToastUtil.showToast("二维码生成失败，请重新生成！");
        }
    }

    //生成二维码图片
    private void generateQrCode() {
        //获得屏幕大小
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int w = point.x;
        int h = point.y;
        // For example, a 1080×1920 screen gives size 1080, a square code that fits the narrower
        // side.
        int size = w >= h ? h : w;

        //根据url生成图片，大小为屏幕宽高中较小的一个
        encoder = new com.mining.app.zxing.encoding.QRCodeEncoder.Builder()
                .backgroundColor(0xFFFFFFFF)//背景颜色
                .codeColor(0xFF000000)//前景颜色
                .outputBitmapPadding(0)//边框空白区域大小
                .outputBitmapWidth(size)//宽度
                .outputBitmapHeight(size)//高度
                .build();
        task = new QrCodeTask();
        // The encoding runs off the main thread, and onPostExecute then updates the view back on
        // the main thread.
        task.execute(url);
    }

    /**
     * 保存二维码图片到相册
     *
     * @param context
     * @param bitmap
     **/
    public void saveBitmap(Context context, Bitmap bitmap) {
        String filePath = AppConfig.photoDir;
        File dirHome = new File(filePath);
        if (!dirHome.exists()) {
            // mkdir creates only the last folder, so its parent folders must already exist.
            dirHome.mkdir();
        }
        // The name is fixed, so each save overwrites the earlier qrCode.jpg in the same folder.
        String fileName = "qrCode.jpg";
        File file = new File(dirHome, fileName);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            ToastUtil.showToast("二维码图片保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast("二维码图片保存失败");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast("二维码图片保存失败");
            try {
                stream.close();
            } catch (IOException closing) {
                closing.printStackTrace();
            }
        }
        // 插入图库
        try {
            // Copies the saved file into the system image store. A FileNotFoundException here is
            // logged, and the scan step below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知媒体库扫描，刷新图库的显示
        scanner = new MediaScannerConnection(context, new QrCodeScanClient(this));
        // connect is asynchronous; the scan work happens in QrCodeScanClient once the service is
        // connected.
        scanner.connect();
    }

    private class QrCodeTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            return encodeQr(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            showResult(result);
        }

        protected Bitmap encodeQr(String... params) {
            // params[0] is the single URL passed to execute.
            return encoder.encode(params[0]);
        }

        protected void showResult(Bitmap result) {
            if (result != null) {
                generated = true;
            }
            // A null result clears the image and leaves generated false.
            qrImage.setImageBitmap(result);
        }
    }

    private SafeClickListener clickListener = new QrCodeClickListener(this);
}
