/*
 * Keeps a back stack of FragmentRecord entries that mirrors the fragments shown in a tab container
 * and a full-screen container, and keeps the FragmentManager in step with it. A start request is
 * packed into a FragmentStartInfo and posted to the UI-thread handler. The handler runs
 * startFragmentInner, which picks or creates the fragment, and then updateStackRecords, which
 * pushes a group or child record and adds, shows, hides or removes fragments. The fragmentStarting
 * flag is set when a request is posted and cleared by a later MSG_RESET_STARTING message, and
 * while it is set, new starts and back presses are ignored. Records carry a groupIndex, with
 * childIndex 0 for a group and 1, 2, … for the children stacked on it, and the stack is saved to
 * and restored from the instance-state Bundle.
 */
package com.ixtemex.android.parent.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewConfiguration;

import com.ixtemex.android.R;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.backstack.BackStackState;
import com.ixtemex.android.parent.backstack.FragmentBackStack;
import com.ixtemex.android.parent.backstack.FragmentBackStack.BackStackListener;
import com.ixtemex.android.parent.backstack.FragmentRecord;
import com.ixtemex.android.parent.backstack.FragmentRecord.RecordType;
import com.ixtemex.android.parent.fragment.FragmentCallBack;
import com.ixtemex.android.parent.fragment.FragmentLifeCycleListener;

import java.util.ArrayList;

public abstract class AbstractIxtemexActivity extends AbstractFragmentActivity implements BackStackListener {

	/**
	 * Delay in milliseconds between a stack change and the MSG_LOG_STACK dump that
	 * scheduleStackLog queues.
	 */
	private final static int LOG_DELAY_MS = 500;

	private final static int FRAGMENT_ANIM_DELAY = 800;

	private final static String SAVED_STACK_KEY = "KEY_FRAGMENT_STACK_RECOEDS";

	/**
	 * Message codes dispatched in handleUIThreadMessage; each case there casts msg.obj to the type
	 * its sender stored.
	 */
	private final static int MSG_START_FRAGMENT = 1;

	private final static int MSG_SWITCH_FRAGMENT = 2;

	private final static int MSG_REMOVE_FRAGMENT = 3;

	private final static int MSG_LOG_STACK = 4;

	private final static int MSG_CALLBACK = 5;

	private final static int MSG_RESET_STARTING = 6;

	/**
	 * System double-tap timeout in milliseconds, read once when the class is initialised.
	 */
	public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

	/**
	 * Gates logFragmentStack; when false, MSG_LOG_STACK does nothing.
	 */
	private boolean stackLogEnabled = true;

	// set while a start request is queued, cleared once the UI thread has handled it
	private boolean fragmentStarting = false;

	public enum FragmentOp {
		Add, Replace,
	}

	/**
	 * Created in the constructor, so it exists before onCreate restores saved records into it.
	 */
	public FragmentBackStack fragmentStack;

	public AbstractIxtemexActivity() {
		fragmentStack = new FragmentBackStack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Records are replaced only when the key holds a non-null BackStackState; otherwise the
		// stack built in the constructor is kept.
		if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_STACK_KEY)) {
			BackStackState savedData = (BackStackState) savedInstanceState
					.getSerializable(SAVED_STACK_KEY);
			if(savedData != null) {
				fragmentStack.setRecords(savedData.getRecords());
			}
			IxtemexLogger.log("fragmentStacks_Restore", "还原页面访问堆栈");
		}
		fragmentStack.setChangeListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copies the current records into a fresh BackStackState under the same key that onCreate
		// reads back.
		if (fragmentStack != null && outState != null) {
			IxtemexLogger.log("fragmentStacks_Restore", "保存页面访问堆栈");
			BackStackState tmp = BackStackState.create();
			tmp.setRecords(fragmentStack.getRecords());
			outState.putSerializable(SAVED_STACK_KEY, tmp);
		}
	}

	/**
	 * Tab starts are group starts (isFragmentGroup true), while full-screen starts below become
	 * children of the current top record.
	 */
	public void startTabFragment(IxtemexFragment outFragment,
			Class<? extends IxtemexFragment> inFragmentCls, Bundle args, FragmentCallBack callback) {
		postStartFragment(outFragment, inFragmentCls, args,
                R.id.tab_content_container, true, callback);
	}

	public void startFullScreenFragment(IxtemexFragment outFragment,
			Class<? extends IxtemexFragment> inFragmentCls, Bundle args, FragmentCallBack callback) {
		postStartFragment(outFragment, inFragmentCls, args,
                R.id.full_screen_content_container, false, callback);
	}

	/**
	 * Does nothing while an earlier request is still pending, so a second tap before the UI thread
	 * handles the first is dropped. The flag is set before posting and is cleared only by
	 * MSG_RESET_STARTING, which is sent after startFragmentInner runs.
	 */
	void postStartFragment(IxtemexFragment outFragment,
                           Class<? extends IxtemexFragment> inFragmentCls, Bundle args, int containerId,
                           boolean isFragmentGroup, FragmentCallBack callback) {
		IxtemexLogger.startTimer("fragment_performance", true);
		if (!isFragmentStarting()) {
			FragmentStartInfo fragmentInfo = new FragmentStartInfo();
			fragmentInfo.outFragment = outFragment;
			fragmentInfo.fragmentCls = inFragmentCls;
			fragmentInfo.args = args;
			fragmentInfo.containerId = containerId;
			fragmentInfo.isFragmentGroup = isFragmentGroup;
			fragmentInfo.callback = callback;
			fragmentStarting = true;
			Message msg = getUIThreadHandler().obtainMessage(MSG_START_FRAGMENT,
					fragmentInfo);
			getUIThreadHandler().sendMessageAfterRemove(msg);
			IxtemexLogger.logTimeCost("fragment_performance", "startFragmentOnUIThread");
		}
	}

	/**
	 * Bypasses the message queue and the fragmentStarting flag. It pushes a root group record for
	 * a fresh instance and replaces whatever the tab container held. If instantiation fails, the
	 * exception is printed and the empty transaction is still committed.
	 */
	protected void replaceTabFragment(Class<? extends IxtemexFragment> cls) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		try {
			IxtemexFragment f = cls.newInstance();
			f.setFragmentName(fragmentNameOf(cls));
			f.setFragmentLifeCycleListener(lifeCycleListener);
			addGroupRecord(f);
			ft.replace(R.id.tab_content_container, f, f.getFragmentName());
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// commitAllowingStateLoss does not throw if the state has already been saved, but this
		// change can then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	protected void replaceFullScreenFragment(Class<? extends IxtemexFragment> cls, Bundle bundle) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		try {
			IxtemexFragment f = cls.newInstance();
			f.setFragmentName(fragmentNameOf(cls));
			f.setFragmentLifeCycleListener(lifeCycleListener);
			f.setArguments(bundle);
			addGroupRecord(f);
			ft.replace(R.id.full_screen_content_container, f, f.getFragmentName());
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		ft.commitAllowingStateLoss();
	}

	/**
	 * Group name and full name are both the fragment name, and groupIndex is 0. clearOtherRecords
	 * never removes a groupIndex 0 record, so these roots survive group switches.
	 */
	protected void addGroupRecord(IxtemexFragment f) {
		FragmentRecord groupRecord = new FragmentRecord(f.getClass(),
				RecordType.Group, f.getFragmentName(), f.getFragmentName(), 0, 0);
		fragmentStack.push(groupRecord);
	}

	/**
	 * Runs on the UI thread for MSG_START_FRAGMENT. Copying args means later changes to the
	 * caller's Bundle do not reach the new fragment.
	 */
	void startFragmentInner(FragmentStartInfo fragmentInfo) {
		try {
			IxtemexLogger.logTimeCost("fragment_performance", "startFragmentInner start");
			if (!isFinishing()) {
				Bundle bundle = null;
				if (fragmentInfo.args == null) {
					bundle = new Bundle();
				} else {
					bundle = new Bundle(fragmentInfo.args);
				}
				IxtemexFragment f = findFragment(fragmentNameOf(fragmentInfo.fragmentCls));
				// An existing fragment found under the class's simple name is reused only for a
				// group start of a fragment that is not always-new. Every child start creates a
				// new instance. A reused fragment keeps its old arguments.
				if (f == null
						|| (f != null && f.isAlwaysNewInstance() || !fragmentInfo.isFragmentGroup)) {
					f = fragmentInfo.fragmentCls.newInstance();
					f.setArguments(bundle);
				}
				if (fragmentInfo.callback != null) {
					f.setFragmentCallBack(fragmentInfo.callback);
				}

				if (fragmentInfo.isFragmentGroup) {
					f.setFragmentType(RecordType.Group);
				} else {
					f.setFragmentType(RecordType.Child);
				}
				f.setFragmentLifeCycleListener(lifeCycleListener);
				// A non-null _FragmentName argument replaces the default name. The lookup above
				// always uses the class's simple name.
				if (!bundle.containsKey("_FragmentName")
						|| bundle.getString("_FragmentName") == null) {
					f.setFragmentName(fragmentNameOf(fragmentInfo.fragmentCls));
				} else {
					f.setFragmentName(bundle.getString("_FragmentName"));
				}
				// When isSameFragment reports the outgoing and incoming fragments as the same, the
				// stack, the callback and the log are all left untouched.
				if (!isSameFragment(fragmentInfo.outFragment, f)) {
					updateStackRecords(fragmentInfo, f);
					if (fragmentInfo.callback != null) {
						// The callback goes through the queue as MSG_CALLBACK, so onAction runs in
						// a later handler call and not inside this method.
						Message msg = getUIThreadHandler().obtainMessage(MSG_CALLBACK);
						msg.obj = fragmentInfo.callback;
						getUIThreadHandler().sendMessage(msg);
					}
					IxtemexLogger.logTimeCost("fragment_performance", "startFragmentInner end");
					scheduleStackLog();
				}
			}
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		} catch (InstantiationException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Walks from the top down so that removeAt does not shift the indexes still to be visited.
	 * Only child records whose fragment still exists in the manager are dropped, and their tags
	 * are removed in one animated call.
	 */
	public void removeStaleFragments() {
		ArrayList<String> removeFtags = new ArrayList<String>();
		for (int i = fragmentStack.size() - 1; i >= 0; i--) {
			FragmentRecord record = fragmentStack.getRecord(i);
			if (record == null)
				continue;
            if (record.childIndex > 0) {
                IxtemexFragment f = findFragment(record.getFullName());
                if (f != null) {
                    removeFtags.add(record.getFullName());
					fragmentStack.removeAt(i);
                }
            }
		}
		removeFragmentsAnimated(removeFtags);
	}

	/**
	 * For a new group record, groupIndex is the stack size before the push. For example, a stack
	 * of 2 records gives groupIndex 2, and the first record on an empty stack gets 0. A group
	 * fragment already in the manager is shown and the other records are trimmed; otherwise it is
	 * added to the container.
	 */
	private void updateStackRecords(FragmentStartInfo data, IxtemexFragment incomeFrag) {
		FragmentRecord incomeRecord = findRecordByName(data.isFragmentGroup, incomeFrag);
		if (data.isFragmentGroup) {
			if (incomeRecord == null) {
				incomeRecord = new FragmentRecord(incomeFrag.getClass(),
						RecordType.Group, incomeFrag.getFragmentName(),
						incomeFrag.getFragmentName(), fragmentStack.size(), 0);
				fragmentStack.push(incomeRecord);
				boolean isFragmentInFragmentMgrExist = findFragment(incomeRecord) != null;
				if (isFragmentInFragmentMgrExist) {
					clearOtherRecords(true, incomeRecord, incomeFrag);
				} else {
					addFragment(data.containerId, incomeFrag, incomeRecord.getFullName());
				}
			} else {
				clearOtherRecords(true, incomeRecord, incomeFrag);
			}
		} else {
			FragmentRecord topRecord = getTopRecord();
			// Read before the loop below can decrement topRecord.childIndex. A new child gets this
			// value plus one, so a group at childIndex 0 gets child 1.
			int topRecordChildIndex = topRecord.childIndex;
			if (incomeRecord == null) {
				incomeRecord = new FragmentRecord(incomeFrag.getClass(),
						RecordType.Child, topRecord.getGroupName(),
						incomeFrag.getFragmentName(), topRecord.groupIndex,
						++topRecordChildIndex);
				fragmentStack.push(incomeRecord);
			} else {
				// When the child is already in this group, its old fragment and record are removed
				// and the higher children shift down by one. For example, with children A1, B2, C3
				// on top, restarting A gives B1, C2, A3: A lands on top with the old top index,
				// and the indexes stay contiguous.
				detachFragment(incomeRecord);
				for (int i = fragmentStack.size() - 1; i >= 0; i--) {
					FragmentRecord otherRecord = fragmentStack.getRecord(i);
					if (otherRecord.groupIndex == incomeRecord.groupIndex) {
						if (otherRecord.childIndex == incomeRecord.childIndex) {
							fragmentStack.removeAt(i);
						} else if (otherRecord.childIndex > incomeRecord.childIndex) {
							--otherRecord.childIndex;
						}
					}
				}
				incomeRecord = new FragmentRecord(incomeFrag.getClass(),
						RecordType.Child, topRecord.getGroupName(),
						incomeFrag.getFragmentName(), topRecord.groupIndex,
						topRecordChildIndex);
				fragmentStack.push(incomeRecord);
			}
			// Both child branches add the incoming fragment with animation under its
			// "<group>$<name>" full name.
			addFragmentAnimated(data.containerId, incomeFrag, incomeRecord.getFullName());
		}
	}

	/**
	 * Shows the incoming record's fragment and, in group mode, drops every other record whose
	 * groupIndex is not 0. A dropped child has its fragment removed. A dropped group's fragment is
	 * removed if it is always-new and hidden otherwise. Both callers pass true.
	 */
	private void clearOtherRecords(boolean isFragmentGroup,
			FragmentRecord incomeRecord, IxtemexFragment incomeFrag) {
		for (int i = fragmentStack.size() - 1; i >= 0; i--) {
			FragmentRecord record = fragmentStack.getRecord(i);
			IxtemexFragment tmpF = findFragment(record);
			if (record.getFullName().equals(incomeRecord.getFullName())) {
				showFragment(record);
			}
			if (isFragmentGroup && !record.getFullName().equals(incomeRecord.getFullName())
					&& record.groupIndex != 0) {
				fragmentStack.removeAt(i);
				if (record.childIndex > 0) {
					detachFragment(record);
				} else if (tmpF != null) {
					if (tmpF.isAlwaysNewInstance()) {
						removeFragment(tmpF);
					} else {
						hideFragment(record);
					}
				}
			}
		}
	}

	/**
	 * Default name and tag; two classes with the same simple name in different packages share it.
	 */
	protected String fragmentNameOf(
			Class<? extends IxtemexFragment> fragmentCls) {
		return fragmentCls.getSimpleName();
	}

	public boolean isFragmentStarting() {
		return fragmentStarting;
	}

	private IxtemexFragment findFragment(FragmentRecord record) {
		return findFragment(record.getFullName());
	}

	/**
	 * After super runs, nothing is handled once the activity is finishing.
	 */
	@Override
    public void handleUIThreadMessage(Message msg) {
		super.handleUIThreadMessage(msg);
		if (isFinishing()) {
			return;
		}
		switch (msg.what) {
		case MSG_START_FRAGMENT: {
			IxtemexLogger.logTimeCost("fragment_performance", "MSG_START_FRAGMENT");
			FragmentStartInfo ts = (FragmentStartInfo) msg.obj;
			startFragmentInner(ts);
			// The flag is cleared by a further queued message rather than directly here.
			getUIThreadHandler().sendEmptyMessageAfterRemove(MSG_RESET_STARTING);
		}
			break;
		case MSG_REMOVE_FRAGMENT: {
			IxtemexFragment f = (IxtemexFragment) msg.obj;
			removeFragmentRecord(f);
		}
			break;
		case MSG_LOG_STACK:
			logFragmentStack();
			break;
		case MSG_CALLBACK: {
			FragmentCallBack callback = (FragmentCallBack) msg.obj;
			if (callback != null)
				callback.onAction();
		}
			break;
		case MSG_RESET_STARTING:
			fragmentStarting = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Returns "" when the stack is empty or when the manager no longer holds the top record's
	 * fragment.
	 */
	@Override
	protected String getFragmentName() {
		int size = fragmentStack.size();
		if (size > 0) {
			FragmentRecord record = fragmentStack.peek();
			IxtemexFragment f = findFragment(record);
			if (f != null) {
				return f.getFragmentName();
			}
		}
		return "";
	}

	/**
	 * For a child, the name is built from the top record's group. For example, group "Home" and
	 * fragment "Detail" give "Home$Detail". The loop keeps the last match in getRecords order.
	 */
	private FragmentRecord findRecordByName(boolean isFragmentGroup,
			IxtemexFragment f) {
		FragmentRecord result = null;
		String recordName;
		if (isFragmentGroup) {
			recordName = f.getFragmentName();
		} else {
			// child records are named "<group name>$<fragment name>"
			FragmentRecord topRecord = getTopRecord();
			recordName = topRecord.getGroupName() + "$" + f.getFragmentName();
		}
		for (FragmentRecord record : fragmentStack.getRecords()) {
			if(record.getFullName().equals(recordName)) {
				result = record;
			}
		}
		return result;
	}

	public FragmentRecord getTopRecord() {
		return !fragmentStack.isEmpty() ? fragmentStack.peek() : null;
	}

	/**
	 * Only records are removed; fragments stay in the manager, and records with groupIndex 0 are
	 * kept even when childIndex > 0.
	 */
	public void clearChildRecords() {
		removeChildRecords();
	}

	private void removeChildRecords() {
		for (int i = fragmentStack.size() - 1; i >= 0; i--) {
			FragmentRecord record = fragmentStack.getRecord(i);
			if (record.groupIndex != 0 && record.childIndex != 0) {
				fragmentStack.removeAt(i);
			}
		}
	}

	private FragmentRecord popTopRecord() {
		FragmentRecord record = fragmentStack.pop();
		return record;
	}

	@Override
	public void onBackPressed() {
		handleBackPress(false);
	}

	/**
	 * Ignored while a start is pending. If the back press is not forced and the top fragment
	 * reports it cannot go back, onBackPressed is not called at all. A child top is popped and
	 * removed with animation. A group top is popped, then the record beneath it is shown, or
	 * recreated in the tab container if the manager has lost it. super.onBackPressed is never
	 * called here.
	 */
	public void handleBackPress(boolean forceBackPressed) {
		if (!isFragmentStarting()) {
			FragmentRecord toprecord = getTopRecord();
			if (toprecord != null) {
				IxtemexFragment topFragment = findFragment(toprecord);
				if (topFragment != null && ((!forceBackPressed && !topFragment.isCanBackPressed()) || topFragment.onBackPressed())) {
					return;
				}
				// If the top fragment is missing from the manager, nothing is popped.
				if (toprecord.childIndex > 0) {
					if (topFragment != null) {
						popTopRecord();
						if (topFragment.isAlwaysNewInstance() || toprecord.childIndex > 0) {
							removeFragmentAnimated(topFragment);
						} else {
							hideFragmentAnimated(topFragment);
						}
					}
				} else if (toprecord.childIndex == 0) {
					if (topFragment != null) {
						popTopRecord();
						if (topFragment.isAlwaysNewInstance() || toprecord.childIndex > 0) {
							removeFragment(topFragment);
						} else {
							hideFragment(topFragment);
						}
					}
					FragmentRecord nextRecord = getTopRecord();
					// When the stack has just become empty, the method returns before
					// scheduleStackLog.
					if(nextRecord == null) {
						return;
					}
					IxtemexFragment nextFragment = findFragment(nextRecord);
					if(nextFragment != null) {
						showFragment(nextFragment);
					} else {
						try {
							// Rebuilt from the record's class with no arguments; any failure is
							// printed and skipped.
							IxtemexFragment nextFragment1 = (IxtemexFragment) nextRecord
									.getFragmentClass().newInstance();
							addFragment(R.id.tab_content_container, nextFragment1,
									nextRecord.getFullName());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			scheduleStackLog();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Removes the record's fragment from the manager without animation; does nothing for a null
	 * record or a fragment that is not found.
	 */
	private void detachFragment(FragmentRecord record) {
		if (record != null) {
			IxtemexFragment f = findFragment(record);
			if (f != null) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.remove(f);
				ft.commitAllowingStateLoss();
			}
		}
	}

	private void hideFragment(FragmentRecord record) {
		if (record != null) {
			IxtemexFragment f = findFragment(record);
			if (f != null) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.hide(f);
				ft.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * Marks the record visible. When the fragment asks for it, push_right_in is used as the enter
	 * animation and -1 is passed for the exit.
	 */
	private void showFragment(FragmentRecord record) {
		if (record != null) {
			IxtemexFragment f = findFragment(record);
			if (f != null) {
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				if(f.hasTransactAnimate()) {
					ft.setCustomAnimations(R.anim.push_right_in, -1);
				}
				ft.show(f);
				record.setVisible(true);
				ft.commitAllowingStateLoss();

			}
		}
	}

	/**
	 * Defers removal to the UI thread through MSG_REMOVE_FRAGMENT.
	 */
	public void postRemoveFragment(IxtemexFragment f) {
		Message msg = getUIThreadHandler().obtainMessage(MSG_REMOVE_FRAGMENT);
		msg.obj = f;
		getUIThreadHandler().sendMessageAfterRemove(msg);
	}

	/**
	 * Removes the fragment, then only the records named "<top group>$<fragment name>", which are
	 * children of the current top record's group. Group records never match this name.
	 */
	public void removeFragmentRecord(IxtemexFragment f) {
		FragmentRecord topRecord = getTopRecord();
		if (topRecord != null && f != null) {
			removeFragment(f);
			for (int i = fragmentStack.size() - 1; i >= 0; i--) {
				FragmentRecord record = fragmentStack.getRecord(i);
				if (record.getFullName().equals(
						topRecord.getGroupName() + "$" + f.getFragmentName())) {
					fragmentStack.removeAt(i);
				}
			}
		}
	}

	private void scheduleStackLog() {
		getUIThreadHandler().sendEmptyMessageDelayedAfterRemove(MSG_LOG_STACK, LOG_DELAY_MS);
	}

	private void logFragmentStack() {
		if (stackLogEnabled) {
			for (FragmentRecord record : fragmentStack.getRecords()) {
				IxtemexLogger.log("fragmentStacks", "name:" + record.getFullName() + ">>>groupindex:"
						+ record.groupIndex + ">>>childindex:" + record.childIndex
						+ ">>>isVisible:" + record.isVisible());
			}
			IxtemexLogger.log("fragmentStacks", ">>>>>>>------------------------------------------->>");
			logFragments();
		}
	}

	/**
	 * Only onDetach and onHiddenChanged(true) act: both call onStart and onResume directly on the
	 * fragment behind the top record, so the fragment revealed after a removal or hide gets resume
	 * callbacks.
	 */
	private FragmentLifeCycleListener lifeCycleListener = new FragmentLifeCycleListener() {

		@Override
		public void onAttach() {
		}

		@Override
		public void onCreate() {
		}

		@Override
		public void onCreateView() {
		}

		@Override
		public void onViewCreated() {
		}

		@Override
		public void onActivityCreated() {
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onResume() {
		}

		@Override
		public void onPause() {
		}

		@Override
		public void onStop() {

		}

		@Override
		public void onDestroyView() {

		}

		@Override
		public void onDestroy() {

		}

		@Override
		public void onDetach() {
			resumeTopFragment();
		}

		@Override
		public void onHiddenChanged(boolean hidden) {
			if (hidden) {
				resumeTopFragment();
			}
		}
	};

	private void resumeTopFragment() {
		FragmentRecord toprecord = getTopRecord();
		if (toprecord != null) {
			IxtemexFragment topFragment = findFragment(toprecord);
			if (topFragment != null) {
				topFragment.onStart();
				topFragment.onResume();
			}
		}
	}

	/**
	 * Carries one start request from postStartFragment to startFragmentInner as msg.obj.
	 */
	static class FragmentStartInfo {
		public IxtemexFragment outFragment;
		public IxtemexFragment targetFragment;
		public Class<? extends IxtemexFragment> fragmentCls;
		public Bundle args;
		public boolean flag;
		public int containerId;
		public boolean isFragmentGroup;
		public FragmentCallBack callback;
	}
}
