/*
 * Describes one music track by identity, name, remote address and file name, plus two fields of
 * local runtime state. The local file path and the playing flag are the only fields with setters.
 */
package com.bellerel.mk.second.servermode.music;

import java.io.Serializable;

public class AppMusic implements Serializable {
    private String uuid;
    private String name;
    private String url;
    private String fileName;
    /**
     * Transient, so Java serialization leaves this field and the playing flag out, and a
     * deserialized copy starts with null and false until they are set again.
     */
    private transient String localFile;
    private transient boolean playing;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }
}
