package com.cylerix.android.keepclean.lite.ui.clean;

/**
 * Presenter type for TrashContract$View; it declares no methods.
 */
public interface TrashContract$Presenter {

}
