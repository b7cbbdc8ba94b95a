/*
 * Read-only pair of an integer type and a path string; type stays 0 when never filled.
 */
package com.bellerel.mk.second.servermode.file;

import java.io.Serializable;

public class FilePath implements Serializable {
    private int type;
    private String path;

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }
}
