package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmActionElement;
import com.ibm.aui.shared.CmAliasableDataElement;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmGroupElement;
import com.ibm.aui.shared.CmUser;
import com.ibm.mdr.DrDescriptor;
import com.ibm.mdr.DrLayout;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrUtilities;
import com.ibm.ps.wcl.components.notebook.WNotebook;
import com.ibm.ps.wcl.core.AWPage;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.WPage;
import com.ibm.ps.wcl.core.form.AWInputComponent;
import com.ibm.ps.wcl.core.form.WButton;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.layout.AWLayout;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBorderLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.markup.WImage;
import com.ibm.ps.wcl.core.renderer.RendererInfo;
import com.ibm.ps.wcl.core.resource.PathResource;
import com.ibm.ps.wcl.core.skin.AStyleInfo;
import com.ibm.ps.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.webnav.ui.WnUser;

import java.util.Vector;

/**
 * Builds the serial and selectable layouts of a datagroup.
 */
public class DrDtH4DatagroupLBridge extends DrDtH4GroupLBridge implements IDrDataGroupLBridge
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	private static final boolean DEBUG = false;

	private static final String IMAGE_WIDTH = "48";
	private static final String IMAGE_HEIGHT = "48";
	/**Default image for wizard images*/
	private static final String DEFAULT_WIZARD_IMAGE = "/media/WnBlank.gif";
	private static final String CLAS = "DrDtH4DatagroupLBridge";

	/**
	 * Clears the width of the given layout.
	 * @param provider The layout whose width is cleared.
	 */
	public void setWidth(AWSimpleLayout provider)
	{
		provider.setWidth(null);
	}

	/**
	 * Adds a WBoxLayout with the switcher and possible custom action
	 * components to the form.  Then adds on mainContainer which is the
	 * data group content.
	 * @param aWForm The form to add the components to
	 * @param comSwitcher A container with the switch tabs with enclosing
	 *                    box layout.  This will be null if there are no
	 *                    logical data group children.
	 * @param comActions A container with any custom actions.  This will
	 *                    be null if there are no custom actions.
	 * @param mainContainer A container with the content for this data
	 *                      group within the switcher container.  This
	 *                      could include the caption, contents of the
	 *                      data layout for this node, and any forward
	 *                      and backward buttons to navigate between
	 *                      pages.
	 */
	public void addToForm(WForm aWForm, WComponent comSwitcher, WComponent comActions,
			WComponent mainContainer, DrRenderer renderer)
	{
		//Add the switcher component and the custom action component when present.
		WBoxLayout box = new WBoxLayout();
		box.setGap(5);
		box.setOrientation("horizontal");
		box.setWidth("100%");
		if (comSwitcher != null)
		{
			box.add(comSwitcher,"left");
		}
		if (comActions != null)
		{
			box.add(comActions,"right");
		}

		AStyleInfo si = DrUtilities.getStyleInfo(box,renderer);
		si.setStyleValue("wclSimpleLayout","background-color","#DADDEA");
		box.setStyleInfo(si);
		aWForm.add(box);

		//Add on the mainbox component
		if (mainContainer != null)
		{
			aWForm.add(mainContainer);
		}
	}

	/**
	 * Creates a WBoxLayout with an image on the left and a WBorderLayout for
	 * the datagroup content.  The WBorderLayout has the caption for the group
	 * on top, its contents for the data on the west side, and a button
	 * box for the buttons on the bottom.
	 *
	 * @param dgLayout The intermediate layout object of the layout nested layout
	 *                 dependencies for this datagroup node
	 * @param dataNode The datagroup wizard node to bridge
	 * @param renderer The data model renderer
	 */
	public void createSerialLayout(DrDatagroupLayout dgLayout,CmDataElement dataNode,
			DrRenderer renderer)
	{
		WBoxLayout dgBox = new WBoxLayout();
		dgBox.setGap(2);
		dgBox.setWidth(null);
		dgBox.setOrientation("horizontal");
		dgLayout.setActualLayout(dataNode,dgBox);

		//Find the current logical child being displayed along with
		//which is the last page.
		CmGroupElement selectedPage = null;
		// Only the first selected page counts. With no selected page, selectedPage stays null,
		// bLastPage stays false and no page content is added.
		Vector pages = DrUtilities.getPages(dataNode);
		int size = pages.size();
		boolean bLastPage = false;
		for (int i=0; i < size; i++)
		{
			CmGroupElement curPage = (CmGroupElement)pages.elementAt(i);
			if (curPage.isSelected())
			{
				selectedPage = curPage;
				// Last-page status is set only when the selected page is the final entry, so a
				// single-page wizard has its first and last page at once.
				if(i == size-1)
				{
					bLastPage = true;
				}
				break;
			}
		}

	    //Add on an image to the left of the serial page borderlayout.
		String src = dataNode.getCaptionImageSrc();
		// With no caption image of its own, the node shows the default blank wizard image.
		if(src == null)
	    {
			src = DEFAULT_WIZARD_IMAGE;
	    }
		// The path is adjusted against the renderer URI before the resource is built.
		src = DrUtilities.adjustMediaPath(src,renderer.getURI());
		WImage image = new WImage(new PathResource(src));
	    image.setWidth(IMAGE_WIDTH);
	    image.setHeight(IMAGE_HEIGHT);
	    image.setAltText(dataNode.getHintText());
	    image.setDescription(dataNode.getHintText());
	    dgBox.add(image);
	    dgBox.setAlignment(image,"topleft");

	    BaseSimpleLayoutStyleInfo bsli = new BaseSimpleLayoutStyleInfo();
	    bsli.setStyleValue("wclSimpleLayout","background-color", "#D1D9E8");
	    dgBox.setStyleInfo(bsli);

		//Display the selected logical child with caption at top, forward/back buttons at bottom.
		WBorderLayout bl = new WBorderLayout();
		bl.setGap(10);
		bl.setWidth(null);
		dgBox.add(bl);//Add this border layout to the WBoxLayout with the image.
		dgBox.setAlignment(bl,"topleft");

		//Add on the caption and contents of the selected page
		if(selectedPage != null)
		{
			String hintText = selectedPage.getHintText();

			//Create the layout for this logical child
			dgLayout.recurseData(selectedPage);
			DrLayout layout = DrUtilities.getLayout(selectedPage);
			if (layout != null)
			{
				//If we have a separate caption layout, add it to the north position of the border
				//layout.
				if(DrUtilities.isSeperateCaptionNeeded(selectedPage))
				{
					bl.add(layout.getCaptionLayout(),"north");
					bl.setAlignment(layout.getCaptionLayout(),"topleft");
				}
				//Add the contents of the form to the west position in the border layout.
				WComponent comp = layout.getLayout();
				// Only a titled layout takes the selected page's hint text as its description;
				// other layouts are added unchanged.
				if(comp.isOfType(WTitledLayout.WTITLEDLAYOUT_TYPE))
				{
					WTitledLayout wl = (WTitledLayout)layout.getLayout();
					wl.setDescription(hintText);
				}
				bl.add(comp,"west");
				bl.setAlignment(comp,"topleft");
			}
		}

		//Add on the navigation buttons or the custom action buttons.
		WnUser user = (WnUser)((CmUser)dataNode.getUser());
		WBoxLayout buttonBox = new WBoxLayout();
		buttonBox.setGap(10);
		buttonBox.setOrientation("horizontal");
		buttonBox.setWidth(null);
	    DrSerialCommandListener dscl = null;
	    // Every button below gets its own listener bound to that button, and each listener is
	    // registered with this node's descriptor.
	    DrDescriptor dr = DrUtilities.getDescriptor(dataNode);

	    //1. Add the button that is disabled on the first page
	    WButton tempWButton = new WButton();
	    tempWButton.setText(((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI","001"));
	    tempWButton.setSubmit(true);
	    // Needs at least one page, since firstElement throws on an empty Vector. This is a
	    // reference comparison, so with no selected page the button stays enabled.
	    if(selectedPage == pages.firstElement())
	    {
	    	tempWButton.setEnabled(false);
	    }
	    dscl = new DrSerialCommandListener(dataNode,
			(DrRenderer) dataNode.getRenderer(),tempWButton);
	    tempWButton.addCommandListener(dscl);
	    dr.addListener(dscl);
	    buttonBox.add(tempWButton);

	    //2. Add the button that is disabled on the last page
	    tempWButton = new WButton();
	    tempWButton.setText(((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI","002"));
	    tempWButton.setSubmit(true);
	    // The enabled state is set explicitly in both branches, so a second-button default never
	    // applies.
	    if(bLastPage)
	    {
	    	tempWButton.setEnabled(false);
	    }
	    else
	    {
	    	tempWButton.setEnabled(true);
	    }
		dscl = new DrSerialCommandListener(dataNode,
			(DrRenderer) dataNode.getRenderer(),tempWButton);
	    tempWButton.addCommandListener(dscl);
	    dr.addListener(dscl);
	    buttonBox.add(tempWButton);

	    //Use the custom actions page, or the last logical child if it is a custom actions panel.
	    CmGroupElement cmGroup = dgLayout.getCustomActionsPage();

       	// Unlike the selectable layout, the last custom-actions child found here is only used
       	// locally and is not stored on dgLayout.
       	if (null == cmGroup)
       	{
       		Vector thisPage = dataNode.getLogicalChildren();
 	       	// Needs at least one logical child; an empty Vector makes elementAt(-1) throw.
 	       	CmDataElement cmDat = (CmDataElement)thisPage.elementAt(thisPage.size() -1);
        	if (DrUtilities.isACustomActionsPanel(cmDat))
        	{
        		cmGroup = (CmGroupElement)cmDat;
        	}
        }

       	// When a custom actions page exists, its actions replace the third and fourth buttons; the
       	// first two are always present.
       	if (null != cmGroup)
       	{
            Vector actions = cmGroup.getLogicalChildren();
            if (null != actions)
            {
	    		for (int i = 0; i < actions.size(); ++i)
	    		{
		   			Object childElement = actions.elementAt(i);
		   			// Null entries get no button, and the remaining entries must be
		   			// CmActionElement.
		   			if (null == childElement)
		   			{
		   				continue;
		   			}
                	CmActionElement action = (CmActionElement)childElement;
                	tempWButton = new WButton();
                	tempWButton.setText(DrUtilities.getActualCaptionText(action));
    		    	tempWButton.setSubmit(true);
             		dscl = new DrSerialCommandListener(dataNode,(DrRenderer) dataNode.getRenderer(),tempWButton);
	    			tempWButton.addCommandListener(dscl);
	    			dr.addListener(dscl);
	    			// The action is attached after the listener is registered, and each custom
	    			// button keeps its own action.
	    			dscl.setCustomAction(action);
	    			buttonBox.add(tempWButton);
        		}
        	}
       	}
       	else
       	{
       		//3. Add the button that is enabled only on the last page
        	tempWButton = new WButton();
            tempWButton.setText(((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI","003"));
    	    tempWButton.setSubmit(true);
    	    // This is the reverse of the second button: it is enabled only on the last page.
    	    if(bLastPage)
    	    {
    	    	tempWButton.setEnabled(true);
    	    }
    	    else
    	    {
    	    	tempWButton.setEnabled(false);
    	    }
 	    	dscl = new DrSerialCommandListener(dataNode,(DrRenderer) dataNode.getRenderer(),tempWButton);
    		tempWButton.addCommandListener(dscl);
    		dr.addListener(dscl);
         	buttonBox.add(tempWButton);

    		//4. Add the Cancel button
            tempWButton = new WButton();
            tempWButton.setText(((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI","004"));
		    tempWButton.setSubmit(true);
         	dscl = new DrSerialCommandListener(dataNode,(DrRenderer) dataNode.getRenderer(),tempWButton);
    		tempWButton.addCommandListener(dscl);
       		dr.addListener(dscl);
         	buttonBox.add(tempWButton);
		}

		bl.add(buttonBox,"south");
		bl.setAlignment(buttonBox,"topleft");
	}

	/**
	 * Creates a notebook with a tab for each logical data group child and adds
	 * the custom actions, or OK and Cancel, as user actions of the notebook.
	 *
	 * @param dataGpLayout The intermediate datagroup layout
	 * @param dataNode The datagroup node to bridge
	 * @param renderer The data model renderer
	 */
	public void createSelectableLayout(DrDatagroupLayout dataGpLayout,
		CmDataElement dataNode,DrRenderer renderer)
	{
		// All user actions of the notebook share this one listener, which is registered with the
		// descriptor before any action exists.
		WNotebook tabs = this.createSelectableLayoutTabs(dataGpLayout, dataNode, renderer,false);
		//Create the command listener for the notebook's user actions.
		DrSelectableCommandListener dscl = null;
		DrDescriptor descriptor = DrUtilities.getDescriptor(dataNode);
		dscl = new DrSelectableCommandListener(dataNode,(DrRenderer) dataNode.getRenderer(), tabs);
		descriptor.addListener(dscl);

		WnUser user = (WnUser)((CmUser)dataNode.getUser());
		String submitLabel = null;//Label for button

		//Use the last logical child as custom actions page if it is a custom actions panel
		if(dataGpLayout.getCustomActionsPage() == null)
		{
			// Needs at least one logical child, like the serial layout. A matching last child is
			// stored on dataGpLayout, so later calls reuse it.
			CmDataElement cmDat = (CmDataElement)dataNode.getLogicalChildren().elementAt(
				dataNode.getLogicalChildren().size() -1);
			if (DrUtilities.isACustomActionsPanel(cmDat))
			{
				dataGpLayout.setCustomActionsPage((CmGroupElement)cmDat);
			}
		}

		// The flag carries over from one action to the next. An action of a type outside 0 to 3
		// gets the previous action's setting, or true when it comes first. For example, types 1
		// then 5 both pass false.
		boolean allRequiredConditionsSatisfied = true;
		if (dataGpLayout.getCustomActionsPage() != null)
		{
			//Iterate through the actions on the custom actions page and add them as user actions
			//of the notebook.  Associate the command listener with the user action.
			Vector children = ((CmDataElement)dataGpLayout.getCustomActionsPage()).getLogicalChildren();
			if (null == children)
			{
				DrLog.msg("DrDtH4DatagroupLBridge.createSelectableLayout(): no child nodes to recurse so can not add custom actions.");
				// Returning here leaves the notebook with no user actions at all, even though the
				// listener is already registered.
				return;
			}

            for (int i = 0; i < children.size(); ++i)
        	{
 	   			Object childElement = children.elementAt(i);
        		if (null == childElement)
        		{
        			continue;
        		}
          		CmActionElement action =  (CmActionElement) childElement;

          		//Action types 1 and 2 skip validation, types 0 and 3 validate; other types keep
          		//the previous setting.
          		if(action.getActionType() == 1 || action.getActionType() == 2)
          		{
          			allRequiredConditionsSatisfied=false;
          		}
          		if(action.getActionType() == 0 || action.getActionType() == 3)
          		{
          			allRequiredConditionsSatisfied=true;
          		}

          		tabs.addUserAction(action.getName(),DrUtilities.getActualCaptionText(action), dscl,
						allRequiredConditionsSatisfied);
          		// The listener gets every action in page order, after the matching user action is
          		// added to the notebook.
          		dscl.addCustomAction(action);
          	}
		}
		else
		{
			//Add in the OK and cancel buttons - OK validates, Cancel does not
			submitLabel =((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI", "006");//OK label
			// These fixed names identify the OK and Cancel user actions to the shared listener.
			String caption = "WnOkButton";
			tabs.addUserAction(caption, submitLabel, dscl,
				true);
			submitLabel =((CmUser)user).getString("com.ibm.webnav.ui.WnUiMRI", "004");//Cancel label
			caption = "WnCancelButton";
			tabs.addUserAction(caption, submitLabel, dscl,
				false);
		}
	}

	/**
	 * Writes the JS arrays of the initially enabled ids, groups and radio flags and
	 * of all groups into a head markup on the form.  For non portlet users the
	 * initEnable() call is appended to the page's onLoad.
	 * @param creator The data group creator holding the enable information
	 * @param aWForm The form the script markup is added to
	 * @param page The page whose onLoad is extended
	 * @param user The user information for this session
	 */
	public void initDisableStringsJS (DrDatagroupCreator creator,
			WForm aWForm,
			AWPage page,
			WnUser user)
	{

	    String initEnableStr = null;
	    String initEnableIdsStr = null;
	    String initEnableGroupsStr = null;
	    String initEnableIsRadiosStr = null;
	    String initDisableGroupsStr = null;

	    //---- ENABLE EXPRESSION IDS ----//
	    //get the IDs
	    Vector initEnableIds = creator.getInitEnableIds();
	    //make the String
	    initEnableIdsStr = makeString("var enableInitiallyIds = new Array(", initEnableIds);

	    //---- ENABLE EXPRESSION GROUP ----//
	    //get the groups
	    Vector initEnableGroups = creator.getInitEnableGroups();
	    //make the String
	    initEnableGroupsStr = makeString("var enableInitiallyGroups = new Array(", initEnableGroups);

	    //---- ENABLE EXPRESSION IS RADIO GROUP ----//
	    //get the isRadios
	    Vector initEnableIsRadios = creator.getInitEnableIsRadios();
	    //make the String
	    initEnableIsRadiosStr = makeString("var enableInitiallyIsRadios = new Array(", initEnableIsRadios);

	    //---- DISABLE ALL GROUPS ----//
	    //get all the groups
	    Vector initDisableGroups = creator.getAllGroups();
	    //make the String
	    initDisableGroupsStr = makeString("var allGroups = new Array(", initDisableGroups);

	    //concatenate all the strings
	    initEnableStr = initEnableIdsStr + " "
		    + initEnableGroupsStr + " "
		    + initEnableIsRadiosStr + " "
		    + initDisableGroupsStr;

	    //
	    // Write the JS into a head markup on the form.
	    //
	    WHeadMarkup headMarkup = new WHeadMarkup();

	    // The four statements are joined by spaces into one script block, for example "var
	    // allGroups = new Array('a','b');".
	    headMarkup.setMarkup("<script>" + initEnableStr.trim() + "</script>", new RendererInfo (RendererInfo.HTML_ALL));

	    aWForm.add(headMarkup);

	    // Portlet users still get the arrays, but no onLoad call is added from here.
	    if (!user.isPortletUser())
	    {
	        WPage myPage = (WPage) page;
			String sOnLoad = "initEnable();";
			if(null != myPage.getOnLoad()){
				// Any existing onLoad code runs before initEnable(). A semicolon separates
				// them.
				sOnLoad = myPage.getOnLoad() + ";" + sOnLoad;
			}
			myPage.setOnLoad(sOnLoad);
	    }
	}

	/**
	 * Builds a JS array statement from the prefix and the non empty strings of v.
	 */
	private String makeString (String prefix, Vector v)
	{
	    // A null or empty Vector still gives a valid empty array, such as "var allGroups = new
	    // Array();".
	    String ret = new String(prefix.trim());

	    if (v != null
	    && v.size() > 0)
	    {
	   		String tempStr = null;

	        for (int i=0; i<v.size(); i++)
	        {
	        	tempStr = (String)v.elementAt(i);

	        	// Null and blank entries are dropped, and kept values are trimmed and
	        	// single-quoted, so [" a ", "b"] gives 'a','b'.
	        	if (null != tempStr
	        	&& tempStr.trim().length() > 0)
	        	{
	       	    	    ret += "'" + tempStr.trim() + "'";

	       	        if (i < v.size() - 1)
	       	        {
	       	            ret += ",";
	       	        }
	        	}
	        }
	    }

	    //else if no Members of the Group, then return an empty Array
	    ret += ");";

	    return ret;
	}
}
