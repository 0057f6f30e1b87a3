/*
 * Declares a public class that has no fields or methods.
 */
package com.unity3d.plugin.downloader;

public class OBBFileWithPermission {
}
