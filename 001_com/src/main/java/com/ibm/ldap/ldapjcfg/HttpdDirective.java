package com.ibm.ldap.ldapjcfg;

/*
 *
 * The HttpdDirective class is a data type which stores an
 * httpd.conf file directive in the form:
 *
 *    comment			# ... 
 *    multi line		Tag Value {\n
 *				  value 1
 *				  value 2
 *				} 
 *    single line		Tag Value
 *
 * If the directive is a single or multi-line, it stores the Tag,
 * and Value(s) in a Directive object.  In addition, it retains the
 * whitespace in the value structure.
 *
 * The constructor of HttpdDirective expects a directive string as found
 * in the apache server configuration file.
 *
 * In the case that the directive is a comment line, we save the entire
 * line in raw form.
 *
 **/

public class HttpdDirective extends Directive
{  
  public static final int    HDCommentChar = '#';
  public static final String HDCommentName = "#";
  public static final int    HDLBracket    = '{';
  public static final int    HDRBracket    = '}';
  /**
   * Type codes: 0 blank, 1 comment, 2 single line, 3 a line containing '{'.
   */
  public final        int    HDBasic       = 2;
  public final        int    HDScheme      = 3;


  public HttpdDirective(String rawLine)
  {
    String  token;
    
    // Empty or blank lines become deleted type 0 entries, which Save still writes.
    if(rawLine.trim().length() == 0)
    { delete();
      setType(0);
      return;
    }
    
    unDelete();
    rawLine = rawLine.trim();
 
    // The whole comment line is kept as the value; Save writes comments without a name.
    if (rawLine.charAt(0) == HDCommentChar)
    {
      setType(1);
      setValue(new String(rawLine));
      
      return;
    }
    
    
    // make sure type is at least Basic
    setType(HDBasic);
    setName(HDCommentName);

    // Any '{' anywhere in the text makes it type 3, even one inside the value.
    if(rawLine.indexOf(HDLBracket) != -1)
       setType(HDScheme);
          
    token   = new String(getToken(rawLine, 1).trim());
    // This drops as many leading characters as the token has, which assumes the token begins the
    // line. The value keeps its leading whitespace, for example " 80" after a four-character token
    // in "Port 80".
    rawLine = new String(rawLine.substring(token.length(), rawLine.length()));

    setName(token.trim());
    setValue(rawLine);    
  }

  protected boolean isDelimiter (char c)
  {
    // Braces and '#' count as delimiters, so "Name{" ends its token at the brace.
    return ((c == ' ')  || 
            (c == '\t') ||
            (c == '{')  || 
            (c == '}')  ||
            (c == '#')  ||
            (c == '\n'));
   }

  public static void main (String[] args)
  {
    String rawLine = new String("Protection PROT-ADMIN {\n"+
                                "         ServerId     Private_Authorization \n"+
                                "         AuthType     Basic \n"+
                                "         GetMask      All@(*) \n"+
                                "         PutMask      All@(*) \n"+
                                "         PostMask     All@(*) \n"+
                                "         Mask         All@(*) \n"+
                                "         PasswdFile   /usr/lpp/internet/server_root/protect/webadmin.passwd \n"+
                                "} ");


    HttpdDirective dir = new HttpdDirective(rawLine);      
    dir.print();
   
    rawLine = new String("# This is a comment.");
    dir = new HttpdDirective(rawLine);      
    dir.print();
  }

}
