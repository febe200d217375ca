/*
 * Binds the seven TextView fields of IncomeStatementDetailFragment to views looked up by id in a
 * source, and clears them again. inject needs the inflated layout, since each lookup is a required
 * one. reset nulls exactly the fields that inject set.
 */
package com.ixtemex.android.app.mybalance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class IncomeStatementDetailFragment$$ViewInjector {
  /**
   * Each id is looked up with a description naming its field, which the finder uses when a
   * required view is absent. The result is cast to TextView before it is assigned.
   */
  public static void inject(ButterKnife.Finder finder, IncomeStatementDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_income_statement_money_tips, "field 'tv_income_statement_money_tips'");
    target.tv_income_statement_money_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_statement_money, "field 'tv_income_statement_money'");
    target.tv_income_statement_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_statement_type, "field 'tv_income_statement_type'");
    target.tv_income_statement_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_statement_time, "field 'tv_income_statement_time'");
    target.tv_income_statement_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_transaction_number, "field 'tv_income_transaction_number'");
    target.tv_income_transaction_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_use_function, "field 'tv_income_use_function'");
    target.tv_income_use_function = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_orderform_number, "field 'tv_income_orderform_number'");
    target.tv_income_orderform_number = (TextView) view;
  }

  /**
   * Drops every view reference that inject assigned, so the fragment keeps none after its views
   * are gone.
   */
  public static void reset(IncomeStatementDetailFragment target) {
    target.tv_income_statement_money_tips = null;
    target.tv_income_statement_money = null;
    target.tv_income_statement_type = null;
    target.tv_income_statement_time = null;
    target.tv_income_transaction_number = null;
    target.tv_income_use_function = null;
    target.tv_income_orderform_number = null;
  }
}
