/*
 * Stand-in for the web component library of the program's maker (com.ibm.ps.wcl), which cannot be had:
 * the base skin: a fresh style of its own for each kind of component asked for.
 */
package com.ibm.ps.wcl.core.skin;

import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.ps.wcl.skins.base.BaseStyleInfo;

public class DefaultSkinManager implements ISkinManager
{
    private ISkin skin = new ISkin() {
        public AStyleInfo getStyleInfo(Class componentClass)
        {
            if (componentClass != null && AWSimpleLayout.class.isAssignableFrom(componentClass))
            {
                return new BaseSimpleLayoutStyleInfo();
            }
            return new BaseStyleInfo();
        }
    };

    public ISkin getCurrentSkin()
    {
        return skin;
    }
}
