/*
 * Serializable type with no fields of its own.
 */
package com.bellerel.mk.second.homepage.model;

import java.io.Serializable;

public class UploadFileInfo implements Serializable {
}
