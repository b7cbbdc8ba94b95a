/*
 * Common result fields of a server response: a success flag and a message, exposed read-only with
 * no setters.
 */
package com.bellerel.mk.general.base;

import java.io.Serializable;

/**
 * 服务器返回的基本结果
 */
public class BaseEntity implements Serializable {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
