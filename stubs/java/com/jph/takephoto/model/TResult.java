/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): the outcome of a pick.
 */
package com.jph.takephoto.model;

public class TResult {
    public TImage image;

    public TResult(TImage image) {
        this.image = image;
    }
}
