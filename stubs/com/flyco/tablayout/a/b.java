/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (named a.b by its callers).
 */
package com.flyco.tablayout.a;

public interface b {
    /** onTabSelect */
    void a(int position);

    /** onTabReselect */
    void b(int position);
}
