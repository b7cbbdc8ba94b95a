/*
 * Pairs an upload token with the address it belongs to, both exposed through getters only.
 */
package com.bellerel.mk.second.servermode.oss;

import java.io.Serializable;

public class OSSST implements Serializable {
    private String uptoken;
    private String url;

    public String getUptoken() {
        return uptoken;
    }

    public String getUrl() {
        return url;
    }
}
