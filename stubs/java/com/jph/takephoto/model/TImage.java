/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): one picked image.
 */
package com.jph.takephoto.model;

public class TImage {
    public String originalPath;
    public String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }
}
