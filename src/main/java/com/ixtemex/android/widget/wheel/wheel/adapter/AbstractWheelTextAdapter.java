/*
 * Builds the rows of a wheel: each row is inflated once from itemResourceId, reused when the wheel
 * passes it back as convertView, and filled with getItemText for its index. The text goes into the
 * child TextView found by itemTextResourceId, or into the row itself when that id is 0. A positive
 * text size is applied in sp on every bind. Empty padding rows use the same layout with blank
 * text, and data-set observers are kept in one DataSetObservable.
 */
package com.ixtemex.android.widget.wheel.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter whose rows are inflated from a layout and show the text of getItemText in the
 * TextView with the given id (or the row itself when that id is 0).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Layout inflated for each new row and each new empty row.
     */
    protected int itemResourceId;
    /**
     * Id of the TextView inside that layout; 0 means the layout's root is itself the TextView.
     */
    protected int itemTextResourceId;
    /** The selected row, as the subclasses shade their rows by it. */
    protected int currentItem;
    /** Rows styled for the shopping order confirm page. */
    protected boolean isFromShoppingOrderConfirm;
    /** Text size in sp; 0 keeps the size of the row layout. */
    private int textSize;
    /**
     * Holds the observers that the wheel registers; register and unregister go straight through to
     * it.
     */
    private final DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        // Taken once here, so every later inflate uses this context's inflater.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Returns the text shown for the row at index. */
    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
    }

    public void setFromShoppingOrderConfirm(boolean fromShoppingOrderConfirm) {
        isFromShoppingOrderConfirm = fromShoppingOrderConfirm;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes yield no row, and so does every index when getItemsCount is 0.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // Inflated with attachToRoot false: parent only supplies layout params, and the wheel
            // adds the row itself.
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text shows as empty, so a recycled row never keeps the text of the index it
            // showed before.
            textView.setText(text == null ? "" : text);
            // Only sizes above 0 are applied; for example setTextSize(16) sets each bound row to
            // 16sp, while 0 or less leaves the layout's own size.
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            // Cleared so that a recycled row which showed an item comes back blank.
            textView.setText("");
        }
        return convertView;
    }

    private TextView getTextView(View view) {
        // With id 0, a root that is not a TextView gives null, and the row is returned without
        // text.
        if (itemTextResourceId == 0) {
            return view instanceof TextView ? (TextView) view : null;
        }
        // Null when the row has no view with this id, and the callers then skip the text; a view
        // with this id that is not a TextView throws ClassCastException.
        return (TextView) view.findViewById(itemTextResourceId);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
