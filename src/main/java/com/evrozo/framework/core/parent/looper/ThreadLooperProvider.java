/*
 * Starts one background thread on the first getLooper call, blocks until that thread has prepared
 * its looper, and returns that same looper on every later call. release quits the looper, which
 * ends the thread's loop.
 */
package com.evrozo.framework.core.parent.looper;

import android.os.Looper;

import com.evrozo.framework.core.parent.delegate.BaseHelper;

/**
 * Supplies the looper of a background thread that runs beside the UI thread.
 */
public class ThreadLooperProvider extends BaseHelper implements LooperProvider {

	protected LooperThread looperThread;
	
	@Override
	public Looper getLooper(Class cls) {
		if(looperThread == null){
			// The thread is named after the first class passed; later classes are ignored.
			looperThread = new LooperThread(cls.getName(), getThreadPriority());
		}
		return looperThread.getLooper();
	}
	
	/**
	 * Subclasses may override this to run the thread at another priority.
	 */
	protected int getThreadPriority(){
		return Thread.NORM_PRIORITY;
	}
	
	private static class LooperThread implements Runnable {  
			
		    private Looper looper;  
			private final Object lock = new Object();  
			  
			LooperThread(String threadName, int threadPriority) {  
				Thread t = new Thread(null, this, threadName);  
				t.setPriority(threadPriority);  
				t.start();  
				// wait until the new thread has prepared its looper
				synchronized (lock) {  
					// Interruptions are ignored and the loop keeps waiting until the looper is
					// set.
					while (looper == null) {  
						try {  
							lock.wait();  
						} catch (InterruptedException ie) {  
						}  
					}  
				}  
			}  
		public Looper getLooper() {  
			return looper;  
		}  
			@Override  
			public void run() {  
				// The looper is published under the lock before notifying, and loop runs outside
				// it so the waiting constructor can take the lock.
				synchronized (lock) {  
					Looper.prepare();  
					looper = Looper.myLooper();  
					lock.notifyAll();  
				}  
		  
				Looper.loop();  
			}  
			public void quit() {  
				looper.quit();  
			}  
	}  
	
	private void releaseThread(){
		if(looperThread != null)
			looperThread.quit();
	}

	@Override
	protected void release() {
		releaseThread();
	} 
	
}
