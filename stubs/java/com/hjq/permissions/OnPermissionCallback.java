/*
 * Stand-in for XXPermissions (com.hjq.permissions; not served by the registry): the answer to a
 * permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or (all) every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** These permissions are denied; never: at least one was denied for good. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
