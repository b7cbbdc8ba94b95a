/*
 * Names a resumable-upload record from the upload key plus the file's absolute path, with slashes
 * turned into underscores. For example, key a with /sdcard/x.jpg gives a__sdcard_x.jpg, so the
 * same key and file always map to the same record.
 */
package com.bellerel.mk.general.transfer;

import com.qiniu.android.storage.KeyGenerator;

import java.io.File;

/**
 * 断点续传记录的名称: 同一个key和文件续传同一条记录
 */
class UploadKeyGenerator implements KeyGenerator {
    final QiniuUploader uploader;

    UploadKeyGenerator(QiniuUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public String gen(String key, File file) {
        return key + "_" + file.getAbsolutePath().replace('/', '_');
    }
}
