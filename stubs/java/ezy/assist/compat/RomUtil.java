/*
 * Stand-in for ezy.assist.compat (not served by the registry): tells whether the system is MIUI,
 * from its version property.
 */
package ezy.assist.compat;

import java.lang.reflect.Method;

public class RomUtil {
    public static boolean isMiui() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            return version != null && !version.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
