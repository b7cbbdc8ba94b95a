/*
 * Read-only response entity holding a list of AppMusic and page_count; nothing here sets them, and
 * page_count stays 0 if never filled.
 */
package com.bellerel.mk.second.micphotoalbum.mode;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.second.servermode.music.AppMusic;
import java.util.List;

public class EntityAppMusic extends BaseEntity {
    private List<AppMusic> musics;
    private int page_count;

    public List<AppMusic> getMusics() {
        return musics;
    }

    public int getPage_count() {
        return page_count;
    }
}
