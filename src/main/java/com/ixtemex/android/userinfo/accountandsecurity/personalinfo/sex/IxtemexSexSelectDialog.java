/*
 * Shows a dialog with a two-row list and reports the tapped row to a listener as a code starting
 * at 1. The constructor sets the layout, fills the adapter and registers the dialog as the list's
 * click handler.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.sex;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.BaseDialog;

import java.util.ArrayList;

public class IxtemexSexSelectDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    private static final String CLASS_NAME = IxtemexSexSelectDialog.class.getName();
    @InjectView(android.R.id.list)
    ListView lvsex;
    ArrayList<String> sexNames = new ArrayList<String>();
    /**
     * May be null, in which case taps on the list do nothing.
     */
    SexSelectListener listener = null;
    SexSelectAdapter adapter;

    public interface SexSelectListener{
        void onSexSelected(int sex);
    }

    public IxtemexSexSelectDialog(Activity context,SexSelectListener listener){
        super(context);
        this.listener = listener;
        setContentView(R.layout.userinfo_sexselectdialog);
        // The order of these two entries fixes the codes sent from onItemClick.
        sexNames.add("男");
        sexNames.add("女");
        adapter = new SexSelectAdapter(getContext());
        adapter.setDatas(sexNames);
        lvsex.setAdapter(adapter);
        lvsex.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null){
            // Positions are zero-based, so the first row reports 1 and the second reports 2.
            listener.onSexSelected(position + 1);
        }
    }

}
