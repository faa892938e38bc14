package com.ibm.mdr;

import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.ps.wcl.core.WComponent;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.layout.AWSimpleLayout;
import com.ibm.ps.wcl.core.layout.WBoxLayout;
import com.ibm.ps.wcl.core.layout.WTitledLayout;

/**
 * Builds the caption and body layouts for one data item. Inside a table, the context menu, error
 * and example parts are left out of the body.
 */
public class DrPpcH4DataItemLBridge extends DrLBridge implements IDrDataItemLBridge {

	public static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2000-2002";
	private static final String CLAS = "DrPpcH4DataItemLBridge";
	private static final boolean DEBUG = false;

	/**
	 * DrDataItemLayout, one per data item.
	 * @param dataItemLayout the layout associated with the data item node
	 * @param node the dataItem node
	 * @param renderer the renderer
	 */
	public void createLayout(DrDataItemLayout dataItemLayout,
		CmDataItemElement node,
		DrRenderer renderer)
	{

		// Pick up caption and body from creator.
		DrDescriptor descriptor = DrUtilities.getDescriptor(node);
		// The layout is recorded on the node's descriptor before it is filled.
		descriptor.layout = dataItemLayout;
		DrDataItemCreator creator = (DrDataItemCreator) descriptor.creator;

		boolean withinTable = false;

		if (((CmElement) node).getParentElement() != null
			&& ((CmElement) node).getParentElement().isOfType( 19 ))
		{
			withinTable = true;
		}

		// In this branch the box wraps whatever captionLayout the layout already holds, not
		// creator.getCaptionComponent().
		if ( withinTable && (
				null != creator.getCapImage()
				|| null != creator.getCapAudio()
				|| null != creator.getContextMenuComponent()))
		{
			// We are within a table and the caption is an image or audio
			// or a context menu, so we want the caption and caption image/audio
			// all lined up in a column.

			WBoxLayout box = new WBoxLayout();

			//horizontal stacking
			((AWSimpleLayout)box).setWidth(null);
			box.setHorizontal();
			((AWSimpleLayout)box).setGap (1);

			// caption image can be empty sometimes
			WComponent capitem = creator.getCapImage();

			if ( capitem != null ) {

				((WContainer) box).add( capitem );
				((AWSimpleLayout) box).setAlignment( capitem, "topleft" );

			}

			// caption audio can be empty sometimes
			capitem = creator.getCapAudio();

			if ( capitem != null ) {

				((WContainer) box).add( creator.getCapAudio() );
				((AWSimpleLayout) box).setAlignment( capitem, "topleft" );


			}


			if ( dataItemLayout.captionLayout != null )
			{
				((WContainer) box).add(dataItemLayout.captionLayout);
				((AWSimpleLayout) box).setAlignment( dataItemLayout.captionLayout, "topleft" );
			}

			// context menu can be empty sometimes
			capitem = creator.getContextMenuComponent();

			if ( capitem != null ) {

				((WContainer) box).add( capitem );
				((AWSimpleLayout) box).setAlignment( capitem, "topleft" );

			}
              		// captionLayout is replaced by the box even when the box received no children.
              		dataItemLayout.captionLayout = box;
		}
		else
		{
			dataItemLayout.captionLayout = creator.getCaptionComponent();
		}


		WBoxLayout box = new WBoxLayout("vertical");

		//vertical stacking
		((AWSimpleLayout) box ).setGap (1);

		dataItemLayout.bodyLayout = box;

		// This must run before the body is read below, because it may replace the creator's body
		// or captionLayout.
		if(!withinTable)
			addContextMenuToLayout(dataItemLayout, node);

		WComponent body = creator.getBodyComponent();
		WComponent	error = creator.getErrorComponent();
		WComponent example = creator.getExampleComponent();

		// The caption goes into the body box only outside a table and only when no separate
		// caption is needed.
		if ( !withinTable && !DrUtilities.isSeperateCaptionNeeded(node) &&
		  null != dataItemLayout.captionLayout)
		{
			((WContainer) box).add(dataItemLayout.captionLayout);
			((AWSimpleLayout) box).setAlignment( dataItemLayout.captionLayout, "left" );
		}

		// In the grandchild case the body and a Go button share one container. addGoButton is
		// called even when body is null.
		if (creator.isThereWhenGrandchild)
		{
			//When grandChild data, means we may have custom component - go button, acdcommand buttons, e.g.
			WContainer container = new WContainer();
			((WContainer) box).add( container);
			//right aligned
			if ( node.isOfType(26) && withinTable )
				((AWSimpleLayout) box).setAlignment( container, "topright");
			else
				((AWSimpleLayout) box).setAlignment( container, "topleft");

			//Populate the container
			if (null != body)
				container.add(body);
			//create and add Go button
			DrUtilities.addGoButton(renderer,container, body);
		}
		else
		{
			//DataItem without when grandChild
			if (null != body)
			{
				((WContainer) box).add(body);
				//right aligned
				if ( node.isOfType( 26 ) && withinTable )
					((AWSimpleLayout) box).setAlignment( body, "topright");
				else
					((AWSimpleLayout) box).setAlignment( body, "topleft");
			}
		}

		// The error component is shown only for an invalid node outside a table.
		if (! node.isValid() && ! withinTable && null != error)
		{
			((WContainer) box).add(error);
			((AWSimpleLayout) box).setAlignment( error, "left" );
		}

		// The example is shown only outside a table.
		if ( null != example && ! withinTable )
		{
			((WContainer) box).add(example);
			((AWSimpleLayout) box).setAlignment( example, "left" );
		}
	}	//end createLayout


	/**
	 * Add context menu
	 *
	 * @param thisDILayout the layout of the data item
	 * @param node the dataItem node
	 */
	 public void addContextMenuToLayout( DrDataItemLayout thisDILayout, CmDataItemElement node)
	 {

		if (DrUtilities.getCreator(node) == null ||
			!(DrUtilities.getCreator(node) instanceof DrDataItemCreator)) {
			// Only DrDataItemCreator can supply a context menu, so any other creator leaves the
			// layout unchanged.
			return;}
		DrDataItemCreator creator = (DrDataItemCreator)DrUtilities.getCreator(node);
		WComponent contextMenu = creator.getContextMenuComponent();
		WComponent body = creator.getBodyComponent();
		// With no context menu, neither body nor caption is touched.
		if (contextMenu == null) return;

		if (body != null){
			//if we have body, we'll stack caption and menu
			//button on top of it
			WBoxLayout box = new WBoxLayout();
			((AWSimpleLayout)box).setWidth( null);
			((AWSimpleLayout)box).setGap (1);

			if (body instanceof WTitledLayout)
			{
				//Custom creator. We want to really
				//stack the caption and button on top of the body,not
				//on top of the title
				WTitledLayout titleLayout = (WTitledLayout)body;
				// Only child 0 is kept. removeAll below drops every child, and just that one is
				// re-added inside the box, under the menu.
				WComponent actualBody = titleLayout.getChildComponent(0);
				// If child 0 is null, the titled layout is left as it is and the menu is not
				// added.
				if (actualBody!=null)
				{
					box.setVertical();
					box.add(contextMenu);
					((AWSimpleLayout) box).setAlignment(contextMenu, "topleft");
					box.add(actualBody);
					((AWSimpleLayout) box).setAlignment(actualBody, "topleft");
					//add the box back
					titleLayout.removeAll();
					titleLayout.add(box);

				}
			}
			else
			{
				//for regular body just create a container stacking it and
				//the contextMenuComponent. Set container as the body
				WContainer flowLayout = new WContainer();
				flowLayout.add(body);
				flowLayout.add(contextMenu);
				// The creator's body becomes a container holding the old body followed by the
				// menu.
				creator.setBodyComponent(flowLayout);
			}
		}
		else
		{
			//If no body, check captions for graphics or audio. If we have none -
			//stack the caption&buttons in new box
			if ((null == creator.getCapImage() && null == creator.getCapAudio()))
			{
				//horizontal stacking. If we have caption stack the two, if not
				//put the context menu button by itself,
				WBoxLayout box = new WBoxLayout();
				//horizontal stacking
				((AWSimpleLayout)box).setWidth( null);
				// This path is reached only when there is no body and the caption has no image or
				// audio. Otherwise the menu is not placed here.
				box.setHorizontal();
				((AWSimpleLayout) box).setGap (1);

				if (thisDILayout.captionLayout != null)
				{
					((WContainer) box).add(thisDILayout.captionLayout);
					((AWSimpleLayout) box).setAlignment( thisDILayout.captionLayout, "topleft" );
				}

				((WContainer) box).add(contextMenu);
				((AWSimpleLayout) box).setAlignment( contextMenu, "topleft" );

				// The new caption is the old caption, if any, followed by the menu button.
				thisDILayout.captionLayout = box;
			}


		}

	}
}
