/*
 * Describes one text box on an album page: an integer position and size, a font, a font size and
 * the text itself. Every field except the font can be changed after creation. The font size is
 * kept as a string, so any number or unit it holds is for the reader of this object to parse.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AlbumModelItemText implements Serializable {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * A string rather than a number, so a value such as a size with a unit passes through
     * unchanged.
     */
    private String fontSize;
    private String font;
    private String text;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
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

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
