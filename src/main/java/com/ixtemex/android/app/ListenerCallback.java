/*
 * Callback whose start, update and result hooks do nothing until a subclass overrides them.
 */
package com.ixtemex.android.app;

public class ListenerCallback<T> {
    public void onStart(T t) {}
    public void onUpdate(T t) {}
    public void onResult(T t) {}
}
