/*
 * Read-only payload for a version check: the package URL, its size, and the minimum and highest
 * version strings.
 */
package com.bellerel.mk.second.homepage.model;

import java.io.Serializable;

public class AppVersionInfo implements Serializable {
    private String apkUrl;
    private long size;
    private String minimumVersion;
    private String highestVersion;

    public String getApkUrl() {
        return apkUrl;
    }

    public long getSize() {
        return size;
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getHighestVersion() {
        return highestVersion;
    }
}
