/*
 * Stand-in for the UI-markup runtime of the program's maker (package com.ibm.aui.shared), which
 * cannot be had: reads a panel-definition resource (com.ibm.ldap.xinst.idsxinst is the class-path
 * file com/ibm/ldap/xinst/idsxinst.auiml, plain XML: AUIML root, one DATA-GROUP per panel; the
 * README gives the format) and builds the model of one of its panels. Inside a wizard or tabs panel
 * every element below a step or tab GROUP is named "Group.Element". The standard buttons (OK,
 * CANCEL, BACK, NEXT, FINISH) become ACTIONs of an ACTION-GROUP at the end of the panel.
 * Definitions a program builds at run time are given as the markup text itself in place of the
 * resource name (it starts with "<" after any white space); these may be in the markup's original
 * form too: upper-case attribute names and values, a CAPTION child holding a META-TEXT, STRING
 * choices of a CHOICE.
 */
package com.ibm.aui.shared;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CmLoader
{
    private static final Hashtable documents = new Hashtable();

    private final ResourceBundle bundle;

    private CmLoader(ResourceBundle bundle)
    {
        this.bundle = bundle;
    }

    /** The root AUIML element of the resource, read once. */
    private static synchronized Element root(String resource) throws CmException
    {
        if (resource.trim().startsWith("<")) {
            try {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                    new InputSource(new StringReader(resource.trim())));
                normalize(doc.getDocumentElement());
                return doc.getDocumentElement();
            } catch (Exception e) {
                throw new CmException("Panel definitions cannot be read: " + e.getMessage());
            }
        }
        Element root = (Element) documents.get(resource);
        if (root == null) {
            String path = resource.replace('.', '/') + ".auiml";
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
            if (in == null)
                in = CmLoader.class.getClassLoader().getResourceAsStream(path);
            if (in == null)
                throw new CmException("Panel definitions " + path + " not found on the class path");
            try {
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
                in.close();
            } catch (Exception e) {
                throw new CmException("Panel definitions " + path + " cannot be read: " + e.getMessage());
            }
            documents.put(resource, root);
        }
        return root;
    }

    /** The original form of the markup in the plain form of the README (see the class comment). */
    private static void normalize(Element e)
    {
        NamedNodeMap attributes = e.getAttributes();
        for (int i = attributes.getLength() - 1; i >= 0; i--) {
            String name = attributes.item(i).getNodeName();
            String value = attributes.item(i).getNodeValue();
            if (!name.equals(name.toLowerCase())) {
                e.removeAttribute(name);
                e.setAttribute(name.toLowerCase(),
                    value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? value.toLowerCase() : value);
            }
        }
        NodeList kids = e.getChildNodes();
        for (int i = kids.getLength() - 1; i >= 0; i--) {
            if (kids.item(i).getNodeType() != Node.ELEMENT_NODE)
                continue;
            Element kid = (Element) kids.item(i);
            if (kid.getTagName().equals("CAPTION")) {
                if (!e.hasAttribute("caption"))
                    e.setAttribute("caption", kid.getTextContent().trim());
                e.removeChild(kid);
                continue;
            }
            if (kid.getTagName().equals("STRING") && e.getTagName().equals("CHOICE"))
                kid = (Element) kid.getOwnerDocument().renameNode(kid, null, "OPTION");
            normalize(kid);
        }
    }

    private static Element root(String resource, Locale locale, CmLoader[] loader) throws CmException
    {
        Element root = root(resource);
        ResourceBundle bundle = null;
        if (root.getAttribute("bundle").length() > 0)
            bundle = ResourceBundle.getBundle(root.getAttribute("bundle"),
                locale != null ? locale : Locale.getDefault());
        loader[0] = new CmLoader(bundle);
        return root;
    }

    /** The model of the DATA-GROUP (panel) of that name in the resource. */
    public static CmNode load(String resource, String panel, Locale locale) throws CmException
    {
        CmLoader[] loader = new CmLoader[1];
        NodeList panels = root(resource, locale, loader).getElementsByTagName("DATA-GROUP");
        for (int i = 0; i < panels.getLength(); i++)
            if (((Element) panels.item(i)).getAttribute("name").equals(panel))
                return loader[0].build((Element) panels.item(i), null, null);
        throw new CmException("Panel " + panel + " not found in " + resource);
    }

    /**
     * The model of the DATA-GROUP or GROUP of that name in the resource, as a GROUP of another
     * name whose elements are named "name.Element" (a step added to a wizard).
     */
    public static CmNode loadGroup(String resource, String group, String name, Locale locale) throws CmException
    {
        return loadGroup(resource, group, name, name + ".", locale);
    }

    /**
     * The same, its elements (and, when the prefix is not "name.", the group itself) named with
     * that prefix (the qualifier of the step they are added to, "" outside any step).
     */
    public static CmNode loadGroup(String resource, String group, String name, String prefix, Locale locale)
        throws CmException
    {
        CmLoader[] loader = new CmLoader[1];
        Element root = root(resource, locale, loader);
        String[] tags = { "DATA-GROUP", "GROUP" };
        for (int t = 0; t < tags.length; t++) {
            NodeList groups = root.getElementsByTagName(tags[t]);
            for (int i = 0; i < groups.getLength(); i++) {
                Element e = (Element) groups.item(i);
                if (!e.getAttribute("name").equals(group))
                    continue;
                CmNode node = CmNode.create("GROUP", prefix.equals(name + ".") ? name : prefix + name, name);
                node.setCaptionText(loader[0].text(e.getAttribute("caption")));
                NodeList kids = e.getChildNodes();
                for (int k = 0; k < kids.getLength(); k++)
                    if (kids.item(k).getNodeType() == Node.ELEMENT_NODE)
                        loader[0].build((Element) kids.item(k), node, prefix);
                return node;
            }
        }
        throw new CmException("Group " + group + " not found in " + resource);
    }

    /** Builds the element and its children; prefix is "Step." below a wizard step or tab. */
    private CmNode build(Element e, CmNode parent, String prefix) throws CmException
    {
        String tag = e.getTagName();
        String local = e.getAttribute("name");
        CmNode node = CmNode.create(tag, prefix == null || local.length() == 0 ? local : prefix + local, local);
        if (node == null || tag.equals("ROW") || tag.equals("ROW-STRUCTURE"))
            throw new CmException("Unknown tag " + tag + " in panel definitions");
        NamedNodeMap attributes = e.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
            node.setAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
        node.setCaptionText(text(e.getAttribute("caption")));
        node.setHintText(e.hasAttribute("hint") ? text(e.getAttribute("hint")) : null);
        if (e.hasAttribute("binding"))
            node.setBinding(e.getAttribute("binding"));
        node.setEnabled(!"false".equals(e.getAttribute("enabled")));
        node.setShown(!"false".equals(e.getAttribute("shown")));
        node.setReadOnly("true".equals(e.getAttribute("read-only")));
        node.setMandatory("true".equals(e.getAttribute("mandatory")));
        node.setSelected("true".equals(e.getAttribute("selected")));
        if (parent != null)
            parent.add(node, -1);

        // the children of a wizard step or tab get its name as prefix
        String childPrefix = prefix;
        if (parent != null && parent.getTagName().equals("DATA-GROUP") && parent.getStyle() != 0
            && tag.equals("GROUP"))
            childPrefix = local + ".";
        CmNode columns = null;
        if (tag.equals("TABLE")) {
            columns = CmNode.create("ROW-STRUCTURE", node.getName() + ".columns", "");
            node.add(columns, -1);
        }
        NodeList kids = e.getChildNodes();
        for (int i = 0; i < kids.getLength(); i++) {
            Node kid = kids.item(i);
            if (kid.getNodeType() != Node.ELEMENT_NODE)
                continue;
            build((Element) kid, columns != null ? columns : node, childPrefix);
        }
        if (tag.equals("DATA-GROUP"))
            addButtons(node, e);
        return node;
    }

    /** The standard buttons of a panel: its buttons attribute, else those of its style. */
    private void addButtons(CmNode panel, Element e) throws CmException
    {
        String buttons = e.hasAttribute("buttons") ? e.getAttribute("buttons")
            : panel.getStyle() == CmNode.WIZARD ? "BACK,NEXT,FINISH,CANCEL" : "OK,CANCEL";
        if (buttons.trim().length() == 0)
            return;
        CmNode group = CmNode.create("ACTION-GROUP", "", "");
        group.setAttribute("standard", "true");
        panel.add(group, -1);
        String[] names = buttons.split(",");
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim().toUpperCase();
            String type = name.equals("OK") || name.equals("FINISH") ? "ok" : name.equals("CANCEL") ? "cancel"
                : name.equals("NEXT") ? "next" : name.equals("BACK") ? "back" : null;
            if (type == null)
                throw new CmException("Unknown standard button " + name);
            CmNode action = CmNode.create("ACTION", name, name);
            action.setAttribute("type", type);
            action.setCaptionText(name.equals("OK") ? "OK" : name.charAt(0) + name.substring(1).toLowerCase());
            group.add(action, -1);
        }
    }

    /** A caption or hint: a "%KEY" is looked up in the bundle of the definitions. */
    private String text(String s)
    {
        if (bundle != null && s.startsWith("%")) {
            try {
                return bundle.getString(s.substring(1));
            } catch (MissingResourceException e) {
                return s;
            }
        }
        return s;
    }
}
