/*
 * Response entity carrying a token string, which has a getter but no setter.
 */
package com.bellerel.mk.second.servermode.author.login;

import com.bellerel.mk.general.base.BaseEntity;

public class LoginInfo extends BaseEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
