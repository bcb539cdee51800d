/*
 * Tests the shared screen frame: a BaseActivity gets a title bar and a content area around its own
 * layout, and a BaseFragment is stacked onto its host and shows a retry view. The same Page host
 * also shows CommonDialog. The activity SettingPermissonDialog is tested on its own for its
 * settings link. Page and Tab are the smallest subclasses, with layouts borrowed from the dialogs.
 */
package com.pelrivik.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment;
import com.pelrivik.android.base.common.dialog.CommonDialog;
import com.pelrivik.android.base.common.dialog.SettingPermissonDialog;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenFrameTest {
    /**
     * The smallest BaseActivity: its layout is the common dialog's, and initView marks tv_content
     * so the test can find where the content ended up.
     */
    public static class Page extends BaseActivity {
        @Override protected int getLayoutResID() { return R.layout.dialog_common; }
        @Override protected void initView(Bundle savedInstanceState) { ((TextView) findViewById(R.id.tv_content)).setText("page"); }
        @Override protected void initData() { }
        @Override protected void initListener() { }
        @Override protected void injectorCompontent() { }
    }

    /**
     * The smallest BaseFragment; retries counts onRetry calls so the test can see the retry button
     * reach it.
     */
    public static class Tab extends BaseFragment {
        int retries;
        @Override public int getCreateViewLayoutId() { return R.layout.dialog_loading; }
        @Override public void initView(View view, Bundle savedInstanceState) { }
        @Override public void initListener() { }
        @Override public void initData() { }
        @Override protected void onRetry() { retries++; }
    }

    /**
     * Reads the title text from the frame's own title bar.
     */
    private static String title(View frame) {
        return ((TextView) frame.findViewById(R.id.base_title_bar).findViewById(R.id.title_bar_title)).getText().toString();
    }

    /**
     * Follows the parent chain from child up and stops at the first parent that is not a View,
     * such as the root of the window. It is true if parent is child or one of its ancestors.
     */
    private static boolean inside(View parent, View child) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }

    @Test
    public void pageShowsTitleAndContentAndLeavesByTheBackButton() {
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        // With no title set, the frame shows the Live_TaskList string.
        assertEquals(page.getString(com.cylerix.android.keepclean.lite.R.string.Live_TaskList), title(page.findViewById(R.id.root)));
        assertTrue(inside(page.findViewById(R.id.window_layout), page.findViewById(R.id.tv_content)));
        assertEquals("page", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // ActivityManager tracks the page from the time it is created.
        assertSame(page, ActivityManager.getInstance().getCurrentActivity());

        // The left title-bar button finishes the page.
        page.findViewById(R.id.title_bar_left).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        // Once the page is destroyed, it is no longer the current activity.
        assertNotSame(page, ActivityManager.getInstance().getCurrentActivity());
    }

    @Test
    public void fragmentPageStacksOnItsHostAndBackPopsIt() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        Tab tab = new Tab();
        tab.startFragment(page);
        // The idle runs the fragment transaction so the tab has a view.
        shadowOf(Looper.getMainLooper()).idle();

        View frame = tab.getView();
        assertEquals(page.getString(com.cylerix.android.keepclean.lite.R.string.tools_name), title(frame));
        // content_layout holds exactly one child, the fragment's inflated layout.
        assertEquals(1, ((android.view.ViewGroup) frame.findViewById(R.id.content_layout)).getChildCount());
        assertSame(tab, page.getCuttrentFragment());
        // After showNetError, the retry button calls onRetry once per click.
        tab.showNetError();
        frame.findViewById(R.id.network_retry).performClick();
        assertEquals(1, tab.retries);

        // Back pops the fragment and leaves the host running.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void commonDialogShowsItsTextAndAnswersConfirm() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // A one-element array so the lambda can record the click.
        boolean[] confirmed = {false};
        CommonDialog dialog = new CommonDialog("Clean now?", v -> confirmed[0] = true);
        dialog.show(page.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Clean now?", ((TextView) dialog.getView().findViewById(R.id.txtContent)).getText().toString());
        dialog.getView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
        // After confirm, the fragment under the tag is no longer this dialog.
        assertNotSame(dialog, page.getSupportFragmentManager().findFragmentByTag("confirm"));
    }

    @Test
    public void settingPermissionDialogOpensThisAppsSettings() {
        // This dialog is an activity, so it is built like any screen.
        SettingPermissonDialog dialog = Robolectric.buildActivity(SettingPermissonDialog.class).setup().get();
        assertEquals(View.GONE, dialog.mPTitleBarView.getVisibility());
        dialog.findViewById(R.id.btnConfirm).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirm opens the system details page for this app's own package and then finishes the
        // dialog.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + dialog.getPackageName(), next.getDataString());
        assertTrue(dialog.isFinishing());
    }
}
