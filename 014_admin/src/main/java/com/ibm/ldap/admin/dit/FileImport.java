package com.ibm.ldap.admin.dit;

import com.ibm.ldap.IDSSecurity.IDSUserSecurity;
import com.ibm.ldap.utils.IDSHttpServletRedirect;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * FileImport servlet to handle import of files.
 */
public class FileImport extends HttpServlet {
	
 	private String CSA_CSS_PATH = "/IDSWebApp/" + "resources" + "/" + "WclBaseSkinCSS.css";
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		
		if(!IDSUserSecurity.isUserLoggedIn(req))
		{
    		IDSHttpServletRedirect.sendToUnauthorizedAccess(req, resp);
    		return;
		}
		
	    String databean = req.getParameter("databean");
	    Integer inte = new Integer(req.getParameter("databean"));
	
		ImportBean beanInstance = ImportBean.getBean(inte);
		// only a bean of the caller's own session: the user object its task was started with
		if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject"))
		{
    		IDSHttpServletRedirect.sendToUnauthorizedAccess(req, resp);
    		return;
		}
		// Set the content type.
		resp.setContentType("text/html;charset=UTF-8");
	   			
		// Create a PrinterWriter object to write out the file chooser page.
		PrintWriter out = resp.getWriter();
	
		// Write out the HTML page.
		out.println("<HTML>");
		out.println("<HEAD><META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\"><LINK href=\"" + CSA_CSS_PATH + "\" rel=\"stylesheet\" type=\"text/css\">");
		out.println("<STYLE>.fil{BORDER-RIGHT: #8CB1D1 1px solid;BORDER-TOP: #336699 1px solid;BORDER-LEFT: #336699 1px solid;BORDER-BOTTOM: #8CB1D1 1px solid;FONT-FAMILY:Arial, Helvetica, sans-serif;FONT-SIZE: 90%}</STYLE>");
		out.println("</HEAD>");
		out.println("<BODY>");
		// Output a form for file data input to the end user.
	    out.println("<form method= 'POST' enctype= 'multipart/form-data' action='/IDSWebApp/FileImport?databean="+databean+"'>");
		out.println("<LABEL class=\"wclLabelComponent\">");
		out.println("<HTML>"+ beanInstance.resLoaderSpecific.format("FILENAME")+"</HTML>");
		out.println("</LABEL>");

		out.println("<br>");
		out.println("<input type='file' name='InputFile' class=\"fil\">");
		out.println("<br>");
		out.println("<br>");
		out.println("<input class=\"wclButton\" dir=\"LTR\" onmouseout=\"className='wclButton'\" onmouseover=\"className='wclButtonMouseOver'\" type='submit' name='InputSubmit' value='"+beanInstance.resLoaderSpecific.format("SUBMITFILE")+"'>");
		out.println("</form>");
		out.println("</BODY></HTML>");
		
	}
   	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		
		if(!IDSUserSecurity.isUserLoggedIn(req))
		{
    		IDSHttpServletRedirect.sendToUnauthorizedAccess(req, resp);
    		return;
		}
		
		String databean = req.getParameter("databean");
		Integer inte = new Integer(databean);
	
		ImportBean beanInstance = ImportBean.getBean(inte);
		// only a bean of the caller's own session: the user object its task was started with
		if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject"))
		{
    		IDSHttpServletRedirect.sendToUnauthorizedAccess(req, resp);
    		return;
		}
		// Set the content type.
		resp.setContentType("text/html;charset=UTF-8");
    	
		// Get the stream we use to return information to the end user.
		PrintWriter out = resp.getWriter();
	
		try{
		
			BinaryRequest br = new BinaryRequest( req, beanInstance, 15 * 1024 * 1024 );  // max 15M bytes.		
			out.println("<HTML>");
			out.println("<HEAD><META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\"><LINK href=\"" + CSA_CSS_PATH + "\" rel=\"stylesheet\" type=\"text/css\">");
			out.println("</HEAD>");
			out.println("<body>");
			out.println("<LABEL class=\"wclLabelComponent\">");
			out.println("<HTML>"+beanInstance.resLoaderSpecific.format("FILEUPLOADED")+"</HTML>"); 
			out.println("</LABEL>");
			out.println("</body></html>");
    
		}
		catch (Exception e){
			out.println("<HTML>");
			out.println("<HEAD><META content=\"text/html; charset=UTF-8\" http-equiv=\"Content-Type\"><LINK href=\"" + CSA_CSS_PATH + "\" rel=\"stylesheet\" type=\"text/css\">");
			out.println("</HEAD>");
			out.println("<body>");
			out.println("<LABEL class=\"wclLabelComponent\">");
			out.println("<HTML>"+beanInstance.resLoaderSpecific.format("FILENOTUPLOADED")+"</HTML>"); 			
			out.println("</LABEL>");
			out.println("</body></html>");		
		}
	}
}
