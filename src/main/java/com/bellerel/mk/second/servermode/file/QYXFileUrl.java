/*
 * Serializable response holding a list of file paths, two expiry strings, two boolean flags named
 * after them and a photo studio name.
 */
package com.bellerel.mk.second.servermode.file;

import java.io.Serializable;
import java.util.List;

public class QYXFileUrl implements Serializable {
    private List<FilePath> list;
    private String downloadexpires;
    private String viewexpires;
    /**
     * These flags are fields of their own and are not computed from the expiry strings here.
     */
    private boolean bdownloadexpires;
    private boolean bviewexpires;
    private String photostudioname;

    public List<FilePath> getList() {
        return list;
    }

    public void setList(List<FilePath> list) {
        this.list = list;
    }

    public String getDownloadexpires() {
        return downloadexpires;
    }

    public String getViewexpires() {
        return viewexpires;
    }

    public boolean isBdownloadexpires() {
        return bdownloadexpires;
    }

    public boolean isBviewexpires() {
        return bviewexpires;
    }

    public String getPhotostudioname() {
        return photostudioname;
    }
}
