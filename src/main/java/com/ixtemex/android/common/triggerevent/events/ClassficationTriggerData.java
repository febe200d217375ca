/*
 * Serializable value object for a category click, holding the level text and the clicked
 * category's id as text.
 */
package com.ixtemex.android.common.triggerevent.events;

import com.ixtemex.android.common.entity.Classfication;

import java.io.Serializable;

/**
 * Argument of a category click: the clicked category and the list level it was in (typeId "1" to "3").
 */
public class ClassficationTriggerData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String typeId;
    public String classId;

    public ClassficationTriggerData(Classfication classfication, String typeId) {
        this.typeId = typeId;
        // String.valueOf turns catId into text whatever its type; a null classfication throws a
        // NullPointerException here.
        this.classId = String.valueOf(classfication.catId);
    }
}
