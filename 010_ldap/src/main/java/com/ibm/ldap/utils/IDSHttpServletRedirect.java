package com.ibm.ldap.utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends a request that is not logged in back to the console's login page, with the mark
 * "unauthorized" (UNAUTHORIZED_PAGE of the web application).
 */
public class IDSHttpServletRedirect
{
   public static final String UNAUTHORIZED_PAGE = "/IDSLogin?unauthorized=true";

   public static void sendToUnauthorizedAccess(HttpServletRequest req, HttpServletResponse resp)
         throws IOException
   {
      resp.sendRedirect(resp.encodeRedirectURL(req.getContextPath() + UNAUTHORIZED_PAGE));
   }
}
