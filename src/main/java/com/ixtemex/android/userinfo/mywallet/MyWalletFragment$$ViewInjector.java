/*
 * Binds the list field of MyWalletFragment to the view with the platform list id, cast to
 * ListView, and nulls it on reset. findRequiredView makes inject fail if that view is absent.
 */
package com.ixtemex.android.userinfo.mywallet;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

  public class MyWalletFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.mywallet.MyWalletFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = ((ListView)view);
      }

    public static void reset(com.ixtemex.android.userinfo.mywallet.MyWalletFragment target) {
        target.list = null;
      }
    }
