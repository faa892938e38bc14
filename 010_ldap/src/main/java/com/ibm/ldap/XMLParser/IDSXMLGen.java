package com.ibm.ldap.XMLParser;

/**
 * Base of the writers of the console's XML files: the line end, the indents of the nesting
 * levels, and the filling of statement templates.
 */
public abstract class IDSXMLGen
{
   public static String nl = System.getProperty("line.separator");

   /** Indent of nesting level i. */
   public static String[] iL = { "", "   ", "      ", "         ", "            " };

   public static String arrayToString(String[] parts)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < parts.length; i++)
         sb.append(parts[i]);
      return sb.toString();
   }

   /**
    * The template with each {i} replaced by values[i] (a null value by ""). Other text, quotes
    * included, is kept as it is.
    */
   public static String stmtFormatter(String template, String[] values)
   {
      String result = template;
      for (int i = 0; i < values.length; i++)
      {
         String value = (values[i] == null) ? "" : values[i];
         String tag = "{" + i + "}";
         int at;
         int from = 0;
         while ((at = result.indexOf(tag, from)) != -1)
         {
            result = result.substring(0, at) + value + result.substring(at + tag.length());
            from = at + value.length();
         }
      }
      return result;
   }

   public abstract String asXML();
}
