/*
 * Carries one album's data: identity, name and description, an attached music track, a photo
 * folder, an auto-generation flag, a photo count and the selected pictures. Name, description,
 * music and photo count can be changed after creation, while the identity, the folder and the flag
 * have getters only. The picture list is handed out as the live object, so callers edit this
 * album's list directly rather than a copy.
 */
package com.bellerel.mk.second.servermode.microfacies;

import com.bellerel.mk.second.servermode.music.AppMusic;
import com.bellerel.mk.second.servermode.order.AppSelectPicture;
import java.io.Serializable;
import java.util.ArrayList;

public class AppMicrofacies implements Serializable {
    private String uuid;
    private String name;
    private String describe;
    private AppMusic music;
    private String photoFolder;
    private boolean isAutoGeneration;
    private int photoCount;
    /**
     * Starts as an empty list, so a freshly built instance returns an empty list rather than null
     * until something replaces it.
     */
    private ArrayList<AppSelectPicture> pictureList = new ArrayList<>();

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public AppMusic getMusic() {
        return music;
    }

    public void setMusic(AppMusic music) {
        this.music = music;
    }

    public String getPhotoFolder() {
        return photoFolder;
    }

    /**
     * Named with the "get" prefix on a boolean, so code that derives property names from getters
     * sees the name "isAutoGeneration".
     */
    public boolean getIsAutoGeneration() {
        return isAutoGeneration;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public ArrayList<AppSelectPicture> getPictureList() {
        return pictureList;
    }
}
