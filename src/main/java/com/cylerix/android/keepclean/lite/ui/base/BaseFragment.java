/*
 * Base for the app's fragments. It puts the sub-page title and back icon on the inherited title
 * bar and records itself as the selected fragment each time it resumes. It also gives helpers for
 * reporting events and starting activities by class.
 */
package com.cylerix.android.keepclean.lite.ui.base;

import android.content.Intent;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.RxBaseFragment;
import com.pelrivik.android.base.utils.L;
import com.yanzhenjie.permission.RationaleListener;

public abstract class BaseFragment extends RxBaseFragment {
    
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mPTitleBarView.setSubPageTitle(getString(R.string.tools_name));
        mPTitleBarView.setPageLeftBackDrawable(getContext(), R.drawable.png_back_nor);
    }

    public void onClickEvent(String classify) {
        UpEventUtil.reportEventWithContext(classify, getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the fragment recorded as selected is the one that came to
        // the front last.
        mBackHandledInterface.setSelectedFragment(this);
        L.logDebug("Upload Screen: ----- " + BaseFragment.this.getClass().getSimpleName() + " -----");
    }

    public void startActivityForResult(Class cls, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * This compiles only because the inherited fragment type is itself a RationaleListener, so no
     * separate listener object exists.
     */
    public RationaleListener getRationaleListener() {
        return this;
    }
}
