/*
 * Declares no fields or methods, so an instance serializes with no state of its own.
 */
package com.bellerel.mk.second.servermode.order;

import java.io.Serializable;

public class AppOrderFilter implements Serializable {
}
