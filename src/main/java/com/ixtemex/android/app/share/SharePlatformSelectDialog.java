/*
 * Bottom dialog that shows every SharePlatform in a grid and, when one is tapped, forwards the
 * stored ShareContent to the matching ShareHelper method and then closes.
 */
package com.ixtemex.android.app.share;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.BottomDialog;

public class SharePlatformSelectDialog extends BottomDialog implements AdapterView.OnItemClickListener {
    @InjectView(R.id.grid)
    GridView grid;
    private Activity activity;
    SharePlatformSelectAdapter adapter;
    ShareContent shareContent;

    public SharePlatformSelectDialog(Activity activity, ShareContent sc) {
        super(activity);
        this.activity = activity;
        // grid is used right after the layout is set, so it must already be bound by the time this
        // line returns.
        setContentView(R.layout.share_platform_select_dialog);
        adapter = new SharePlatformSelectAdapter(getContext());
        // Cells come from SharePlatform.values(), so a constant with no case in onItemClick only
        // closes the dialog when it is tapped.
        adapter.setDatas(SharePlatform.values());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        shareContent = sc;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SharePlatform sp = (SharePlatform) adapter.getItem(position);

        if (sp != null && shareContent != null) {
            // Cases key on the name string, which differs for each platform; the WeChat paths get
            // the activity, while SMS gets the dialog's context.
            switch (sp.getNameRes()) {
                case R.string.tv_wx_circl_share:
                    ShareHelper.getInstance().shareToWeixinCircle(activity, shareContent);
                    break;
                case R.string.tv_wx_share:
                    ShareHelper.getInstance().shareToWeixin(activity, shareContent);
                    break;
                case R.string.tv_sms_share:
                    ShareHelper.getInstance().share2(getContext(), shareContent);
                    break;
            }
        }
        // Closes on every tap, even when nothing was shared because the item or the content was
        // null.
        dismiss();
    }


}
