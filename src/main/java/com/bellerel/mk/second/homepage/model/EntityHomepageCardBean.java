/*
 * Server result for the homepage: the base success flag and message, plus a list of cards and a
 * page count.
 */
package com.bellerel.mk.second.homepage.model;

import com.bellerel.mk.general.base.BaseEntity;
import com.bellerel.mk.second.servermode.homepage.HomepageCardBean;
import java.util.List;

public class EntityHomepageCardBean extends BaseEntity {
    private List<HomepageCardBean> cards;
    private int page_count;

    public List<HomepageCardBean> getCards() {
        return cards;
    }

    public int getPage_count() {
        return page_count;
    }
}
