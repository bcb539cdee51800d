/*
 * Carries the one flag handed to cleanAll when the manager cleans everything.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

public class TrashCleanKeepConfig {

    public boolean enabled;
}
