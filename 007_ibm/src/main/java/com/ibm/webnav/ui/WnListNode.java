package com.ibm.webnav.ui;

/**
 * One WnList entry. WnList sets the links directly.
 */
class WnListNode
{	
	protected WnListNode	_lnNext = null; // next node
	protected WnListNode	_lnPrev = null;	// previous node
	protected Object		_data;			// user data
	
	public WnListNode()
	{
		_data = null;
	}
	
	public WnListNode(Object O)
	{
		_data = O;
	}
}
