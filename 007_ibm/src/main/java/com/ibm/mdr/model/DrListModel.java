package com.ibm.mdr.model;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmSelectable;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;

import java.util.Vector;

import javax.swing.DefaultListModel;

/**
 * This class encapsulates the support required for <model:tree> support.
 * 
 */
public class DrListModel extends DefaultListModel implements IDrDefines {
	private static final String CLAS = "DrListModel";
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	/**
	 * Elements are kept here, not in DefaultListModel's own storage. Inherited methods that are
	 * not overridden do not see them; addElement fires the interval-added event for what it adds.
	 */
	Vector data = new Vector();

	public void addElement (Object c)
	{
		// Elements that are not a CmDataElement are dropped, with only a console message.
		if (c instanceof CmDataElement) {
            System.out.println("DrListModel: Added "+((CmElement)c).getName());
			data.addElement(c);
			fireIntervalAdded(this, data.size() - 1, data.size() - 1);
		} else {
              System.out.println("DrListModel: Given element was not a CmDataElement");
		}
	}

	public Object getElementAt(int index)
	{
		try {
            System.out.println("DrListModel: Returning element at "+index);
			// An index past the end gives null. A negative index throws, which the catch turns
			// into an empty string.
			if (index >= data.size()) {
                System.out.println("NO ELEMENT");
				return null;
			}
			DrCreator creator = DrUtilities.getDescriptor((CmDataElement)data.elementAt(index)).creator;

			return ((CmDataElement)data.elementAt(index)).getCaptionText();
		} catch (Exception e) {
			// Should never get here!
			e.printStackTrace();
			DrLog.log(LERR, null, CLAS + ".getElementAt()", e);
			return new String("");
		}
    }

    public int getSize() {
		System.out.println("DrListModel: Size is "+data.size());
		return data.size();
	}

    /**
     * Finds and returns the index of the first selected node.
     * If no selected node is found -1 is returned.
     *
     * @return index of the selected node, -1 if none found.
     */
    public int getDefaultSelectedNodeIndex()
    {
        // The first selected element wins. Only CmSelectable elements can count as selected.
        for (int i=0; i<data.size(); i++) {
            CmDataElement cde = (CmDataElement)data.elementAt(i);
            if (cde instanceof CmSelectable && ((CmSelectable)cde).isSelected())
              return i; 
        }
            return -1;
    }


}
