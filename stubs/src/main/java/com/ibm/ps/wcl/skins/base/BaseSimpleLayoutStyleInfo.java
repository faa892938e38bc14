/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base skin's style of the box and grid layouts.
 */
package com.ibm.ps.wcl.skins.base;

import com.ibm.ps.wcl.core.skin.AStyleInfo;

public class BaseSimpleLayoutStyleInfo extends AStyleInfo
{
}
