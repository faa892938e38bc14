package com.ibm.ldap.admin.dit;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileExport extends HttpServlet   {

   private byte[] data;
   private Vector vecBin = null;
   private int index;
   private ExportBean beanInstance;

   protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException{
       beanInstance = ExportBean.getBean(new Integer(req.getParameter("databean")));
       vecBin = beanInstance.vecBinaryValues;
       index  = beanInstance.indexOfRow;
       data = ((BinaryValue)vecBin.elementAt(index)).getValue();

       res.setContentType("application/octet-string");
       res.setContentLength(data.length);       
       res.getOutputStream().write(data);
   }

}
