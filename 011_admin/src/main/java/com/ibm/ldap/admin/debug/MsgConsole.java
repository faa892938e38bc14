package com.ibm.ldap.admin.debug;

import com.ibm.ui.framework.TaskMessage;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Locale;

/**
 * The messages of the console's directory tasks: texts of the bundle
 * com.ibm.ldap.admin.debug.errormsgs in the user's locale, shown as a message over a panel.
 */
public class MsgConsole
{
	/** Message types, as the task message of the panels takes them. */
	public static final int ERROR = 1;

	private UtResourceLoader loader;

	public MsgConsole(Locale locale)
	{
		loader = new UtResourceLoader("com.ibm.ldap.admin.debug.errormsgs", locale);
	}

	/**
	 * The text of the key with {0} and {1} replaced by the two values.
	 */
	public String msgString(String key, String one, String two)
	{
		return loader.format(key, new Object[] { one, two });
	}

	/**
	 * Shows the message over the panel of the task manager and waits for the user's OK.
	 */
	public void writeMsg(String message, int type, UserTaskManager utm)
	{
		new TaskMessage(utm, message, type).invoke();
	}
}
