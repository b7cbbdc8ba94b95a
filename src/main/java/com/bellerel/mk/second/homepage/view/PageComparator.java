package com.bellerel.mk.second.homepage.view;

import java.util.Comparator;

final class PageComparator implements Comparator
{

    PageComparator()
    {
    }

    /**
     * Both arguments must be PageInfo, else the cast throws.
     */
    public int compare(Object obj, Object obj1)
    {
        return compareOrder((com.bellerel.mk.second.homepage.view.CenterViewPager.PageInfo)obj, (com.bellerel.mk.second.homepage.view.CenterViewPager.PageInfo)obj1);
    }

    public int compareOrder(com.bellerel.mk.second.homepage.view.CenterViewPager.PageInfo info, com.bellerel.mk.second.homepage.view.CenterViewPager.PageInfo pageinfo1)
    {
        // Ascending by order; equal orders give 0.
        return info.order - pageinfo1.order;
    }
}
