/*
 * Lazily created singleton holding tips listeners in a copy-on-write list. notifyListeners calls
 * each listener in order with the given data. Because it iterates over a snapshot, listeners can
 * be added or removed during a notification without breaking the loop.
 */
package com.ixtemex.android.userinfo.tips;

import java.util.concurrent.CopyOnWriteArrayList;

public class TipsManager {
    private static TipsManager instance;
    private final static String TAG = TipsManager.class.getName();

    private CopyOnWriteArrayList<TipsListener> listeners = new CopyOnWriteArrayList<TipsListener>();

    private TipsManager(){

    }

    public void addListener(TipsListener listener){
        // Duplicates are not filtered, so a listener added twice is called twice per notification.
        listeners.add(listener);
    }

    public void removeListener(TipsListener listener){
        if(listener!=null){
            listeners.remove(listener);
        }
    }

    public static TipsManager getInstance(){
        if(instance == null){
            instance = new TipsManager();
        }
        return instance;
    }

    public void notifyListeners(TipsResponse.TipsData rtTipsData){
        for(TipsListener l:listeners){
            l.onTipsUpdate(rtTipsData);
        }
    }
}
