/*
 * Localised text model whose two string fields match JSON keys of the same names.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class I18nText extends BaseLocalModel {
    public String subscribe_freeusecontent1;
    public String subscribe_freeusecontent2;
}
