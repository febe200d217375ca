/*
 * Holds handler messages back instead of posting them: each send...AfterRemove call records its
 * message in a map keyed by what, replacing any earlier entry with that what. flushPendingMessages
 * later replays each surviving entry onto the wrapped uiHandler, choosing which of the six send
 * methods to call from the type tag stored with the entry. Nothing reaches uiHandler until a
 * flush, and a flush empties the map.
 */
package com.ixtemex.android.parent;

import android.os.Message;

import com.evrozo.framework.core.parent.handler.RemovingHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PendingMessageSender extends RemovingHandler {

	/**
	 * Type tags 1 to 6 record which send variant queued an entry; flushPendingMessages switches on
	 * them, so they must stay distinct.
	 */
	private final int typeEmptyMessage = 1 ;

	private final int typeEmptyMessageDelayed = 2 ;

	private final int typeEmptyMessageAtTime = 3 ;

	private final int typeMessage = 4 ;

	private final int typeMessageDelayed = 5 ;

	private final int typeMessageAtTime = 6 ;

	/**
	 * Holds at most one entry per what value; a later add for the same what overwrites the earlier
	 * one whatever its type.
	 */
	private ConcurrentHashMap<Integer, PendingMessage> pendingMessages = new ConcurrentHashMap<Integer, PendingMessage>();

	/**
	 * Receiver of replayed messages; when it is null a flush sends nothing yet still clears the
	 * map.
	 */
	private RemovingHandler uiHandler ;

	public PendingMessageSender(RemovingHandler uiHandler) {
		this.uiHandler = uiHandler;
	}

	/**
	 * 送出当前队列中所有需要继续执行的消息<br>
	 * 不保证消息队列的顺序
	 */
	public void flushPendingMessages() {
		// ConcurrentHashMap iteration order is unspecified, so messages with different what values
		// may be replayed in any order.
		Set<Map.Entry<Integer, PendingMessage>> sets = this.pendingMessages.entrySet(); 
		Iterator<Map.Entry<Integer, PendingMessage>> iterator = sets.iterator() ;
		while(iterator.hasNext()){
			Map.Entry<Integer, PendingMessage> entry = iterator.next() ;
			if(entry == null){
				continue;
			}
			PendingMessage message = entry.getValue() ;
			if(message == null){
				continue;
			}
			int type = message.type ;
			switch (type) {
			case typeEmptyMessage:
				if(uiHandler != null){
					uiHandler.sendEmptyMessageAfterRemove(message.what);
				}
				break;
			// The stored delay or uptime is passed on unchanged, with no allowance for how long
			// the entry sat in the map.
			case typeEmptyMessageDelayed:
				if(uiHandler != null){
					uiHandler.sendEmptyMessageDelayedAfterRemove(message.what,message.time);
				}
				break;
			case typeEmptyMessageAtTime:
				if(uiHandler != null){
					uiHandler.sendEmptyMessageAtTimeAfterRemove(message.what,message.time);
				}
				break;
			case typeMessage:
				if(uiHandler != null){
					uiHandler.sendMessageAfterRemove(message.message);
				}
				break;
			case typeMessageDelayed:
				if(uiHandler != null){
					uiHandler.sendMessageDelayedAfterRemove(message.message, message.time);
				}
				break;
			case typeMessageAtTime:
				if(uiHandler != null){
					uiHandler.sendMessageAtTimeAfterRemove(message.message, message.time);
				}
				break;

			default:
				break;
			}
		}
		// 送出消息后，清空内存中的数据
		this.pendingMessages.clear();
	}

	/**
	 * The overrides queue rather than post. Example: sendEmptyMessageAfterRemove(7) then
	 * sendEmptyMessageDelayedAfterRemove(7, 500) leaves one entry, type 2 with time 500, so a
	 * flush makes a single delayed call for 7.
	 */
	@Override
	public boolean sendEmptyMessageAfterRemove(final int what) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(what);
		return addEmptyMessage(what);
	}

	@Override
	public boolean sendEmptyMessageDelayedAfterRemove(final int what,
			final long delayMillis) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(what);
		return addEmptyMessageDelayed(what,delayMillis);
	}

	@Override	
	public boolean sendEmptyMessageAtTimeAfterRemove(final int what,
			final long uptimeMillis) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(what);
		return addEmptyMessageAtTime(what, uptimeMillis);
	}

	@Override
	public boolean sendMessageAfterRemove(final Message msg) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(msg.what);
		// The Message object itself is stored, not copied, so changes made to it before the flush
		// are what gets sent.
		return addMessage(msg);
	}

	@Override
	public boolean sendMessageDelayedAfterRemove(final Message msg,
			final long delayMillis) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(msg.what);
		return addMessageDelayed(msg, delayMillis);
	}

	@Override
	public boolean sendMessageAtTimeAfterRemove(final Message msg,
			final long uptimeMillis) {
		// 每次保存一个消息之前，都先移除同一what的消息
		removePendingMessage(msg.what);
		return addMessageAtTime(msg, uptimeMillis);
	}

	/**
	 * Uses the same lock as the add methods so a remove and a put for one what cannot interleave.
	 */
	private void removePendingMessage(int what){
		synchronized (this) {
			if (this.pendingMessages != null
					&& !this.pendingMessages.isEmpty()) {
				this.pendingMessages.remove(what);
			}
		}
	}

	/**
	 * Storing in the map cannot fail, so this always returns true; time is recorded as 0.
	 */
	public boolean addEmptyMessage(int what){
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeEmptyMessage,what,null,0);
			this.pendingMessages.put(what, message);
		}
		return true ;
	}

	/**
	 * The delay shares the time field with uptime values; only the type tag tells flush which one
	 * it is.
	 */
	public boolean addEmptyMessageDelayed(int what,long delayMillis){
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeEmptyMessageDelayed,what,null,delayMillis);
			this.pendingMessages.put(what, message);
		}
		return true ;
	}

	public boolean addEmptyMessageAtTime(int what,long uptimeMillis){
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeEmptyMessageAtTime,what,null,uptimeMillis);
			this.pendingMessages.put(what, message);
		}
		return true ;
	}

	/**
	 * A null message returns false and stores nothing.
	 */
	public boolean addMessage(Message msg){
		if(msg == null){
			return false;
		}
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeMessage,msg.what,msg,0);
			this.pendingMessages.put(msg.what, message);
		}
		return true ;
	}

	public boolean addMessageDelayed(Message msg,long delayMillis){
		if(msg == null){
			return false;
		}
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeMessageDelayed,msg.what,msg,delayMillis);
			this.pendingMessages.put(msg.what, message);
		}
		return true ;
	}

	public boolean addMessageAtTime(Message msg, long uptimeMillis){
		if(msg == null){
			return false;
		}
		synchronized (this) {
			PendingMessage message = createPendingMessage(typeMessageAtTime,msg.what,msg,uptimeMillis);
			this.pendingMessages.put(msg.what, message);
		}
		return true ;
	}

	/**
	 * Empty-message types carry a null Message; plain, non-timed types carry a time of 0.
	 */
	private PendingMessage createPendingMessage(int type,int what,Message msg,long time){
		PendingMessage message = new PendingMessage();
		message.type = type ;
		message.what = what ;
		message.message = msg ;
		message.time = time ;
		return message ;
	}

	/**
	 * One queued send: its variant tag, the what key, the Message for non-empty variants, and the
	 * delay or uptime value.
	 */
	private class PendingMessage{
		private int type ;
		private int what ;
		private Message message ;
		private long time ;
	}
}
