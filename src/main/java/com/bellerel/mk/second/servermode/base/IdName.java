/*
 * Read-only pair of an id and a name, both strings, with no setters.
 */
package com.bellerel.mk.second.servermode.base;

import java.io.Serializable;

public class IdName implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
