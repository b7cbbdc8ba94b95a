/*
 * Read-only response entity holding a list of AppMicrofacies and page_count; with no setters, both
 * are filled only from outside this class.
 */
package com.bellerel.mk.second.micphotoalbum.mode;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.second.servermode.microfacies.AppMicrofacies;
import java.util.List;

public class EntityAppMicrofacies extends BaseEntity {
    private List<AppMicrofacies> microfacies;
    private int page_count;

    public List<AppMicrofacies> getMicrofacies() {
        return microfacies;
    }

    public int getPage_count() {
        return page_count;
    }
}
