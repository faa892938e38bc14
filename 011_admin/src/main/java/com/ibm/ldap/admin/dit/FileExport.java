/*
 * Serves one stored binary attribute value as a download: it finds the ExportBean registered under
 * the numeric "databean" request parameter and writes the bytes at that bean's row index as an
 * octet stream.
 */
package com.ibm.ldap.admin.dit;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileExport extends HttpServlet   {

   protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
       // new Integer throws NumberFormatException when the parameter is absent or not numeric, so
       // such requests fail before the lookup.
       ExportBean beanInstance = ExportBean.getBean(new Integer(req.getParameter("databean")));
       // only a bean of the caller's own session: the user object its task was started with
       if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject")) {
           res.sendError(HttpServletResponse.SC_NOT_FOUND);
           return;
       }
       Vector vecBin = beanInstance.vecBinaryValues;
       int index  = beanInstance.indexOfRow;
       // indexOfRow picks one element of the bean's value vector; for example, index 2 sends the
       // third stored value.
       byte[] data = ((BinaryValue)vecBin.elementAt(index)).getValue();

       res.setContentType("application/octet-stream");
       // The length comes from the byte array, so a 512-byte value is announced and written as
       // exactly 512 bytes.
       res.setContentLength(data.length);       
       res.getOutputStream().write(data);
   }

}
