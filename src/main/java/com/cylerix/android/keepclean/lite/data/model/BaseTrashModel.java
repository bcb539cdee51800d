/*
 * Holder exposing a public, mutable list of file path strings.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.List;

public class BaseTrashModel {

    public List<String> fileList;

}
