/*
 * When run, sets the pager's scroll state to 0 and then calls populate, in that order.
 */
package com.bellerel.mk.second.homepage.view;

class ResetScrollRunnable implements Runnable
{

    final CenterViewPager pager;

    ResetScrollRunnable(CenterViewPager pager)
    {
        this.pager = pager;
    }

    public void run()
    {
        pager.setScrollState(0);
        pager.populate();
    }
}
