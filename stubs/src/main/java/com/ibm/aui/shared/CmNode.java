/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared, the model
 * of a panel definition), which cannot be had: one element of the model of a panel, built from its
 * panel definition (CmLoader) and kept by the runtime (UserTaskManager): its state, its value as
 * text, its children (options, rows, tree nodes included) and the attributes of its tag. One nested
 * class per tag says which element interfaces it is.
 */
package com.ibm.aui.shared;

import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CmNode implements CmDataElement, CmShowable, CmEnablable, CmValidatable
{
    /** Type codes (getType/isOfType), one per tag; 200 stands for every data item, 201 for every list. */
    private static final String[] TAGS = { "DATA-GROUP", "GROUP", "CHOICE", "TABLE", "ROW-STRUCTURE", "ROW",
        "TREE", "NODE", "ACTION", "ACTION-GROUP", "STRING", "NUMBER", "DATE", "TIME", "BOOLEAN", "IMAGE", "COLUMN",
        "OPTION" };
    private static final int[] TYPES = { 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 29, 30, 32, 35 };
    private static final int DATA_ITEM = 200, LIST = 201;

    /** Style of a DATA-GROUP or GROUP: 0 plain, 2 wizard (serial), 3 tabs (selectable), as renderers read it. */
    public static final int WIZARD = 2, TABS = 3;

    /** Action types of an ACTION. */
    public static final int BUTTON = 0, COMMIT = 1, CANCEL = 2, NEXT = 3, BACK = 4;

    private final String tag;
    private final String name;
    private final String localName;
    private CmNode parent;
    private final Vector children = new Vector();
    private final Hashtable attributes = new Hashtable();
    private final Hashtable intAttributes = new Hashtable();
    private String caption;
    private String hint;
    private String value = "";
    private String errorMessage;
    private String captionImageSrc;
    private String binding;
    private boolean enabled = true, shown = true, readOnly, selected, mandatory, valid = true;
    private boolean changed;
    private Object userObject;
    private Object data;
    private CmUser user;
    private Renderer renderer;

    protected CmNode(String tag, String name, String localName)
    {
        this.tag = tag;
        this.name = name;
        this.localName = localName;
    }

    /** A new element of the given tag (ROW and ROW-STRUCTURE included). */
    public static CmNode create(String tag, String name, String localName)
    {
        if (tag.equals("DATA-GROUP"))
            return new DataGroup(tag, name, localName);
        if (tag.equals("GROUP"))
            return new Group(tag, name, localName);
        if (tag.equals("STRING"))
            return new Str(tag, name, localName);
        if (tag.equals("NUMBER"))
            return new Num(tag, name, localName);
        if (tag.equals("DATE") || tag.equals("TIME"))
            return new DateTime(tag, name, localName);
        if (tag.equals("BOOLEAN"))
            return new Bool(tag, name, localName);
        if (tag.equals("CHOICE"))
            return new Choice(tag, name, localName);
        if (tag.equals("OPTION"))
            return new Option(tag, name, localName);
        if (tag.equals("TABLE"))
            return new Table(tag, name, localName);
        if (tag.equals("ROW-STRUCTURE"))
            return new RowStructure(tag, name, localName);
        if (tag.equals("ROW"))
            return new Row(tag, name, localName);
        if (tag.equals("TREE"))
            return new Tree(tag, name, localName);
        if (tag.equals("NODE"))
            return new Node(tag, name, localName);
        if (tag.equals("IMAGE"))
            return new Image(tag, name, localName);
        if (tag.equals("ACTION"))
            return new Action(tag, name, localName);
        if (tag.equals("ACTION-GROUP"))
            return new ActionGroup(tag, name, localName);
        if (tag.equals("COLUMN"))
            return new CmNode(tag, name, localName);
        return null;
    }

    // ---- structure

    public void add(CmNode child, int index)
    {
        child.parent = this;
        if (index < 0 || index > children.size())
            children.addElement(child);
        else
            children.insertElementAt(child, index);
    }

    public void remove(CmNode child)
    {
        children.removeElement(child);
        child.parent = null;
    }

    public CmNode getParent()
    {
        return parent;
    }

    /** The children, CmNodes, as they are now (a copy: other threads may change the model). */
    public Vector getChildren()
    {
        return (Vector) children.clone();
    }

    public CmNode getChild(String tagName)
    {
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (((CmNode) kids.elementAt(i)).tag.equals(tagName))
                return (CmNode) kids.elementAt(i);
        return null;
    }

    public CmElement[] getChildElements()
    {
        Vector kids = getChildren();
        CmElement[] a = new CmElement[kids.size()];
        kids.copyInto(a);
        return a;
    }

    public Enumeration elements()
    {
        return getChildren().elements();
    }

    /** The children a renderer shows (a copy): all but the row structure of a table or tree. */
    public Vector getLogicalChildren()
    {
        Vector v = new Vector();
        for (int i = 0; i < children.size(); i++)
            if (!(children.elementAt(i) instanceof CmRowStructureElement))
                v.addElement(children.elementAt(i));
        return v;
    }

    public String getName()
    {
        return name;
    }

    /** The name without the Group. prefix of a wizard step or tab. */
    public String getLocalName()
    {
        return localName;
    }

    public CmDataElement getParentElement()
    {
        return parent;
    }

    public String getTagName()
    {
        return tag;
    }

    /** The type code of the tag; a COLUMN is typed as the text cells it heads (STRING). */
    public int getType()
    {
        if (tag.equals("COLUMN"))
            return 25;
        for (int i = 0; i < TAGS.length; i++)
            if (TAGS[i].equals(tag))
                return TYPES[i];
        return 0;
    }

    public boolean isOfType(int type)
    {
        return type == getType() || (type == DATA_ITEM && this instanceof CmDataItemElement)
            || (type == LIST && this instanceof CmListElement);
    }

    // ---- attributes

    public void setAttribute(String attributeName, String attributeValue)
    {
        if (attributeValue == null)
            attributes.remove(attributeName.toLowerCase());
        else
            attributes.put(attributeName.toLowerCase(), attributeValue);
    }

    public String getAttribute(String attributeName)
    {
        return (String) attributes.get(attributeName.toLowerCase());
    }

    /**
     * An attribute by number: 13 the binding, 15 the selection policy (selectionPolicyStrings),
     * others as UserTaskManager.setAttribute set them.
     */
    public String getAttribute(int id)
    {
        if (id == 13)
            return getBinding();
        if (id == 15)
            return CmListElement.selectionPolicyStrings[getSelectionPolicy()];
        return (String) intAttributes.get(Integer.valueOf(id));
    }

    public void setAttribute(int id, String attributeValue)
    {
        intAttributes.put(Integer.valueOf(id), attributeValue);
    }

    public String getStyleProperty(String property)
    {
        return getAttribute(property);
    }

    public int getIntStyleProperty(String property, int defaultValue)
    {
        try {
            return Integer.parseInt(getAttribute(property));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    private int intAttribute(String attributeName, int defaultValue)
    {
        return getIntStyleProperty(attributeName, defaultValue);
    }

    private boolean flag(String attributeName)
    {
        return "true".equalsIgnoreCase(getAttribute(attributeName));
    }

    // ---- captions and messages

    public String getCaptionText()
    {
        return caption;
    }

    public void setCaptionText(String text)
    {
        caption = text;
    }

    /** The caption for the web renderer: as it is, since the web components escape what they show. */
    public String getCaptionTextInHTML()
    {
        return caption;
    }

    public CmMetaElement getCaptionElement()
    {
        return null;
    }

    public Character getCaptionMnemonic()
    {
        String m = getAttribute("mnemonic");
        return Character.valueOf(m == null || m.length() == 0 ? (char) 0 : m.charAt(0));
    }

    public String getCaptionImageSrc()
    {
        return captionImageSrc;
    }

    public void setCaptionImageSrc(String src)
    {
        captionImageSrc = src;
    }

    public String getHintText()
    {
        return hint;
    }

    public void setHintText(String text)
    {
        hint = text;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String message)
    {
        errorMessage = message;
    }

    // ---- state

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean b)
    {
        enabled = b;
    }

    public boolean isShown()
    {
        return shown;
    }

    public void setShown(boolean b)
    {
        shown = b;
    }

    /** Read-only, or a label (STRING style="label"), which shows its value only. */
    public boolean isReadOnly()
    {
        return readOnly || "label".equalsIgnoreCase(getAttribute("style"));
    }

    public void setReadOnly(boolean b)
    {
        readOnly = b;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean b)
    {
        selected = b;
    }

    public boolean isMandatory()
    {
        return mandatory;
    }

    public void setMandatory(boolean b)
    {
        mandatory = b;
    }

    public boolean isValid()
    {
        return valid;
    }

    public void setValid(boolean b)
    {
        valid = b;
    }

    /** Whether the user changed the value or selection since the bean last gave or took it. */
    public boolean isChanged()
    {
        return changed;
    }

    public void setChanged(boolean b)
    {
        changed = b;
    }

    // ---- value and binding

    public String getValue()
    {
        return value;
    }

    public void setValue(String v)
    {
        value = v == null ? "" : v;
    }

    /** The bean property: the binding attribute, else the unqualified name ("" = not bound). */
    public String getBinding()
    {
        return binding != null ? binding : localName;
    }

    public void setBinding(String b)
    {
        binding = b;
    }

    public String getFormatBinding()
    {
        return null;
    }

    public String getInitialBinding()
    {
        return getAttribute("initial-binding");
    }

    public boolean isNotifyComplete()
    {
        return false;
    }

    public boolean isNotifySelection()
    {
        return true;
    }

    /** What the runtime keeps for a row (its ItemDescriptor[]) or a bean-made option or node. */
    public Object getData()
    {
        return data;
    }

    public void setData(Object d)
    {
        data = d;
    }

    public Object getUserObject()
    {
        return userObject;
    }

    public void setUserObject(Object o)
    {
        userObject = o;
    }

    public CmUser getUser()
    {
        return user != null || parent == null ? user : parent.getUser();
    }

    public void setUser(CmUser u)
    {
        user = u;
    }

    public Renderer getRenderer()
    {
        return renderer != null || parent == null ? renderer : parent.getRenderer();
    }

    public void setRenderer(Renderer r)
    {
        renderer = r;
    }

    // ---- the members of the element interfaces, read from the tag's attributes

    public int getStyle()
    {
        String s = getAttribute("style");
        return "wizard".equalsIgnoreCase(s) ? WIZARD : "tabs".equalsIgnoreCase(s) ? TABS : 0;
    }

    public Integer getOrientation()
    {
        return Integer.valueOf("horizontal".equalsIgnoreCase(getAttribute("orientation")) ? 1 : 0);
    }

    public int getActionType()
    {
        String t = getAttribute("type");
        String[] types = { "button", "ok", "cancel", "next", "back" };
        for (int i = 0; i < types.length; i++)
            if (types[i].equalsIgnoreCase(t))
                return i;
        return BUTTON;
    }

    public CmActionGroupElement[] getActionGroups()
    {
        Vector v = new Vector();
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (kids.elementAt(i) instanceof CmActionGroupElement)
                v.addElement(kids.elementAt(i));
        CmActionGroupElement[] a = new CmActionGroupElement[v.size()];
        v.copyInto(a);
        return a;
    }

    public CmActionGroupElement getActionGroup()
    {
        CmActionGroupElement[] a = getActionGroups();
        return a.length == 0 ? null : a[a.length - 1];
    }

    public String getSrc()
    {
        return getAttribute("src");
    }

    public boolean isObscured()
    {
        return flag("obscured");
    }

    public int getMaxLength()
    {
        return intAttribute("max-length", -1);
    }

    public int getMinLength()
    {
        return intAttribute("min-length", -1);
    }

    public int getOptimumLength()
    {
        return intAttribute("optimum-length", -1);
    }

    public int getOptimumSize()
    {
        return intAttribute("lines", -1);
    }

    public double getMin()
    {
        String s = getAttribute("min");
        return s == null ? -Double.MAX_VALUE : Double.parseDouble(s);
    }

    public double getMax()
    {
        String s = getAttribute("max");
        return s == null ? Double.MAX_VALUE : Double.parseDouble(s);
    }

    public void setMin(int min)
    {
        setAttribute("min", String.valueOf(min));
    }

    public void setMax(int max)
    {
        setAttribute("max", String.valueOf(max));
    }

    public String getPrecision()
    {
        return getAttribute("precision");
    }

    public int getIncrement()
    {
        return intAttribute("increment", 1);
    }

    public String getEarliest()
    {
        return getAttribute("earliest");
    }

    public String getLatest()
    {
        return getAttribute("latest");
    }

    /** 0 single, 1 multiple, 2 none (CmListElement.selectionPolicyStrings). */
    public int getSelectionPolicy()
    {
        String s = getAttribute(this instanceof CmTableElement ? "selection" : "multiple");
        if (s == null)
            return 0;
        if (s.equalsIgnoreCase("multiple") || s.equalsIgnoreCase("true"))
            return 1;
        return s.equalsIgnoreCase("none") ? 2 : 0;
    }

    /** 0 open enumeration (choose or type), 1 closed (choose only, or enumeration="closed"); -1 none. */
    public int getEnumeration()
    {
        return getValidValues().length == 0 ? -1
            : this instanceof CmChoiceElement || "closed".equalsIgnoreCase(getAttribute("enumeration")) ? 1 : 0;
    }

    public CmValidValueElement[] getValidValues()
    {
        Vector v = new Vector();
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (kids.elementAt(i) instanceof CmValidValueElement)
                v.addElement(kids.elementAt(i));
        CmValidValueElement[] a = new CmValidValueElement[v.size()];
        v.copyInto(a);
        return a;
    }

    public CmRowStructureElement getRowStructure()
    {
        return (CmRowStructureElement) getChild("ROW-STRUCTURE");
    }

    /** The ROW children of a table. */
    public Vector getRows()
    {
        Vector v = new Vector();
        Vector kids = getChildren();
        for (int i = 0; i < kids.size(); i++)
            if (kids.elementAt(i) instanceof CmRowElement)
                v.addElement(kids.elementAt(i));
        return v;
    }

    public int getTotalRows()
    {
        return getRows().size();
    }

    public int getLargeTableStartRow() throws DataException
    {
        if (!isLargeTable())
            throw new DataException(getName() + " is not a large table");
        return 0;
    }

    public int getLargeTableTotalFilteredRows() throws DataException
    {
        if (!isLargeTable())
            throw new DataException(getName() + " is not a large table");
        return getTotalRows();
    }

    public boolean isLargeTable()
    {
        return false;
    }

    public void setLargeTableRowSelected(int row, boolean b)
    {
        ((CmNode) getRows().elementAt(row)).setSelected(b);
    }

    public boolean isAllowSorting()
    {
        return flag("allow-sorting");
    }

    public boolean isAllowFiltering()
    {
        return flag("allow-filtering");
    }

    private ColumnSortDescriptor[] sortCriteria = new ColumnSortDescriptor[0];
    private ColumnFilterDescriptor[] filterCriteria = new ColumnFilterDescriptor[0];

    public ColumnSortDescriptor[] getSortCriteria()
    {
        return sortCriteria;
    }

    public void setSortCriteria(ColumnSortDescriptor[] c)
    {
        sortCriteria = c;
    }

    public ColumnFilterDescriptor[] getFilterCriteria()
    {
        return filterCriteria;
    }

    public void setFilterCriteria(ColumnFilterDescriptor[] c)
    {
        filterCriteria = c;
    }

    /** Tree node state: 0 closed, 1 open, 2 leaf. */
    public int getState()
    {
        return intAttribute("state", 0);
    }

    public void setState(int state)
    {
        setAttribute("state", String.valueOf(state));
    }

    public String toString()
    {
        return tag + " " + name;
    }

    // ---- one class per tag

    static class DataGroup extends CmNode implements CmDataGroupElement, CmActionGroupContainer
    {
        DataGroup(String t, String n, String l) { super(t, n, l); }
    }

    static class Group extends CmNode implements CmGroupElement, CmSelectable
    {
        Group(String t, String n, String l) { super(t, n, l); }
    }

    static class Str extends CmNode implements CmStringElement, CmEnumerationElement
    {
        Str(String t, String n, String l) { super(t, n, l); }
    }

    static class Num extends CmNode implements CmNumberElement, CmEnumerationElement
    {
        Num(String t, String n, String l) { super(t, n, l); }
    }

    static class DateTime extends CmNode implements CmDateTimeElement, CmEnumerationElement
    {
        DateTime(String t, String n, String l) { super(t, n, l); }
    }

    static class Bool extends CmNode implements CmBooleanElement, CmSelectable, CmEnumerationElement
    {
        Bool(String t, String n, String l) { super(t, n, l); }
    }

    static class Choice extends CmNode implements CmChoiceElement, CmEnumerationElement, CmValueContainer
    {
        Choice(String t, String n, String l) { super(t, n, l); }
    }

    static class Option extends CmNode implements CmValidValueElement, CmSelectable
    {
        Option(String t, String n, String l) { super(t, n, l); }
    }

    static class Table extends CmNode implements CmTableElement
    {
        Table(String t, String n, String l) { super(t, n, l); }
    }

    static class RowStructure extends CmNode implements CmRowStructureElement
    {
        RowStructure(String t, String n, String l) { super(t, n, l); }
    }

    static class Row extends CmNode implements CmRowElement, CmSelectable
    {
        Row(String t, String n, String l) { super(t, n, l); }
    }

    static class Tree extends CmNode implements CmTreeElement
    {
        Tree(String t, String n, String l) { super(t, n, l); }
    }

    static class Node extends CmNode implements CmNodeElement, CmSelectable
    {
        Node(String t, String n, String l) { super(t, n, l); }
    }

    static class Image extends CmNode implements CmImageElement
    {
        Image(String t, String n, String l) { super(t, n, l); }
    }

    static class Action extends CmNode implements CmActionElement
    {
        Action(String t, String n, String l) { super(t, n, l); }
    }

    static class ActionGroup extends CmNode implements CmActionGroupElement
    {
        ActionGroup(String t, String n, String l) { super(t, n, l); }
    }
}
