/*
 * Declares no fields or methods, so an instance serializes with no state of its own.
 */
package com.bellerel.mk.second.servermode.music;

import java.io.Serializable;

public class AppMusicFilter implements Serializable {
}
