/*
 * Supplies the choice-groups JavaScript to a form, either as a script tag that references the file
 * or as the file's text inlined into head markup. The inlined text is read from a locale-resolved
 * resource once, kept in a static buffer shared by all instances, and reused on later calls.
 */
package com.ibm.mdr.wcl;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmResourceSupplier;
import com.ibm.mdr.DrRenderer;
import com.ibm.ps.wcl.core.WContainer;
import com.ibm.ps.wcl.core.form.WForm;
import com.ibm.ps.wcl.core.markup.AWMarkup;
import com.ibm.ps.wcl.core.markup.WHeadMarkup;
import com.ibm.ps.wcl.core.renderer.RendererInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class DrDtH4DatagroupCBridge extends DrDtH4GroupCBridge implements IDrDatagroupCBridge {

public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2000-2002"; //$NON-NLS-1$
private static final boolean TRACEIT = false;
/**
 * The path is used both to look up the resource and, prefixed with ".", as the relative src of the
 * script tag.
 */
private static final String CHOICEGROUPS_JSFILE = "/html/js/choiceGroups.js"; //$NON-NLS-1$

/**
 * Stays null until a complete read succeeds; it is shared by every instance.
 */
private static volatile StringBuffer strBuff = null;




public void addDisableChildrenJS(WForm form) {
	WHeadMarkup headMarkup = new WHeadMarkup();
	((AWMarkup) headMarkup).setMarkup("<script src=\"." + CHOICEGROUPS_JSFILE + "\"></script>", new RendererInfo(RendererInfo.HTML_ALL)); //$NON-NLS-1$
	((WContainer)form).add(headMarkup);
}

/**
 * Adds JavaScript to enable and disable input elements in the client.
 */
public void addDisableChildrenJS(WForm form, DrRenderer renderer) {

	// When the read fails, the buffer stays null, the form gets no markup, and the next call tries
	// again.
	if(strBuff==null) {
		inLineJSFile(renderer);
	}

	if (strBuff != null) {
		WHeadMarkup headMarkup = new WHeadMarkup();
		((AWMarkup)headMarkup).setMarkup(strBuff.toString(), 
			new RendererInfo(RendererInfo.HTML_ALL));
		((WContainer) form).add(headMarkup);
	}

}

/**
 * Inline JS file so we only read it into memory once.
 */
private void inLineJSFile(DrRenderer renderer) {

	// The shared buffer is only set once the whole script has been read.
	InputStream ins = null;

	if( renderer != null ) {
		// The resource is resolved for the renderer user's locale, which assumes the user is a
		// UserContext.
		URL url = CmResourceSupplier.getResource(CHOICEGROUPS_JSFILE, 
			((UserContext) renderer.getUser()).getLocale());
		if( url != null ) {
			try {
				ins = url.openStream();
			}
			catch(java.io.IOException iex) {
				return;
			}

			BufferedReader inb = null;
			if( null != ins) {
				inb = new BufferedReader(new InputStreamReader(ins));
				try {
					StringBuffer buff = new StringBuffer();
					String tempString = inb.readLine();
					// Lines are joined without line breaks, so the script must not depend on
					// newlines.
					buff.append("<SCRIPT lang=\"javascript\">"); 
					while( tempString != null) {
						buff.append(tempString);
						tempString = inb.readLine();
					}
					buff.append("</SCRIPT>"); 
					inb.close();
					// Assigned only after the whole file has been read, so a failed read never
					// exposes a partial script.
					strBuff = buff;
				} catch(IOException ex) {
				} finally {
					try {
						inb.close();
					} catch(IOException cex) {
						// ignore
					}
				}
				inb=null;
			}
			ins = null;
		}
	}
}

}
