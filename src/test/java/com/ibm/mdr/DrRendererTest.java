/*
 * Drives the "Form" panel, backed by UserTaskManagerTest.Bean, through the web renderer with no
 * servlet container. showTheForm invokes the task for a fresh WnUser. page() renders whatever
 * renderer is shown into HTML. post() scrapes field names out of that HTML and hands a synthetic
 * DrWebEvent to the user's transaction manager. shown() tells whether a panel is still open. The
 * bean is shared by the panel and the test, so assertions read what the panel stored into it.
 */
package com.ibm.mdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.UserTaskManagerTest;
import com.ibm.webnav.ui.WnUser;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the web renderer that the console's pages rest on: what a button does with the
 * values typed on the page, and how a value the data bean refuses is shown. A panel is shown to a
 * web user the way a console task shows it (UserTaskManager.invoke) and posted to the way the
 * front servlet posts (a DrWebEvent through the user's transaction manager).
 */
public class DrRendererTest
{
    /**
     * JUnit builds a new test instance per method, so each test starts from the Bean's defaults
     * (name "ldap1", port 389).
     */
    private final UserTaskManagerTest.Bean bean = new UserTaskManagerTest.Bean();
    private WnUser user;

    @Before
    public void showTheForm() throws Exception
    {
        user = new WnUser(Locale.US, "admin");
        // Set before invoke so the task renders through this factory; the cast to
        // DrRendererFactory in shown() depends on that choice.
        user.setFactoryCreatorName("com.ibm.mdr.DrHtml32WebFactoryCreator");
        new UserTaskManager("com.ibm.ui.framework.panels", null, "Form", new DataBean[] { bean }, Locale.US, user)
            .invoke();
    }

    @After
    public void logOut()
    {
        user.destroy();
    }

    @Test
    public void cancelDropsTheTypedValuesAndOkStoresThem() throws Exception
    {
        post(page(), "Name_value", "ldap2", "CANCEL_button", "Cancel");
        assertEquals("ldap1", bean.getName());
        assertNull("the panel closed", shown());

        // Cancel closed the panel, so this opens a new one for the same user and bean.
        showTheForm();
        post(page(), "Name_value", "ldap2", "Port_value", "636", "OK_button", "OK");
        assertEquals("ldap2", bean.getName());
        assertEquals(636, (int) bean.getPort());
    }

    @Test
    public void aRefusedValueComesAsAMessageAndTheFormKeepsTheEntry() throws Exception
    {
        // The Bean's setPort accepts any double, so the range check that refuses 70000 lies
        // outside the bean, and port stays 389.
        String page = post(page(), "Port_value", "70000", "OK_button", "OK");
        assertTrue(page, page.contains("70000 is not between 1 and 65535."));
        assertEquals(389, (int) bean.getPort());

        // "toolongname" has 11 characters, so setName throws IllegalUserDataException and its text
        // becomes the message on the page.
        page = post(page, "Port_value", "636", "Name_value", "toolongname", "OK_button", "OK");
        assertTrue(page, page.contains("At most 8 characters: toolongname"));
        // Answering the message brings the form back with the refused entry still typed, while the
        // bean keeps "ldap1".
        page = post(page, "button0", "OK");
        assertTrue(page, page.contains("<legend>Form</legend>") && page.contains("value=\"toolongname\""));
        assertEquals("ldap1", bean.getName());
    }

    @Test
    public void aNumberWithTextAfterItIsRefused() throws Exception
    {
        // The trailing text makes the whole entry refused rather than read as 636.
        String page = post(page(), "Port_value", "636abc", "OK_button", "OK");
        assertTrue(page, page != null && page.contains("Not a number: 636abc"));
        assertEquals(389, (int) bean.getPort());
    }

    @Test
    public void aMultipleSelectionTableKeepsEveryPreselectedRow() throws Exception
    {
        // Closes the shown panel first so showTheForm opens a new one that reads the selection set
        // next.
        post(page(), "CANCEL_button", "Cancel");
        // Two of the bean's three rows are preselected, so a single-selection rule would lose one
        // of them.
        bean.setServersSelection(new int[] { 0, 2 });
        showTheForm();
        String page = page();
        assertTrue(page, page.contains("value=\"0\" checked") && page.contains("value=\"2\" checked"));
    }

    private DrRenderer shown()
    {
        // A null container means no panel is shown; post() relies on this to return null after a
        // button closes the panel.
        DrRendererContainer rc = ((DrRendererFactory) user.getRendererFactory()).getRendererManager()
            .getShownRendererContainer();
        return rc == null ? null : rc.getCurrentRenderer();
    }

    private String page()
    {
        // An empty parameter map renders the page for display, with no posted values.
        return shown().getWebPage(event(new HashMap<String, String>())).toString();
    }

    /** Posts the form of the page with the fields whose names contain the given texts; the page that comes back. */
    private String post(String page, String... fieldsAndValues)
    {
        Map<String, String> posted = new HashMap<String, String>();
        // The wclForm value is copied from the page when present, so the post names the form it
        // came from.
        Matcher form = Pattern.compile("name=\"wclForm\" value=\"([^\"]+)\"").matcher(page);
        if (form.find())
            posted.put("wclForm", form.group(1));
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            // Each key is a fragment of a field name, inserted into the regex unquoted. The first
            // name in the page containing it is posted; e.g. "Port_value" matches the port field's
            // full name.
            Matcher m = Pattern.compile("name=\"([^\"]*" + fieldsAndValues[i] + "[^\"]*)\"").matcher(page);
            assertTrue(fieldsAndValues[i] + " in " + page, m.find());
            posted.put(m.group(1), fieldsAndValues[i + 1]);
        }
        posted.put("WnUGE", "true");
        user.getTransactionManager().processClientRequest(event(posted));
        // Returns null when the post closed the panel, as after Cancel.
        return shown() == null ? null : page();
    }

    private static DrWebEvent event(final Map<String, String> parameters)
    {
        DrWebEvent event = new DrWebEvent();
        // The request proxy answers only the listed methods. Others return false or 0 for boolean
        // and int results, because a proxy returning null for a primitive result throws
        // NullPointerException.
        event.setRequest((HttpServletRequest) Proxy.newProxyInstance(DrRendererTest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getRequestURI": return "/IDSWebApp/WnServlet";
                    case "getContextPath": return "/IDSWebApp";
                    case "getMethod": return "POST";
                    case "getParameter": return parameters.get(args[0]);
                    case "getParameterValues":
                        // Every parameter is single-valued.
                        return parameters.containsKey(args[0]) ? new String[] { parameters.get(args[0]) } : null;
                    case "getParameterNames": return java.util.Collections.enumeration(parameters.keySet());
                    case "getParameterMap": {
                        Map<String, String[]> map = new HashMap<String, String[]>();
                        for (Map.Entry<String, String> e : parameters.entrySet())
                            map.put(e.getKey(), new String[] { e.getValue() });
                        return map;
                    }
                    default: return method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
                }
            }));
        // Encode methods hand back their URL unchanged; every other response call returns null.
        event.setResponse((HttpServletResponse) Proxy.newProxyInstance(DrRendererTest.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                method.getName().startsWith("encode") ? args[0] : null));
        // Hashtable rejects null keys and values, so the parameter map must hold none.
        event.setKeyValues(new Hashtable(parameters));
        return event;
    }
}
