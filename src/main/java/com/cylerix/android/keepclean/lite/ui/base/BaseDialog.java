/*
 * Base DialogFragment that republishes its own lifecycle as RxLifecycle FragmentEvents through a
 * BehaviorSubject, so Rx subscriptions can be bound to the dialog. Subclasses supply a layout id
 * and three init hooks. onCreateView binds views with ButterKnife, and onViewCreated then calls
 * the hooks in order: data, view, listeners. An optional dismiss listener runs once after a
 * dismiss that does not throw, then is cleared. show removes this fragment from the manager before
 * adding it again, committing both steps with state loss allowed.
 */
package com.cylerix.android.keepclean.lite.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.utils.L;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseDialog extends DialogFragment implements LifecycleProvider<FragmentEvent>, DialogInterface.OnKeyListener {
    /**
     * A BehaviorSubject replays the latest event to new subscribers, which lets bindToLifecycle
     * choose the matching end event for a late subscription.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    Unbinder mUnbinder;
    /**
     * Set by show; nothing in this class reads these two flags.
     */
    boolean mShownByMe;
    boolean mDismissed;
    private DialogInterface.OnDismissListener mOnDismissListener;

    private void notifyDismiss() {
        if (mOnDismissListener != null) {
            // The listener receives a null dialog and is cleared afterwards, so it runs at most
            // once per setOnDismissListener.
            mOnDismissListener.onDismiss(null);
            mOnDismissListener = null;
        }
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void dismiss() {
        try {
            // If super.dismiss throws, the exception is swallowed and the listener is not
            // notified.
            super.dismiss();
            notifyDismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        notifyDismiss();
    }

    protected abstract int getLayoutId();

    public final Observable<FragmentEvent> lifecycle() {
        return this.lifecycleSubject.hide();
    }

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initView(View view);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Events for setup callbacks are emitted after super, and events for teardown callbacks
        // before super, so subscribers end before the fragment's own cleanup.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void onClickEvent(String key) {
        UpEventUtil.reportEventWithContext(key, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar_Dialog);
        L.logDebug("Upload Screen: ----- " + getClass().getSimpleName() + " -----");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container);
        mUnbinder = ButterKnife.bind(this, view);
        // Key events on the dialog are routed to this fragment's OnKeyListener implementation,
        // which subclasses provide.
        getDialog().setOnKeyListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
        // mUnbinder is set only in onCreateView, so this expects the view to have been created.
        mUnbinder.unbind();
        mUnbinder = null;
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Hooks run only after the view is bound, so subclasses can use bound fields in all three.
        initData();
        initView(view);
        initListener();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        this.mOnDismissListener = l;
    }

    public void show(FragmentManager manager) {
        show(manager, "");
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Both flags are reset on every show, including a repeat show of the same instance.
        this.mDismissed = false;
        this.mShownByMe = true;
        if (manager != null) {
            // Removing first lets an instance that is already added be added again under the new
            // tag.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /** The activity hosting this dialog (the name the dialogs call getActivity() by). */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        // Returns getActivity(), which is null while the fragment is not attached.
        return getActivity();
    }
}
