package com.ibm.mdr;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/////////////////////////////////////////////////////////////////
// PUBLIC CLASS
/**
 *
 * This is the <code>DrHttpRequestDecoder</code> class that takes a servlet request
 * and parses it into a hashtable of name/value pairs.
 *
 *
 */
public class DrHttpRequestDecoder implements IDrDefines
{
///////////////////////////////////////////////////////////////////////////////
// Data Members
///////////////////////////////////////////////////////////////////////////////

/**
   * The constant for the copyright statement
   */
    public static final String COPYRIGHT = "(C) Copyright Example Corp. 2000-2002";

///////////////////////////////////////////////////////////////////////////////
// Private Data Members
///////////////////////////////////////////////////////////////////////////////

private static final String SEPERATOR  = ":";
/**
 * Path pairs look like "a:1_b:2", with '_' between pairs and ':' between key and value.
 */
private static final String SEPERATOR2 = "_";

protected Hashtable hash    = null;
protected boolean   bUserGenEvent = true;

/**
* The constant class name
*/
   private final static String CLAS = "DrHttpRequestDecoder";

/**
* The constant variable for debugging
*/
   private final static boolean DEBUG = false;


///////////////////////////////////////////////////////////////////////////////
// Public Methods
///////////////////////////////////////////////////////////////////////////////

/////////////////////////////////////////////////////////////////
// PUBLIC METHOD
/**
 *
 * This method is the constructor.
 *
 * @param req HttpServletRequest The HttpServletRequest
 * @param bDoPost boolean The indication of the type of servlet method

 */
public DrHttpRequestDecoder(HttpServletRequest req,boolean bDoPost)
{
   hash = new Hashtable();
       
   // set the user generated event option
   if (!bDoPost) //doGet
   {
    bUserGenEvent = false;
    decodeDoGet(req); //will set bUserGenEvent if there is a wnnoevent parameter
    // A GET is treated as user generated only if a wnnoevent parameter or one of these keys is
    // present. The checks must follow decoding because they read the hash.
    if (null != hash.get("WnPreview")) bUserGenEvent = true;
    if (null != hash.get("Application")) bUserGenEvent = true;
    if (null != hash.get("wclMenuCmd")) bUserGenEvent = true;
    if (bUserGenEvent) hash.put("WnUGE","true");
   }
   else //doPost
   {
      // A POST starts out user generated. Decoding clears the flag when a wclrespath key is seen,
      // and a refresh key then sets it again.
      decodeDoPost(req);
      if (null != hash.get("WnCliRefresh"))
      {
        if (hash.get("WnCliRefresh").equals("true"))
        {
            bUserGenEvent = true;
        }
      }

      if (null != hash.get("WnRefresh")) bUserGenEvent = true;

      //save the result as a parameter
      if (bUserGenEvent) hash.put("WnUGE","true");
   }

}

 /////////////////////////////////////////////////////////////////
// PROTECTED METHOD
/**
 * Convenience routine to put path tokens into a hastable.
 *
 *
 * @param sPath String The path to be parsed
 */
protected void decodePath(String sPath)
{
    boolean bFound = false;
    // Example: "/x/a:1_b:2/y" stores a→1 and b→2. Only the first segment holding both ':' and '_'
    // is decoded. In "a:1:9" only "1" is kept, and a key without a value is dropped.
    StringTokenizer st = new StringTokenizer(sPath,"/");

    //try to find the token that has the path name:value pairs
    while(!bFound && st.hasMoreTokens())
    {
        String sTest = st.nextToken();
        if (sTest != null && sTest.indexOf(SEPERATOR) != -1 && sTest.indexOf(SEPERATOR2) != -1)
        {
            bFound = true;

            StringTokenizer st2 = new StringTokenizer(sTest,SEPERATOR2);

            while (st2.hasMoreTokens())
            {
                String sToken = st2.nextToken();
                if(sToken != null)
                {
                    StringTokenizer st3 = new StringTokenizer(sToken,SEPERATOR);
                    String sKey   = st3.nextToken();
                    String sValue = null;
                    if(st3.hasMoreTokens()) sValue = st3.nextToken();
                    if((sKey != null) && (sValue != null))
                    {
                        hash.put(sKey,sValue);
                    }
                }
            }

        }

    }

}


 /////////////////////////////////////////////////////////////////
// PROTECTED METHOD
/**
 * Convenience routine to get FORM data for a HTTP Post
 *
 *
 * @param req HttpServletRequest The HttpServletRequest
 */
protected void decodeDoPost(HttpServletRequest req)
{
  // A failure, including a charset error, is logged and stops decoding. Pairs stored before it
  // remain.
  try
  {
	  // Get the headers in the request
    if(IDrDefines.ISDIAGMON)
    {
        // Get header names
        Enumeration enumTemp = req.getHeaderNames();
        while (enumTemp.hasMoreElements())
        {
            String sTemp = (String) enumTemp.nextElement();

            if (IDrDefines.ISDIAGMON)
                DrLog.log(LDIAGM, null, "DrHttpRequestDecoder.decodeDoPost Header: " + sTemp + ":" + req.getHeader(sTemp));
        }
    }


   Enumeration parameterNames = req.getParameterNames();

   // walk through the list of parameters
   String sValue = null;
   String nsValue = null;
   while (parameterNames.hasMoreElements())
   {
     String sKey = (String)parameterNames.nextElement();

     if(IDrDefines.ISDIAGMON)
     {
           DrLog.log(LDIAGM, null, "DrHttpRequestDecoder.decodeDoPost(): paramname: " + sKey + 
            " paramval: " + req.getParameterValues(sKey)[0]);
     }

     //data may have multiple parms under the same name;
     //only the first value is taken for parameters beginning with "Wn"
     sValue = createCommaDelimString(req.getParameterValues(sKey),sKey.startsWith("Wn"));
     // Each value is re-read as UTF-8 from its ISO-8859-1 bytes, so multi-byte characters decoded
     // as Latin-1 come out correctly.
     nsValue = new String(sValue.getBytes("8859_1"), "UTF-8");
     BufferedReader br = new BufferedReader(new StringReader(nsValue));
     // Only the text before the first line break is kept. An empty value makes readLine return
     // null, which becomes "".
     sValue = br.readLine();

    if (sValue == null) sValue = "";

    // skip values marked as removeable input
    if (sValue.indexOf("WnRemoveableInput") == -1)
    {
        // Values marked removeable are skipped entirely, including this check. Keys are trimmed
        // before storing.
        if ((sKey != null) && (sKey.toLowerCase().indexOf("wclrespath") != -1))
        {
            bUserGenEvent = false;
        }
        hash.put(sKey.trim(),sValue);
    }
    
   }

  }
  catch (Exception e)
  {
    DrLog.log(LERR,null,"req="+req,e);
  }

}
 /////////////////////////////////////////////////////////////////
// PROTECTED METHOD
/**
 * Convenience routine to get query parameters data for a HTTP GET
 *
 *
 * @param req HttpServletRequest The HttpServletRequest
 */
protected void decodeDoGet(HttpServletRequest req)
{
   // get the query string
   String sQuery = req.getQueryString();

   if (IDrDefines.ISDIAGMON)
          DrLog.log(LDIAGM, null, "DrHttpRequestDecoder.decodeDoGet(): querystring: " + sQuery);


   if (sQuery == null) return;

   // Values are stored as they appear, without URL decoding. "a=b=c" stores "b", and a key with no
   // '=' is skipped.
   StringTokenizer st = new StringTokenizer(sQuery,"&");

   while (st.hasMoreTokens())
   {
     String sTemp = st.nextToken();

     StringTokenizer st2 = new StringTokenizer(sTemp,"=");

     if (st2.hasMoreTokens())
     {
        String sKey = st2.nextToken().trim();

        if ((sKey != null) && (sKey.toLowerCase().indexOf("wnnoevent") != -1))
        {
            bUserGenEvent = true;
        }

        if (st2.hasMoreTokens())
        {
          String sValue = st2.nextToken();
          hash.put(sKey,sValue);

        }
        else
          if (IDrDefines.ISDIAGMON)
            DrLog.log(LDIAGM, null, "DrHttpRequestDecoder.decodeDoGet(): missing value for '" + sKey + "' parameter.");
     }
     else
        if (IDrDefines.ISDIAGMON)
            DrLog.log(LDIAGM, null, "DrHttpRequestDecoder.decodeDoGet(): no more tokens for '" + sTemp + "'.");

   }

}



 /////////////////////////////////////////////////////////////////
// PUBLIC STATIC METHOD
/**
 * Generate a URL for HttpSerlvet
 * @param sUrl String The base URL string
 * @param hash Hashtable The hash table of the name/value pairs
 */

public static String encodeURL(String sUrl,Hashtable hash)
{

  // Example: "page" with {a=1, b=2} gives "page?a=1&b=2". Pairs follow the Hashtable's order,
  // nothing is encoded, and an empty table gives "page?".
  StringBuffer sb = new StringBuffer(sUrl + "?");

  Enumeration enumeration = hash.keys();

  while (enumeration.hasMoreElements())
  {
    String sKey = (String)enumeration.nextElement();
    String sValue = (String)hash.get(sKey);

    sb.append(sKey);
    sb.append("=");
    sb.append(sValue);

    if (enumeration.hasMoreElements())
      sb.append("&");
  }

  return sb.toString();
}

 /////////////////////////////////////////////////////////////////
// PUBLIC METHOD
/**
 * The public method  to get the hasttable of all of the parsed KEY/VALUE PAIRS.
 */

public Hashtable getKeyValues()
{
  return hash;
}

private String createCommaDelimString(String[] saData,boolean bFirstOnly)
{
   int iSize = saData.length;

   //typical case is one
   if (iSize == 1)
   {
       return saData[0];
   }

   // Parameters whose names start with "Wn" keep only their first value.
   if (iSize > 1 & bFirstOnly)
   {
       return saData[0];
   }

   //join multiple values with commas
   int iCount = 0;
   String sRet = "";
   // Example: {"a","b","c"} gives "a,b,c"; an empty array gives "".
   for(iCount = 0;iCount < iSize ;iCount++)
   {
      sRet += saData[iCount];
      if (iCount+1 != iSize)
          sRet += ",";
   }

  return sRet;
}
}
