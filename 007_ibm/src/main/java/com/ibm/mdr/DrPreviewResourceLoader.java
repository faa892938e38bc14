package com.ibm.mdr;

import com.ibm.ps.wcl.core.resource.ResourceLoader;
import com.ibm.ps.wcl.core.trigger.ITriggerFactory;
import com.ibm.ps.wcl.core.trigger.TriggerManager;

/**
 * The resource loader of a preview user (a panel editor's preview): the resources of the page are
 * found under the context path of the trigger factory's URL, like in a served page.
 */
public class DrPreviewResourceLoader extends ResourceLoader
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

	public DrPreviewResourceLoader(ITriggerFactory triggerFactory)
	{
		super(triggerFactory instanceof TriggerManager ? (TriggerManager) triggerFactory : null);
	}
}
