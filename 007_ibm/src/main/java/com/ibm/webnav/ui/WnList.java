/*
 * Keeps a doubly linked list of objects with a cursor, and every method shares _head, _tail,
 * _current and _size. Inserts link the new node in and move the cursor to it. gotoHead, gotoTail,
 * next and previous move the cursor, while data, find and delete act at it. Most cursor-based
 * methods throw WnListException when the cursor is null, which callers can test first with
 * currentNodeValid.
 */
package com.ibm.webnav.ui;

public class WnList
{
	
	public WnList insertAtStart(Object O)
	{
		WnListNode ln = new WnListNode(O);
		
		if (_head == null)
		{
			_head = ln;
			_tail = ln;
		}
		else
		{
			ln._lnNext = _head;
			_head._lnPrev = ln;
			_head = ln;
		}
		
		_size++;
		_current = ln;
		
		return this;		
	}
	
	public WnList insertAtEnd(Object O)
	{
		WnListNode ln = new WnListNode(O);
		
		if (_tail == null)
		{
			_head = ln;
			_tail = ln;
		}
		else
		{
			ln._lnPrev = _tail;
			_tail._lnNext = ln;
			_tail = ln;
		}
		
		_size++;
		_current = ln;
		
		return this;
	}
	
	/**
	 * Links the new node between the cursor and its predecessor: with A,B and the cursor on B,
	 * inserting X gives A,X,B with the cursor on X. At the head it delegates to insertAtStart,
	 * which counts the node itself, so it returns before the increment below.
	 */
	public WnList insertBefore(Object O) throws WnListException
	{
		WnListNode ln = new WnListNode(O);
				
		if (_current == null)
		{
			throw new WnListException();
		}
		else
		{
			if (_current == _head)
			{
				insertAtStart(O);
				return this;
			}
			ln._lnNext = _current;
			ln._lnPrev = _current._lnPrev;
			ln._lnPrev._lnNext = ln;
			_current._lnPrev = ln;
			_current = ln;
		}
		_size++;
		return this;
	}
	
	/**
	 * Mirrors insertBefore: at the tail it delegates to insertAtEnd and returns early, so the node
	 * is counted once.
	 */
	public WnList insertAfter(Object O) throws WnListException
	{
		WnListNode ln = new WnListNode(O);
		if (_current == null)
		{
			throw new WnListException();
		}
		else
		{
			if (_current == _tail)
			{
				insertAtEnd(O);
				return this;
			}
			
			ln._lnNext = _current._lnNext;
			ln._lnPrev = _current;
			_current._lnNext = ln;
			ln._lnNext._lnPrev = ln;
			_current = ln;
		}
		
		_size++;		
		return this;
	}
	
	/**
	 * Matches by reference rather than equals, and scans only from the cursor toward the tail, so
	 * earlier nodes are not found; the cursor moves only on a match.
	 */
	public boolean find(Object O) throws WnListException
	{
		WnListNode _temp = _current;
		
		if (_current == null)
		{
			throw new WnListException();
		}
		else
		{
			do
			{
				if (_temp._data == O)
				{
					_current = _temp;
					return true;
				}
				_temp = _temp._lnNext;
			}
			while (_temp != null);
		}
		
		return false;
	}
	
	public WnList gotoHead() throws WnListException
	{
		if (_size == 0)
			throw new WnListException();
			
		_current = _head;
		
		return this;
	}
	
	public WnList gotoTail() throws WnListException
	{
		if (_size == 0)
			throw new WnListException();
			
		_current = _tail;
		
		return this;
	}
	
	public long size()
	{
		return (_size);
	}
	
	public boolean isEmpty()
	{
		if (_size == 0) return true;
		return false;
	}
	
	/**
	 * Stepping past the tail leaves the cursor null, and data, next and previous then throw until
	 * gotoHead or gotoTail resets it.
	 */
	public WnList next() throws WnListException
	{
		if (_current == null)
			throw new WnListException();
			
		_current = _current._lnNext;
		
		return this;
	}
	
	public WnList previous() throws WnListException
	{
		if (_current == null)
			throw new WnListException();
		_current = _current._lnPrev;
		
		return this;
	}
	
	public Object data() throws WnListException
	{
		if (_current == null)
			throw new WnListException();
		
		return _current._data;
	}
		
	/**
	 * A single node is reset wholesale. Otherwise the second node drops its back link and becomes
	 * head, and a cursor on the old head follows it.
	 */
	public WnList deleteFromStart() throws WnListException
	{
		if (_size == 0)
			throw new WnListException();

		if (_size == 1)
		{
			 _head= null;
			 _tail =null;
			 _current = null;
			 _size = 0;
			 return this;
		}

		_head._lnNext._lnPrev = null;
		
		if (_current == _head)
		{
			_current = _head._lnNext;
		}
		
		_head = _head._lnNext;
		_size--;
		
		return this;		
	}
	
	public WnList deleteFromEnd() throws WnListException
	{
		if (_size == 0)
			throw new WnListException();
			
		if (_size == 1)
		{
			 _head= null;
			 _tail =null;
			 _current = null;
			 _size = 0;
			 return this;
		}
			
		_tail._lnPrev._lnNext = null;
		
		if (_current == _tail)
		{
			_current = _tail._lnPrev;
		}
		
		_tail = _tail._lnPrev;
		
		_size--;
		
		return this;
	}
	
	/**
	 * A lone node is removed whatever the cursor is. Head and tail removals delegate, which moves
	 * the cursor to the neighbour; a middle removal leaves the cursor null.
	 */
	public WnList delete() throws WnListException
	{
		if (_size == 0)
			throw new WnListException();
		if (_size == 1)
			{
			_head = null;
			_tail = null;
			_current = null;
			_size = 0;
			return this;
			}
			
		if (_current == null)
			throw new WnListException();
		if (_current == _head)
		{
			deleteFromStart();
			return this;
		}
		if (_current == _tail)
		{
			deleteFromEnd();
			return this;
		}
		
		_current._lnPrev._lnNext = _current._lnNext;
		_current._lnNext._lnPrev = _current._lnPrev;
		
		_current = null;
		_size--;
		return this;
	}
	
	public boolean currentNodeValid()
	{
		if (_current == null)
			return false;
		return true;
	}
	
	/**
	 * gotoHead and deleteFromStart throw only on an empty list, which the early return and the
	 * loop condition exclude.
	 */
	public WnList clear()
	{
		if(_size == 0) return this;
		
		try
		{
			gotoHead();
			while (_size > 0)
				deleteFromStart();
			
		}
		catch (WnListException lx) { }
		return this;
	}
	
	private WnListNode _head	= null;	// head
	private WnListNode _tail	= null; // tail
	private WnListNode _current = null;	// current node
	private long _size			= 0;	// size
}
