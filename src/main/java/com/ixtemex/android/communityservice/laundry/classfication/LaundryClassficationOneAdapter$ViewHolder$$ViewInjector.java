/*
 * Binds the category ViewHolder's image and three text fields to views found by id in an item
 * view, and clears them again. inject casts each found view to its field's type; reset sets all
 * four fields to null.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class LaundryClassficationOneAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the field's description if the item layout lacks that id, so the layout
   * must contain all four ids.
   */
  public static void inject(ButterKnife.Finder finder, LaundryClassficationOneAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_clothesImage, "field 'iv_clothesImage'");
    target.iv_clothesImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_clothes_name, "field 'tv_clothes_name'");
    target.tv_clothes_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clothes_price, "field 'tv_clothes_price'");
    target.tv_clothes_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_clothes_price_tips, "field 'tv_clothes_price_tips'");
    target.tv_clothes_price_tips = (TextView) view;
  }

  public static void reset(LaundryClassficationOneAdapter.ViewHolder target) {
    target.iv_clothesImage = null;
    target.tv_clothes_name = null;
    target.tv_clothes_price = null;
    target.tv_clothes_price_tips = null;
  }
}
