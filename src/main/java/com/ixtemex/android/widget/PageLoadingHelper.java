/*
 * Adds load-more paging to a ListView by installing a footer with a progress view and listening to
 * scrolling. When scrolling stops with the last row visible, the footer progress is hidden and
 * PageRecorder reports more pages, it shows the progress and advances the page. After delay_time
 * it calls onPageUpdate with the new page and the page size. The caller loads that page, calls
 * setTotalSize so the page count is known, and calls loadingSuccess, which hides the progress
 * after the same delay. Both delayed steps go through UIHandler, which holds the helper weakly.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixtemex.android.R;

import java.lang.ref.WeakReference;

public class PageLoadingHelper implements AbsListView.OnScrollListener {

	private static final int msg_loading_success = 0;
	private static final int msg_update_pager = 1;
	private LayoutInflater mInflater;
	private View mFooterLoadingView;
	private Context mContext;
	private ListView list;
	private PageRecorder mPageRecorder;
	private OnPageLoadingListener onPageLoadingListener;
	private OnPageScrollListener onPageScrollListener;

	private int delay_time = 700;

	private UIHandler uiHandler = new UIHandler(this);

	public interface OnPageLoadingListener {
		void onPageUpdate(int curPage, int pageSize);
	}
	
	public interface OnPageScrollListener {
		void onPageScroll(AbsListView view,int firstVisibleItem, int visibleItemCount,int totalItemCount);
	}

	static class UIHandler extends Handler {

		/**
		 * The weak reference lets the helper be collected while delayed messages are still queued;
		 * those messages are then dropped.
		 */
		WeakReference<PageLoadingHelper> reference;

		UIHandler(PageLoadingHelper helper) {
			reference = new WeakReference<PageLoadingHelper>(helper);
		}

		@Override
		public void handleMessage(Message msg) {
			PageLoadingHelper helper = reference.get();
			if (helper != null)
				if (msg.what == msg_loading_success) {
					// Both branches hide the progress, and the footer view itself stays in the
					// list.
					if (helper.mPageRecorder.hasMorePage())
						helper.hideFooterLoadingView();
					else if (helper.list.getFooterViewsCount() > 0)
						helper.hideFooterLoadingView();
				} else if (msg.what == msg_update_pager) {
					// onPageLoadingListener must be set before a page update fires, because it is
					// called without a null check.
					helper.onPageLoadingListener.onPageUpdate(
							helper.mPageRecorder.getCurPage(),
							helper.mPageRecorder.getPageSize());
				}
		}
	}

	public class PageRecorder {
		private int curPage;
		private int pageSize;
		private int maxPage;
		private int totalSize;
		private int firstPage;

		/**
		 * reset runs before pageSize is set, which works because reset only copies firstPage.
		 */
		public PageRecorder(int firstPage, int pageSize) {
			this.firstPage = firstPage;
			reset();
			this.pageSize = pageSize;
		}

		public void setTotalSize(int totalSize) {
			this.totalSize = totalSize;
			// Rounds up: totalSize 45 with pageSize 10 gives 4, plus 1 for the remainder, so
			// maxPage is 5; a pageSize of 0 throws ArithmeticException.
			maxPage = this.totalSize / pageSize;
			if (this.totalSize % pageSize > 0)
				maxPage++;
		}

		public void increaseOne() {
			this.curPage++;
		}

		public int getCurPage() {
			return curPage;
		}

		public int getPageSize() {
			return pageSize;
		}

		public int getTotalSize() {
			return totalSize;
		}

		public void reset() {
			curPage = firstPage;
		}

		/**
		 * maxPage stays 0 until setTotalSize is called, so with a firstPage of 0 or more, no
		 * further pages are reported before that.
		 */
		public boolean hasMorePage() {
			return curPage < maxPage;
		}
	}

	public PageLoadingHelper(Context ctx, ListView list, int firstPage,
			int pageSize) {
		mContext = ctx;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPageRecorder = new PageRecorder(firstPage, pageSize);
		init(list);
	}

	private void init(ListView list) {
		this.list = list;
		this.list.setOnScrollListener(this);
		initListPageLoadingFooter();
	}

	private void initListPageLoadingFooter() {
		// Inflated with no parent and hidden before it is added, so the list starts without a
		// visible spinner.
		mFooterLoadingView = mInflater.inflate(
				R.layout.common_list_page_loading_footer, null);
		hideFooterLoadingView();
		list.addFooterView(mFooterLoadingView);
	}

	public String getCurPage() {
		return String.valueOf(mPageRecorder.getCurPage());
	}
	
	public boolean isFirstPage(){
		return mPageRecorder.getCurPage() == mPageRecorder.firstPage;
	}

	public String getPageSize() {
		return String.valueOf(mPageRecorder.getPageSize());
	}

	public void setTotalSize(int totalSize) {
		mPageRecorder.setTotalSize(totalSize);
	}

	public void setOnPageLoadingListener(OnPageLoadingListener listener) {
		onPageLoadingListener = listener;
	}
	
	public void setOnPageScrollListener(OnPageScrollListener listener){
		onPageScrollListener = listener;
	}

	public void reset() {
		mPageRecorder.reset();
	}

	public void loadingSuccess() {
		uiHandler.sendEmptyMessageDelayed(msg_loading_success, delay_time);
	}

	private void showFooterLoadingView() {
		mFooterLoadingView.findViewById(R.id.progress_footer).setVisibility(
				View.VISIBLE);
	}

	private void hideFooterLoadingView() {
		mFooterLoadingView.findViewById(R.id.progress_footer).setVisibility(
				View.GONE);
	}

	private void removeFootView() {
		if (list != null && list.getAdapter() != null
				&& mFooterLoadingView != null) {
			list.removeFooterView(mFooterLoadingView);
		}
	}

	private void onPageUpdate() {
		uiHandler.sendEmptyMessageDelayed(msg_update_pager, delay_time);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// getCount includes the footer, so this fires when the footer row is reached.
			if (view.getLastVisiblePosition() >= view.getCount() - 1) {
				// A visible progress means a load is still pending, which keeps repeated idle
				// events from requesting the same page twice.
				if (mFooterLoadingView.findViewById(R.id.progress_footer)
						.getVisibility() != View.VISIBLE) {
					// curPage is advanced before the delayed listener call, so onPageUpdate
					// receives the page to load; with firstPage 1 and maxPage 5, the pages passed
					// are 2 to 5.
					if (mPageRecorder.hasMorePage()) {
						showFooterLoadingView();
						mPageRecorder.increaseOne();
						onPageUpdate();
					} else {
						if (list.getFooterViewsCount() > 0)
							hideFooterLoadingView();
					}
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (onPageScrollListener!=null){
			onPageScrollListener.onPageScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
