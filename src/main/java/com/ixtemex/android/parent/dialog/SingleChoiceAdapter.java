/*
 * Adapts a list of strings for a single-choice list in one of two row styles fixed at
 * construction. getView dispatches to a checkbox row for TYPE_NORMAL and to a coloured-text row
 * for TYPE_HIGHLIGHT, and both mark the row whose position equals selectedPosition. Callers change
 * the selection with setSelectedPosition, which does not redraw, so notifyDataSetChanged must
 * follow.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSafeListAdapter;
import com.ixtemex.android.R;

/***********
 * 单选列表的adapter
 *********/
public class SingleChoiceAdapter extends AbstractSafeListAdapter<String> {
  /****
   * 普通的List列表项样式
   */
  public static final int TYPE_NORMAL = 1;
  /****
   * 突出显示选中项的List列表项样式
   */
  public static final int TYPE_HIGHLIGHT = 2;

  /**
   * -1 matches no row, so nothing is marked until a position is set; any out-of-range value
   * behaves the same way.
   */
  private int selectedPosition = -1;

  /** item视图的类型，TYPE_NORMAL：普通的列表项视图,TYPE_HIGHLIGHT:重点显示选中项的列表项视图 */
  private int itemViewType = TYPE_NORMAL;

  public SingleChoiceAdapter(Context ctx) {
    super(ctx);
  }

  public SingleChoiceAdapter(Context ctx, int ItemViewType) {
    super(ctx);
    itemViewType = ItemViewType;
  }

  public int getViewType() {
    return itemViewType;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Any type other than TYPE_HIGHLIGHT, including unknown values, gets the normal checkbox row.
    // Because the type never changes after construction, recycled views always carry the holder of
    // the matching layout.
    return getViewType() == TYPE_HIGHLIGHT ? getHighlightView(position,
        convertView, parent) : getNormalView(position, convertView, parent);
  }

  public View getNormalView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflateConvertView(R.layout.common_list_item_theme_1);

      holder.titleView = (TextView) convertView
          .findViewById(R.id.item_title);
      holder.checkBox = (CheckBox) convertView
          .findViewById(R.id.item_toggle);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    String item = (String) getItem(position);
    if (item != null) {
      holder.titleView.setText(item);
      // The checked state is set on every bind, which clears boxes left checked on recycled rows.
      if (position == selectedPosition) {// 如果选中了，则选中按钮则要改变
        holder.checkBox.setChecked(true);
      } else {
        holder.checkBox.setChecked(false);
      }
    }

    return convertView;

  }

  public View getHighlightView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflateConvertView(R.layout.common_list_item_theme_2);

      holder.titleView = (TextView) convertView
          .findViewById(R.id.item_title);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    String item = (String) getItem(position);
    if (item != null) {
      holder.titleView.setText(item);

      // Example: with selectedPosition 1, row 1 is drawn red and rows 0 and 2 are drawn gray. This
      // holder has no checkbox.
      if (position == selectedPosition) {
        holder.titleView.setTextColor(getColorByHelper(R.color.color_no_1_red));
      } else {
        holder.titleView
            .setTextColor(getColorByHelper(R.color.color_no_7_gray));
      }
    }

    return convertView;

  }

  /**
   * 设置展示条目为当前样式
   * 
   * @param selectedPosition
   */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  /**
   * 获取展示条目中当前被选中为当前样式的条目位置
   */
  public int getSelectedPosition() {
    return this.selectedPosition;
  }

  /**
   * Holds the looked-up views in the row's tag; checkBox stays null for highlight rows.
   */
  public class ViewHolder {
    TextView titleView;
    CheckBox checkBox;
  }
}
