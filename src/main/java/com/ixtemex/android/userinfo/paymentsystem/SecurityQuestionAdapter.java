/*
 * Wheel adapter that shows each security question as HTML-coloured text. The shade of each row
 * depends on how far the row is from selectedIndex, which the owning dialog updates as the wheel
 * moves.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.SecurityQuestion;
import com.ixtemex.android.widget.wheel.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;

public class SecurityQuestionAdapter extends AbstractWheelTextAdapter {
    ArrayList<SecurityQuestion> questions;
    LayoutInflater inflater;
    Context context;
    /**
     * Starts at 1 until setCurrentItem overrides it.
     */
    private int selectedIndex = 1;

    public SecurityQuestionAdapter(Context context, ArrayList<SecurityQuestion> data) {
        super(context, R.layout.paysystem_security_question_list_item, 0);
        setItemTextResource(R.id.item_title);
        this.context = context;
        this.questions = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemsCount() {
        return questions.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        String color;
        // With selectedIndex 2, row 2 is drawn #333333, rows 1 and 3 are drawn #848484, and every
        // other row is drawn #999999.
        if (selectedIndex == getRealPosition(index)) {
            color = "#333333";

        } else {
            if (Math.abs(selectedIndex - getRealPosition(index)) == 1) {
                color = "#848484";
            } else
                color = "#999999";
        }
        return Html.fromHtml("<font color=\"" + color + "\">"
                + questions.get(getRealPosition(index)).getQuestText() + "</font>");
    }

    /**
     * Maps a wheel position to a list index one-to-one.
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * Only records the highlighted index. The wheel must be redrawn before the new colours appear.
     */
    @Override
    public void setCurrentItem(int item) {
        selectedIndex = item;
    }

}
