/*
 * Holds the development-mode option tree and applies its choices to the running app. Building it
 * reads saved selections (entity key to chosen child keys, as JSON) from DevelopModeStore and
 * entity definitions from the develop_mode raw resource. It then registers type 1 children as
 * server hosts and replays saved choices. The dialog edits child flags. applySavedSelections turns
 * those flags back into the key map and replays them, and persistSelections writes the map out.
 */
package com.ixtemex.android.app.developmode;

import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.evrozo.framework.core.util.RawResourceReader;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.common.request.ApiUrls;
import com.ixtemex.android.common.request.ServerHost;
import com.ixtemex.android.common.entity.DevelopModeEntity;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DevelopModeManager {
    private List<DevelopModeEntity> entities;
    /**
     * Entity key to the keys of its flagged children; this is the only state written to the store.
     */
    private HashMap<String, List<String>> childKeys;
    private DevelopModeDialog dialog;
    private Context context;

    public DevelopModeManager() {
        loadConfig();
    }

    /**
     * Type 1 switches the API host and type 3 binds a push alias, both only when flagged. Type 2
     * enables or disables logging from the flag. Type 4 kills the app whatever the flag. Other
     * types do nothing.
     */
    public void applyChildAction(DevelopModeEntity.Child item) {
        switch (item.type) {
            case 1:
                if (item.flag) {
                    ApiUrls.setHost(new ServerHost(item.name, item.url,
                            item.paySystemUrl, item.statisticUrl, item.key));
                }
                break;
            case 2:
                if (item.flag) {
                    IxtemexLogger.enable();
                } else {
                    IxtemexLogger.disable();
                }
                break;
            case 3:
                if (item.flag) {
                    PushHelper.bindAlias2(IxtemexApplication.getInstance().getApplicationContext(), item.url);
                }
                break;
            case 4:
                AppUtil.killApp(IxtemexApplication.getInstance().getPackageName());
                break;
        }
    }

    private void loadConfig() {
        DevelopModeStore sp = new DevelopModeStore(
                IxtemexApplication.getInstance());
        String jsonStr = sp.loadData();
        // An empty stored string or a null parse result leaves an empty map, so no saved keys are
        // found and no child actions run at startup.
        if (!TextUtils.isEmpty(jsonStr)) {
            childKeys = JsonUtil.fromJson(jsonStr,
                    new TypeToken<HashMap<String, List<String>>>() {
                    });
        }
        if (childKeys == null) {
            childKeys = new HashMap<String, List<String>>();
        }

        String jsonData = RawResourceReader.readRawResource(
                IxtemexApplication.getInstance(), R.raw.develop_mode);
        entities = JsonUtil.fromJson(jsonData, new TypeToken<List<DevelopModeEntity>>() {
        });

        if (entities != null && entities.size() > 0) {
            for (DevelopModeEntity entity : entities) {
                List<String> childKeyList = childKeys.get(entity.key);
                if (entity != null && entity.children != null
                        && entity.children.size() > 0) {
                    for (DevelopModeEntity.Child child : entity.children) {
                        // Hosts are registered for every type 1 child, flagged or not.
                        // updateChildFlag then overrides the resource's flag and fires the action
                        // only when this entity has saved keys.
                        registerChild(child);
                        updateChildFlag(childKeyList, child);
                    }
                }
            }
        }
    }

    /**
     * Snapshots the current flags into childKeys and replays them. Nothing is written to the store
     * here; persistSelections does that.
     */
    public void applySavedSelections() {
        if (this.entities != null && this.entities.size() > 0) {
            saveSelectedKeys();
            for (DevelopModeEntity entity : this.entities) {
                List<String> childKeyList = childKeys.get(entity.key);
                if (entity != null && entity.children != null
                        && entity.children.size() > 0) {
                    for (DevelopModeEntity.Child child : entity.children) {
                        updateChildFlag(childKeyList, child);
                    }
                }
            }
        }
    }

    /**
     * An entity gets an entry only when at least one child is flagged, so its actions are skipped
     * on replay otherwise. Example: a logging entity whose single type 2 child is off gets no
     * entry, so applySavedSelections never calls IxtemexLogger.disable for it.
     */
    private void saveSelectedKeys() {
        childKeys.clear();
        for (DevelopModeEntity entity : this.entities) {
            if (entity.children != null && entity.children.size() > 0) {
                List<String> childKeyList = new ArrayList<String>();
                for (DevelopModeEntity.Child child : entity.children) {
                    if (child.flag) {
                        childKeyList.add(child.key);
                        childKeys.put(entity.key, childKeyList);
                    }
                }

            }

        }

    }

    /**
     * Sets the flag from whether the child's key is among the saved keys, then fires the action
     * once.
     */
    private void updateChildFlag(List<String> childKeyList,
                                 DevelopModeEntity.Child child) {
        // A null list means this entity has no saved keys: the flag keeps its value and no action
        // fires.
        if (childKeyList != null) {
            child.flag = childKeyList.contains(child.key);
            applyChildAction(child);
        }
    }

    private void registerChild(DevelopModeEntity.Child child) {
        if (child.type == 1) {
            ServerHost.hosts.put(child.key,
                    new ServerHost(child.name, child.url, child.paySystemUrl,
                            child.statisticUrl, child.key));
        }
    }

    public List<DevelopModeEntity> getEntities() {
        return entities;
    }

    /**
     * The dialog is built once with the first context given; later calls reuse it and ignore a new
     * context.
     */
    public void show(Context context) {
        if (dialog == null) {
            this.context = context;
            dialog = new DevelopModeDialog(context, this);
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Serializes the whole map with Gson into the store's single data string.
     */
    public void persistSelections() {
        DevelopModeStore sp = new DevelopModeStore(
                IxtemexApplication.getInstance());
        sp.saveData(new GsonBuilder().create().toJson(childKeys));
    }

}
