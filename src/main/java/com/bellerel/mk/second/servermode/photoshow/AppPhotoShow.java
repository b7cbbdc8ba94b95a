/*
 * Wraps the list of selected pictures for a photo show, returned as held and null until filled.
 */
package com.bellerel.mk.second.servermode.photoshow;

import com.bellerel.mk.second.servermode.order.AppSelectPicture;
import java.io.Serializable;
import java.util.List;

public class AppPhotoShow implements Serializable {
    private List<AppSelectPicture> pictures;

    public List<AppSelectPicture> getPictures() {
        return pictures;
    }
}
