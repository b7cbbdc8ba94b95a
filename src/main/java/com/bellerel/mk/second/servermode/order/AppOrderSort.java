/*
 * Sort key names for orders. CREATED is the same value that queryMusic sends as sort_key.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AppOrderSort implements Serializable {

    private static final long serialVersionUID = 3379058340916909748L;

    public final static String CREATED = "created";
}
