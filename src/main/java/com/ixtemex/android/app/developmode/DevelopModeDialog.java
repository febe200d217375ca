/*
 * Shows a two-pane development-mode dialog over the entities held by a DevelopModeManager. The
 * left list has one row per entity and highlights the selected row. Clicking a row swaps the right
 * list to an adapter built for that entity's type, and that adapter is cached by position. Every
 * close asks the manager to persist its key map. OK first makes the manager rebuild and replay
 * that map from the current flags, then starts BackgroundService and ends the process.
 */
package com.ixtemex.android.app.developmode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.BackgroundService;
import com.ixtemex.android.app.developmode.adapter.BannerItemAdapter;
import com.ixtemex.android.app.developmode.adapter.ButtonItemAdapter;
import com.ixtemex.android.app.developmode.adapter.CheckItemAdapter;
import com.ixtemex.android.app.developmode.adapter.DevelopModeItemAdapter;
import com.ixtemex.android.app.developmode.adapter.SwitchItemAdapter;
import com.ixtemex.android.common.entity.DevelopModeEntity;
import com.ixtemex.android.common.entity.IntentKey;
import com.ixtemex.android.parent.dialog.BaseDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevelopModeDialog extends BaseDialog {
    private ListView firstList;
    private ListView secondList;
    private TextView cancelButton;
    private TextView okButton;

    private FirstAdapter firstAdapter;
    /**
     * Right-pane adapters keyed by left-list position, so selecting an entity again reuses the
     * same adapter object and its state.
     */
    private Map<Integer, DevelopModeItemAdapter> adapters;
    private DevelopModeManager manager;
    private Context context;

    public DevelopModeDialog(Context context, DevelopModeManager manager) {
        super(context);
        this.context = context;
        this.manager = manager;
        adapters = new HashMap<Integer, DevelopModeItemAdapter>();
        setContentView(R.layout.develop_mode_dialog);
        setCancelable(true);
        firstList = (ListView) findViewById(R.id.lv_first);
        secondList = (ListView) findViewById(R.id.lv_second);
        firstAdapter = new FirstAdapter(manager.getEntities());
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Store the selection and redraw first so the highlight moves to the clicked row.
                firstAdapter.setSelectedPosition(position);
                firstAdapter.notifyDataSetChanged();

                // A type with no adapter gives null here, which leaves the right list with no
                // adapter.
                DevelopModeItemAdapter adapter = createAdapter(position);
                secondList.setAdapter(adapter);

            }
        });

        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevelopModeDialog.this.dismiss();
            }
        });

        okButton = (TextView) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apply before dismiss: applying rebuilds the key map from the current flags and
                // dismiss() persists it, so the reverse order would store the previous selection.
                manager.applySavedSelections();
                DevelopModeDialog.this.dismiss();
                Intent intent = new Intent(getContext(),
                        BackgroundService.class);
                // BackgroundService gets command extra 1 just before System.exit(0) ends the
                // process.
                intent.putExtra(IntentKey.Key_Service_Cmd, 1);
                getContext().startService(intent);
                System.exit(0);
            }
        });
    }

    /**
     * Returns the cached adapter for this position, or builds one from the entity type: 1
     * CheckItemAdapter, 2 SwitchItemAdapter, 3 ButtonItemAdapter, 4 BannerItemAdapter (the only
     * one given the context). Other types give null, which is not cached. Example: the first click
     * on position 2 of type 3 builds a ButtonItemAdapter and stores it under key 2, and the next
     * click on 2 returns that same object. position must index manager.getEntities().
     */
    private DevelopModeItemAdapter createAdapter(int position) {
        DevelopModeEntity item = manager.getEntities().get(position);
        DevelopModeItemAdapter adapter = adapters.get(position);
        if (adapter == null) {
            switch (item.type) {
                case 1:
                    adapter = new CheckItemAdapter(manager, item);
                    break;
                case 2:
                    adapter = new SwitchItemAdapter(manager, item);
                    break;
                case 3:
                    adapter = new ButtonItemAdapter(manager, item);
                    break;
                case 4:
                    adapter = new BannerItemAdapter(this.context, manager, item);
                    break;
            }
            if (adapter != null) {
                adapters.put(position, adapter);
            }
        }
        return adapter;
    }

    /**
     * Each show resets the highlight to row 0 and shows entity 0's adapter on the right, whatever
     * was picked before. The entity list must hold at least one entry, because createAdapter(0)
     * indexes it directly.
     */
    @Override
    public void show() {
        super.show();
        firstAdapter.setSelectedPosition(0);
        firstList.setAdapter(firstAdapter);
        if (adapters != null) {
            secondList.setAdapter(createAdapter(0));
        }
    }

    /**
     * Cancel, the back key (the dialog is cancelable) and the manager's hide() all pass through
     * here and write the key map. That map changes only in applySavedSelections, so closing
     * without OK stores the keys from the last apply or from startup.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        manager.persistSelections();
    }

    /**
     * Left-pane adapter with one row per entity; selectedPosition picks the row drawn with the
     * highlighted style.
     */
    public class FirstAdapter extends BaseAdapter {
        private List<DevelopModeEntity> items;
        private int selectedPosition;

        public FirstAdapter(List<DevelopModeEntity> e) {
            this.items = e;
            if (e != null && e.size() > 0) {
                this.selectedPosition = 0;
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public DevelopModeEntity getItemAt(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // New rows keep their ViewHolder in the tag, so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.develop_mode_dialog_text_item, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            DevelopModeEntity item = getItemAt(position);
            if (item != null) {
                if (!TextUtils.isEmpty(item.name)) {
                    vh.tvName.setText(item.name);
                }
                // Both branches set the color, background and right divider, so a recycled row
                // never keeps the other style.
                if (position == selectedPosition) {
                    vh.tvName
                            .setTextColor(getContext()
                                    .getResources()
                                    .getColor(
                                            R.color.classfication_level_selected_title_color));
                    convertView.setBackgroundResource(R.drawable.bg_default);
                    vh.vDividerRight.setVisibility(View.GONE);
                } else {
                    vh.tvName
                            .setTextColor(getContext()
                                    .getResources()
                                    .getColor(
                                            R.color.classfication_level_title_color));
                    convertView.setBackgroundResource(R.color.classfication_level_one_bg_color);
                    vh.vDividerRight.setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int currentPosition) {
            this.selectedPosition = currentPosition;
        }

        /**
         * Has no bounds check: it throws when items is empty or selectedPosition is out of range.
         */
        public DevelopModeEntity getSelectedItem() {
            return items == null ? null : items.get(selectedPosition);
        }

        /**
         * ButterKnife.inject fills these annotated fields through the matching ViewInjector.
         */
        class ViewHolder {
            @InjectView(R.id.tv_name)
            TextView tvName;
            @InjectView(R.id.v_bottom_divider )
            View vBottomDivider;
            @InjectView(R.id.v_divider_right)
            View vDividerRight;


            ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }
}
