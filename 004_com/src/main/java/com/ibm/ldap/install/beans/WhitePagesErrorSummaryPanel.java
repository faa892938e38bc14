/*
 * Builds the HTML error summary shown on a wizard panel, with one localized bullet for each
 * install step that an installer variable marks as failed. initializeUI finds the HTML control,
 * writes a localized heading into the static text field, calls buildText to append the failure
 * entries, then puts the finished markup into the control. buildText reads the flags through
 * resolveString on $J(...) names and checks each one against "YES". queryEnter and queryExit set a
 * true return value, so the panel can always be entered and left.
 */
package com.ibm.ldap.install.beans;

import com.installshield.event.ISQueryContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.log.LogService;

import java.text.MessageFormat;

/**
 * Customized panel to display the error summary of
 * the WhitePages installation.
 *
 */

public class WhitePagesErrorSummaryPanel
{

        /**
         * Name of the HTML control on the panel that receives the error summary markup.
         */
        private static final String INSTALL_CHECK_HTML_CONTROL = "LDAP_ERROR_SUMMARY";
		/**
		 * Static, so all instances share it; it holds the markup while initializeUI and buildText
		 * build it.
		 */
		private  static String text = null;
		/**
		 * Holds the most recently formatted log-reference sentence, which is rebuilt for each
		 * failure entry.
		 */
		String message="";
        String endLine="<BR>";
        /**
         * Prefix for each failure entry, so every failure shows as a disc bullet.
         */
        String liType="<LI type='disc'>";
		static LogService log = null ;

    public WhitePagesErrorSummaryPanel()
    {
        super();
    }

	/**
	 * Sets a true return value each time and only logs, so entering this panel is never blocked.
	 */
	public void queryEnter(
		ISQueryContext context
		)
	{
		System.out.println("Entering queryEnter WhitePagesErrorSummaryPanel");
		boolean result = true;
		context.logEvent(this, "dbg", "Entering WhitePagesErrorSummaryPanel");
		context.logEvent(this, "dbg", "Entering queryEnter");
		context.setReturnValue(result);

		context.logEvent(this, "dbg", "Leaving queryEnter");
		System.out.println("Leaving queryEnter WhitePagesErrorSummaryPanel");

	}

	/**
	 * Builds the heading, appends the failure entries, and pushes the result into the HTML
	 * control. Any exception is printed and the control keeps its previous text.
	 */
	public void initializeUI(
		ISDialogContext context
		)
	{
		try
		{
			System.out.println("Entering initializeUI WhitePagesErrorSummaryPanel");
			context.logEvent(this, "dbg","In the initializeUI Method :: ");
			ISHtmlControl isHtmlControl = context.getISPanel().getISHtmlControl(INSTALL_CHECK_HTML_CONTROL);
	                context.logEvent(this, "dbg","The value of isHtmlCtrl is " + isHtmlControl);
			// If the control is not found, this call throws on the null reference and the catch
			// below prints it, so setText is never reached.
			context.logEvent(this, "dbg","The value of isHtmlCtrl is " + isHtmlControl.getText());
			// Assignment, not append: the shared text is reset here, so showing the panel again
			// does not repeat earlier entries.
			text="<H4>";
			text=text+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgErrorSummary");
			text=text+"</H4>";
			text=text+endLine;
			context.logEvent(this, "dbg","Initial text is : " + text);
			// Must run after the heading is written, because buildText only appends to text.
			buildText(context);
			text=text+endLine+endLine;
			context.logEvent(this, "dbg","Final text is: " + text);
			isHtmlControl.setText(text);
			context.logEvent(this, "dbg","Exiting the initializeUI Method ");
		}
		catch(Exception e){
			System.out.println("Exception here "+ e);
				e.printStackTrace();
		}
	}

	/**
	 * Appends up to three bullet entries (app server install failed, configuration failed,
	 * migration failed), each only when its flag resolves to exactly "YES". The comparison is
	 * case-sensitive.
	 */
	public void buildText(ISDialogContext context){
	try{ //Error Summary
		System.out.println("Inside BuildText");
		context.logEvent(this, "dbg","Inside buildText : ");
		context.logEvent(this, "dbg","AppSrvInstallFailed = "+ context.getServices().resolveString("$J(AppSrvInstallFailed)"));
		//The following block gets the file.seperator used based on the platform and modifies the message accordingly.
		String fileSeparator = context.getServices().resolveString("$J(FileSeparator)");
		// For example, an install location of /opt/ldap with separator "/" gives /opt/ldap/var,
		// which becomes placeholder {0} in the log-reference sentence.
		String varDir = context.getServices().resolveString("$P(product.installLocation)") + fileSeparator + "var";

      if (context.getServices().resolveString("$J(AppSrvInstallFailed)").equals("YES"))
      {
        //The MessageFormat takes its parameters as an array of three Objects.
			  System.out.println("AppSrvInstallFailed has failed");
			  MessageFormat mf = new MessageFormat("");
		    // Only {0} gets a real value. {1} and {2} print a single space, so a pattern such as
		    // "See {0} {1}" yields "See /opt/ldap/var  " rather than text containing "null".
		    Object[] msg_args = new Object[3];

        //have to initiate all the fields since they become null.
        for (int i = 0; i < msg_args.length; i++)
            msg_args[i] = " ";
        msg_args[0] = varDir;
			  mf.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWPReferToLog"));
			  message=mf.format(msg_args);
		      text=text+liType+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgAppSrvInstallFailed")
			  + endLine+ message+endLine;
			  System.out.println("Text 111 :>>> "+ text);
		    context.logEvent(this, "dbg","AppSrv failed : " + text );
      }

		context.logEvent(this, "dbg","AppSrvConfigFailed = " + context.getServices().resolveString("$J(AppSrvConfigFailed)"));
		// Same construction as the install-failure entry, with the configuration-failed heading
		// and the same var-directory log reference.
		if (context.getServices().resolveString("$J(AppSrvConfigFailed)").equals("YES"))
		{
			System.out.println("AppSrvConfigFailed has failed");
			 MessageFormat mf = new MessageFormat("");
		    Object[] msg_args = new Object[3];
        //have to initiate all the fields since they become null.
        for (int i = 0; i < msg_args.length; i++)
            msg_args[i] = " ";
        msg_args[0] = varDir;
			  mf.applyPattern(LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWPReferToLog"));
			  message=mf.format(msg_args);
		      text=text+liType+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgWPConfigFailed")
			  + endLine+ message+endLine;
			context.logEvent(this, "dbg", "AppSrv configuration failed : " + text );
		}

		context.logEvent(this, "dbg","AppSrvMigrateWhitePages = " + context.getServices().resolveString("$J(AppSrvMigrateWhitePages)"));
		context.logEvent(this, "dbg","AppSrvMigrateWhitePagesFailed = " + context.getServices().resolveString("$J(AppSrvMigrateWhitePagesFailed)"));

			// The migration entry needs both flags set to YES and adds no log-reference line.
			if (context.getServices().resolveString("$J(AppSrvMigrateWhitePages)").equals("YES")
		    && context.getServices().resolveString("$J(AppSrvWhPgMigrateFailed)").equals("YES"))
		    {
		      text=text+liType+LocalizedStringResolver.resolve("com.ibm.ldap.install.localization.LdapLocalizedStrings", "MsgAppSrvMigrateFailed")
			  + endLine;
				context.logEvent(this, "dbg","whitePages AppSrv Migration failed : " + text );
		    }
		}
		catch(Exception e){
		// Entries appended before the exception stay in text, and initializeUI still shows them.
		System.out.println("Exception in buildText "+e);
		context.logEvent(this, "err", "Exception in buildText. Exception is: " + e);
		}
    }
	/**
	 * Logs through the wizard's current bean instead of the context and always returns true, so
	 * leaving the panel is never blocked.
	 */
	public void queryExit(
		ISDialogQueryContext context
		)
	{
		System.out.println("Enterring queryExit WhitePagesErrorSummaryPanel");
		context.getWizard().getCurrentBean().logEvent(this, "dbg","In the queryExit Method");
		boolean result = true;
		context.getWizard().getCurrentBean().logEvent(this, "dbg","Exiting WhitePagesErrorSummaryPanel");
		context.setReturnValue(result);
		context.getWizard().getCurrentBean().logEvent(this, "dbg","Exiting the queryExit Method");
		System.out.println("Exiting queryExit WhitePagesErrorSummaryPanel");
	}
}
