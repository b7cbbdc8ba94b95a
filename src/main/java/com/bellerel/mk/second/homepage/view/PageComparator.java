/*
 * Orders CenterViewPager.PageInfo objects by their order field, ascending. The raw compare casts
 * its Objects, so any other element type throws ClassCastException.
 */
package com.bellerel.mk.second.homepage.view;

import java.util.Comparator;

final class PageComparator implements Comparator
{

    PageComparator()
    {
    }

    public int compare(Object first, Object second)
    {
        return compareOrder((CenterViewPager.PageInfo)first, (CenterViewPager.PageInfo)second);
    }

    public int compareOrder(CenterViewPager.PageInfo first, CenterViewPager.PageInfo second)
    {
        return first.order - second.order;
    }
}
