package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;

import java.util.Hashtable;

/**
 * DrCreatorFactory makes the creator of every element of the state tree: the class
 * com.ibm.mdr.wcl.Dr&lt;Tag&gt;Creator of the element's tag. Before the creator builds the element
 * the customization bridge of the renderer's device and markup is put into the element's
 * descriptor: com.ibm.mdr.wcl.Dr&lt;Device&gt;&lt;Markup&gt;&lt;Tag&gt;CBridge, else the bridge of the
 * creator's base classes (e.g. com.ibm.mdr.DrDtH4DataItemCBridge for a DrDataItemCreator).
 * Containers recurse into their children through recurseData.
 *
 * @see DrLayoutFactory
 */
public class DrCreatorFactory extends DrBaseFactory
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002";

	private static final String CLAS = "DrCreatorFactory";

	/** Prefix of the names of creator and bridge classes */
	protected static final String PREFIX = "Dr";
	/** the suffix of creators' classes */
	protected static final String CREATOR_SUFFIX = "Creator";
	/** the suffix of bridges' classes */
	protected static final String BRIDGE_SUFFIX = "CBridge";
	/** the package of the creators' classes */
	protected static final String LOCATION = "com.ibm.mdr.wcl.";

	/** creator classes by tag and bridges by class name, shared by every factory */
	protected static Hashtable creators = new Hashtable(32);
	protected static Hashtable bridges = new Hashtable(32);

	public DrCreatorFactory(DrRenderer drRenderer)
	{
		super();
		setRenderer(drRenderer);
	}

	/**
	 * Creates the components of the state tree from the given node down.
	 */
	public void createStateTree(CmDataElement aNode)
	{
		recurseData(aNode);
	}

	/**
	 * Creates the creator of one node, gives it the node's customization bridge and lets it build
	 * the node (and, for a container, its children).
	 */
	public void recurseData(CmDataElement aNode)
	{
		if (null == aNode)
		{
			DrLog.log(IDrDefines.LWARN, null, CLAS + ".recurseData() The node to recurse is null");
			return;
		}
		DrCreator aCreator = (DrCreator) getInstanceOfClass(aNode, LOCATION, PREFIX, CREATOR_SUFFIX, creators);
		if (null == aCreator)
		{
			DrLog.log(IDrDefines.LWARN, null, CLAS + ".recurseData() No Creator was created for "
				+ ((CmElement) aNode).getTagName() + " " + ((CmElement) aNode).getName());
			return;
		}
		DrDescriptor descriptor = DrUtilities.getDescriptor(aNode);
		if (null == descriptor)
			return;
		descriptor.cBridge = findCBridge(aNode, aCreator);
		aCreator.creatorFactory = this;
		aCreator.cm_node = aNode;
		aCreator.create(aNode, renderer);
	}

	/**
	 * The customization bridge of the node's tag for the renderer's device and markup, else the
	 * one of the creator's nearest base class that has one; null when none has.
	 */
	protected DrCBridge findCBridge(CmDataElement aNode, DrCreator aCreator)
	{
		DrBridge aBridge = getBridge(aNode, LOCATION, PREFIX, BRIDGE_SUFFIX, bridges);
		if (aBridge != null && aBridge != dummyBridge)
			return (DrCBridge) aBridge;
		String device = renderer.getDevice();
		String markup = renderer.getMarkup();
		for (Class c = aCreator.getClass(); c != null && c != DrCreator.class; c = c.getSuperclass())
		{
			String name = c.getName();
			int dot = name.lastIndexOf('.');
			String base = name.substring(dot + 1);
			if (!base.startsWith(PREFIX) || !base.endsWith(CREATOR_SUFFIX))
				continue;
			String part = base.substring(PREFIX.length(), base.length() - CREATOR_SUFFIX.length());
			String bridgeName = name.substring(0, dot + 1) + PREFIX + device + markup + part + BRIDGE_SUFFIX;
			Object cached = bridges.get(bridgeName);
			if (cached == null)
			{
				try
				{
					cached = Class.forName(bridgeName).newInstance();
				}
				catch (Exception e)
				{
					cached = dummyBridge;
				}
				bridges.put(bridgeName, cached);
			}
			if (cached != dummyBridge)
				return (DrCBridge) cached;
		}
		return null;
	}

	public void destroy()
	{
		super.destroy();
	}
}
