package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmImageElement;
import com.ibm.mdr.DrComparator;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Sorts the cells of an image or audio column by the text that stands for them: the hint (or
 * caption) of the element, else its source.
 */
public class DrAudioImageComparator extends DrComparator implements Comparator, Serializable
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";

	public int compare(Object o1, Object o2)
	{
		String s1 = text(o1);
		String s2 = text(o2);
		if (s1 == null && s2 == null)
			return 0;
		if (s1 == null)
			return -1;
		if (s2 == null)
			return 1;
		return s1.compareTo(s2);
	}

	private static String text(Object o)
	{
		if (!(o instanceof CmDataElement))
			return o == null ? null : o.toString();
		CmDataElement e = (CmDataElement) o;
		String s = e.getHintText();
		if (s == null || s.trim().length() == 0)
			s = e.getCaptionText();
		if ((s == null || s.trim().length() == 0) && o instanceof CmImageElement)
			s = ((CmImageElement) o).getSrc();
		return s == null ? null : s.trim();
	}

	public int getType()
	{
		return DrComparator.AUDIO_IMAGE;
	}
}
