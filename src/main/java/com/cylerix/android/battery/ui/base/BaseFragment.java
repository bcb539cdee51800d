/*
 * Base fragment built on RxBaseFragment that applies the app title and back icon to the title bar
 * and reports click events. On each resume it registers itself as the selected fragment with the
 * back handler and logs its screen name.
 */
package com.cylerix.android.battery.ui.base;

import android.content.Intent;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.battery.R;
import com.pelrivik.android.base.RxBaseFragment;
import com.pelrivik.android.base.utils.L;
import com.yanzhenjie.permission.RationaleListener;

public abstract class BaseFragment extends RxBaseFragment {

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mPTitleBarView.setSubPageTitle(getString(R.string.app_name));
        mPTitleBarView.setPageLeftBackDrawable(getContext(), R.drawable.ic_back);
    }

    public void onClickEvent(String event) {
        UpEventUtil.reportEventWithContext(event, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on each resume makes the fragment now in front the one that receives back
        // presses.
        mBackHandledInterface.setSelectedFragment(this);
        L.logDebug("Upload Screen: ----- " + getClass().getSimpleName() + " -----");
    }

    public void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        startActivityForResult(intent, requestCode);
    }

    public RationaleListener getRationaleListener() {
        // Returning this compiles only because a superclass implements RationaleListener; the
        // fragment serves as its own listener.
        return this;
    }
}
