/*
 * When run, scrolls the pager to x = destX, y = 0. Only a destX of 0 is moved left by
 * getPageSpace, for example to -40 when the space is 40.
 */
package com.bellerel.mk.second.homepage.view;

class ScrollToPageRunnable implements Runnable
{

    final CenterViewPager pager;
    final int destX;

    ScrollToPageRunnable(CenterViewPager pager, int destX)
    {
        this.pager = pager;
        this.destX = destX;
    }

    public void run()
    {
        if(destX == 0)
        {
            pager.scrollTo(destX - (int)pager.getPageSpace(), 0);
        } else
        {
            pager.scrollTo(destX, 0);
        }
    }
}
