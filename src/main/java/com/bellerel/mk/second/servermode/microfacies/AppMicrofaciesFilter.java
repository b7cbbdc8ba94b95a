/*
 * Declares no fields or methods, so an instance serializes with no state of its own.
 */
package com.bellerel.mk.second.servermode.microfacies;

import java.io.Serializable;

public class AppMicrofaciesFilter implements Serializable {
}
