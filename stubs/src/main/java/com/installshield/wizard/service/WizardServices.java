// Stand-in for the installer engine: the services of one wizard run, served to every bean by
// name, and the string resolver:
//   $J(x)          System property x
//   $P(id.prop)    property of the product bean id (ids trimmed); $P(prop) and $P(product.prop)
//                  are properties of the product root; booleans give "true"/"false"
//   $W(id.prop)    getter of the wizard bean with that id
//   $V(name)       IS variable
//   $L(bundle, key[, arg...])  localized string, arguments resolved first
// Unknown names give ""; the result is never null.
package com.installshield.wizard.service;

import com.installshield.database.ISDatabase;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.DialogAnswers;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

public class WizardServices {

    private Wizard wizard;
    private Hashtable services = new Hashtable();
    private Hashtable values = new Hashtable();
    private ISDatabase database = new ISDatabase();

    public WizardServices(Wizard wizard) {
        this.wizard = wizard;
        services.put(FileService.NAME, new FileService());
        services.put(SystemUtilService.NAME, new SystemUtilService());
        services.put(SecurityService.NAME, new SecurityService());
        services.put(ProductService.NAME, new ProductService(wizard));
        services.put(RegistryService.NAME, new RegistryService());
        services.put(Win32RegistryService.NAME, new Win32RegistryService());
    }

    public Object getService(String name) throws ServiceException {
        Object service = services.get(name);
        if (service == null)
            throw new ServiceException("no service " + name);
        return service;
    }

    public ISDatabase getISDatabase() throws ServiceException {
        return database;
    }

    /** A wizard value (set by the wizard definition). */
    public Object getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    public void logEvent(Object src, String type, Object msg) {
        LogUtils.getLog().logEvent(src, type, msg);
    }

    /** Asks the user to pick one of the choices; silent runs take the default. */
    public Object getUserInput(String title, String msg, Object[] choices, Object dflt)
            throws ServiceException {
        DialogAnswers.record(title, msg);
        Integer answer = DialogAnswers.next();
        if (answer != null)
            return choices[answer.intValue()];
        if (wizard.getUI() == null)
            return dflt;
        int i = JOptionPane.showOptionDialog(null, msg, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, choices, dflt);
        return i < 0 ? dflt : choices[i];
    }

    /** Shows a message; type 4 is an error, 3 a warning, others information. */
    public void displayUserMessage(String title, String msg, int type) {
        DialogAnswers.record(title, msg);
        if (DialogAnswers.next() != null || wizard.getUI() == null)
            return;
        int kind = type == 4 ? JOptionPane.ERROR_MESSAGE
                : type == 3 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        JOptionPane.showMessageDialog(null, msg, title, kind);
    }

    /** Host: work left for the end of the run (files to delete). */
    public void endOfRun() {
        ((SystemUtilService) services.get(SystemUtilService.NAME)).deleteFilesOnExit();
    }

    public String resolveString(String s) {
        if (s == null)
            return "";
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            int close = c == '$' && i + 2 < s.length() && s.charAt(i + 2) == '(' ? matching(s, i + 2) : -1;
            if (close < 0) {
                out.append(c);
                i++;
                continue;
            }
            out.append(resolveToken(s.charAt(i + 1), s.substring(i + 3, close)));
            i = close + 1;
        }
        return out.toString();
    }

    private static int matching(String s, int open) {
        int depth = 0;
        for (int i = open; i < s.length(); i++) {
            if (s.charAt(i) == '(')
                depth++;
            else if (s.charAt(i) == ')' && --depth == 0)
                return i;
        }
        return -1;
    }

    private String resolveToken(char kind, String body) {
        if (kind == 'L') {
            Vector parts = split(body);
            if (parts.size() < 2)
                return "";
            String bundle = resolveString((String) parts.elementAt(0)).trim();
            String key = resolveString((String) parts.elementAt(1)).trim();
            if (parts.size() == 2)
                return LocalizedStringResolver.resolve(bundle, key);
            String[] args = new String[parts.size() - 2];
            for (int a = 0; a < args.length; a++)
                args[a] = resolveString((String) parts.elementAt(a + 2)).trim();
            return LocalizedStringResolver.resolve(bundle, key, args);
        }
        String name = resolveString(body).trim();
        Object value = null;
        try {
            if (kind == 'J') {
                value = System.getProperty(name);
            } else if (kind == 'V') {
                value = database.getVariableValue(name);
            } else if (kind == 'P') {
                int dot = name.indexOf('.');
                String id = dot < 0 ? null : name.substring(0, dot).trim();
                if (id != null && id.equals("product"))
                    id = null;
                value = ((ProductService) getService(ProductService.NAME))
                        .getProductBeanProperty(null, id, name.substring(dot + 1).trim());
            } else if (kind == 'W') {
                int dot = name.indexOf('.');
                WizardBean bean = wizard.getBean(name.substring(0, dot).trim());
                value = getter(bean, name.substring(dot + 1).trim());
            } else {
                return "$" + kind + "(" + body + ")";
            }
        } catch (Exception e) {
            value = null;
        }
        return value == null ? "" : value.toString();
    }

    private static Object getter(Object bean, String prop) throws Exception {
        String cap = Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
        Method m;
        try {
            m = bean.getClass().getMethod("get" + cap, new Class[0]);
        } catch (NoSuchMethodException e) {
            m = bean.getClass().getMethod("is" + cap, new Class[0]);
        }
        return m.invoke(bean, new Object[0]);
    }

    /** Splits at the commas outside parentheses. */
    private static Vector split(String s) {
        Vector parts = new Vector();
        int depth = 0, start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '(')
                depth++;
            else if (c == ')')
                depth--;
            else if (c == ',' && depth == 0) {
                parts.addElement(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.addElement(s.substring(start));
        return parts;
    }
}
