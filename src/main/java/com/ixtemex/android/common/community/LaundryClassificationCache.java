/*
 * Keeps the two levels of laundry classification as JSON in LaundryPreferences: one list for level
 * one and one list per parent id for level two. Setters skip null data, and level two also skips
 * an empty parent id. Getters return an empty list when nothing is stored or the parent id is
 * empty.
 */
package com.ixtemex.android.common.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.google.gson.reflect.TypeToken;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationOneEntity;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationTwoEntity;

import java.util.ArrayList;

public class LaundryClassificationCache {
    
    public static ArrayList<LaundryClassficationOneEntity> getLaundryClassificationLevelOne() {
        ArrayList<LaundryClassficationOneEntity> result = new ArrayList<LaundryClassficationOneEntity>();
        String jsonStr = LaundryPreferences.getInstance().getLaundryClassificationLevelOne();
        if (!TextUtils.isEmpty(jsonStr)) {
            result = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<LaundryClassficationOneEntity>>(){});
        }
        return result;
    }
    
    public static void setLaundryClassificationLevelOne(ArrayList<LaundryClassficationOneEntity> data) {
        if (data != null) {
            String jsonStr = JsonUtil.toJson(data, new TypeToken<ArrayList<LaundryClassficationOneEntity>>(){}.getType());
            LaundryPreferences.getInstance().setLaundryClassificationLevelOne(jsonStr);
        }
    }
    
    /**
     * Both guards must pass: null data or an empty parent id leaves the store untouched.
     */
    public static void setLaundryClassificationLevelTwo(String parentId, ArrayList<LaundryClassficationTwoEntity> data) {
        if (data != null) {
            if (!TextUtils.isEmpty(parentId)) {
                String jsonStr = JsonUtil.toJson(data, new TypeToken<ArrayList<LaundryClassficationTwoEntity>>(){}.getType());
                LaundryPreferences.getInstance().setLaundryClassificationLevelTwo(parentId, jsonStr);
            }
        }
    }
    
    /**
     * The parent id selects which stored list is read, so it must match the id used when saving.
     */
    public static ArrayList<LaundryClassficationTwoEntity> getLaundryClassificationLevelTwo(String parentId) {
        ArrayList<LaundryClassficationTwoEntity> result = new ArrayList<LaundryClassficationTwoEntity>();
        if (!TextUtils.isEmpty(parentId)) {
            String jsonStr = LaundryPreferences.getInstance().getLaundryClassificationLevelTwo(parentId);
            if (!TextUtils.isEmpty(jsonStr)) {
                result = JsonUtil.fromJson(jsonStr, new TypeToken<ArrayList<LaundryClassficationTwoEntity>>(){});
            }
        }
        
        return result;
    }

}
