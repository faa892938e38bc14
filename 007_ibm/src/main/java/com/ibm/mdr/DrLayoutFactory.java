package com.ibm.mdr;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;

import java.util.Hashtable;

/**
 * DrLayoutFactory is responsible for generating the layout associated with 
 * a given CM node. For each node it looks up the matching layout and
 * layout bridge classes, hands the bridge and this factory to the layout,
 * and asks the layout to lay out the node.
 */
public class DrLayoutFactory extends DrBaseFactory
{

	// Prefix of the names of layout and bridge classes
	protected static final String PREFIX = "Dr";

	/** the suffix of layouts' classes */
	protected static final String LAYOUT_SUFFIX = "Layout";
	/** the suffix of bridges' classes */
	protected static final String BRIDGE_SUFFIX = "LBridge";
	/** the package of the presentation layer's layouts' classes */
	protected static final String LOCATION = "com.ibm.mdr.wcl.";

	/**
	 * These caches are static, so every factory shares them; only the first constructor creates
	 * them and later factories keep their contents.
	 */
	protected static Hashtable bridges = null;
	protected static Hashtable layouts = null;

	public DrLayoutFactory(DrRenderer drRenderer)
	{
		super();
		setRenderer(drRenderer);
		if (null == bridges)
		{
			bridges = new Hashtable(32);
		}
		if (null == layouts)
		{
			layouts = new Hashtable(32);
		}
	}

	/**
	 * Lay out the state tree starting at the given node.
	 * @param aNode is the node to process.
	 */
	public void layoutStateTree(CmDataElement aNode)
	{
		recurseData(aNode);
	}


	/**
	 * Handle the recursive descent through nodes in the state tree.
	 * @param aNode is the node to process.
	 */
	public void recurseData(CmDataElement aNode)
	{
		if (null == aNode)
		{
			System.err.println("DrLayoutFactory.recurseData() The node to recurse is null");
		}
		DrLayout aLayout= (DrLayout) getInstanceOfClass(aNode, LOCATION, PREFIX, LAYOUT_SUFFIX, layouts);
		if (null != aLayout)
		{
			DrBridge aBridge = getBridge(aNode, LOCATION, PREFIX, BRIDGE_SUFFIX, bridges);
			// A dummyBridge result is passed on as null, so a layout sees either a real bridge or
			// none.
			if (aBridge == dummyBridge)
			{
				aBridge = null;
			}
			// The bridge and this factory are set before layout() runs, so layout() can use both.
			aLayout.setBridge(aNode, (DrLBridge) aBridge);
			aLayout.setLayoutFactory(this);
			aLayout.layout(aNode, renderer);
		}
		else
		{
			System.err.println("DrLayoutFactory.recurseData() No Layout was created for "
				+ ((CmElement) aNode).getTagName() + " " + ((CmElement) aNode).getName());
		}
	}

	/**
	 * Derive a class name from a tag name.
	 * @return the tag name lower-cased, with its first hyphen removed and its first letter capitalized.
	 */
	public static String getClassName(String aString)
	{
		// aString must be non-null and non-empty. For example, "Data-Item" becomes "data-item",
		// then "dataitem", then "Dataitem". Only the first hyphen is removed, so "a-b-c" becomes
		// "Ab-c".
		String oString = aString.toLowerCase();
		// Hyphenated tagName such as "Data-Item" or "Data-Set" has the hyphen stripped
		int loc = oString.indexOf('-');
		if (0 <= loc)
		{
			oString = oString.substring(0,loc) + oString.substring(loc+1,oString.length());
		}
		// Capitalize the first letter
		oString = oString.substring(0,1).toUpperCase() + oString.substring(1);
		return oString;
	}

}
