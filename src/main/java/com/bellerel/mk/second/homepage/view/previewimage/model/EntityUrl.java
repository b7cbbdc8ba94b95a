/*
 * Holds one image entry: a file id and name plus an integer position and size, all serializable
 * with the object.
 */
package com.bellerel.mk.second.homepage.view.previewimage.model;

import java.io.Serializable;

public class EntityUrl implements Serializable {
    private String fileId;
    private String filename;
    private int x;
    private int y;
    /**
     * Width and height are plain ints and stay 0 when never set; x and y can be set but have no
     * getters here.
     */
    private int width;
    private int height;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
