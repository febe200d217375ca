/*
 * Keeps the fragment navigation history as a stack of records and tells one listener about the
 * record on top after each push, pop or removal, when a listener is set and the stack is not left
 * empty. The array constructor pushes a saved array back in order, so an array from getRecordArray
 * restores the same top. pop, peek, removeAt and size are synchronized, while push, isEmpty and
 * getRecord are not.
 */
package com.ixtemex.android.parent.backstack;

import com.evrozo.framework.core.logging.FreehandLogger;

import java.util.Stack;

public class FragmentBackStack {
    private Stack<FragmentRecord> records = new Stack<FragmentRecord>();
    private BackStackListener changeListener;

    public FragmentBackStack() {
    }

    /**
     * Pushes from index 0 upward, so the last element becomes the top; for example [A, B, C]
     * leaves C on top. A null or empty array gives an empty stack.
     */
    public FragmentBackStack(FragmentRecord[] dataArray) {
        this.records = new Stack<FragmentRecord>();
        if (dataArray != null && dataArray.length > 0) {
            for (FragmentRecord record : dataArray) {
                this.records.push(record);
            }
        }
    }

    public Stack<FragmentRecord> getRecords() {
        return records;
    }

    public void setRecords(Stack<FragmentRecord> records) {
        this.records = records;
    }

    public FragmentRecord[] getRecordArray() {
        FragmentRecord[] dataArray = null;
        if (this.records != null && this.records.size() >= 0) {
            dataArray = new FragmentRecord[this.records.size()];
            this.records.toArray(dataArray);
        }
        return dataArray;
    }

    public FragmentRecord push(FragmentRecord item) {
        FragmentRecord retRecord = this.records.push(item);
        notifyChanged();
        return retRecord;
    }

    /**
     * location counts from the bottom, with 0 being the oldest record; Stack throws
     * ArrayIndexOutOfBoundsException for an index outside 0..size-1, before the listener is
     * called.
     */
    public synchronized FragmentRecord removeAt(int location) {
        FragmentRecord retRecord = this.records.remove(location);
        notifyChanged();
        return retRecord;
    }

    /**
     * Throws EmptyStackException on an empty stack, and the listener is not called.
     */
    public synchronized FragmentRecord pop() {
        FragmentRecord retRecord = this.records.pop();
        notifyChanged();
        return retRecord;
    }

    public void setChangeListener(BackStackListener listener) {
        this.changeListener = listener;
    }

    /**
     * Reports the record now on top, not the one just removed; once the last record is popped the
     * listener hears nothing.
     */
    private void notifyChanged() {
        if (changeListener != null && !this.records.empty()) {
            FragmentRecord record = this.records.peek();
            FreehandLogger.verbose("onFragmentBackStackChanged","name:" + record.getFullName() + ">>>groupindex:" + record.groupIndex+">>>childindex:"+record.childIndex);
            changeListener.onRecordChanged(record);
        }
    }

    public synchronized FragmentRecord peek() {
        return this.records.peek();
    }

    public boolean isEmpty() {
        return this.records.empty();
    }

    public synchronized int size() {
        return this.records.size();
    }

    /**
     * Index 0 is the bottom of the stack, not the top.
     */
    public FragmentRecord getRecord(int index) {
        return this.records.get(index);
    }

    public interface BackStackListener {
        public void onRecordChanged(FragmentRecord record);

    }
}
