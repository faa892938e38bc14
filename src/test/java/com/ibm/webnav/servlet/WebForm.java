package com.ibm.webnav.servlet;

import com.ibm.ldap.IDSSecurity.ConsoleWorld;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first form of a console page, filled in and sent as a browser does: its text fields,
 * hidden fields, checked boxes and selected options, plus the button pressed.
 */
public class WebForm
{
    private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern INPUT = Pattern.compile("<input\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SELECT = Pattern.compile("<select\\b([^>]*)>(.*?)</select>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern OPTION = Pattern.compile("<option\\b([^>]*)>([^<]*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TEXTAREA = Pattern.compile("<textarea\\b([^>]*)>(.*?)</textarea>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
    private static final Pattern BUTTON = Pattern.compile("<button\\b([^>]*)>(.*?)</button>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    public final String action;
    /** The fields sent, by name. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    /** The submit buttons: name, value (the text shown). */
    public final List<String[]> buttons = new ArrayList<>();
    /** The check boxes and radio buttons: name, value, "checked" or "". */
    public final List<String[]> boxes = new ArrayList<>();
    /** The options of each list: name → option value, text. */
    public final Map<String, List<String[]>> options = new LinkedHashMap<>();

    public WebForm(String page)
    {
        Matcher form = FORM.matcher(page);
        if (!form.find())
            throw new AssertionError("no form in the page:\n" + page);
        action = unescape(attr(form.group(1), "action"));
        String body = form.group(2);
        Matcher m = INPUT.matcher(body);
        while (m.find()) {
            String a = m.group(1), type = attr(a, "type").toLowerCase(), name = attr(a, "name"), value = unescape(attr(a, "value"));
            if (name.isEmpty())
                continue;
            if (type.equals("submit") || type.equals("image"))
                buttons.add(new String[] {name, value});
            else if (type.equals("checkbox") || type.equals("radio")) {
                boolean checked = Pattern.compile("\\bchecked\\b", Pattern.CASE_INSENSITIVE).matcher(a).find();
                boxes.add(new String[] {name, value.isEmpty() ? "on" : value, checked ? "checked" : ""});
            }
            else if (!type.equals("button") && !type.equals("reset"))
                fields.put(name, value);
        }
        m = BUTTON.matcher(body);
        while (m.find()) {
            String a = m.group(1);
            if (!attr(a, "name").isEmpty() && !attr(a, "type").equalsIgnoreCase("button"))
                buttons.add(new String[] {attr(a, "name"), unescape(m.group(2).replaceAll("<[^>]*>", "").trim())});
        }
        m = SELECT.matcher(body);
        while (m.find()) {
            String name = attr(m.group(1), "name");
            List<String[]> values = new ArrayList<>();
            String selected = null;
            Matcher o = OPTION.matcher(m.group(2));
            while (o.find()) {
                String v = o.group(1).toLowerCase().contains("value=") ? unescape(attr(o.group(1), "value")) : unescape(o.group(2).trim());
                values.add(new String[] {v, unescape(o.group(2).trim())});
                if (selected == null && Pattern.compile("\\bselected\\b", Pattern.CASE_INSENSITIVE).matcher(o.group(1)).find())
                    selected = v;
            }
            options.put(name, values);
            // a browser sends the first option of a list without a selected one
            if (selected != null || !values.isEmpty())
                fields.put(name, selected != null ? selected : values.get(0)[0]);
        }
        m = TEXTAREA.matcher(body);
        while (m.find())
            fields.put(attr(m.group(1), "name"), unescape(m.group(2)));
    }

    /** The name of the field or button whose name or shown text contains the given text. */
    public String button(String text)
    {
        for (String[] b : buttons)
            if (b[1].equals(text) || b[0].equals(text))
                return b[0];
        for (String[] b : buttons)
            if (b[1].contains(text) || b[0].contains(text))
                return b[0];
        throw new AssertionError("no button " + text + " in " + describe());
    }

    /** The name of the field whose name contains the given text. */
    public String field(String text)
    {
        for (String name : fields.keySet())
            if (name.contains(text))
                return name;
        for (String[] b : boxes)
            if (b[0].contains(text))
                return b[0];
        for (String name : options.keySet())
            if (name.contains(text))
                return name;
        throw new AssertionError("no field " + text + " in " + describe());
    }

    /** Selects the option shown as the given text (its first list that has one). */
    public WebForm choose(String optionText)
    {
        for (Map.Entry<String, List<String[]>> list : options.entrySet())
            for (String[] option : list.getValue())
                if (option[1].equals(optionText)) {
                    fields.put(list.getKey(), option[0]);
                    return this;
                }
        throw new AssertionError("no option " + optionText + " in " + describe());
    }

    public WebForm set(String text, String value)
    {
        fields.put(field(text), value);
        return this;
    }

    /**
     * Checks (or unchecks) the box whose name contains the given text, or the radio button of that
     * value (or of the value Group.text; the others of its group are unchecked).
     */
    public WebForm check(String text, boolean checked)
    {
        for (String[] b : boxes) {
            if (b[1].equals(text) || b[1].endsWith("." + text)) {
                for (String[] other : boxes)
                    if (other[0].equals(b[0]))
                        other[2] = "";
                b[2] = checked ? "checked" : "";
                return this;
            }
        }
        String name = field(text);
        for (String[] b : boxes)
            if (b[0].equals(name))
                b[2] = checked ? "checked" : "";
        return this;
    }

    /** Posts the form as if the button whose text (or name) is given was pressed. */
    public ConsoleWorld.Response submit(ConsoleWorld console, String buttonText) throws Exception
    {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            pairs.add(f.getKey());
            pairs.add(f.getValue());
        }
        for (String[] b : boxes) {
            if (!b[2].isEmpty()) {
                pairs.add(b[0]);
                pairs.add(b[1]);
            }
        }
        if (buttonText != null) {
            String name = button(buttonText);
            for (String[] b : buttons) {
                if (b[0].equals(name)) {
                    pairs.add(b[0]);
                    pairs.add(b[1]);
                    break;
                }
            }
        }
        String path = action.startsWith(ConsoleWorld.CONSOLE) ? action.substring(ConsoleWorld.CONSOLE.length())
            : action.startsWith("/") ? action : "/" + action;
        return console.post(path, pairs.toArray(new String[0]));
    }

    /** Chooses the item of an action menu and presses its Go. */
    public ConsoleWorld.Response menu(ConsoleWorld console, String item) throws Exception
    {
        for (Map.Entry<String, List<String[]>> list : options.entrySet())
            for (String[] option : list.getValue())
                if (option[1].equals(item) && list.getKey().startsWith("_menu_")) {
                    fields.put(list.getKey(), option[0]);
                    return submit(console, list.getKey() + "_go");
                }
        throw new AssertionError("no menu item " + item + " in " + describe());
    }

    public String describe()
    {
        StringBuilder s = new StringBuilder("form " + action + " fields " + fields.keySet() + " boxes");
        for (String[] b : boxes)
            s.append(' ').append(b[0]);
        s.append(" buttons");
        for (String[] b : buttons)
            s.append(' ').append(b[0]).append('=').append(b[1]);
        return s.toString();
    }

    private static String attr(String attrs, String name)
    {
        Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE).matcher(attrs);
        if (!m.find())
            return "";
        return m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
    }

    static String unescape(String s)
    {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
