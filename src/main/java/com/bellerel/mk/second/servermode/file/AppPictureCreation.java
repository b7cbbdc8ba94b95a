/*
 * Set-only description of a picture: folder, file name, URL, pixel width and height, file size
 * with its unit, and a storage file id.
 */
package com.bellerel.mk.second.servermode.file;

import java.io.Serializable;

public class AppPictureCreation implements Serializable {
    private String folder;
    private String fileName;
    private String url;
    private int width;
    private int height;
    /**
     * size is a float paired with sizeUnit, so the number carries its unit only when sizeUnit is
     * set alongside it.
     */
    private float size;
    private String sizeUnit;
    private String ossFileId;

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public void setOssFileId(String ossFileId) {
        this.ossFileId = ossFileId;
    }
}
