/*
 * List adapter for communities that sorts its data with CommunityLetterComparator and groups rows
 * by the first character of firstLetter. setDatas rebuilds two matching lists, section start
 * positions and section letters, which back the SectionIndexer methods. getHeaderId and
 * getHeaderView drive the sticky headers. Rows show cellName, drawn red when it equals
 * selectedCellName; search-result mode appends a formatted address and hides the divider.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.widget.sticklistheaderlistview.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小区列表adapter，按首字母分组
 */
public class CommunityAdapter extends ImageLoaderListAdapter<Community> implements SectionIndexer,
        StickyListHeadersAdapter {

    /**
     * Index in the sorted data where each section begins; entry i pairs with entry i of
     * sectionLetters.
     */
    private ArrayList<Integer> sectionStartPositions;
    private ArrayList<Character> sectionLetters;
    private String selectedCellName;
    /**
     * Set only through the two-argument constructor; switches row text, padding and divider.
     */
    private boolean forSearchResult = false;

    public CommunityAdapter(Context context) {
        super(context);
        sectionStartPositions = new ArrayList<Integer>();
        sectionLetters = new ArrayList<Character>();
    }
    public CommunityAdapter(Context context,boolean isForSearchResult ) {
        super(context);
        sectionStartPositions = new ArrayList<Integer>();
        sectionLetters = new ArrayList<Character>();
        forSearchResult = isForSearchResult;
    }
    @Override
    public void setDatas(List<Community> datas) {
        if (datas != null) {
            try {
                // Collections.sort reorders the caller's list in place; any sorting error is
                // swallowed and the incoming order is kept.
                Collections.sort(datas, new CommunityLetterComparator());
            } catch (Exception ex) {
            }
        }
        super.setDatas(datas);
        // Sections are rebuilt after super.setDatas because the builders read the new data through
        // getItem and getDatas.
        clearSections();
        buildSectionPositions();
        buildSectionLetters();
    }
    private void clearSections(){
        sectionStartPositions.clear();
        sectionLetters.clear();
    }
    private void buildSectionPositions() {
        Community item = (Community) getItem(0);
        // When the first item is null or has no letter, no sections are built at all, even if
        // later items have letters.
        if (item == null || TextUtils.isEmpty(item.firstLetter)) {
            return;
        }
        char lastFirstChar = item.firstLetter.charAt(0);
        sectionStartPositions.add(0);
        for (int i = 1; i < getDatas().size(); i++) {
            Community contact = (Community) getDatas().get(i);
            // Items without a letter join the current section; for letters A, A, B, null, B, C the
            // starts become 0, 2, 5 and the letters A, B, C.
            if ( contact == null || TextUtils.isEmpty(contact.firstLetter)) {
                continue;
            } else {
                // Only the first char is compared, by exact char equality.
                if (contact.firstLetter.charAt(0) == lastFirstChar) {
                    continue;
                } else {
                    lastFirstChar = contact.firstLetter.charAt(0);
                    sectionStartPositions.add(i);
                }
            }
        }
    }
    private void buildSectionLetters() {
        for (int i = 0; i < sectionStartPositions.size(); i++) {
            Community item = (Community) getDatas().get(
                    sectionStartPositions.get(i));
            if(item==null||TextUtils.isEmpty(item.firstLetter)) continue;
            sectionLetters.add(item.firstLetter.charAt(0));
        }
    }
    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.community_list_item);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Community data = (Community) getItem(position);
        if( data != null ){
            // The group name is only shown by getHeaderView, so rows hide it.
            viewHolder.tv_group_name.setVisibility(View.GONE);
            // A null selectedCellName highlights no row.
            if (selectedCellName != null && selectedCellName.equals(data.cellName)) {
                viewHolder.tv_name.setTextColor(getResources().getColor(R.color.theme_color_red_defalut));
            } else {
                viewHolder.tv_name.setTextColor(getResources().getColor(R.color.black));
            }
            if( forSearchResult){
                viewHolder.tv_name.setText(data.cellName+CommunityAreaFormatter.formatAddress(data));
                viewHolder.tv_name.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_size_small), 0, 0, 0);
                viewHolder.common_child_divider.setVisibility(View.GONE);
            } else {
                viewHolder.tv_name.setText(data.cellName);
                viewHolder.tv_name.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_size_limitsmall), 0, 0, 0);
                viewHolder.common_child_divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    public void setSelectedCellName(String name) {
        selectedCellName = name;
    }

    /**
     * Its three fields match those bound by CommunityAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_group_name)
        TextView tv_group_name;
        @InjectView(R.id.common_child_divider)
        View common_child_divider;

        public ViewHolder(View cView) {
            super(cView);
        }
    }

    /**
     * 最前面的分组的视图.
     */
    @Override
    public View getHeaderView(int pos, View contentView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (contentView == null) {
            contentView = inflateConvertView(R.layout.community_list_item);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }
        // Headers reuse the row layout, hiding the name and showing the item's firstLetter as the
        // group title.
        viewHolder.tv_name.setVisibility(View.GONE);
        Community data = (Community) getItem(pos);
        if( data != null ) {
            viewHolder.tv_group_name.setText(data.firstLetter);
            viewHolder.common_child_divider.setVisibility(View.GONE);
        }
        return contentView;
    }
    @Override
    public long getHeaderId(int pos) {
        Community data = (Community) getItem(pos);
        if(data!=null&&!TextUtils.isEmpty(data.firstLetter)){
            // The header id is the char code, so 'B' gives 66 and adjacent items sharing a first
            // char share one header; a missing letter gives 0.
            return data.firstLetter.charAt(0);
        }
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped; with three sections, 5 becomes 2 and -1 becomes 0.
        if (section >= sectionStartPositions.size()) {
            section = sectionStartPositions.size() - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionStartPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the last section whose start is at or before position; with starts 0, 2, 5,
        // position 3 gives 1 and position 7 falls through to 2.
        for (int i = 0; i < sectionStartPositions.size(); i++) {
            if (position < sectionStartPositions.get(i)) {
                return i - 1;
            }
        }
        return sectionStartPositions.size() - 1;
    }

    @Override
    public Object[] getSections() {
        // Returns null, not an empty array, when there are no sections.
        Character[] sections = null;
        if(sectionLetters.size()>0){
            sections = new Character[sectionLetters.size()];
            sectionLetters.toArray(sections);
        }
        return sections;
    }
    /**
     * Only the section indexes are cleared; the data stays and the list is redrawn.
     */
    public void clearAndNotify() {
        clearSections();
        notifyDataSetChanged();
    }
}
