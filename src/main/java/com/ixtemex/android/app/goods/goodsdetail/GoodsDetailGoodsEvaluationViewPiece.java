/*
 * Shows the newest evaluation of one goods item with the total count, and opens the full
 * evaluation list or the purchase consult list on tap. loadData posts two work-thread messages,
 * and the work handler builds request parameters from goodsId, the session and the cell id before
 * running each request. The evaluation callback hands the comment list to the UI handler, sets the
 * count text, and toggles the list and the title margin; the UI handler then fills the adapter.
 * initProtocol must create both requests, and onViewCreated must set up the adapter, before
 * loadData runs.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.comment.GetGoodsCommentListFragment;
import com.ixtemex.android.app.comment.protocol.GetGoodsCommentProtocol;
import com.ixtemex.android.app.goods.goodsdetail.request.GoodsCommentListRequest;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.entity.GoodsEvaluationEntity;
import com.ixtemex.android.common.response.ConsultUserResponse;
import com.ixtemex.android.common.response.GoodsEvaluationListResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsDetailGoodsEvaluationViewPiece extends FragmentPresenter<IxtemexFragment> implements View.OnClickListener {
    @InjectView(R.id.lv_goods_evaluation)
    ListView lv_goods_evaluation;
    @InjectView(R.id.rl_goods_evaluation_title)
    View rl_goods_evaluation_title;
    @InjectView(R.id.lt_goods_evaluation_num)
    LabelText lt_goods_evaluation_num;
    @InjectView(R.id.btn_purchase_consult)
    View btn_purchase_consult;

    /**
     * Created in onViewCreated; filled only from handleUIThreadMessage.
     */
    private GoodsEvaluationListAdapter evaluationAdapter;
    /**
     * Fixed by the constructor and used in every request and in both fragments this piece opens.
     */
    private String goodsId;
    private GetGoodsCommentProtocol consultRequest;
    GoodsCommentListRequest evaluationRequest;

    /**
     * Message codes: the first two go to the work thread handler and the third to the UI thread
     * handler, and each must stay distinct within its handler's switch.
     */
    private final int loadConsultWhat = 1001;
    private final int loadEvaluationWhat = 1002;
    private final int updateEvaluationWhat = 1003;


    public GoodsDetailGoodsEvaluationViewPiece(IxtemexFragment scope, String goodsId) {
        super(scope);
        this.goodsId = goodsId;
    }

    @Override
    public void initProtocol() {
        super.initProtocol();
        consultRequest = new GetGoodsCommentProtocol();
        evaluationRequest = new GoodsCommentListRequest();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        evaluationAdapter = new GoodsEvaluationListAdapter(getContext(), 0);
        lv_goods_evaluation.setAdapter(evaluationAdapter);
        rl_goods_evaluation_title.setOnClickListener(this);
        btn_purchase_consult.setOnClickListener(this);
    }

    public void loadData() {
        // Both loads go through the work thread handler, so the requests are built off the UI
        // thread; the evaluation load is queued first.
        getWorkThreadHandler().sendEmptyMessageAfterRemove(loadEvaluationWhat);
        getWorkThreadHandler().sendEmptyMessageAfterRemove(loadConsultWhat);
    }


    @Override
    public void handleWorkThreadMessage(Message message) {
        super.handleWorkThreadMessage(message);
        switch (message.what) {
            case loadConsultWhat:
                HashMap<String, String> consultParams = new HashMap<String, String>();
                consultParams.put("goodsId", goodsId);
                consultParams.put("cellId", CellIdProvider.getCellId());
                consultRequest.execute(getContext(), consultParams, consultUserCallback, null);
                break;
            case loadEvaluationWhat:
                HashMap<String, String> evaluationRequestParams = new HashMap<>();
                evaluationRequestParams.put("userId", UserSession.getUserId());
                evaluationRequestParams.put("token", UserSession.getUserToken());
                evaluationRequestParams.put("goodsId", goodsId);
                evaluationRequestParams.put("cellId", CellIdProvider.getCellId());
                // The total shown in the label comes from response.data.count, not from the size
                // of this one-entry list.
                evaluationRequestParams.put("pageSize", "1");//只取一条数据
                evaluationRequest.execute(getContext(), evaluationRequestParams, evaluationListCallback, null);
                break;
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what) {
            case updateEvaluationWhat:
                // The cast relies on evaluationListCallback being the only sender of this code,
                // with commentList as obj.
                ArrayList<GoodsEvaluationEntity> evaluationList = (ArrayList<GoodsEvaluationEntity>) msg.obj;
                // A null or empty list leaves the adapter's previous data in place; in the empty
                // case the callback hides the list itself.
                if (evaluationList != null && evaluationList.size() > 0) {
                    evaluationAdapter.setDatas(evaluationList);
                    evaluationAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    SuccessListener<ConsultUserResponse> consultUserCallback = new SuccessListener<ConsultUserResponse>() {
        @Override
        public void onSuccess(ConsultUserResponse consultUserResponse) {
            // Success does nothing. On failure, a toast with the error appears only when the user
            // is logged in and a response exists, so a failure while logged out passes silently.
            if (consultUserResponse == null || !consultUserResponse.isSuccess()) {
                if (AppUtil.isLoggedIn()) {
                    if (consultUserResponse != null) {
                        ToastUtils.showLongToast(consultUserResponse.error);
                    }
                    return;
                }
            }
        }
    };

    private SuccessListener<GoodsEvaluationListResponse> evaluationListCallback = new SuccessListener<GoodsEvaluationListResponse>() {
        @Override
        public void onSuccess(GoodsEvaluationListResponse response) {
            // A null, failed or data-less response stops here, showing a toast only when a
            // response exists; view state from earlier loads is left unchanged.
            if (response == null || !response.isSuccess() || response.data == null) {
                if (response != null) {
                    ToastUtils.showLongToast(response.error);
                }
                return;
            } else {
                // The list is posted to the UI handler rather than set on the adapter here, while
                // the count label and layout changes below are made directly inside this callback.
                Message msg = getUIThreadHandler().obtainMessage();
                msg.obj = response.data.commentList;
                msg.what = updateEvaluationWhat;
                getUIThreadHandler().sendMessageAfterRemove(msg);
                // The leading spaces pad the formatted string, whose placeholder takes the total
                // count.
                lt_goods_evaluation_num.setContentText("    " + getContext().getString(R.string.tv_goods_evaluation_num, response.data.count));

//                有评论则显示评论列表，没有则全部隐藏
                LinearLayout.LayoutParams layout_params =
                        (LinearLayout.LayoutParams) rl_goods_evaluation_title.getLayoutParams();
                if (response.data.commentList.size() > 0) {
                    lv_goods_evaluation.setVisibility(View.VISIBLE);
                    // With comments, the title sits flush on the list; without them, it gets the
                    // small margin as bottom spacing because the list below is gone.
                    layout_params.bottomMargin = 0;
                } else {
                    layout_params.bottomMargin = getDimensionPixelSizeByHelper(R.dimen.margin_size_small);
                    lv_goods_evaluation.setVisibility(View.GONE);
                }
                rl_goods_evaluation_title.setLayoutParams(layout_params);

            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_goods_evaluation_title:
                openEvaluationList();
                break;
            case R.id.btn_purchase_consult:
                openCommentList();
                break;
        }
    }

    private void openEvaluationList() {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        startFragment(GoodsEvaluationListFragment.class, bundle);
    }

    public void openCommentList() {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goodsId);
        startFragment(GetGoodsCommentListFragment.class, bundle);
    }


}
