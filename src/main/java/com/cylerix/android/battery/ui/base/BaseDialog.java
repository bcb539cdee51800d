/*
 * Abstract DialogFragment that publishes its own lifecycle as FragmentEvent values through a
 * BehaviorSubject. RxJava streams bound with bindToLifecycle or bindUntilEvent therefore end with
 * the dialog. onCreateView inflates getLayoutId and binds views, then onViewCreated calls
 * initData, initView and initListener in that order; onDetach unbinds. Subclasses must also supply
 * onKey, since the class registers itself as the dialog's key listener. A dismiss listener set
 * from outside is called at most once and then cleared.
 */
package com.cylerix.android.battery.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.battery.R;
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
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * knows the current lifecycle stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private DialogInterface.OnDismissListener mOnDismissListener;
    Unbinder mUnbinder;
    boolean mDismissed;
    boolean mShownByMe;

    private void notifyDismiss() {
        if (mOnDismissListener != null) {
            // The listener receives null instead of a DialogInterface, and it is dropped
            // afterwards so a second dismiss does not call it again.
            mOnDismissListener.onDismiss(null);
            mOnDismissListener = null;
        }
    }

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Binds to the opposite event of the current stage, so a stream started after START ends
        // at STOP.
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

    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Creation-type events are emitted after the super call and teardown events before it, so
        // bound streams end before the fragment is torn down.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    public void onClickEvent(String eventId) {
        UpEventUtil.reportEventWithContext(eventId, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
        L.logDebug("Upload Screen: ----- " + getClass().getSimpleName() + " -----");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container);
        mUnbinder = ButterKnife.bind(this, root);
        // Registering this object as key listener sends key events to the subclass's onKey.
        getDialog().setOnKeyListener(this);

        return root;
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
        // Views bound in onCreateView are released here, after DETACH has been emitted.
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
        // initData runs before initView, so subclasses can prepare data that the view setup then
        // reads.
        initData();
        initView(view);
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract void initListener();

    /** The activity this dialog is attached to, or null. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public void show(FragmentManager manager) {
        show(manager, "");
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        if (manager != null) {
            // Removing this fragment before adding it again keeps a repeated show from adding the
            // same instance twice. Both commits allow state loss so that a show after state saving
            // does not throw.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
