/*
 * Keeps a list of ListenerCallback listeners and hands a value to them later:
 * notifyListenersDelayed posts the value in a handler message, and when that message is handled
 * every listener registered at that moment gets onResult with it. Null values are never posted.
 */
package com.ixtemex.android.app;

import android.os.Message;

import com.evrozo.framework.core.parent.handler.RemovingHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模型层的监听相关接口
 */
public abstract class ListenerHub<T> {
    public static final int DEFAULT_DELAY_MS = 800;
    /**
     * Copy-on-write list, so listeners may be added or removed while a delivery loop is iterating
     * without disturbing it.
     */
    protected CopyOnWriteArrayList<ListenerCallback<T>> listeners = new CopyOnWriteArrayList<ListenerCallback<T>>();

    public void addListener(ListenerCallback<T> listener) {
        listeners.add(listener);
    }

    public void removeListener(ListenerCallback<T> listener) {
        listeners.remove(listener);
    }

    private static final int MSG_NOTIFY = 0;

    RemovingHandler handler = new RemovingHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    // msg.obj is set only by notifyListenersDelayed, which always stores a T.
                    T t = (T) msg.obj;
                    if (t != null) {
                        for (ListenerCallback<T> listener : listeners) {
                            listener.onResult(t);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 延迟通知所有的监听
     */
    public void notifyListenersDelayed(T t, long delay) {
        if (t != null) {
            Message msg = handler.obtainMessage(MSG_NOTIFY);
            msg.obj = t;
            handler.sendMessageDelayed(msg, delay);
        }
    }

}
