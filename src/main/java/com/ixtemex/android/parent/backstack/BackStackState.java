/*
 * Serializable holder for a stack of fragment records, so a back stack can be saved and later
 * rebuilt. getRecordArray copies the stack into an array with the bottom record at index 0, which
 * is the order the array constructor of the back stack class pushes them back in.
 */
package com.ixtemex.android.parent.backstack;

import java.io.Serializable;
import java.util.Stack;

public class BackStackState implements Serializable {
    private static final long serialVersionUID = -4341488128948428973L;
    private Stack<FragmentRecord> records;


    public BackStackState() {
        records = new Stack<FragmentRecord>();
    }


    /**
     * Keeps the caller's stack object rather than a copy, and returns this so calls can be chained
     * after create().
     */
    public BackStackState setRecords(Stack<FragmentRecord> records) {
        this.records = records;
        return this;
    }

    public Stack<FragmentRecord> getRecords() {
        return records;
    }

    public FragmentRecord[] getRecordArray() {
        FragmentRecord[] dataArray = null;
        if (this.records != null && this.records.size() >= 0) {
            dataArray = new FragmentRecord[this.records.size()];
            this.records.toArray(dataArray);
        }
        return dataArray;
    }

    public static BackStackState create(){
        BackStackState savestackrecod = new BackStackState();
        return savestackrecod;
    }
}
