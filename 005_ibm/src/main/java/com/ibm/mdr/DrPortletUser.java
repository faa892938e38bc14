package com.ibm.mdr;

import com.ibm.ui.util.UtTrace;
import com.ibm.webnav.ui.WnUser;

import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletAction;

/**
 * DrPortletUser.java
 *
 * User object for MDR portlets. Holds the portlet action, the global portlet session ID
 * and the portlet user name.
 */
public class DrPortletUser extends WnUser {

	protected PortletAction action;

	protected String portletSessionGlobalID = null;

	private static String clas = "DrPortletUser";

	protected String sPortletUserName = null;

	/**
	 * Constructor
	 */
	public DrPortletUser() {
		init();
	}

	/**
	 * Constructor
	 */
	public DrPortletUser( Locale locale, String userID ) {
		super(locale, userID);
		init();
	}

	/**
	 * Creates the portlet action named after this user.
	 */
	protected final void init() {
		// This is final because both constructors call it. The action is named once, from
		// getName() at construction time.
		action = new DefaultPortletAction(getName());
	}

	/**
	 * Constructor that also takes the browser info from the given client.
	 */
	public DrPortletUser( Locale locale, String userID, Client client ) {
		// Delegates to the two-argument constructor so init runs only once.
		this(locale, userID);
		setBrowserInfo(client);
	}

	public boolean isPortletUser() {
		return true;
	}

	/**
	 * Sets JavaScript support and the browser info string from the given client.
	 */
	public void setBrowserInfo( Client client ) {
		if (client == null) {
			// A null client is logged with a new Exception to carry a stack trace. The JavaScript
			// flag and browser info are left unchanged.
			DrLog.log(8, null, "DrPortletUser.setBrowserInfo"
				, new Exception("DrPortletUser.setBrowserInfo: Empty or null Client Agent.")
				);
			return;
		}
		setBrowserSupportsJS(client.isCapableOf(Capability.HTML_JAVASCRIPT));
		String version = client.getVersion();
		if (version != null) {
			// Each 'x' in the version becomes '0', so "5.x" gives "5.0". A null version appears as
			// "null", giving for example "Maker Model:null: ".
			version = version.replace('x', '0');
		}
		setBrowserInfo(client.getManufacturer()+" "+client.getModel()+":"+version+": ");
	}

	public void valueBound( HttpSessionBindingEvent event ) {
		super.valueBound(event);
	}

	public PortletAction getAction() {
		return action;
	}

	/**
	 * Returns the renderer container currently shown, or null if it cannot be determined.
	 */
	public DrRendererContainer getShownRendererContainer() {
		DrRendererContainer rc = null;
		try {
			DrRendererFactory factory = (DrRendererFactory)getRendererFactory();
			rc = factory.getRendererManager().getShownRendererContainer();
		} catch (Throwable t) {
			// Any failure yields null, and callers must handle it; processClientRequest checks for
			// it.
			DrLog.log(4, this, "DrPortletUser.getShownRendererContainer", t);
		}
		return rc;
	}

	public void destroy() {
		super.destroy();
		// getAction returns null after destroy.
		action = null;
	}

	public void setUserObject( Object sUserObj ) {
		// The object is stored under the current portlet session global ID, so that ID must be set
		// first. Objects follow whatever ID was set last.
		DrPortlet.setUserDefinedObject(getPortletSessionGlobalID(), sUserObj);
	}

	public Object getUserObject() {
		Object udObj = DrPortlet.getUserDefinedObject(getPortletSessionGlobalID());
		return udObj;
	}

	public void setPortletSessionGlobalID( String globalID ) {
		if(UtTrace.isDiagnosticTraceEnabled())
		DrLog.log(2, null
		, clas + ".setPortletSessionGlobalID: globalID = " + globalID
		);
		portletSessionGlobalID = globalID;
	}

	public String getPortletSessionGlobalID() {
		return portletSessionGlobalID;
	}

	public String getPortletUserName() {
		return sPortletUserName;
	}

	public void setPortletUserName( String s ) {
		sPortletUserName = s;
	}

} // class DrPortletUser
