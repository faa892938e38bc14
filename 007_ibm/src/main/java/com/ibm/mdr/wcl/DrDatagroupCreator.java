package com.ibm.mdr.wcl;

import com.ibm.aui.DataElement;
import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDataGroupElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrCreator;
import com.ibm.mdr.DrDataDefinition;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrRendererContainer;
import com.ibm.mdr.DrRendererManager;
import com.ibm.mdr.DrUtilities;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.AWPage;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.WPage;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WComboBox;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.layout.WBorderLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.WContentMarkup;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.markup.WHyperlink;
import com.ibm.ps.wcl.core.markup.WTextComponent;
import com.ibm.ps.wcl.core.renderer.IRendererInfo;
import com.ibm.webnav.ui.WnUser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultSingleSelectionModel;

/**
 * This class is responsible for creating the top level data groups and setting
 * their properties.
 * <P>
 * It creates a WPage containing a WForm.
 * </P>
 */
public class DrDatagroupCreator extends DrGroupCreator
{
    private static final String CLAS = "DrDatagroupCreator";

    /**
     * The copyright statement
     */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

    /**
     * Creates a new DrDatagroupCreator.
     */
    public DrDatagroupCreator()
    {
    }

    /**
     * Cleans up the creator.
     */
    public void destroy()
    {
        // Each component is destroyed and its field set to null, so a second call to destroy does
        // nothing for these fields and the references are released.
        super.destroy();

        if (null != aLogfiles)
        {
            aLogfiles.destroy();
            aLogfiles = null;
        }
        if (null != aLogOut)
        {
            aLogOut.destroy();
            aLogOut = null;
        }
        if (null != aHelp)
        {
            aHelp.destroy();
            aHelp = null;
        }
        if (null != cPageSwitcher)
        {
            cPageSwitcher.destroy();
            cPageSwitcher = null;
        }
        if (null != bGo)
        {
            bGo.destroy();
            bGo = null;
        }
        if (null != switchLayout)
        {
            switchLayout.destroy();
            switchLayout = null;
        }
        if (null != consoleActions)
        {
            consoleActions.destroy();
            consoleActions = null;
        }
    }

    protected WForm form = null;
    protected AWPage page = null;
    protected WBorderLayout consoleActions = null;
    protected WHyperlink aLogfiles = null;
    protected WHyperlink aLogOut = null;
    protected WHyperlink aHelp = null;
    protected WComboBox cPageSwitcher = null;
    protected WButton bGo = null;
    protected DrPageSwitcherCommandListener switchListener = null;
    protected WBoxLayout switchLayout = null;
    protected WHeadMarkup oWnClientRefresh = null;

    private static final boolean DEBUG = false;

    /*
     * Ids, groups and radio flags of the elements to enable initially
     */
    private Vector initEnableIds = null;
    private Vector initEnableGroups = null;
    private Vector initEnableIsRadios = null;

    public void addInitEnable(String id, String gpName, boolean isRadio)
    {
        if (null == gpName)
            gpName = "";

        if (null != id && id.trim().length() > 0)
        {
            // The three vectors are parallel. Each entry is inserted at index 0 in all three, so
            // one index refers to the same element in each vector, with the newest entry first. A
            // null, empty or blank id is ignored, and a null group is stored as "". The vectors
            // exist only after create has run, because create allocates them fresh each time.
            initEnableIds.insertElementAt(id, 0);
            initEnableGroups.insertElementAt(gpName, 0);
            if (isRadio)
                initEnableIsRadios.insertElementAt(new String("true"), 0);
            else
                initEnableIsRadios.insertElementAt(new String("false"), 0);
        }
    }

    /**
     * This returns the live vector, not a copy. The same applies to the two getters below.
     */
    public Vector getInitEnableIds()
    {
        return initEnableIds;
    }

    public Vector getInitEnableGroups()
    {
        return initEnableGroups;
    }

    public Vector getInitEnableIsRadios()
    {
        return initEnableIsRadios;
    }

    private Vector allGroups = new Vector();

    public void addAllGroups(String groupName)
    {
        // Names are stored trimmed and without duplicates, with the newest first. groupName must
        // not be null.
        if (!allGroups.contains(groupName.trim()))
            allGroups.insertElementAt(groupName.trim(), 0);
    }

    public Vector getAllGroups()
    {
        return allGroups;
    }

    /*
     * Creates the page and the form for the root data group and descends into its children.
     * 
     * @param inNode The CmDataElement which is the root node.
     * 
     * @param r The DrRenderer responsible for creating this object.
     */
    public void create(CmDataElement inNode, DrRenderer r)
    {
        // These are reset on every create, so entries from an earlier build never carry over.
        commandElements = new Hashtable();
        //adding for init enable
        initEnableIds = new Vector();
        initEnableGroups = new Vector();
        initEnableIsRadios = new Vector();

        CmDataGroupElement node = null;

        try
        {
            node = (CmDataGroupElement) inNode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            DrLog.log(IDrDefines.LERR, r.getUser(), CLAS + "."
                    + "create could not cast tag", e);
            r.queueListenerException(e);
        }

        DrDescriptor descriptor = getDescriptor(node); //creates the descriptor
        if (null == descriptor)
        {
            return;
        }

        // The creator is stored on the descriptor before children are created.
        descriptor.creator = this; // set the creator here

        // Create the page (the top element of the PART)
        // The content of the page element is a form
        // obtain the text from the associated caption
        String capText = DrUtilities.getActualCaptionText(node);

        page = new WPage(capText);
        // body refers to the same page object, so the inherited code and this class work on one
        // component.
        body = page; // always store the body as class var

        // NOW create the form
        String formName = "FormDataGp" + Integer.toHexString(java.lang.System.identityHashCode(this));
        form = new WForm(formName);
        form.setMethod("POST");

        //we need to add a JS function for disabling children
        IDrDatagroupCBridge bridge = (IDrDatagroupCBridge) (descriptor.cBridge);
        bridge.addDisableChildrenJS(form, r);

        //create a container component for the console actions
        createConsoleActions(node, (WnUser) node.getUser(), r);

        // setup custom page switching when needed
        // the needed objects are created here so they can be retreived when building the page layout.
        createPageSwitcher(node);

        //for client side refresh add script if needed
        if (!r.getDevice().equals("Ppc"))
        {
            // This is skipped on the Ppc device. The header scripts and the hidden form field are
            // added as a pair, so a refresh submit always finds its WnCliRefresh field.
            addClientRefreshToPageHeaderIfNeeded(node, r);
            addClientRefreshToFormIfNeeded(node, r);
        }

        // set the caption of the Page
        // if we have some content in it ...
        if (null != capText && !capText.trim().equals(""))
        {
            // use a separate caption component if needed, otherwise a titled layout
            if (DrUtilities.isSeperateCaptionNeeded(node))
            {
                WComponent capGui = DrUtilities.getCaptionComponent(node);
                DrUtilities.setId(capGui, node, "caption");
                // This caption component replaces the inherited caption.
                caption = capGui; // set the caption (overwrites inherrited)
            }
            else
            {
                WTitledLayout title = new WTitledLayout(capText);
                caption = title;

                title.setSubheading(isASubheading(node));
            }
        }

        setComponentsDescription(((CmDataElement) node).getHintText());

        // descend into the data hierarchy
        int style = node.getStyle();
        // Style 2 treats the children as unselectable pages, and style 3 treats them as
        // selectable. Every other style falls through to a plain recursion.
        switch (style)
        {
        // recurse deeper into the hierarchy when it is a serial
        // (@design) style (children are presented unselectable)
        case 2:
        	{
                recurseSerialChildren(node, r);
        	}
            break;

        // handle selectable protocol... don't bring in UI parts of unselectable children, except
        // if they are marked as initial
        case 3:
            {
            	// Any non-null initial binding, even an empty string, sets recurseAll to false.
            	// Without one, every child is brought in.
            	String initialBinding = node.getInitialBinding();
            	boolean binding = false;
            	if ( initialBinding != null )
            	{
            		binding = true;
            	}
                boolean recurseAll = !binding;
                recurseSelectableChildren(node, r, recurseAll);
            }
            break;

        default:
        {
        	recurseChildren(node, r);
        }
        }
    }

    /**
     * Return the built form
     * @return  the form
     */
    public WForm getForm()
    {
        return form;
    }

    public AWPage getPage()
    {
        return page;
    }

    /**
     * Adds the form to the page and returns the page as the root component
     * 
     * @return the created WCL component
     */
    public WComponent getWclRoot()
    {
        ((WContainer) page).add(form);
        // The form is added to the page only here, so it follows any refresh markup that create
        // already placed on the page.
        return page;
    }

    /**
     * Get the WCL component, which is a WBorderLayout for console actions.
     * @return the consoleActions
     */
    public WBorderLayout getConsoleActionsComponent()
    {
        return consoleActions;
    }

    /**
     * Set the WCL component, which is a WBorderLayout for console actions.
     * @param consoleActions the consoleActions to set
     */
    public void setConsoleActionsComponent(WBorderLayout consoleActions)
    {
        this.consoleActions = consoleActions;
    }

    /**
     * Create pageSwitcher        
     */
    public void createPageSwitcher(CmDataElement node)
    {
        DrRenderer r = (DrRenderer) node.getRenderer();
        DrRendererManager rm = r.getRendererManager();
        // The switcher controls exist only in the single-window model. refresh() calls updatePages
        // under the same test, so cPageSwitcher and switchLayout are non-null whenever updatePages
        // runs.
        if (rm.isSingleWindowModel())
        {
            switchLayout = new WBoxLayout();
            switchLayout.setGap(0);
            switchLayout.setOrientation("horizontal");
            switchLayout.setWidth(null);

            // label for the page switcher
            WTextComponent text = new WTextComponent(((CmUser) r.getUser()).getString(
                    "com.ibm.webnav.ui.WnNewMRI", "092"));
            ((WContainer) switchLayout).add(text);
            switchLayout.setAlignment(text, "center");

            DefaultListModel lModel = new DefaultListModel();
            DefaultSingleSelectionModel sModel = new DefaultSingleSelectionModel();
            cPageSwitcher = new WComboBox();
            cPageSwitcher.setModel(lModel);
            cPageSwitcher.setSelectionModel(sModel);
            cPageSwitcher.setEditable(false);

            // finally add the list to our switch Layout
            ((WContainer) switchLayout).add(cPageSwitcher);
            switchLayout.setAlignment(cPageSwitcher, "center");

            bGo = new WButton();
            bGo.setText(((CmUser) r.getUser()).getString("com.ibm.webnav.html32.WnHtml32MRI", "022"));
            ((WContainer) switchLayout).add(bGo);
            switchLayout.setAlignment(bGo, "center");

            // Hook a JS function to the combo box
            StringBuffer onChange = new StringBuffer();
            // The Go button's click is appended after any existing onChange handler. Picking an
            // entry in the combo box therefore fires the Go command, so the page switches without
            // a second user action.
            if (cPageSwitcher.getOnChange() != null)
                onChange.append(cPageSwitcher.getOnChange());
            onChange.append(bGo.getID());
            onChange.append(".click();");
            cPageSwitcher.setOnChange(onChange.toString());

            switchListener = new DrPageSwitcherCommandListener(r, rm, bGo, cPageSwitcher);
            bGo.addCommandListener(switchListener);

            // store the listener with the descriptor so it gets unregistered with the renderer
            DrDescriptor d = getDescriptor(node);
            d.addListener(switchListener);
        }
    }

    /**
     * Create console actions component
     */
    public void createConsoleActions(CmDataElement node, WnUser user, DrRenderer r)
    {
        boolean tabbedpane = false;

        // creating a box layout on the east side that holds
        // the logfiles, logout and help links
        consoleActions = new WBorderLayout();
        WBoxLayout box = new WBoxLayout();
        box.setGap(5);
        box.setOrientation("horizontal");
        box.setWidth(null);
        consoleActions.add(box, "east");
        consoleActions.setAlignment(box, "right");

        // add logfiles link
        // in Portlet environment we need to remove it
        if (!user.isPortletUser())
        {
            aLogfiles = new WHyperlink();
            aLogfiles.setURL("html/debug/frames.html");
            aLogfiles.setTarget("_blank");
            aLogfiles.setText(((CmUser) user).getString("com.ibm.webnav.html32.WnHtml32MRI",
                    "023"));
            ((WContainer) box).add(aLogfiles);
            box.setAlignment(aLogfiles, "right");
        }

        // add logout link
        // in Portlet environment we need to remove it
        if (!user.isPortletUser())
        {
            aLogOut = new WHyperlink();
            // If the renderer container cannot be resolved, the logout URL ends with a bare
            // "WnRCID=DrRendererContainer_".
            String rcID = "DrRendererContainer_";
            try
            {
                rcID += ((DrRendererContainer) node.getRenderer().getRendererContainer()).getID();
            }
            catch (NullPointerException npe)
            {
                DrLog.log(IDrDefines.LWARN, r.getUser(), CLAS + "could not resolve renderer container if", npe);
            }
            aLogOut.setURL("WnServlet?WnLogout.x=selected&WnRCID=" + rcID);
            aLogOut.setTarget(null);
            aLogOut.setText(((CmUser) user).getString("com.ibm.webnav.html32.WnHtml32MRI", "019"));
            ((WContainer) box).add(aLogOut);
            box.setAlignment(aLogOut, "right");
        }

        // add help link
        // in Portlet environment we need to remove it
        if (!user.isPortletUser())
        {
            DrDataDefinition dataDef = (DrDataDefinition) r.getDataDefinition();

            // sniff for the locale
            Locale locale = user != null ? ((UserContext) user).getLocale()
                    : ((UserContext) IDrDefines.wnStaticUser).getLocale();

            aHelp = new WHyperlink();
            // On Ppc the help opens in the same window. Elsewhere it opens in a new window.
            if (!r.getDevice().equals("Ppc"))
                aHelp.setTarget("_blank");
            aHelp.setText(((CmUser) user).getString("com.ibm.webnav.html32.WnHtml32MRI", "010"));
            String url = "DrUaHelpServlet" + "?";

            String helpset = getHelpSetName(dataDef, r);
            String helpid = getHelpID(dataDef, r);
            String html = getHtmlFileName(dataDef, r);

            // get the locale
            String sLocale = locale.getLanguage() + "_" + locale.getCountry();

            // start building the URL with the params
            url += "WnHelpSetName" + "=" + helpset + "&";
            url += "WnHelpIdName" + "=" + helpid + "&";
            url += "WnHtmlName" + "=" + html + "&";
            url += "WnLocaleName" + "=" + sLocale + "&";
            // Example URL:
            // DrUaHelpServlet?WnHelpSetName=MyPanels.hs&WnHelpIdName=com.x.MyPanels.Page1&WnHtmlName=...&WnLocaleName=en_US&DrDevice=Ppc.
            // Only Ppc then gets &WnRenderer appended.
            url += "DrDevice=" + r.getDevice();

            // In Ppc we need to add a RendererID
            if (r.getDevice().equals("Ppc"))
                url += "&" + "WnRenderer" + "=" + r.getID();

            if (IDrDefines.ISDIAGMON)
                DrLog.log(IDrDefines.LDIAGM, node.getUser(), CLAS
                        + ".createConsoleActions() the help url is " + url);

            // set the URL!
            aHelp.setURL(url);

            // and add it to the box
            ((WContainer) box).add(aHelp);
            box.setAlignment(aHelp, "right");
        }
    }

    /**
     * Create the menu bar
     * @param node the CmDataElement 
     */
    public void createMenuBar(CmDataElement node)
    {
        if (IDrDefines.ISDIAGHON)
            DrLog.log(IDrDefines.LDIAGH, node.getUser(), CLAS
                    + ".createMenuBar: Invoked for element :" + node + " Name:"
                    + node.getName());

        // get the creator for that element
        DrCreator creator = DrUtilities.getCreator(node);

        if (null == creator)
        {
            // the element has not been created properly, so there is
            // nothing to add the menu bar to
            DrLog.log(IDrDefines.LDIAGH, node.getUser(), CLAS
                    + ".createMenuBar: Invoked on an element " + node + " name:"
                    + node.getName()
                    + " which has not been created properly (no creator). "
                    + "Cannot continue adding menu bar");
            return;
        }

        WComponent menu = creator.getMenu();
        if (null != menu)
        {
            // consoleActions is created on demand here, so the menu bar can be added even if
            // createConsoleActions has not run.
            if (null == consoleActions)
            {
                consoleActions = new WBorderLayout();
                if (IDrDefines.ISDIAGVERBOSEON)
                    DrLog.log(IDrDefines.LVERBOSE, node.getUser(), CLAS
                            + ".createMenuBar: consoleActions component created for element "
                            + node + " with name " + node.getName());
            }
            // if the console actions already have a west component, put the menu beside it
            WComponent westComponent = consoleActions.getWest();
            // The menu always goes on the west side. If a west component already exists, the menu
            // and that component are wrapped in a horizontal box with the menu first, and the box
            // replaces the old west component.
            if (null != westComponent)
            {
                if (IDrDefines.ISDIAGVERBOSEON)
                    DrLog.log(IDrDefines.LVERBOSE, node.getUser(), CLAS
                            + ".createMenuBar: consoleActions component of element "
                            + node + " with name " + node.getName()
                            + " has an east component to which the menu bar is added");

                WBoxLayout tempBox = new WBoxLayout();
                tempBox.setWidth(null);
                tempBox.setGap(10);
                tempBox.setHorizontal();
                ((WContainer) tempBox).add(menu);
                ((WContainer) tempBox).add(westComponent);
                // add this horizontal box holding the menu and the former west component
                consoleActions.add(tempBox, "west");
                consoleActions.setAlignment(tempBox, "left");
            }
            else
            {
                if (IDrDefines.ISDIAGVERBOSEON)
                    DrLog.log(IDrDefines.LVERBOSE, node.getUser(), CLAS
                            + ".createMenuBar: consoleActions component of element "
                            + node + " with name " + node.getName()
                            + " does not have an east component. The menu will be the east component");

                // no west component, the menu becomes the only one
                consoleActions.add(menu, "west");
                consoleActions.setAlignment(menu, "left");
            }
        }
        else
        {
            if (IDrDefines.ISDIAGVERBOSEON)
                DrLog.log(IDrDefines.LVERBOSE, node.getUser(), CLAS
                        + ".createMenuBar: The element " + node + " name:"
                        + node.getName()
                        + " did not have a menu component to add as menubar");
        }
    }

    /*
     * @see com.ibm.mdr.DrCreator#refresh()
     */
    public void refresh() throws java.lang.Exception
    {

        DrRenderer renderer = (DrRenderer) getNode().getRenderer();
        DrRendererManager rm = renderer.getRendererManager();

        if (rm.isSingleWindowModel())
            updatePages(rm);
    }

    /**
     * Update pages
     * @param rm teh rendererManager associated
     */
    private void updatePages(DrRendererManager rm) throws java.lang.Exception
    {
        DefaultListModel lModel = (DefaultListModel) cPageSwitcher.getModel();
        lModel.clear();
        int iCount = 0;

        // The list is rebuilt from the hashtable keys, which are the page captions. Hashtable
        // enumeration order is unspecified, so entries may not appear in the order the pages were
        // opened.
        Hashtable hashPages = rm.getCaptionsOfPages();
        Enumeration enumeration = hashPages.keys();
        while (enumeration.hasMoreElements())
        {
            String sCap = (String) enumeration.nextElement();
            lModel.add(iCount++, sCap);
        }

        // If there is only one page in the console, do not show this js box
        if (iCount >= 2)
            switchLayout.setVisible(true);
        else
            switchLayout.setVisible(false);

        // The listener receives the same table that filled the list, so a selected caption can be
        // looked up to find its page.
        switchListener.setHash(hashPages);
    }

    /**
     * Returns the Switcher WCL component 
     * @return the switcher layout
     */
    public WBoxLayout getSwitcherComponent()
    {
        return switchLayout;
    }

    /**
     * Adds the hidden client side refresh input to the form if a refresh interval is set
     */
    public void addClientRefreshToFormIfNeeded(CmDataGroupElement targetNode,
            DrRenderer targetRenderer)
    {
        String refInterval = null;
        StringBuffer stringBuff = null;
        WContentMarkup clientRefreshFormObj = null;

        // Get the refresh attribute retrieved at startup
        if (null != targetNode
                && (((CmDataElement) targetNode).getUser()).getCfgRefreshInterval() != 0xFFFFFFFF)
        {
            refInterval = ((CmDataElement) targetNode).getStyleProperty("REFRESHINTERVAL");

            try
            {
                // This gate matches the page header method. The hidden input is added only when
                // the configuration allows refresh and REFRESHINTERVAL parses to a positive
                // number. An absent, zero, negative or non-numeric value adds nothing.
                if (Long.parseLong(refInterval) <= 0)
                    refInterval = null;
            }
            catch (NumberFormatException nEx)
            {
                refInterval = null;
            }
        }
        //if refInterval is null at this point then the client refresh is NOT needed.
        if (null != refInterval)
        {
            // refresh is NEEDED
            stringBuff = new StringBuffer();

            // The generated scripts set this hidden WnCliRefresh field to 'true' and then submit
            // document.forms[0]. The id must match the one used in
            // addClientRefreshToPageHeaderIfNeeded, and this form must be the first form on the
            // page.
            stringBuff.append("<INPUT id=\"");
            stringBuff.append("WnCliRefresh");
            stringBuff.append("\" name=\"");
            stringBuff.append("WnCliRefresh");
            stringBuff.append("\" type=\"hidden\" value=\"false\"");
            stringBuff.append(">");

            clientRefreshFormObj = new WContentMarkup();
            if (null != clientRefreshFormObj)
            {
                IRendererInfo rndrInfo = ((DrRendererManager) targetRenderer.getRendererManager()).getReusableWCLInfo().hints[0];
                // The markup is rendered with the first renderer hint of the manager's reusable
                // WCL info. The page header markup uses the same hint.
                clientRefreshFormObj.setMarkup(stringBuff.toString(), rndrInfo);

                // stick it to our form, must do that
                ((WContainer) form).add(clientRefreshFormObj);
            }
        }
    }

    /**
     * Adds the ClientSide Refresh code on ALL DV PAGES if needed
     */
    public void addClientRefreshToPageHeaderIfNeeded(CmDataGroupElement targetNode,
            DrRenderer targetRenderer)
    {
        boolean scriptAdded = false;
        String refInterval = null;
        // The int literal 0xFFFFFFFF is -1, so this initial value and the comparisons below with
        // the configured interval all test against -1L, the configured value that means no client
        // refresh.
        long cfgCliRefIntr = 0xFFFFFFFF;
        StringBuffer stringBuff = null;
        StringBuffer stringBodyBuff = null;
        WContentMarkup clientRefreshBodyObj = null;
        WHeadMarkup clientRefreshHeadObj = null;

        //if targnetNode is null there is no reason to continue
        if (null == targetNode)
            return;

        // Get the refresh attribute retrieved at startup
        refInterval = ((CmDataElement) targetNode).getStyleProperty("REFRESHINTERVAL");

        // Get the refresh interval from the configuration
        cfgCliRefIntr = (((CmDataElement) targetNode).getUser()).getCfgRefreshInterval();

        try
        {
            // Interval of 0xFFFFFFFF means NO Client Side refresh       
            if (cfgCliRefIntr != 0xFFFFFFFF)
            {
                // A missing REFRESHINTERVAL reaches here as null, and Long.parseLong throws
                // NumberFormatException for null or non-numeric text. The catch below turns both
                // cases into no refresh.
                long refInt = Long.parseLong(refInterval);

                if (refInt > 0)
                {
                    // Check whether the config setting is greater then the refresh time requested.
                    if (refInt < cfgCliRefIntr)
                    {
                        // The effective period is the larger of REFRESHINTERVAL and the configured
                        // minimum, times 1000 because setInterval and the applet take
                        // milliseconds. For example, REFRESHINTERVAL 10 with a configured 30 gives
                        // 30000, and REFRESHINTERVAL 60 with a configured 30 gives 60000. When the
                        // two are equal, the else branch uses REFRESHINTERVAL.
                        refInterval = Long.toString(cfgCliRefIntr * 1000);
                    }
                    else
                    {
                        if (IDrDefines.ISDIAGMON)
                            DrLog.log(IDrDefines.LDIAG, (null != targetNode) ? ((CmDataElement) targetNode).getUser()
                                    : null, "\nThe REFRESHINTERVAL of: " + refInt
                                    + " is set for the DATA-GROUP name: "
                                    + ((CmElement) targetNode).getName());

                        refInterval = Long.toString(refInt * 1000);
                    }
                }
                else
                    refInterval = null;
            }
            else
                refInterval = null;

        }
        catch (NumberFormatException nEx)
        {
            refInterval = null;
        }

        //if refInterval is null at this point then the client refresh is NOT needed.
        if (null != refInterval)
        {
            // refresh is NEEDED
            stringBuff = new StringBuffer();
            stringBodyBuff = new StringBuffer();

            // Only browser type 20 at version 5.0 or higher, or type 10 at version 4.0 or higher,
            // gets refresh markup. For any other browser scriptAdded stays false and nothing is
            // added to the page.
            if ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserType() == 20)
                    && ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserVersion() >= 5.0)))
            {
                stringBuff.append("<script language=\"JavaScript\">");
                stringBuff.append("var refCycleTimer = null; var refCycle = ");
                stringBuff.append(refInterval);
                stringBuff.append(";");
                stringBuff.append("function init(){");
                stringBuff
                        .append(" refCycleTimer = setInterval(\"checkRefresh();\",refCycle);}");
                stringBuff
                        .append("function checkRefresh(){service.useService(\"html/ServerPoll.wsdl\",\"svcPush\");");

                stringBuff.append("service.svcPush.callService(refreshPage,\"refreshPage\",");
                stringBuff.append("\"");
                // The client id sent to the server has the form "rendererContainerId:rendererId".
                // The applet branch below builds the same string.
                stringBuff
                        .append(((DrRendererContainer) targetRenderer.getRendererContainer()).getID());
                stringBuff.append(":");
                stringBuff.append(targetRenderer.getID());
                stringBuff.append("\"); }");

                stringBuff
                        .append("function refreshPage(result){ if (result.value) {document.getElementById('");
                stringBuff.append("WnCliRefresh");
                stringBuff
                        .append("').value='true'; clearInterval(refCycleTimer); document.forms[0].submit();} }");

                stringBuff.append("</script>");

                stringBodyBuff
                        .append("<div id=\"service\" style=\"BEHAVIOR: url(html/webservice.htc)\"></div>");
                scriptAdded = true;
            }
            else if ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserType() == 10)
                    && ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserVersion() >= 4.0)))
            {
                stringBuff.append("<script language=\"JavaScript\">");

                // the polling timer runs in the applet, which calls refreshPage
                stringBuff.append("function refreshPage(result){");

                stringBuff.append("if (result) {document.getElementById('");

                stringBuff.append("WnCliRefresh");
                stringBuff
                        .append("').value='true'; document.forms[0].submit();} }");

                stringBuff.append("</script>");

                stringBodyBuff.append("<applet code=\"com/ibm/webnav/applet/ServerPoll.class\" ");
                stringBodyBuff.append("archive=\"./html/ServerPoll.jar\" WIDTH=1 HEIGHT=1 MAYSCRIPT>");
                stringBodyBuff.append("<PARAM NAME=\"RefreshInterval\" VALUE=");
                stringBodyBuff.append(refInterval);
                stringBodyBuff.append(" />");
                stringBodyBuff.append("<PARAM NAME=\"ClientID\" VALUE=");
                stringBodyBuff.append("\"");
                stringBodyBuff
                        .append(((DrRendererContainer) targetRenderer.getRendererContainer()).getID());
                stringBodyBuff.append(":");
                stringBodyBuff.append(targetRenderer.getID());
                stringBodyBuff.append("\"");
                stringBodyBuff.append(" /></APPLET>");
                scriptAdded = true;
            }

            if (scriptAdded)
            {
                clientRefreshBodyObj = new WContentMarkup();
                clientRefreshHeadObj = new WHeadMarkup();

                if (null != clientRefreshHeadObj && null != clientRefreshBodyObj)
                {
                    // Head must be the top most
                    IRendererInfo rndrInfo = ((DrRendererManager) targetRenderer.getRendererManager()).getReusableWCLInfo().hints[0];
                    // The head markup is added to the page before the body markup.
                    clientRefreshHeadObj.setMarkup(stringBuff.toString(), rndrInfo);
                    // stick it to our page, must do that
                    ((WContainer) page).add(clientRefreshHeadObj);

                    clientRefreshBodyObj.setMarkup(stringBodyBuff.toString(), rndrInfo);
                    // stick it to our page, must do that
                    ((WContainer) page).add(clientRefreshBodyObj);

                    if ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserType() == 20)
                            && ((((WnUser) (((CmDataElement) targetNode).getUser())).getClientBrowserVersion() >= 5.0)))
                    {
                        // Hook a JS Init function so I can be called on loading...
                        WnUser user = (WnUser) (((CmDataElement) targetNode).getUser());

                        // if we are in Portlet env we cannot do that.
                        if (!user.isPortletUser())
                        {
                            // init() is placed before any existing onLoad handler, so the polling
                            // timer starts when the page loads. For portlet users init() is not
                            // hooked here, so the timer starts only if something else calls
                            // init().
                            WPage myPage = (WPage) page;
                            String sOnLoad = "init();";
                            if (myPage.getOnLoad() != null)
                                sOnLoad += myPage.getOnLoad();
                            myPage.setOnLoad(sOnLoad);
                            scriptAdded = false;
                        }
                    }
                }
            }

        }//END: if (null != refInterval)
    }

    public String getHelpSetName(DrDataDefinition dataDef, DrRenderer r)
    {
        String helpSetName = null;

        helpSetName = null;

        if (helpSetName == null)
        {
            // so we need to get the auiml name
            String auiml = dataDef.getDataDefinition().getResourceName();
            // Only the text after the last '.' of the resource name is kept. For example,
            // "com.x.MyPanels" becomes "MyPanels". A name with no '.' is kept whole, because
            // lastIndexOf returns -1.
            int lastIndex = auiml.lastIndexOf(".");
            String auimlFile = auiml.substring(lastIndex + 1);

            if (IDrDefines.ISDIAGMON)
                DrLog.log(IDrDefines.LDIAGM, r.getUser(), CLAS + ".getHelpSetName the name of my auiml file is " + auimlFile);

            // in order to create the help id we also need to get the panel name
            DataElement dg = dataDef.getRootElement();
            String dgName = dataDef.getDataDefinition().getDataGroup();

            if (dg instanceof com.ibm.aui.shared.CmDataGroupElement)
            {
                com.ibm.aui.shared.CmDataGroupElement dgEl = (com.ibm.aui.shared.CmDataGroupElement) dg;
                int style = dgEl.getStyle();
                // in case of serial or selectable style, we must get the selected page
                if (style == 2 || style == 3)
                {
                    // we may have multiple pages. Get the selected we may not need to test!!
                    Vector pages = DrUtilities.getPages(dgEl);
                    int size = pages.size();
                    String childName = null;
                    for (int i = 0; i < size; i++)
                    {
                        com.ibm.aui.shared.CmGroupElement child = (com.ibm.aui.shared.CmGroupElement) pages.elementAt(i);
                        if (child.isSelected())
                        {
                            childName = child.getName();
                            break;
                        }

                    }

                    // we have a selected one????
                    if (childName != null && childName.trim().length() > 0)
                        dgName = childName;

                    // For a serial or selectable root, the selected page's name replaces the
                    // resource-based name. Without a non-blank selection, the data group name is
                    // used. The help set then becomes, for example, "Page1.hs".
                    auimlFile = dgName;
                }
            }

            // check to see if we have the correct values to create the "."
            if (auimlFile != null)
                helpSetName = auimlFile + ".hs";
        }

        if (helpSetName != null)
        {
            // In this case the helpID has forward slashes. 
            // the html page to get the help specific ID makes a redirection to 
            // loadIndex. And that gets all messed up. So we substitute these "/" with "_"
            helpSetName = helpSetName.replace('/', '_');
        }

        if (IDrDefines.ISDIAGHON)
            DrLog.log(IDrDefines.LDIAGH, r.getUser(), CLAS
                    + ".getHelpSetName() the name of the helpset is "
                    + helpSetName);

        return helpSetName;
    }

    public String getHelpID(DrDataDefinition dataDef, DrRenderer r)
    {
        String helpID = null;

        helpID = null;

        if (helpID == null)
        {
            // so we need to get the auiml name
            String auimlFile = dataDef.getDataDefinition().getResourceName();

            if (IDrDefines.ISDIAGMON)
                DrLog.log(IDrDefines.LDIAGM, r.getUser(), CLAS
                        + ".getHelpID the name of my auiml file is "
                        + auimlFile);

            // in order to create the help id we also need to get the panel name
            DataElement dg = dataDef.getRootElement();
            String panelName = dataDef.getDataDefinition().getDataGroup();

            if (dg instanceof com.ibm.aui.shared.CmDataGroupElement)
            {
                com.ibm.aui.shared.CmDataGroupElement dgEl = (com.ibm.aui.shared.CmDataGroupElement) dg;
                int style = dgEl.getStyle();
                // in case of serial or selectable style, we must get the selected page
                if (style == 2 || style == 3)
                {
                    // we may have multiple pages. Get the selected we may not need to test!!
                    Vector pages = DrUtilities.getPages(dgEl);
                    int size = pages.size();
                    String childName = null;
                    for (int i = 0; i < size; i++)
                    {
                        com.ibm.aui.shared.CmGroupElement child = (com.ibm.aui.shared.CmGroupElement) pages.elementAt(i);
                        if (child.isSelected())
                        {
                            childName = child.getName();
                            break;
                        }

                    }

                    // we have a selected one????
                    if (childName != null && childName.trim().length() > 0)
                        panelName = childName;

                }
            }

            if (IDrDefines.ISDIAGMON)
                DrLog.log(IDrDefines.LDIAGM, r.getUser(), CLAS
                        + ".getHelpID the name of my panel is " + auimlFile);

            // check to see if we have the correct values to create the "."
            if (auimlFile != null)
                helpID = auimlFile + "." + panelName;

        }

        if (IDrDefines.ISDIAGHON)
            DrLog.log(IDrDefines.LDIAGH, r.getUser(), CLAS
                    + ".getHelpID() the name of the helpset is " + helpID);

        return helpID;
    }

    public String getHtmlFileName(DrDataDefinition dataDef, DrRenderer r)
    {
        String htmlName = null;
        // The @HelpRoot renderer property takes precedence. The renderer URI is used only when
        // @HelpRoot is absent.
        String sResourceName = (String) r.getProperties().get("@HelpRoot");

        if (sResourceName == null)
            sResourceName = r.getURI();

        htmlName = null;

        if (htmlName == null)
        {
            // so we need to get the name of the page from the root of the DV
            DataElement dg = dataDef.getRootElement();
            htmlName = dataDef.getDataDefinition().getDataGroup();

            if (dg instanceof com.ibm.aui.shared.CmDataGroupElement)
            {
                com.ibm.aui.shared.CmDataGroupElement dgEl = (com.ibm.aui.shared.CmDataGroupElement) dg;
                int style = dgEl.getStyle();
                // in case of serial or selectable style, we must get the selected page
                if (style == 2 || style == 3)
                {
                    // we may have multiple pages. Get the selected we may not need to test!!
                    Vector pages = DrUtilities.getPages(dgEl);
                    int size = pages.size();
                    String childName = null;
                    for (int i = 0; i < size; i++)
                    {
                        com.ibm.aui.shared.CmGroupElement child = (com.ibm.aui.shared.CmGroupElement) pages.elementAt(i);
                        if (child.isSelected())
                        {
                            childName = child.getName();
                            break;
                        }

                    }

                    // we have a selected one????
                    if (childName != null && childName.trim().length() > 0)
                        htmlName = childName;
                }
            }

            // get the name of the html file
            htmlName = htmlName + ".html";
        }

        if (htmlName != null && sResourceName != null)
            sResourceName = DrUtilities.adjustMediaPath(htmlName, sResourceName);

        if (IDrDefines.ISDIAGHON)
            DrLog.log(IDrDefines.LDIAGH, r.getUser(), CLAS
                    + ".getHtmlFileName() the html file name while the '/' are in the path name "
                    + sResourceName);

        if (sResourceName != null)
            sResourceName = sResourceName.replace('/', '_');

        if (IDrDefines.ISDIAGMON)
            DrLog.log(IDrDefines.LDIAGM, r.getUser(), CLAS
                    + ".getHtmlFileName() the "
                    + "the html file name while after the '/' are replaced with '_' "
                    + sResourceName);

        return sResourceName;
    }

    /*
     * @see com.ibm.mdr.DrCreator#setCaptionText(CmDataElement, String)
     */

    public void setCaptionText(CmDataElement node, String text)
    {
        if (IDrDefines.ISDIAGHON)
            DrLog.log(IDrDefines.LDIAGH, null, CLAS
                    + ".setCaptionText setting the caption text to " + text
                    + " for " + node);

        super.setCaptionText(node, text);
        WnUser user = (WnUser) node.getUser();
        // if we are in Portlet env we cannot do that.
        if (!user.isPortletUser())
        {
            getCaptionComponent();
            // The page title is set only for non-portlet users, and only once page exists.
            WPage myPage = (WPage) page;
            if (myPage != null)
                myPage.setTitle(text);
        }

    }

    /*
     * @see com.ibm.mdr.DrCreator#setCaptionImageSource(CmDataElement, String)
     */

    public void setCaptionImageSource(CmDataElement node, String uri)
    {
    }

    /*
     * @see com.ibm.mdr.DrCreator#setCaptionAudioSource(CmDataElement, String)
     */

    public void setCaptionAudioSource(CmDataElement node, String uri)
    {
    }

}
