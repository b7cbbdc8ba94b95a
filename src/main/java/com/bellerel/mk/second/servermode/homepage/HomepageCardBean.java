/*
 * Holds one home-page card: a title, a page address and a picture, exposed through getters only,
 * since the class itself never sets its fields.
 */
package com.bellerel.mk.second.servermode.homepage;

import com.bellerel.mk.second.servermode.base.AppPicture;
import java.io.Serializable;

public class HomepageCardBean implements Serializable {
    private String title;
    private String htmlUrl;
    private AppPicture picture;

    public String getTitle() {
        return title;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public AppPicture getPicture() {
        return picture;
    }
}
