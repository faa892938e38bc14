/*
 * Serves one binary attribute value as a raw download to a logged-in user. The databean request
 * parameter names an ExportBean in that class's registry, and the bean must belong to the caller's
 * session. The bean's row index then selects which value of its binary-value vector is written.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.ldap.IDSSecurity.IDSUserSecurity;
import com.ibm.ldap.tools.dmt.entry.display.BinaryValue;
import com.ibm.ldap.utils.IDSHttpServletRedirect;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileExport extends HttpServlet {
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		
		if(!IDSUserSecurity.isUserLoggedIn(req))
		{
    		IDSHttpServletRedirect.sendToUnauthorizedAccess(req, resp);
    		return;
		}
		String databean = req.getParameter("databean");
		// A missing or non-numeric parameter makes this constructor throw NumberFormatException.
		Integer inte = new Integer(databean);
		ExportBean beanInstance = ExportBean.getBean(inte);
		// only a bean of the caller's own session: the user object its task was started with
		if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject")) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		
		Vector vecBin = beanInstance.vecBinaryValues;
		
		int index = beanInstance.indexOfRow;
	
		byte[] data = ((BinaryValue)vecBin.elementAt(index)).getValue();
		resp.setContentType("application/octet-stream");
		// The length is the byte count of the value, so a value of 10 bytes is sent with
		// Content-Length 10.
		resp.setContentLength(data.length);
    	resp.getOutputStream().write(data);
	}
}
