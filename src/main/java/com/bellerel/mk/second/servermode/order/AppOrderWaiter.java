/*
 * Holds just a name, readable through its getter only.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AppOrderWaiter implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
