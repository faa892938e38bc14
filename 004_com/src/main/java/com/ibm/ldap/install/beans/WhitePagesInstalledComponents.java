/*
 * Looks up earlier white pages and application server installs in the installer registry, lists
 * them with versions in an HTML summary, and records what it finds as JVM system properties.
 * queryEnter sets WhitePagesExists and AppSrvExists and lets the panel show only when one of them
 * resolves to YES. initializeUIInstalledProductCheck builds the summary text, saves the earlier
 * install location, flags whether an earlier deployment can be migrated, and switches the
 * AppSrvFeature bean's active and visible properties in product.xml. The instance fields carry the
 * services and derived paths that these steps use.
 */
package com.ibm.ldap.install.beans;

import com.installshield.database.designtime.ISVariableDef;
import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.service.file.FileService;

/**
 * Customized panel to display Installation Summary for
 * the installed components.
 *
 */
public class WhitePagesInstalledComponents
{
    /**
     * The replace turns "summary.msg" into "summary_msg", so the key is
     * "INSTALL_CHECK_PROPERTY_summary_msg", which getSummary looks up.
     */
    private static final String SUMMARY_KEY = "INSTALL_CHECK_PROPERTY_" + "summary.msg".replace( '.', '_' );
    private static final String INSTALL_CHECK_HTML_CONTROL = "INSTALLED_PRODUCT_CHECK_SUMMARY";
    String endLine="<BR>";
    String featureName=null;
    String version=null;
    String fileSeparator=null;
    RegistryService regSvc=null;
    ProductService service=null;
    private FileService fileService = null;

    /**
     * Registry UIDs passed to getSoftwareObjects and compared against parent keys. Their values
     * are used only as given.
     */
    String whitepagesUID = "db4e0ff402ad37523d2042e3b08b4a48";
    String appSrvUID = "7d159593509f746edf6c3f64f4043b06";
    String whitePages61UID = "6e996fe82e22787d8bcd8f56474c2999";
    String appSrvEarDir=null;
    String appSrvWhitepagesEarDir=null;
    String appSrvWelcomeEarDir=null;
    String strPrevDWPHome=null;
    String whitePagesName="Directory White Pages";
    /**
     * Fixed version shown for the feature21 entry, in place of the version held in the registry.
     */
    String whitePagesVer="6.1.0.0";
    String eWASFeatureName = "Embedded WebSphere Application Server";
    /**
     * embeddedWASVer is shown for a feature2 entry under the whitePages61UID parent.
     * embeddedWASVer13 is the version that hides AppSrvFeature. embeddedWASVerWin is shown for the
     * named feature on Windows.
     */
    String embeddedWASVer = "6.1.0.7";
    String embeddedWASVer13 = "6.1.0.13";
    String embeddedWASVerWin = "6.1.0.17";



    /**
	  * This method will initialize TDS installed components
	  * information panel before it is made visible.
	  * @param context the navigation context
	  */
	  public void initializeUIInstalledProductCheck(ISDialogContext context)
    {
	      ISHtmlControl isHtmlControl = context.getISPanel().getISHtmlControl(INSTALL_CHECK_HTML_CONTROL);
	      // HTML content type
	      isHtmlControl.setContentType( 2 );
	      String summary = getSummary( context.getServices() );

	      try {

	      // The summary starts with a localized heading and two line breaks. Component lines are
	      // appended below it.
	      summary=LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrInstalledComponentsTop");
	      summary=summary+endLine+endLine;

	      regSvc=(RegistryService)context.getServices().getService("registryService");
	      service =(ProductService)context.getService("productService");
	      fileService = (FileService) context.getService( "fileService" );
	      // A feature21 object is listed with the fixed whitePagesVer, and its install location is
	      // saved in PrevDWPHome. Any other object is listed with its registry version and sets
	      // CurrentWhitePagesIsInstalled to YES.
	      SoftwareObject[] whitePagesObjects=regSvc.getSoftwareObjects(whitepagesUID);
	      if (whitePagesObjects != null && whitePagesObjects.length > 0) {
		  for (int i=0;i<whitePagesObjects.length;i++) {
		      if ("feature21".equalsIgnoreCase(whitePagesObjects[i].getName())) {
			  summary=summary+" "+ LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrWPFeature")
			      + " "  + whitePagesVer + endLine;
			  strPrevDWPHome = whitePagesObjects[i].getInstallLocation();
			  System.setProperty("PrevDWPHome",strPrevDWPHome);
		      }
		      else {
			  summary=summary+" "+ LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrWPFeature")
			      + " "  + whitePagesObjects[i].getKey().getVersion() + endLine;
			  System.setProperty("CurrentWhitePagesIsInstalled", "YES");
	      	          context.logEvent(this, "dbg", "CurrentWhitePagesIsInstalled is set to Yes.");
		      }
		  }

	      }

	      SoftwareObject[] appSrvObjects=regSvc.getSoftwareObjects(appSrvUID);
	      if (appSrvObjects != null && appSrvObjects.length > 0) {
		  for (int i=0;i<appSrvObjects.length;i++) {
		      // eWASFeatureForTDS62 entries are skipped: they add no line and set no property.
		      if ("eWASFeatureForTDS62".equalsIgnoreCase(appSrvObjects[i].getName())) {
			      continue;
		      }
		      // A feature2 object adds one summary line for each parent key equal to
		      // whitePages61UID, so two matching parents give two lines. Its install location then
		      // anchors the paths checked for a migratable deployment.
		      if ("feature2".equalsIgnoreCase(appSrvObjects[i].getName())) {
			      SoftwareObjectKey pkeys[] = appSrvObjects[i].getParents();
			      if (pkeys != null && pkeys.length > 0) {
				  for (int j = 0; j < pkeys.length; j++) {
				      if (whitePages61UID.equalsIgnoreCase(pkeys[j].getUID())) {
					  summary=summary+" "+ LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrAppSrvFeature")
					      + " " + embeddedWASVer + endLine;
				      }
				  }
			      }
			      appSrvEarDir = appSrvObjects[i].getInstallLocation();
			      if (context.resolveString("$J(Windows)").equals("YES")){
					// For example, an install location of C:\ws gives
					// C:\ws\appsrv\profiles\WPProfile\... On other platforms the same suffix is
					// built with forward slashes.
					appSrvWhitepagesEarDir = appSrvEarDir + "\\appsrv\\profiles\\WPProfile\\installedApps\\DefaultNode\\DirectoryWhitePages.ear.ear\\itd_v52.war";
					appSrvWelcomeEarDir = appSrvEarDir + "\\appsrv\\profiles\\WPProfile\\installedApps\\DefaultNode\\WelcomePage.ear.ear\\wp_v11.war";
				}
			      else {
					appSrvWhitepagesEarDir = appSrvEarDir + "/appsrv/profiles/WPProfile/installedApps/DefaultNode/DirectoryWhitePages.ear.ear/itd_v52.war";
					appSrvWelcomeEarDir = appSrvEarDir + "/appsrv/profiles/WPProfile/installedApps/DefaultNode/WelcomePage.ear.ear/wp_v11.war";
				}

      	              context.logEvent(this, "msg2", "Checking for existence of previous release Whitepages deployment: " + appSrvWhitepagesEarDir);
				      context.logEvent(this, "msg2", "Checking for existence of previous release Whitepages deployment: " + appSrvWelcomeEarDir);
			      // AppSrvMigrateWhitePages is set only when both war directories exist and
			      // AppSrvSrcFound is YES. Nothing here sets it back to NO.
			      if( fileService.fileExists(appSrvWhitepagesEarDir) && fileService.fileExists(appSrvWelcomeEarDir) && context.resolveString("$J(AppSrvSrcFound)").equals("YES")) {
				      System.setProperty("AppSrvMigrateWhitePages", "YES" );
      	                              context.logEvent(this, "msg2", "Setting System Property AppSrvMigrateWhitePages to YES");
				      context.logEvent(this, "msg2", "Previous WhitepPages was found to be deployed. This can be migrated.");
			      }
		      } else if (eWASFeatureName.equalsIgnoreCase(appSrvObjects[i].getName())) {
		      		//On Windows a fixed application server version is shown.
		      		if (context.resolveString("$J(Windows)").equals("YES")){
			      	// On Windows the listed version is always embeddedWASVerWin, whatever the
			      	// registry holds. Elsewhere the registry version is shown.
			      	summary=summary + " "  + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrAppSrvFeature")
						+ " " + embeddedWASVerWin + endLine;
					}
					else{
						summary = summary  + " " + LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "StrAppSrvFeature")
			          + " " + appSrvObjects[i].getKey().getVersion() + endLine;

					}
		      	      if (appSrvObjects[i].getKey().getVersion().toString().equalsIgnoreCase(embeddedWASVer13)) {
                            System.setProperty("CurrentWhPgAppSrvInstalled", "YES");
                           	service.setProductBeanProperty("/product.xml", "AppSrvFeature","visible", new Boolean(false));
      	                   	context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Visible set to false for WhitePages.");
                          	service.setProductBeanProperty("/product.xml", "AppSrvFeature","active", new Boolean(false));
      	                   	context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Active set to false for WhitePages.");
		      	     }
		      }
		  }
	      }
	      else {
		  // With no app server objects in the registry, AppSrvFeature's active and visible
		  // properties are both set to the AppSrvFeature source-found result.
		  if (context.resolveString("$J(AppSrvSrcFound)").equals("YES")) {
			//when component is set to true here we need set it explicitly to visible for this to be visible on the UI.
	      		service.setProductBeanProperty("/product.xml", "AppSrvFeature","active", new Boolean(true));
	      		context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Active set to true.");
	      		service.setProductBeanProperty("/product.xml", "AppSrvFeature","visible", new Boolean(true));
	      		context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Visible set to true.");
		  }
		    else
				{
								//when component is set to false here we need set it explicitly to invisible
								//else, the component is visible on the UI - even if it was set to true prior to this.
								service.setProductBeanProperty("/product.xml", "AppSrvFeature","active", new Boolean(false));
		      					context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Active set to false.");
		      					service.setProductBeanProperty("/product.xml", "AppSrvFeature","visible", new Boolean(false));
		      					context.logEvent(this, "msg2", "ProductBeanProperty AppSrvFeature Visible set to false.");
								}

	      }
	      }
	      catch (ServiceException e) {
	          // Only ServiceException is caught. The summary keeps the lines appended so far and
	          // is still put into the control below.
	          context.logEvent(this, "msg2", "ServiceException occured in initializeUIInstalledProductCheck method." + e );
	      }

	      // The content type was set to HTML earlier, so the <BR> breaks in the summary render as
	      // line breaks.
	      isHtmlControl.setText( summary );

	  }

      /**
	  * Returns the summary text.
	  * @param services the wizard services
	  */
    private String getSummary(WizardServices services) {

      try {
    	  // Returns an empty string when the variable is not defined and null when the database
    	  // lookup throws a ServiceException.
    	  ISVariableDef var = services.getISDatabase().getDatabaseDef().getVariable( SUMMARY_KEY );
    	  if (var == null)
    		  return "";
    	  return var.getValue();
      }
      catch ( ServiceException e ) {
          services.logEvent( this, "err", e );
          return null;
      }
  }

  /**
   * Sets WhitePagesExists and AppSrvExists from the registry, then decides whether the panel is
   * entered.
   */
  public void queryEnter(ISQueryContext context) {
		System.out.println("In WhitePagesInstalledComponents - queryEnter >> " );
		boolean result = false;
		context.logEvent(this, "dbg", "Entering QueryEnter WhitePagesInstalledComponents");
		try {

	    regSvc = (RegistryService) context.getServices().getService("registryService");

	    SoftwareObject[] whitePagesObjects = regSvc.getSoftwareObjects(whitepagesUID);
	    SoftwareObject[] appSrvObjects = regSvc.getSoftwareObjects(appSrvUID);

	    // If the registry returns null, the length check throws. The catch below then skips the
	    // remaining property updates, and earlier values stay in place.
	    if (whitePagesObjects.length != 0) {
				System.setProperty("WhitePagesExists", "YES" );
	      		context.logEvent(this, "msg2", "Setting System Property WhitePagesExists to YES.");
	    }
	    else {
			 	System.setProperty("WhitePagesExists", "NO" );
	      		context.logEvent(this, "msg2", "Setting System Property WhitePagesExists to NO.");
	    }

	    // AppSrvExists becomes YES for a feature2 under the whitePages61UID parent or for the
	    // named embedded feature. If objects exist but none match, the property keeps its prior
	    // value.
	    if (appSrvObjects.length != 0) {
		for (int i=0; i<appSrvObjects.length;i++) {
		    if ("feature2".equalsIgnoreCase(appSrvObjects[i].getName())) {
			SoftwareObjectKey pkeys[] = appSrvObjects[i].getParents();
			if (pkeys != null && pkeys.length > 0) {
			    for (int j=0;j<pkeys.length;j++) {
				if (whitePages61UID.equalsIgnoreCase(pkeys[j].getUID())) {
		                    System.setProperty("AppSrvExists", "YES" );
                                    context.logEvent(this, "msg2", "Setting System Property AppSrvExists to YES. - " + "for Whitepages 61" );
				}
			    }
			}
		    }

		    if (eWASFeatureName.equalsIgnoreCase(appSrvObjects[i].getName())) {
		        System.setProperty("AppSrvExists", "YES");
				context.logEvent(this, "msg2", "Setting System Property AppSrvExists to YES. - "+"for whitepages 62" );
			}
		}
	    }
	    else {
		System.setProperty("AppSrvExists", "NO");
		context.logEvent(this, "msg2", "Setting System Property AppSrvExists to NO.");
	    }
	}
	catch (Exception e) {
	    context.logEvent(this, "msg2", "Exception occured in queryEnter method." + e);
	}

		// The panel is entered if either property resolves to YES, compared without regard to
		// case.
		if (context.getServices().resolveString("$J(AppSrvExists)").equalsIgnoreCase("YES") ||
		    context.getServices().resolveString("$J(WhitePagesExists)").equalsIgnoreCase("YES")) {
	            result = true;
		}
		else {
	            result = false;
		}

	    context.setReturnValue(result);

	    System.out.println("Leaving WhitePagesInstalledComponents ") ;
	    context.logEvent(this, "dbg", "Leaving queryEnter WhitePagesInstalledComponents");
	}


	/**
	 * Does nothing and sets no return value.
	 */
	public void queryExit(ISDialogQueryContext context)
	{

	}
}
