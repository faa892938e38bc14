/*
 * Drives a binary attribute upload in two steps that share one ImportBean, found in a static table
 * by the numeric "databean" parameter. GET returns a small HTML page whose multipart form posts
 * the chosen file back to this servlet with the same key. POST hands the request and bean to
 * BinaryRequest and reports success or failure as HTML, with text taken from the bean's resource
 * loader.
 */
package com.ibm.ldap.admin.dit;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileImport extends HttpServlet {

   protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
      // The raw parameter text is kept so it can be echoed into the form action and the POST
      // reaches the same bean.
      String databeanParam = req.getParameter("databean");

      ImportBean beanInstance = ImportBean.getBean(new Integer(req.getParameter("databean")));
      
      // only a bean of the caller's own session: the user object its task was started with
      if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject")) {
          res.sendError(HttpServletResponse.SC_NOT_FOUND);
          return;
      }
      res.setContentType("text/html");
      PrintWriter output = res.getWriter();
      output.println("<HTML>");
      output.println("<HEAD></HEAD>");
      output.println("<BODY>");
      // The form posts back to this servlet, so doPost repeats the bean lookup and the session
      // check.
      output.println("<form method= 'POST' enctype= 'multipart/form-data' action='/IDSWebApp/FileImport?databean="+databeanParam+"'>");		
      // resLoaderSpecific is only created in ImportBean.render, so this page relies on render
      // having run first for this bean.
      output.println(beanInstance.resLoaderSpecific.format("FILENAME"));
      output.println("<br>");
      output.println("<input type='file' name='InputFile'>");
      output.println("<br>");
      output.println("<br>");
      output.println("<input type='submit' name='InputSubmit' value='"+beanInstance.resLoaderSpecific.format("SUBMITFILE")+"'>");
      output.println("</form>");
      output.println("</BODY></HTML>");      
   }

   protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
       
       ImportBean beanInstance = ImportBean.getBean(new Integer(req.getParameter("databean")));
       // only a bean of the caller's own session: the user object its task was started with
       if (beanInstance == null || beanInstance.getUC().getUserObject() != req.getSession().getAttribute("WnUserObject")) {
           res.sendError(HttpServletResponse.SC_NOT_FOUND);
           return;
       }
       // The writer is obtained before the try so both the success page and the failure page write
       // to it.
       PrintWriter output = res.getWriter();
       try {
	   // 15 * 1024 * 1024 is 15,728,640, passed as the third argument. The constructed object is
	   // not kept: only its constructor's work and whether it throws matter here.
	   new BinaryRequest(req,beanInstance,15 * 1024*1024);
           res.setContentType("text/html");      
           output.println("<HTML>");
           output.println("<head></head>");
           output.println("<body>");
	   output.println(beanInstance.resLoaderSpecific.format("FILEUPLOADED"));
	   output.println("</body></html>");		
       }
       catch (Exception exc) {	    
		res.setContentType("text/html");      
		output.println("<HTML>");
		output.println("<head></head>");
		output.println("<body>");
		output.println(beanInstance.resLoaderSpecific.format("FILENOTUPLOADED"));
		output.println("</body></html>");
       }
    }
   
}
