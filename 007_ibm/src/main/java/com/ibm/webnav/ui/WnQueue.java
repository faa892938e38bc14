/*
 * Gives a first-in, first-out queue over a WnList. enQueue appends at the tail and wakes one
 * thread waiting on the queue's monitor. deQueue takes from the head and returns null when the
 * queue is empty or the removal fails.
 */
package com.ibm.webnav.ui;

public class WnQueue
{
	
	protected WnList _list = null;
	
	public WnQueue()
	{
		_list = new WnList();
	}
	
	protected WnQueue insertAtEnd(Object O)
	{
		_list.insertAtEnd(O);
		return this;
	}
	
	public synchronized void enQueue(Object o)
	{
		insertAtEnd(o);
		this.notify();
	}
	
	/**
	 * gotoHead puts the list cursor on the front node, so that delete removes that node.
	 */
	protected Object removeFromFront() throws WnQueueException
	{
		Object O = null;
		try
		{
			_list.gotoHead();
			O = _list.data();
			_list.delete();
		}
		catch (WnListException lx)
		{
			throw new WnQueueException();
		}
		catch (Exception e) { e.printStackTrace();}
		return O;
	}
	
	public synchronized Object deQueue()
	{
		
		try
		{
			if (!isEmpty())
				return removeFromFront();
		}
		catch (Exception x)
		{
			return null;
		}
		
		return null;
	}
	
	public long size()
	{
		return _list.size();
	}
	
	public boolean isEmpty()
	{
		if (_list.size() == 0)
			return true;
		return false;
	}
	
	public WnQueue clear()
	{
		_list.clear();
		return this;
 	}
	
}
