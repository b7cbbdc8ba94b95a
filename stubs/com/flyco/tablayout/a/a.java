/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (named a.a by its callers): one tab's title and icons.
 */
package com.flyco.tablayout.a;

public interface a {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
