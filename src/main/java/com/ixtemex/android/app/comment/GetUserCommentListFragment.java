/*
 * Shows the user's comments as a paged list. initView styles the list, creates the
 * PageLoadingHelper and adapter, and then posts Integer.MAX_VALUE to the work-thread handler.
 * handleWorkThreadMessage executes GetUserCommentProtocol with the session and page parameters.
 * responseListener, which also receives errors as a null response, posts Integer.MAX_VALUE - 1 to
 * the UI handler. handleUIThreadMessage then either fills the adapter or shows the no-message
 * view. onPageUpdate from the helper switches to append mode and runs the same request again.
 */
package com.ixtemex.android.app.comment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.comment.protocol.GetUserCommentProtocol;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.Comment;
import com.ixtemex.android.common.response.ConsultUserResponse;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.PageLoadingHelper;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class GetUserCommentListFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        PageLoadingHelper.OnPageLoadingListener {
    private final static String TAG = GetUserCommentListFragment.class.getName();

    @InjectView(R.id.loading_layout)
    LoadingFrameLayout loading_layout;

    @InjectView(android.R.id.list)
    ListView list;

    @InjectView(R.id.tv_no_msg)
    View tv_no_msg;

    PageLoadingHelper pageLoader;

    GetUserCommentListAdapter commentAdapter;

    GetUserCommentProtocol protocol;

    /**
     * Starts true, so the first load replaces the adapter data. onPageUpdate sets it to false and
     * nothing in this class sets it back, so every later reply is appended.
     */
    private boolean replaceMode = true;//用来控制是新加载还是下一页的标示

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so its root layout_ attributes are not
        // applied against the container.
        return inflater.inflate(R.layout.get_user_comment_fragmentl, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText("消息中心");
        setTitleBarRightBtnVisible(false);
        setTitleBarRightTextViewVisible(false);
    }

    @Override
    protected void initView() {
        list.setDivider(getResources().getDrawable(R.drawable.common_divider_9));
        list.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.commen_divider_9_height));
        list.setFooterDividersEnabled(false);
        pageLoader = new PageLoadingHelper(getContext(), list, 1, 16);
        pageLoader.setOnPageLoadingListener(this);
        // The adapter is created here, before the first request is posted, because
        // handleUIThreadMessage writes every reply into it.
        initList();
        requestPageMainData();
    }

    @Override
    protected void requestPageMainData() {
        // Integer.MAX_VALUE is the only code handleWorkThreadMessage acts on, and it means fetch
        // the current page. onPageUpdate reuses this path for later pages.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
    }

    @Override
    public void initProtocol() {
        protocol = new GetUserCommentProtocol();
    }

    void initList() {
        loading_layout.showLoadingView();
        commentAdapter = new GetUserCommentListAdapter(getActivity());
        commentAdapter.setItemClickListener(this);
        list.setOnItemClickListener(this);
        list.setAdapter(commentAdapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        switch (msg.what) {
            // Sends the session's userId and token together with the page helper's current page
            // and page size, so the same code serves both the first load and each later page.
            case Integer.MAX_VALUE: {
                loading_layout.showLoadingView();
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("userId", UserSession.getUserId());
                requestParams.put("token",  UserSession.getUserToken());
                requestParams.put("page", pageLoader.getCurPage());
                requestParams.put("pageSize", pageLoader.getPageSize());
                protocol.execute(getContext(), requestParams, responseListener, new ErrorListener() {
                    // A network error is passed to responseListener as a null response. That takes
                    // the failure branch and ends in the no-message view.
                    @Override
                    public void onError(int protocolId, RequestError error) {
                        responseListener.onSuccess(null);
                    }
                });
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what) {
            // Integer.MAX_VALUE - 1 is the code responseListener posts. msg.obj holds the page's
            // Comment list, or it is null after a failure.
            case Integer.MAX_VALUE - 1: {
                loading_layout.hideLoadingView();
                ArrayList<Comment> consultList = (ArrayList<Comment>) msg.obj;
                // A reply with rows shows the list and hides the no-message view. A null or empty
                // list does the reverse, in both replace and append mode.
                if (consultList != null && consultList.size() > 0) {
                    tv_no_msg.setVisibility(View.GONE);
                    loading_layout.setVisibility(View.VISIBLE);
                    if (replaceMode) {
                        commentAdapter.setDatas(consultList);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        commentAdapter.addDatas(consultList);
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    loading_layout.setVisibility(View.GONE);
                    tv_no_msg.setVisibility(View.VISIBLE);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_goods_detail: {
                // The row position comes from the view tag stored under R.id.position. The adapter
                // item at that position supplies the goods id and name for the detail page.
                int pos = (int) v.getTag(R.id.position);
                Comment comment = (Comment) commentAdapter.getItem(pos);
                if (comment != null) {
                    PageNavigator.startGoodsDetailFragment(this, comment.goodsId, comment.goodsName,null);
                }
            }
            break;

        }

    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        // Opens AddGoodsCommentFragment with this fragment's own arguments, even though
        // onViewCreated hides the right button.
        startFragment(AddGoodsCommentFragment.class,getArguments());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageUpdate(int currentPage, int pageSize) {
        // Switches to append mode before running the same request again, so the new page's rows
        // are added after the current ones.
        replaceMode = false;
        requestPageMainData();
    }

    /**
     * A failed or missing answer posts the message without a list, which ends the loading, as in
     * GetGoodsCommentListFragment.
     */
    private SuccessListener<ConsultUserResponse> responseListener = new SuccessListener<ConsultUserResponse>() {
        @Override
        public void onSuccess(final ConsultUserResponse response) {
            // On success, the total is passed to pageLoader before loadingSuccess and the list is
            // posted to the UI thread. On failure, a toast shows the server error if a response
            // exists, and a message with no list is posted so the UI still leaves the loading
            // state.
            if (response != null && response.isSuccess()) {
                final Message msg=getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
                msg.obj = response.data.list;
                msg.what = Integer.MAX_VALUE - 1;
                pageLoader.setTotalSize(response.data.total);
                pageLoader.loadingSuccess();
                getUIThreadHandler().sendMessageAfterRemove(msg);
            } else {
                if (response != null) {
                    ToastUtils.showLongToast(response.error);
                }
                pageLoader.loadingSuccess();
                getUIThreadHandler().sendMessageAfterRemove(getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1));
            }
        }
    };
}
