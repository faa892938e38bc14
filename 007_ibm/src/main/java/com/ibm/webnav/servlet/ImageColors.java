/*
 * Holds Integer RGB values in insertion order, so each color's position is its palette index. get
 * and getIndex find a color by linear search, and putTransparent records the index of a color
 * already added with put.
 */
package com.ibm.webnav.servlet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Get gif or jpeg color index for
 * optimum bitmap size
 */ 
class ImageColors extends  Vector
	{
		int transparentIndex = -1;
		int transparentRGB = -1;

		public Object get(int RGB)
			{
				if (isEmpty())
					return null;
				Enumeration e = elements();

				while (e.hasMoreElements())
					{
						Integer RGB2 = (Integer) e.nextElement();
						if (RGB2.intValue() == RGB)
							return RGB2;
					}
				return null;
			}

		byte getIndex(int RGB) throws java.io.IOException
			{
				Object found = get(RGB);
				if (found!=null)
					{
						// Positions above 255 wrap, e.g. 256 becomes 0.
						return (byte) (indexOf(found) & 0xff);
					}
				else
					throw new java.io.IOException("color not found");
			}

		void put(Object RGB)
			{
				addElement(RGB);
			}

		boolean hasTransparent()
			{
				return transparentIndex!=-1;
			}

		void putTransparent(Object RGB)
			{
				// A color not yet added gives index -1, so a later call can still set it.
				if (transparentIndex==-1)
					{
						transparentIndex = indexOf(RGB);
						transparentRGB = ((Integer) RGB).intValue();
					}
			}
	}
