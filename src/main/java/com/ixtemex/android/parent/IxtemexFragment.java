/*
 * A base fragment bound to an IxtemexFrameworkActivity host: onAttach requires that host, and
 * navigation, finishing, soft input mode and the notification bar all delegate to it. A fragment
 * counts as current when the host's top record has the same simple class name. That check gates
 * finishing, visibility, and whether UI messages go straight to the handler or wait in a
 * PendingMessageSender until onRefresh. Lifecycle hooks track a visible flag, send page events on
 * start, call initView after the custom enter animation ends, and route EventMessage objects from
 * the event bus to onFragmentActionEvent.
 */
package com.ixtemex.android.parent;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.squareup.otto.Subscribe;
import com.ixtemex.android.R;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.listener.EmptyClickListener;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.parent.activity.AbstractIxtemexActivity;
import com.ixtemex.android.parent.backstack.FragmentRecord;
import com.ixtemex.android.parent.fragment.FragmentCallBack;
import com.ixtemex.android.widget.NoNetworkView;

import java.util.LinkedHashMap;

public class IxtemexFragment extends TitleBarFragment {
    private final String stag = getClass().getSimpleName();
    private FragmentRecord.RecordType fragmentType;
    private int enterAnimRes = R.anim.push_left_in;
    private int exitAnimRes = R.anim.push_right_out;
    private String mFragmentName;
    private boolean hasTransactAnimate = true;
    private IxtemexFrameworkActivity mIxtemexActivity;
    private Animation rightEnterAnim;
    private Animation rightExitAnim;
    /**
     * Created lazily by getUIThreadHandler the first time this fragment is not on top. It stays
     * null otherwise, which is why onRefresh checks it.
     */
    private PendingMessageSender ixtemexUIHandler = null;

    /**
     * Set to true in onStart and to false in onPause; isFragmentVisible also requires the fragment
     * to be on top.
     */
    boolean isVisible = true;

    /**
     * Recreated empty in every onViewCreated, so values put here do not survive a view rebuild. It
     * is null before the first view exists.
     */
    private Bundle shareBundle;

    protected IxtemexFragment getIxtemexFragment() {
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pan mode is set again each time a view is created, which replaces any resize mode that
        // an earlier fragment set on the shared window through enableSoftInputAdujustResize.
        enableSoftInputAdujustPan();
        shareBundle = new Bundle();
        view.setBackgroundResource(R.drawable.bg_default);
        setTitleBarRightBtnVisible(false);
        setTitleBarLeftBtnResource(R.drawable.title_bar_btn_back);
        // Having a click listener makes the root view clickable, so taps on its empty areas are
        // consumed here instead of reaching views underneath.
        getView().setOnClickListener(new EmptyClickListener());
        initNoNetworkView();
    }

    /**
     * Any exception thrown while handling a message is printed and swallowed, so one failing
     * message does not propagate out of the UI thread.
     */
    @Override
    public void handleUIThreadMessage(Message msg) {
        try {
            super.handleUIThreadMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initView() {
    }

    public ImageManager getIxtemexImageLoader() {
        return ImageManager.getInstance(getContext());
    }

    /**
     * The host and both animations are set only here, so any method that uses them needs the
     * fragment attached. A host of any other type fails at once with a ClassCastException that
     * names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mIxtemexActivity = (IxtemexFrameworkActivity) activity;
            rightEnterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
            rightExitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must be IxtemexFrameworkActivity");
        }
    }

    /**
     * Applies push_left_in and push_right_out as the transition for activities started from this
     * fragment.
     */
    @Override
    public void startActivity(Class<? extends Activity> activityCls) {
        super.startActivity(activityCls);
        overridePendingTransition(enterAnimRes, exitAnimRes);
    }

    protected void enableSoftInputAdujustResize() {
        mIxtemexActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void enableSoftInputAdujustPan() {
        mIxtemexActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public void startTabFragment(Class<? extends IxtemexFragment> fragmentCls, Bundle bundle) {
        startTabFragment(fragmentCls, bundle, null);
    }

    public void startTabFragment(Class<? extends IxtemexFragment> fragmentCls, Bundle bundle, FragmentCallBack fragmentCallBack) {
        mIxtemexActivity.startTabFragment(this, fragmentCls, bundle, fragmentCallBack);
        toggleSoftInput();
    }

    public void startFragment(Class<? extends IxtemexFragment> fragmentCls, Bundle bundle) {
        startFragment(fragmentCls, bundle, null);
    }

    /**
     * Names the child after the _Override_FragmentName argument, or after its class if that key is
     * absent, and adds "-child". For example, DetailFragment gives "DetailFragment-child", and an
     * override of "Cart" gives "Cart-child". A bundle supplied by the caller is modified in place.
     */
    public void startFragment(Class<? extends IxtemexFragment> fragmentCls, Bundle bundle, FragmentCallBack fragmentCallBack) {
        new Bundle();
        Bundle args = bundle;
        if (args == null) {
            args = new Bundle();
        }
        if (!args.containsKey("_Override_FragmentName")) {
            args.putString("_FragmentName", fragmentCls.getSimpleName() + "-child");
        } else {
            args.putString("_FragmentName", args.getString("_Override_FragmentName") + "-child");
        }
        mIxtemexActivity.startFullScreenFragment(this, fragmentCls, args, fragmentCallBack);
        toggleSoftInput();
    }

    /**
     * When the started fragment fires its callback action, this fragment turns off its transition
     * animation and asks the host to remove it, leaving the new fragment in its place.
     */
    public void startFragmentBeforeRemoveSelf(Class<? extends IxtemexFragment> fragmentCls, Bundle bundle) {
        startFragment(fragmentCls, bundle, new FragmentCallBack() {
            @Override
            public void onAction() {
                hasTransactAnimate = false;
                removeSelfAsync();
            }
        });
    }

    public void clearFragmentStackRecords() {
        mIxtemexActivity.clearChildRecords();
    }


    /**
     * The delay, in milliseconds, before finishFragment acts: 250 by default, and subclasses may
     * override it.
     */
    protected long getFinishFragmentDelayedTime() {
        return 250;
    }

    public void finishFragment() {
        IxtemexLogger.debug("Yiniufragment", "finishFragment");
        hideSoftInputMethed(getView());
        // Posted through getUIThreadHandler, so if this fragment is not on top it goes to the
        // pending handler. When the runnable runs, it does nothing while the host is starting a
        // fragment or if this fragment is no longer on top. Otherwise it hides the keyboard and
        // the notification bar and asks the host to handle back.
        getUIThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIxtemexActivity.isFragmentStarting()) {
                    return;
                }
                if (isStackTopFragment()) {
                    hideSoftInputMethed(getView());
                    hideNotificationBar();
                    mIxtemexActivity.handleBackPress(true);
                }
            }
        }, getFinishFragmentDelayedTime());
    }

    /**
     * Applies the same host and top-of-stack checks as finishFragment, but at once and without the
     * delay.
     */
    public void finishFragmentImmediate() {
        IxtemexLogger.debug("Yiniufragment", "finishFragmentImmediate");
        hideSoftInputMethed(getView());
        if (mIxtemexActivity.isFragmentStarting()) {
            return;
        }
        if (isStackTopFragment()) {
            hideNotificationBar();
            mIxtemexActivity.handleBackPress(true);
        }
    }

    public void finishChildFragmentsInCurrentGroup() {
        hideNotificationBar();
        mIxtemexActivity.removeStaleFragments();
    }

    protected void removeSelfAsync() {
        mIxtemexActivity.postRemoveFragment(this);
    }


    public String getFragmentName() {
        return mFragmentName;
    }


    public void setFragmentName(String mFragmentName) {
        this.mFragmentName = mFragmentName;
    }


    /**
     * True only between onStart and onPause, and only while this fragment's class is the top
     * record.
     */
    public boolean isFragmentVisible() {
        return isVisible && isStackTopFragment();
    }

    public void setFragmentVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setFragmentType(FragmentRecord.RecordType fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        finishFragment();
    }

    /**
     * Matches on simple class name alone, so any instance of the same class, or a same-named class
     * from another package, counts as top. A null top record or a null class gives false.
     */
    protected boolean isStackTopFragment() {
        boolean ret = false;
        FragmentRecord fragmentRecord = mIxtemexActivity.getTopRecord();
        if (fragmentRecord != null && fragmentRecord.getFragmentClass() != null) {
            Class<? extends IxtemexFragment> fragmentCls = fragmentRecord.getFragmentClass();
            if (fragmentCls.getSimpleName().equals(getClass().getSimpleName())) {
                ret = true;
            }
        }
        return ret;
    }

    public Bundle getSharedBundle() {
        return shareBundle;
    }

    public void clearSharedBundle() {
        shareBundle.clear();
    }

    /**
     * Defaults for subclasses to override: Add as the transaction mode, while isAddToBackstack and
     * isAlwaysNewInstance below both return true.
     */
    public AbstractIxtemexActivity.FragmentOp getTransactMode() {
        return AbstractIxtemexActivity.FragmentOp.Add;
    }

    public boolean isAddToBackstack() {
        return true;
    }

    public boolean hasTransactAnimate() {
        return hasTransactAnimate;
    }

    public boolean isAlwaysNewInstance() {
        return true;
    }

    public boolean isShowSoftInputWhenShart() {
        return false;
    }

    /**
     * Follows this fragment's own isShowSoftInputWhenShart, which is false by default, so starting
     * a fragment normally hides the keyboard.
     */
    private void toggleSoftInput() {
        if (isShowSoftInputWhenShart()) {
            showSoftInputMethed(getView());
        } else {
            hideSoftInputMethed(getView());
        }
    }

    /**
     * Hide and show transactions do not call onStart, so showing a hidden fragment calls it
     * directly to set the visible flag and send the page event again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onStart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setFragmentVisible(true);
        com.umeng.a.c_2.a(getClass().getSimpleName());
        // Sends the page event under the class's simple name, with extra parameters from
        // getPageTriggerEventParams (null by default). A subclass suppresses it by returning true
        // from isBlcokPagTriggerEvent.
        if (!isBlcokPagTriggerEvent()) {
            TriggerEventSender.sendPageEvent(getContext(), getClass().getSimpleName(), getPageTriggerEventParams());
        }
    }

    protected LinkedHashMap<String, String> getPageTriggerEventParams() {
        return null;
    }

    protected boolean isBlcokPagTriggerEvent() {
        return false;
    }

    /**
     * Clears the visible flag so that isFragmentVisible reports false while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        setFragmentVisible(false);
        com.umeng.a.c_2.b(getClass().getSimpleName());
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * initView runs only if the fragment is still attached when the enter animation finishes. In
     * this class it is reached only through onAnimationEnd for rightEnterAnim.
     */
    @Override
    protected void onFragmentEnterAnimationEnd() {
        super.onFragmentEnterAnimationEnd();
        if (getActivity() != null) {
            initView();
        }
    }

    @Override
    public void onFragmentExitAnimationEnd() {
        super.onFragmentExitAnimationEnd();
        IxtemexLogger.log("fragment_Lifecycle", stag + ">>>>onFragmentExitAnimationEnd");
    }

    /**
     * Only entering gets a custom animation, and only while hasTransactAnimate is true; exits and
     * the disabled case return null. Registering this fragment as the listener is what lets
     * onAnimationEnd lead to initView.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation ret = null;
        if (hasTransactAnimate() && enter) {
            rightEnterAnim.setAnimationListener(this);
            ret = rightEnterAnim;
        }
        return ret;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        IxtemexLogger.log("fragment_Lifecycle", stag + ">>>>onAnimationStart");
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        IxtemexLogger.log("fragment_Lifecycle", stag + ">>>>onAnimationEnd");
        super.onAnimationEnd(animation);
        // Only the enter animation leads to onFragmentEnterAnimationEnd. Any other animation that
        // ends is just logged and passed to the superclass.
        if (animation.equals(rightEnterAnim)) {
            onFragmentEnterAnimationEnd();
        }
    }

    /**
     * In layouts with a no_network_view, the refresh button is wired to requestPageMainData, which
     * does nothing unless a subclass overrides it. Layouts without that view are skipped.
     */
    private void initNoNetworkView() {
        NoNetworkView noNetworkView = (NoNetworkView) findViewById(R.id.no_network_view);
        if (noNetworkView != null) {
            noNetworkView.setOnBtnRefreshClickListener(new NoNetworkView.OnBtnRefreshClickListener() {
                @Override
                public void onClick(View v) {
                    requestPageMainData();
                }
            });
        }
    }

    protected void requestPageMainData() {

    }

    /**
     * Needs the fragment to be attached, because getActivity returns null after detach.
     */
    protected void runOnUiThread(Runnable runnable) {
        getActivity().runOnUiThread(runnable);
    }

    /**
     * isForceHideNotificationBar returns true by default, so this does nothing unless a subclass
     * overrides it to false. In that case the text is passed to the host's logLifecycle.
     */
    public void showNotificationBar(String notificationStr) {
        if (!isForceHideNotificationBar()) {
            mIxtemexActivity.logLifecycle(notificationStr);
        }
    }

    /**
     * Hides the bar by asking the host to resume its top fragment.
     */
    public void hideNotificationBar() {
        mIxtemexActivity.resumeTopFragment();
    }

    protected boolean isForceHideNotificationBar() {
        return true;
    }

    public boolean isCanBackPressed() {
        return true;
    }

    /**
     * While this fragment is on top, or when isUseIxtemexUIHandler returns false, posts go
     * straight to the superclass handler. Otherwise one wrapping handler is created on first use
     * and then reused.
     */
    @Override
    public RemovingHandler getUIThreadHandler() {
        RemovingHandler handler;
        // Fragments not on top of the stack queue their UI messages until refreshed
        if (!isStackTopFragment() && isUseIxtemexUIHandler()) {
            if (ixtemexUIHandler == null) {
                ixtemexUIHandler = new PendingMessageSender(super.getUIThreadHandler());
            }
            handler = ixtemexUIHandler;
        } else {
            handler = super.getUIThreadHandler();
        }
        return handler;
    }

    /**
     * After the superclass refresh, releases any messages that were held while this fragment was
     * not on top.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        if (ixtemexUIHandler != null) {
            ixtemexUIHandler.flushPendingMessages();
        }
    }

    public boolean isUseIxtemexUIHandler() {
        return true;
    }

    /**
     * Posts nothing when there is no event bus. Otherwise the message reaches every subscriber's
     * onIxtemexFragmentAction, which can include this fragment.
     */
    public void postIxtemexFragmentAction(String action, Object object) {
        if (getEventBus() != null) {
            getEventBus().post(produceIxtemexFragmentActionEvent(action, object));
        }
    }

    public EventMessage produceIxtemexFragmentActionEvent(String action, Object object) {
        return new EventMessage(action, object);
    }

    /**
     * Null messages are dropped; all others go to onFragmentActionEvent, which does nothing unless
     * a subclass overrides it.
     */
    @Subscribe
    public void onIxtemexFragmentAction(EventMessage yae) {
        if (yae != null) {
            onFragmentActionEvent(yae);
        }
    }

    protected void onFragmentActionEvent(EventMessage yae) {

    }

    /**
     * These two methods pass data back to the fragment callback if one is set:
     * onFragmentCallBackAction calls onResult, and onFragmentCallBackFinish calls onData.
     */
    protected void onFragmentCallBackAction(Object object) {
        if (getFragmentCallBack() != null) {
            getFragmentCallBack().onResult(object);
        }
    }

    protected void onFragmentCallBackFinish(Object object) {
        if (getFragmentCallBack() != null) {
            getFragmentCallBack().onData(object);
        }
    }
}
