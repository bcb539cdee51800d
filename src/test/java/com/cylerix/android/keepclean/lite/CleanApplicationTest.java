/*
 * Checks under Robolectric that the application object built for the run is the one that both
 * CleanApplication.getInstance and BaseApp hand out, that SPHelper can store a string and read it
 * back, and that start-up has registered the battery module's provider in the ComponentFactory.
 */
package com.cylerix.android.keepclean.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylerix.android.battery.provider.BatteryModuleProvider;
import com.pelrivik.android.base.component.ComponentFactory;

import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanApplicationTest {
    @Test
    public void startsAsTheLaunchersProcess() {
        // The cast holds only if the Robolectric run is configured with CleanApplication as its
        // application class.
        CleanApplication app = (CleanApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CleanApplication.getInstance());
        assertSame(app, BaseApp.getInstance().getContext());
        // A stored value followed by a read with the empty default "" shows the preference store
        // works once the app has started.
        SPHelper.getInstance().putString("k", "v");
        assertEquals("v", SPHelper.getInstance().getString("k", ""));
        // the battery module started: its provider is registered (the keep-alive service starts its receiver)
        assertTrue(ComponentFactory.getInstance().getBatteryProvider() instanceof BatteryModuleProvider);
    }
}
