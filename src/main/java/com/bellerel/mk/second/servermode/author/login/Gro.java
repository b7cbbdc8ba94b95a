/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.bellerel.mk.second.servermode.author.login;

import java.io.Serializable;

public class Gro implements Serializable {
}
