/*
 * Wraps the support FragmentManager in helpers that add, show, hide and remove IxtemexFragments,
 * with and without the push-right animations, each in one transaction committed with
 * commitAllowingStateLoss. Tag-based operations go through findFragment. removeFragmentAnimated
 * first animates the fragment's view and leaves the actual removal to RemoveAnimationListener when
 * the animation ends. showFragmentAndRemoveAbove and logFragments treat the manager's fragment
 * list as a stack whose last entry is on top. Subclasses supply getFragmentName, which
 * isSameFragment uses when no target fragment is given.
 */
package com.ixtemex.android.parent.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evrozo.framework.core.util.BundleUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.SimpleAnimationListener;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFragmentActivity extends AbstractCallBackActivity {

    /**
     * Holds the most recent animation started by removeFragmentAnimated, and each call replaces
     * it.
     */
    private Animation exitAnimation;

    private Animation enterAnimation;

    /**
     * This is the only action RemoveAnimationListener acts on; with any other value its
     * onAnimationEnd does nothing.
     */
    private static final int ACTION_REMOVE = 1;

    /**
     * These animation resources are shared by the animated add, hide and remove helpers, while
     * showFragmentAnimated uses push_right_in directly.
     */
    private int enterAnimRes = R.anim.push_right_in;
    private int exitAnimRes = R.anim.push_right_out;

    /**
     * Returns false whenever f is null. With a null targetFragment, f matches when its fragment
     * name equals this activity's getFragmentName(), and a null activity name never matches.
     * Otherwise both must have the same class name and argument bundles that BundleUtils.isEqual
     * judges equal.
     */
    protected boolean isSameFragment(IxtemexFragment targetFragment, IxtemexFragment f) {
        boolean retVal = false;

        if (f != null) {//不是空容器
            if (targetFragment == null) {  //容器中无内容
                if (getFragmentName() != null && getFragmentName().equals(f.getFragmentName())) {
                    retVal = true;
                }
            } else {
                if (targetFragment.getClass().getName() == f.getClass().getName() && BundleUtils.isEqual(
                        targetFragment.getArguments(),
                        f.getArguments()
                )) {
                    retVal = true;
                }
            }
        }

        return retVal;
    }

    public void addFragment(int containerId, IxtemexFragment f, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(containerId, f, tag);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost that the change can be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    public void addFragmentAnimated(int containerId, IxtemexFragment f, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the enter animation is taken from enterAnimRes, so the new fragment slides in,
        // while the exit slot gets -1.
        ft.setCustomAnimations(enterAnimRes, -1);
        ft.add(containerId, f, tag);
        ft.commitAllowingStateLoss();
    }

    public void showFragment(IxtemexFragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(f);
        ft.commitAllowingStateLoss();
    }

    /**
     * 显示该Fragment，并移除栈中位于其上的所有Fragment
     */
    public void showFragmentAndRemoveAbove(IxtemexFragment incomeF) {
        // A null incomeF does nothing, and no transaction is opened.
        if (incomeF != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The show and all the removals below go into this single transaction, so they are
            // committed together.
            ft.show(incomeF);
            // Walks the fragment list from the end, removing every IxtemexFragment until incomeF is
            // reached. If incomeF is not in the list, all IxtemexFragments are removed, incomeF
            // included.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (int i = fragments.size() - 1; i >= 0; i--) {
                    Fragment f = fragments.get(i);
                    if (f instanceof IxtemexFragment) {
                        IxtemexFragment yiniuf = (IxtemexFragment) f;
                        if (yiniuf != null && yiniuf.equals(incomeF)) {
                            break;
                        }
                        ft.remove(yiniuf);
                    }
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 从右边进入
     */
    public void showFragmentAnimated(IxtemexFragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments whose hasTransactAnimate() is false are shown with no custom animation.
        if (f.hasTransactAnimate()) {
            ft.setCustomAnimations(R.anim.push_right_in, -1);
        }
        ft.show(f);
        ft.commitAllowingStateLoss();
    }

    public void hideFragment(IxtemexFragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(f);
        ft.commitAllowingStateLoss();
    }

    /**
     * 从右边退出
     */
    public void hideFragmentAnimated(IxtemexFragment f) {
        if (f != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Only the exit slot is set, with exitAnimRes, because a hide plays the exit
            // animation.
            ft.setCustomAnimations(-1, exitAnimRes);
            ft.hide(f);
            ft.commitAllowingStateLoss();
        }
    }

    public void removeFragment(IxtemexFragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(f);
        ft.commitAllowingStateLoss();

    }

    /**
     * Runs the exit animation on the fragment's own view, outside any transaction, and the removal
     * happens later in RemoveAnimationListener. With a null fragment, or a fragment that has no
     * view yet, nothing is animated and nothing is removed.
     */
    public void removeFragmentAnimated(IxtemexFragment f) {
        if (f != null) {
            View contentView = f.getView();
            if (contentView != null) {
                exitAnimation = AnimationUtils.loadAnimation(this, exitAnimRes);
                exitAnimation.setAnimationListener(new RemoveAnimationListener(f, ACTION_REMOVE));
                contentView.startAnimation(exitAnimation);
            }
        }
    }

    public void removeFragments(ArrayList<String> tags) {
        // A null or empty list opens no transaction; otherwise every tag that is found is removed
        // in one commit.
        if (tags != null && tags.size() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (String tag : tags) {
                // findFragment returns null for an unknown tag, and that tag is skipped.
                IxtemexFragment f = findFragment(tag);
                if (f != null) {
                    ft.remove(f);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    public void removeFragmentsAnimated(ArrayList<String> tags) {
        if (tags != null && tags.size() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // A single exit animation setting covers every removal in this transaction.
            ft.setCustomAnimations(-1, exitAnimRes);
            for (String tag : tags) {
                IxtemexFragment f = findFragment(tag);
                if (f != null) {
                    ft.remove(f);
                }
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Carries the fragment and action from removeFragmentAnimated so that the end of the view
     * animation can trigger the fragment transaction.
     */
    class RemoveAnimationListener extends SimpleAnimationListener {

        IxtemexFragment fragment;

        int action;

        public RemoveAnimationListener(IxtemexFragment fragment, int action) {
            this.fragment = fragment;
            this.action = action;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (this.action == ACTION_REMOVE) {
                // The fragment is told that its exit animation has ended before the remove is
                // queued in a new transaction.
                fragment.onFragmentExitAnimationEnd();
                removeFragment(fragment);
            }
        }
    }

    /**
     * The cast throws ClassCastException if the tag belongs to a fragment that is not an
     * IxtemexFragment, and an unknown tag gives null.
     */
    protected IxtemexFragment findFragment(String containerTag) {
        return (IxtemexFragment) getSupportFragmentManager().findFragmentByTag(containerTag);
    }

    /**
     * isSameFragment uses this as the name to match when targetFragment is null, and a null return
     * never matches.
     */
    protected abstract String getFragmentName();

    /**********
     * 管理Fragment的堆栈逻辑相关<BR>
     *************/

    protected void logFragments() {
        // Logs each IxtemexFragment in list order with zIndex set to its position, so the third
        // fragment logs zIndex:2. Other fragments are skipped but still count toward the index.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment f = fragments.get(i);
                if (f instanceof IxtemexFragment) {
                    IxtemexFragment yiniuf = (IxtemexFragment) f;
                    if (yiniuf != null) {
                        IxtemexLogger.log("fragmentNames", "fragmentName:" + yiniuf.getFragmentName() + ">>>isAlwaysNewInstance:" + yiniuf.isAlwaysNewInstance() + ">>>isVisible:" + yiniuf.isFragmentVisible() + ">>>zIndex:" + i);
                    }
                }
            }
            // A separator line ends each dump and is written only when the list is non-null.
            IxtemexLogger.log("fragmentNames", ">>>>>>>------------------------------------------->>");
        }
    }

    protected boolean hasFragment(String tag) {
        // This goes through findFragment, so the same cast applies to the fragment behind the tag.
        return findFragment(tag) != null;
    }

}
