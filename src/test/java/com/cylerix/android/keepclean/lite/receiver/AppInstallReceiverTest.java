/*
 * Sends package-added and package-removed broadcasts to the AppInstallReceiver the app registered
 * at start. Each must post an AppInstallCommand on RxBus with the installed flag and package, and
 * AppInstallReceiver.isAppInstalled must follow the change.
 */
package com.cylerix.android.keepclean.lite.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.cylerix.android.keepclean.lite.command.AppInstallCommand;
import com.pelrivik.android.base.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AppInstallReceiverTest {
    @Test
    public void installAndRemovalReachTheAppMapAndTheBus() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The package is installed in the shadow package manager before the added broadcast goes
        // out.
        shadowOf(app.getPackageManager()).installPackage(info);
        List<AppInstallCommand> posted = new ArrayList<>();
        // The subscription is made before any broadcast, so commands collect in the order they
        // were posted.
        Disposable d = RxBus.getInstance().toObservable(AppInstallCommand.class).subscribe(posted::add);

        // the receiver that the app start registered
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Idling the main looper delivers the broadcast and runs what the receiver posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).installed);
        assertEquals("com.example.game", posted.get(0).appInfo.getPackageName());
        assertTrue(AppInstallReceiver.isAppInstalled("com.example.game"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the command from the removal, after the one from the install.
        assertFalse(posted.get(1).installed);
        assertFalse(AppInstallReceiver.isAppInstalled("com.example.game"));
        // Disposing stops this list from collecting commands posted later by other tests.
        d.dispose();
    }
}
