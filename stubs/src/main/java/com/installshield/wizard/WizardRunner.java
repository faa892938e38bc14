// Stand-in for the installer engine: runs a wizard definition.
//
//   java com.installshield.wizard.WizardRunner [-silent] [-options-template FILE]
//        [-options-record FILE] DEFINITION
//
// Sets is.external.home to the definition's folder (unless set), runs the beans in order (see
// Wizard.run) and exits with the wizard's exit code: 0, the code a bean gave to Wizard.exit,
// or 1 when the user cancels. -silent runs without a user interface (beans see a null UI).
// -options-template / -options-record write the option entries of the dialogs (a template, or
// the values of the run) to FILE at the end.
//
// Definition: a plain text file, one item a line; blank lines and lines starting with # are
// skipped; a value with spaces is written in double quotes. Properties prop=value of beans and
// conditions go through their setters (boolean, int, long or String); those of the product tree
// become Boolean for true/false, Integer for whole numbers, else String.
//
//   ui awt|swing                         the user interface when not silent (default awt)
//   product prop=value ...               root properties of /product.xml: installLocation,
//                                        displayName, locales (comma list), localeOption ...
//   feature ID prop=value ...            a product feature (active, visible, activeForUninstall)
//   productaction ID CLASS prop=value .. a product action of the last feature
//   productcondition CLASS prop=value .. a condition bound to the last feature or product action
//   variable NAME=value                  an IS variable ($V)
//   value NAME=value                     a wizard value (WizardServices.getValue)
//   action ID CLASS prop=value ...       a wizard action
//   panel ID CLASS prop=value ...        a wizard panel
//   frame NAME CLASS|- buttons=ID,ID..   a frame of the event model with its handler class
//   dialog NAME CLASS|- frame=NAME html=ID,.. browse=ID,..   a dialog of the event model with its
//                                        handler class, frame and controls (html: an HTML control);
//                                        in a frame without a forward button a progress dialog
//   sequence ID ... end                  a group of beans
//   condition CLASS prop=value ...       a condition bound to the bean (or sequence) before it;
//                                        a false condition skips that bean (or the whole group)
//   install                              the product install: ProductAction.install of each
//                                        product action of every feature whose active is true
package com.installshield.wizard;

import com.installshield.event.ui.EventDialog;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductBean;
import com.installshield.product.ProductBeanCondition;
import com.installshield.ui.controls.ISBrowseControl;
import com.installshield.ui.controls.ISFrame;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.ui.controls.ISPanel;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class WizardRunner {

    public static void main(String[] args) {
        System.exit(run(args));
    }

    /** Runs as main does and returns the exit code. */
    public static int run(String[] args) {
        boolean silent = false;
        String optionsFile = null;
        int valueType = 0;
        String definition = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-silent")) {
                silent = true;
            } else if (args[i].equals("-options-template") || args[i].equals("-options-record")) {
                valueType = args[i].equals("-options-template") ? 1 : 2;
                optionsFile = args[++i];
            } else {
                definition = args[i];
            }
        }
        if (definition == null) {
            System.err.println("usage: WizardRunner [-silent] [-options-template FILE] "
                    + "[-options-record FILE] DEFINITION");
            return 2;
        }
        Wizard wizard;
        try {
            wizard = load(new File(definition), silent);
        } catch (Exception e) {
            System.err.println("cannot load " + definition + ": " + e);
            return 2;
        }
        int code = wizard.run();
        if (optionsFile != null)
            writeOptions(wizard, optionsFile, valueType);
        return code;
    }

    /** Reads the definition into a wizard, ready to run(). */
    public static Wizard load(File definition, boolean silent) throws Exception {
        if (System.getProperty("is.external.home") == null)
            System.setProperty("is.external.home", definition.getAbsoluteFile().getParent());
        Vector lines = new Vector();
        String uiName = "awt";
        BufferedReader in = new BufferedReader(new FileReader(definition));
        String line;
        while ((line = in.readLine()) != null) {
            Vector words = words(line);
            if (words.size() == 0 || ((String) words.elementAt(0)).startsWith("#"))
                continue;
            if (words.elementAt(0).equals("ui"))
                uiName = (String) words.elementAt(1);
            else
                lines.addElement(words);
        }
        in.close();
        WizardUI ui = null;
        if (!silent)
            ui = uiName.equals("swing") ? new SwingWizardUI(definition.getName())
                    : new AWTWizardUI(definition.getName());
        Wizard wizard = new Wizard(ui);
        Hashtable frames = new Hashtable();
        Stack sequences = new Stack();
        WizardBean lastBean = null;
        ProductBean lastFeature = null, lastProductBean = null;
        for (int n = 0; n < lines.size(); n++) {
            Vector w = (Vector) lines.elementAt(n);
            String kind = (String) w.elementAt(0);
            if (kind.equals("product")) {
                productProperties(wizard.getProductTree().getRoot(), w, 1);
            } else if (kind.equals("feature")) {
                lastFeature = new ProductBean();
                lastFeature.setBeanId((String) w.elementAt(1));
                lastFeature.setWizard(wizard);
                productProperties(lastFeature.getProperties(), w, 2);
                wizard.getProductTree().addFeature(lastFeature);
                lastProductBean = lastFeature;
            } else if (kind.equals("productaction")) {
                ProductAction action = (ProductAction) create((String) w.elementAt(2), w, 3);
                action.setBeanId((String) w.elementAt(1));
                action.setWizard(wizard);
                wizard.getProductTree().addAction(lastFeature, action);
                lastProductBean = action;
            } else if (kind.equals("productcondition")) {
                lastProductBean.addCondition((ProductBeanCondition) create((String) w.elementAt(1), w, 2));
            } else if (kind.equals("variable")) {
                String[] p = pair((String) w.elementAt(1));
                wizard.getServices().getISDatabase().setVariableValue(p[0], p[1]);
            } else if (kind.equals("value")) {
                String[] p = pair((String) w.elementAt(1));
                wizard.getServices().setValue(p[0], p[1]);
            } else if (kind.equals("action") || kind.equals("panel")) {
                lastBean = (WizardBean) create((String) w.elementAt(2), w, 3);
                wizard.addBean((String) w.elementAt(1), lastBean);
            } else if (kind.equals("frame")) {
                Hashtable p = new Hashtable();
                productProperties(p, w, 3);
                String buttons = p.containsKey("buttons") ? (String) p.get("buttons") : "back,next,cancel";
                String name = (String) w.elementAt(1);
                frames.put(name, new ISFrame(name, handler((String) w.elementAt(2)), buttons.split(",")));
            } else if (kind.equals("dialog")) {
                String name = (String) w.elementAt(1);
                ISPanel panel = new ISPanel();
                ISFrame frame = null;
                for (int i = 3; i < w.size(); i++) {
                    String[] p = pair((String) w.elementAt(i));
                    String[] ids = p[1].split(",");
                    for (int c = 0; c < ids.length && !p[0].equals("frame"); c++)
                        panel.addControl(ids[c], p[0].equals("html") ? (Object) new ISHtmlControl()
                                : new ISBrowseControl());
                    if (p[0].equals("frame"))
                        frame = (ISFrame) frames.get(p[1]);
                }
                if (frame == null)
                    frame = new ISFrame("", null, new String[] {"back", "next", "cancel"});
                lastBean = new EventDialog(name, handler((String) w.elementAt(2)), frame, panel);
                wizard.addBean(name, lastBean);
            } else if (kind.equals("sequence")) {
                lastBean = new WizardSequence();
                sequences.push(wizard.startSequence((String) w.elementAt(1), (WizardSequence) lastBean));
            } else if (kind.equals("end")) {
                Object[] step = (Object[]) sequences.pop();
                wizard.endSequence(step);
                lastBean = (WizardBean) step[1];
            } else if (kind.equals("condition")) {
                lastBean.addCondition((WizardBeanCondition) create((String) w.elementAt(1), w, 2));
            } else if (kind.equals("install")) {
                wizard.addInstall();
            } else {
                throw new IOException("unknown item: " + kind);
            }
        }
        Object displayName = wizard.getProductTree().getRoot().get("displayName");
        if (ui != null && displayName != null)
            ((AWTWizardUI) ui).getFrame().setTitle(wizard.getServices().resolveString(displayName.toString()));
        return wizard;
    }

    private static void writeOptions(Wizard wizard, String file, int valueType) {
        Vector entries = new Vector();
        Vector beans = wizard.getBeans();
        for (int i = 0; i < beans.size(); i++)
            if (beans.elementAt(i) instanceof EventDialog)
                ((EventDialog) beans.elementAt(i)).generateOptionsEntries(entries, valueType);
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file));
            for (int i = 0; i < entries.size(); i++)
                out.println(entries.elementAt(i));
            out.close();
        } catch (IOException e) {
            System.err.println("cannot write " + file + ": " + e);
        }
    }

    private static Object handler(String className) throws Exception {
        return className.equals("-") ? null : Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Creates the object and sets the properties prop=value of words from index first. */
    private static Object create(String className, Vector words, int first) throws Exception {
        Object o = Class.forName(className).getDeclaredConstructor().newInstance();
        for (int i = first; i < words.size(); i++) {
            String[] p = pair((String) words.elementAt(i));
            String setter = "set" + Character.toUpperCase(p[0].charAt(0)) + p[0].substring(1);
            Method[] methods = o.getClass().getMethods();
            Method m = null;
            for (int k = 0; k < methods.length; k++)
                if (methods[k].getName().equals(setter) && methods[k].getParameterTypes().length == 1)
                    m = methods[k];
            if (m == null)
                throw new IOException(className + " has no property " + p[0]);
            Class type = m.getParameterTypes()[0];
            Object value = p[1];
            if (type == boolean.class || type == Boolean.class)
                value = Boolean.valueOf(p[1]);
            else if (type == int.class || type == Integer.class)
                value = Integer.valueOf(p[1]);
            else if (type == long.class || type == Long.class)
                value = Long.valueOf(p[1]);
            m.invoke(o, new Object[] {value});
        }
        return o;
    }

    private static void productProperties(Hashtable props, Vector words, int first) {
        for (int i = first; i < words.size(); i++) {
            String[] p = pair((String) words.elementAt(i));
            Object value = p[1];
            if (p[1].equals("true") || p[1].equals("false"))
                value = Boolean.valueOf(p[1]);
            else if (p[1].matches("-?[0-9]+"))
                value = Integer.valueOf(p[1]);
            props.put(p[0], value);
        }
    }

    private static String[] pair(String word) {
        int eq = word.indexOf('=');
        return eq < 0 ? new String[] {word, ""} : new String[] {word.substring(0, eq), word.substring(eq + 1)};
    }

    /** Splits a line at blanks; double quotes keep blanks in a word and are dropped. */
    private static Vector words(String line) {
        Vector words = new Vector();
        StringBuffer word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                if (word == null)
                    word = new StringBuffer();
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null)
                    words.addElement(word.toString());
                word = null;
            } else {
                if (word == null)
                    word = new StringBuffer();
                word.append(c);
            }
        }
        if (word != null)
            words.addElement(word.toString());
        return words;
    }
}
