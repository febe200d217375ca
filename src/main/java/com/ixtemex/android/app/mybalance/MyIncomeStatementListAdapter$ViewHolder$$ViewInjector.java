/*
 * Binds the three text views of one income statement row to its ViewHolder, and clears them again.
 * inject looks up each view by id through the ButterKnife finder and casts it to TextView. reset
 * sets the same three fields to null so the holder lets go of them.
 */
package com.ixtemex.android.app.mybalance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class MyIncomeStatementListAdapter$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, MyIncomeStatementListAdapter.ViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails with this field description if source has no view with the id, so
        // every field is non-null once inject returns.
        view = finder.findRequiredView(source, R.id.tv_income_statement_code, "field 'tv_income_statement_code'");
        target.tv_income_statement_code = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_income_statement_time, "field 'tv_income_statement_time'");
        target.tv_income_statement_time = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_income_statement_money, "field 'tv_income_statement_money'");
        target.tv_income_statement_money = (TextView) view;
        ;

    }

    public static void reset(MyIncomeStatementListAdapter.ViewHolder target)
    {
        target.tv_income_statement_code = null;
        target.tv_income_statement_time = null;
        target.tv_income_statement_money = null;
    }
}
