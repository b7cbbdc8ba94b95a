/*
 * Login request holding a mobile number and password, which can be set but have no getters here.
 */
package com.bellerel.mk.second.servermode.author.login;

import java.io.Serializable;

public class AppLogin implements Serializable {
    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
