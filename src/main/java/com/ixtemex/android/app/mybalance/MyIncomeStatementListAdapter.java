/*
 * Turns income statement entries into list rows. getView either reuses a recycled row with the
 * ViewHolder stored in its tag, or inflates a new row and tags it with a new holder. It then fills
 * the holder's three text views from the entry at that position, and the entry's action picks the
 * sign and color of the amount.
 */
package com.ixtemex.android.app.mybalance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.adapter.selection.SelectionAdapter;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.IncomeStatementEntity;

public class MyIncomeStatementListAdapter extends SelectionAdapter<IncomeStatementEntity> {

    public MyIncomeStatementListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Only rows inflated here get a holder tag, so a recycled convertView must be one this
        // method produced earlier.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.income_statement_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IncomeStatementEntity income = getItem(position);
        // A null item leaves the row's views showing whatever they held before.
        if (income != null) {
            // The label joins title and logTitle, so title "A" and logTitle "B" give "A(B)".
            String status = income.title + "(" + income.logTitle + ")";
            holder.tv_income_statement_code.setText(status);
            holder.tv_income_statement_time.setText(income.time);
            String money = "";
            // Action 1 puts a minus in front and uses my_balance_money_txt, and action 2 puts a
            // plus and uses the red color. For example, action 2 with amount 30 shows "+ 30". Any
            // other action sets empty text and leaves the color as it was.
            if(income.action==1) {
                money = "- "+income.amount;
                holder.tv_income_statement_money.setTextColor(getResources().getColor(R.color.my_balance_money_txt));
            } else if(income.action==2) {
                money = "+ "+income.amount;
                holder.tv_income_statement_money.setTextColor(getResources().getColor(R.color.my_balance_money_red_txt));
            }
            holder.tv_income_statement_money.setText(money);
        }
        return view;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_income_statement_code)
        TextView tv_income_statement_code;

        @InjectView(R.id.tv_income_statement_time)
        TextView tv_income_statement_time;

        @InjectView(R.id.tv_income_statement_money)
        TextView tv_income_statement_money;

        public ViewHolder(View view) {
            super(view);
        }
    }


}
