/*
 * Stand-in for the legacy portlet API of the portal (org.apache.jetspeed.portlet), which cannot be
 * had: a portlet, with its modes (view, help, edit, configure) and mode modifiers.
 */
package org.apache.jetspeed.portlet;

public interface Portlet
{
    public static final class Mode
    {
        public static final Mode VIEW = new Mode("View");
        public static final Mode HELP = new Mode("Help");
        public static final Mode EDIT = new Mode("Edit");
        public static final Mode CONFIGURE = new Mode("Configure");

        private String name;

        private Mode(String name)
        {
            this.name = name;
        }

        public String toString()
        {
            return name;
        }
    }

    public static final class ModeModifier
    {
        public static final ModeModifier CURRENT = new ModeModifier("Current");
        public static final ModeModifier REQUEST = new ModeModifier("Request");
        public static final ModeModifier PREVIOUS = new ModeModifier("Previous");

        private String name;

        private ModeModifier(String name)
        {
            this.name = name;
        }

        public String toString()
        {
            return name;
        }
    }
}
