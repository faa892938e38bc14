package com.ibm.ldap.ldapjcfg;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
  *
  * The FileDirectivesManipulator Class is a datatype that stores 
  * and manipulates the contents of a file that contains a hashtagged (#)
  * directive based configuration file.  The current file types 
  * supported are ApacheSRM, httpd and NSObj directive files.
  *
 **/

public class FileDirectivesManipulator extends Vector
{
  /**
   * Shared placeholders returned by the find methods when nothing matches. They are never added to
   * the vector, so changing or deleting one has no effect on what Save writes.
   */
  private final ApacheSRMDirective m_nilApacheSRMDirective = new ApacheSRMDirective("");
  private final HttpdDirective m_nilHttpdDirective         = new HttpdDirective("");
  private final NSObjDirective m_nilNSObjDirective         = new NSObjDirective("");

  /**
   * Position flags for insertNthDirectiveWithValue: HFBefore inserts at the match, HFAfter one
   * slot past it.
   */
  public final  int HFBefore                               = 0;
  public final  int HFAfter                                = 1;

  private String  m_filename;
  private boolean m_ignoreDeleted;

  public static final int m_ApacheSRMDirective = 1;
  public static final int m_HttpdDirective     = 2;
  public static final int m_NSObjDirective     = 3;
                      
  private int m_directiveType;
  
  /**
    * Constructs a file directive manipulator
    * 
    * @param  filename the file to parse
    * @param  directiveType the directive type 
   **/
  public FileDirectivesManipulator(String filename, int directiveType)
  { super();
    m_filename       = filename;
    m_directiveType  = directiveType;
    m_ignoreDeleted  = false;

    // Loading runs here. The boolean result is discarded, so a file that cannot be opened just
    // leaves the vector empty.
    Load();
 }


  /**
   * Returned as an int so it compares directly with charAt. An unknown type yields a space, which
   * a trimmed line never starts with.
   */
  private int getCommentCharacter()
  {
    if(m_directiveType == m_ApacheSRMDirective)
      return '#';
    if(m_directiveType == m_HttpdDirective)
      return HttpdDirective.HDCommentChar;
    if(m_directiveType == m_NSObjDirective)
      return '#';
    return ' ';
  }


  /**
    * Checks whether a file line is a comment
    * 
    * @return TRUE if the line starts with a #, FALSE otherwise
   **/
  private boolean isaComment(String line)
  { if (line.length() > 0 && line.charAt(0) == getCommentCharacter())
       return true;
    else
       return false;
  }


  /**
    * Returns current file name
    *
    * @return  the file name
   **/  
  public String getFilename()
  { return m_filename;
  }


  /**
    * Sets current file name
    *
    * @param  file name
    * @return file name
   **/  
  public String setFilename(String filename)
  { m_filename = filename;
    return m_filename;
  }


  /**
    * Checks if a file is readable and writable
    *
    * @param  file name
    * @return 0 if file is valid, -1 otherwise
   **/  
  static public int isValidFile(String filename)
  { File filetocheck = new File(filename);
    // The file must exist and be both readable and writable; otherwise the result is -1.
    if (filetocheck.exists() && filetocheck.canRead() && filetocheck.canWrite()) 
       return 0;
    else
       return -1;
  }


  /**
   * When true, the locate methods pass over entries marked deleted. When false, deleted entries
   * still match.
   */
  public void skipDeleted(boolean setVal)
  { m_ignoreDeleted = setVal;
  }

  
  /**
    * Creates a new directive structure of the appropriate type.
    *
    * @param  directive text - raw
    * @return directive object
   **/

  private Directive createNewDirective(String rawText)
  { if (m_directiveType == m_ApacheSRMDirective)
      return new ApacheSRMDirective(rawText);
    else if (m_directiveType == m_HttpdDirective)
      return new HttpdDirective(rawText);
    else if (m_directiveType == m_NSObjDirective)
      return new NSObjDirective(rawText);
    
    // Load rejects unknown types before this is reached, but insertNewDirectiveAtIndex would
    // insert this null.
    return null;
  }


  /**
    * Returns a null directive of the appropriate type.
    *
    * @return null directive
   **/

  private Directive getNullDirective()
  { if (m_directiveType == m_ApacheSRMDirective)
      return m_nilApacheSRMDirective;
    else if (m_directiveType == m_HttpdDirective)
      return m_nilHttpdDirective;
    else if (m_directiveType == m_NSObjDirective)
      return m_nilNSObjDirective;
    
    // For an unknown type the find methods hand back this null.
    return null;
  }

  
  /**
    * Loads current class.
    *
    * @return  TRUE if file was successfully loaded, FALSE otherwise
   **/
  public boolean Load()
  {
    // Entries are appended; existing contents are not cleared, so calling Load again duplicates
    // every line.
    if (m_directiveType == m_ApacheSRMDirective)
      return loadApacheSRMDirectives();
    else if (m_directiveType == m_HttpdDirective)
      return loadHttpdDirectives();
    else if (m_directiveType == m_NSObjDirective)
      return loadNSObjDirectives();

    return false;
  }


  /**
    * loads the content of an ApacheSRMDirective file to a vector.
    * 
    * @return <code>TRUE</code> if the file loaded successfully, and 
    *         <code>FALSE</code> otherwise
   **/
  private boolean loadApacheSRMDirectives()
 {
    try 
    {
      // A missing or unreadable file throws here and the outer catch returns false.
      BufferedReader fin = new BufferedReader(
                              new FileReader(getFilename()));
      try
      {
        String line;
        // Every line, including blank ones, becomes one element, so element i holds file line i+1.
        while ((line = fin.readLine()) != null)
           addElement(createNewDirective(line.trim()));
                          
        fin.close();
        return true;  
      }
      catch (Exception e)
      {
        // Elements read before the failure stay in the vector. An IOException from close falls to
        // the outer catch.
        fin.close();
        return false;
      }
    }

    catch (IOException e)
    {
        return false; 
    }
  }
 

  /**
    * loads the content of an httpd.conf file into a Vector.
    * 
    * @return <code>TRUE</code> if the file loaded successfully, and 
    *         <code>FALSE</code> otherwise
   **/
  private boolean loadHttpdDirectives()
  {
    try 
    {
      BufferedReader fin = new BufferedReader(
                              new FileReader(getFilename()));
      try
      { boolean finished;
        String  line;
        String  nextLine;
        
        // A non-comment line that opens '{' without closing '}' starts a block. The following raw
        // lines are joined with "\n" until a non-comment line holding '}' or end of file. For
        // example, "Protection X {", "  A B" and "}" become one element "Protection X {\n  A
        // B\n}". Continuation lines are not trimmed.
        while ((line = fin.readLine()) != null)
        {
          line = line.trim();
          if (!isaComment(line))
            if (line.indexOf(HttpdDirective.HDLBracket) != -1 &&
                line.indexOf(HttpdDirective.HDRBracket) == -1)
            {
              finished = false;
              while (!finished)
              { nextLine = fin.readLine();
                if (nextLine == null)
                  finished = true;
                else
                  line = line.concat("\n").concat(nextLine);
                  
                // A '}' inside a comment does not close the block. Because nextLine is untrimmed,
                // an indented "#" line is not seen as a comment.
                if (nextLine != null && !isaComment(nextLine) && nextLine.indexOf(HttpdDirective.HDRBracket) != -1)
                  finished = true;
              }
            }
          // This runs for comments and blank lines too; the test above only controls block
          // merging.
          addElement(createNewDirective(line));
        }
                          
        fin.close();
        return true;
      }
      catch (Exception e)
      {
        fin.close();
        return false;
      }
    }

    catch (IOException e)
    {
        return false; 
    }
  }


  /**
    * loads the content of an NSObjectDirective file into a Vector.
    * 
    * @return <code>TRUE</code> if the file loaded successfully, and 
    *         <code>FALSE</code> otherwise
   **/
  private boolean loadNSObjDirectives()
 {
    try 
    {
      BufferedReader fin = new BufferedReader(
                              new FileReader(getFilename()));
      try
      {
        String line;
        while ((line = fin.readLine()) != null)
           addElement(createNewDirective(line.trim()));
                          
        fin.close();
        return true;
      }
      catch (Exception e)
      {
        fin.close();
        return false;
      }
    }

    catch (IOException e)
    {
        return false; 
    }
  }


  /**
    * Saves current file loaded
    *
    * @param  directive file name
    * @return <code>TRUE</code> if file was saved successfully and 
    *         <code>FALSE</code> otherwise.
   **/  
  public boolean Save(String filename)
  {
      try 
     {
        // FileWriter truncates the target on open, so a failure partway through leaves a partial
        // file.
        BufferedWriter fout = new BufferedWriter(
                                new FileWriter(filename));
         try
         { 
            int size = size();
            for(int i=0; i < size; ++i)
            { Directive d = (Directive)elementAt(i);
              // Deleted entries are dropped, except type 0, which HttpdDirective gives to blank
              // lines; this keeps blank lines in the output.
              if (!d.isDeleted() || d.getType() == Directive.HDNil)
              { // type 1 is a comment, written without a name
                if (d.getType() != 1)
                  fout.write(d.getName(), 0, d.getName().length());
                fout.write(d.getValue(), 0, d.getValue().length());
                fout.newLine();
              }
            }
            fout.close();
	    return true;
 
         }
	 catch (Exception e)
         {
           fout.close();
           return false;
         }
     }

     catch (IOException e)
     {
        return false;
     }           
  }


  /**
    * Saves current file loaded
    *
    * @return <code>TRUE</code> if file was saved successfully and 
    *         <code>FALSE</code> otherwise.
   **/
  public boolean Save()
  { return Save(getFilename());
  }
                                                            

  /**
    * Retrieves the nth occurrence of a given directive token that has
    * a particular value string
    *
    * @param  directive token ie. Listen
    * @param  nth occurrence to find
    * @param  value to search for 
    * @return <code>index</code> of a directive within file, or
    *         <code>-1</code> if not found
   **/
  public int locateNthDirectiveWithValue(String directiveToken, int nth, String value)
  {
    Directive currentDirective;
    Directive nilDirective = getNullDirective();
    int i             = 0;
    boolean completed = false;
    boolean found     = false;
    int index         = 1;
    int ndx           = -1;
    int count         = 0;

    // The name match ignores case, and the value matches as a substring. nth counts from 1; a
    // negative nth never matches.
    int size = size();
 
    try 
    {
      while(!completed) 
      {
        // The scan starts at element 1, so element 0 is never matched. With fewer than two
        // elements this throws and the catch returns -1.
        currentDirective = (Directive)elementAt(index);
        
        if (currentDirective.getType() != 1 &&
            currentDirective.getName().equalsIgnoreCase(directiveToken) &&
           (!currentDirective.isDeleted() || !m_ignoreDeleted) && 
           currentDirective.getValue().indexOf(value) != -1)
        {
          found = true;
          count++;
          
          if(count == nth)
             return index;
          else
             ndx = index;
        }
        
        index++;
        completed = (index == size) ? true : false;
      }
    }
    
    catch (ArrayIndexOutOfBoundsException e)
    {
      return -1;
    }

    
    if(nth == 0 && count > 0)
       return ndx;

    
    return -1;
  }
  


  /**
    * Retrieves the nth occurrence of a given directive token that has
    * a particular value string
    *
    * @param  directive token ie. Listen
    * @param  nth occurrence to find
    * @param  value to search for 
    * @return Directive found, or the null directive if not found
   **/
  public Directive findNthDirectiveWithValue(String directiveToken, int nth, String value)
  {
    int index = locateNthDirectiveWithValue(directiveToken, nth, value);
  
    if(index != -1)
       return (Directive)elementAt(index);
  
    return getNullDirective();
  }



  /**
    * Retrieves the nth occurrence of a given directive token
    *
    * @param  directive token ie. Listen
    * @param  nth occurrence to find
    * @return Directive found, or the null directive if not found
   **/
  public Directive findNthDirective(String directiveToken, int nth)
  {
    int index = locateNthDirective(directiveToken, nth);
  
    if(index != -1)
       return (Directive)elementAt(index);
  
    return getNullDirective();
  }


  /**
    * Retrieves the first occurrence of a given directive token
    * 
    * @param  directive token ie. Listen
    * @return index of the directive, or -1 if not found
   **/
  public int locateDirective(String directiveToken)
  { return locateNthDirective(directiveToken, 1);
  }



  public int locateNextNthDirective(String directiveToken, int nth, int currentIndex)
  {
    Directive currentDirective;
    Directive nilDirective = getNullDirective();
    int i              = 0;
    boolean completed  = false;
    boolean found      = false;
    int index          = currentIndex;
    int ndx            = -1;
    int count          = 0;

    int size = size();
 
    // currentIndex is inclusive. When it equals size, elementAt throws and the catch returns -1.
    if(currentIndex > size)
       return -1;
       
    try 
    {
      while(!completed) 
      {
        currentDirective = (Directive)elementAt(index);
        
        if (currentDirective.getType() != 1 &&  
           (!currentDirective.isDeleted() || !m_ignoreDeleted) && 
           currentDirective.getName().equalsIgnoreCase(directiveToken))
        {
          found = true;
          count++;
          
          if(count == nth)
             return index;
          else
             ndx = index;
        }
        
        index++;
        completed = (index == size) ? true : false;
      }
    }
    
    catch (ArrayIndexOutOfBoundsException e)
    {
      return -1;
    }
    
    // nth 0 asks for the last match at or after currentIndex.
    if(nth == 0 && count > 0)
       return ndx;
    
    return -1;
  }



  /**
    * Retrieves the nth occurrence of a given directive token
    * 
    * @param  directive token ie. Listen
    * @param  nth occurrence to find
    * @return index of the directive, or -1 if not found
   **/
  public int locateNthDirective(String directiveToken, int nth)
  { return locateNextNthDirective(directiveToken, nth, 1);
  }



  /**
    * Retrieves the first occurrence of a given directive token
    *
    * @param  directive token ie. Listen
    * @return Directive found, or the null directive if not found
   **/
  public Directive findDirective(String directiveToken)
  {
    return findNthDirective(directiveToken, 1);
  }


 
  /**
    * Returns the value of a directive.
    *
    * @param  token information ie. DocumentRoot
    * @return String 
   **/
  public String getKeywordValue(String token)
  { Directive directive = findDirective(token);
    // A missing token yields the placeholder's value rather than an error.
    return directive.getValue().trim();
  }


  /**
    * Sets the value of a directive.
    *
    * @param  token information ie. DocumentRoot is the token.
    * @param  value of the token
   **/
  public void setKeywordValue(String token, String value)
  { Directive directive = findDirective(token);
    // For a missing token this writes into the shared placeholder, so the file content is
    // unchanged.
    directive.setValue(value);
  }


  
  /**
    * Returns the value of the n'th directive.
    *
    * @param  n index of the directive
    * @return String 
   **/
  public String getNthValue(int n)
  { Directive directive = (Directive)elementAt(n);
    // n is an absolute vector index that counts comments and deleted entries. Out of range throws.
    return directive.getValue().trim();
  }

      
  /**
    * Deletes the n'th element in Vector.
    *
    * @param  index of the directive
    * @return void
   **/
  public void deleteAbsoluteNthDirective(int absNth)
  { Directive directive = (Directive)elementAt(absNth);
    // The entry is only marked; it stays in the vector, so later indices do not shift.
    directive.delete();
  }


      
  /**
    * Deletes the nth occurrence of a given directive token that has
    * a particular value string
    *
    * @param  information ie. Listen info
    * @return void
   **/
  public void deleteNthDirectiveWithValue(String token, int nth, String value)
  { findNthDirectiveWithValue(token, nth, value).delete();
  }
      

  /**
    * Deletes the nth occurrence of a given directive token
    *
    * @param  information ie. Listen 80
    * @return void
   **/
  public void deleteNthDirective(String token, int nth)
  { findNthDirective(token, nth).delete();
  }
      

  /**
    * Deletes the first occurrence of a given directive token
    *
    * @param  information ie. Listen 80
    * @return void
   **/
  public void deleteDirective(String token)
  { deleteNthDirective(token, 1);
  }


  /**
    * Inserts a directive before or after the nth occurence of a given
    * token with a given value string
    *
    * @param  directive to insert ie. LoadModule info libdosht.so
    * @param  HFBefore or HFAfter
    * @param  nth occurrence to find
    * @param  token to find, ie. LoadModule
    * @param  string to search for ie. jclib
    * @return index
   **/
  public int insertNthDirectiveWithValue(Directive directive, int HFBeforeOrAfter, int nth, String token, String value)
  { int ndx = locateNthDirectiveWithValue(token, nth, value);
    
    if(HFBeforeOrAfter == HFAfter)
       ++ndx;
       
    if(ndx > size())
       ndx = size();
    
    if(ndx < 0)
       ndx = 0;
       
    try 
    {
      insertElementAt(directive, ndx);
    }
    catch (ArrayIndexOutOfBoundsException e)
    { ndx = -1;
    }

    return ndx;
  }


  /**
    * Inserts a new directive
    *
    * @param  directive information in a string ie. LoadModule info libdosht.so
    * @param  index at which to insert
    * @return index
   **/
  public int insertNewDirectiveAtIndex(String directive, int ndx)
  { Directive currentDirective = createNewDirective(directive);
    
    // Out-of-range indices are clamped to 0..size, and the returned value is where the insert
    // actually happened.
    if(ndx > size())
       ndx = size();
    
    if(ndx < 0)
       ndx = 0;
       
    try 
    {
      insertElementAt(currentDirective, ndx);
    }
    catch (ArrayIndexOutOfBoundsException e)
    { ndx = -1;
    }

    return ndx;
  }

  
  /**
    * Retrieves the next directive with a given token whose value
    * contains a given string
    *
    * @param  directive token ie. Listen
    * @param  String value to search for 
    * @param  the index from where to start search.
    * @return index of the directive, or -1 if not found
   **/
  public int locateNextDirectiveWithSubstring(String token, String value, int startingIndex)
  {
    Directive currentDirective;
    int size = size();
    int count = 0;
    int index = startingIndex;
 
    // startingIndex is inclusive and must not be negative, because elementAt runs outside the try.
    while(index < size)
    {
      currentDirective = (Directive)elementAt(index);
      
      try 
      {
        if(currentDirective.getType() != 1 &&
          (!currentDirective.isDeleted() || !m_ignoreDeleted) && 
           currentDirective.getName().equalsIgnoreCase(token) &&
           currentDirective.getValue().indexOf(value) != -1)
        {
          return index;
        }
      }
      
      catch (ArrayIndexOutOfBoundsException e)
        { return -1;
        }
      
      index++;
    }
    
    
    return -1;
  } 



  /**
    * Retrieves the first directive with a given token whose value
    * contains a given string
    *
    * @param  directive token ie. Listen
    * @param  String value to search for 
    * @return index of the directive, or -1 if not found
   **/
  public int locateDirectiveWithSubstring(String token, String value)
  {
    // Starting at 1 skips element 0.
    return locateNextDirectiveWithSubstring(token, value, 1);
  }


  public int locateCommentWithSubstring(int startingIndex, String value)
  {
    int size = size();
    int index = startingIndex;
 
    while(index < size)
    {
      Directive currentDirective = (Directive)elementAt(index);
      
      try 
      {
        // Only comments (type 1) are examined. Deleted comments match regardless of skipDeleted.
        if(currentDirective.getType() == 1 &&
           currentDirective.getValue().indexOf(value) != -1)
        {
          return index;
        }
      }
      
      catch (ArrayIndexOutOfBoundsException e)
        { return -1;
        }
      
      index++;
    }
    
    
    return -1;
  } 


  public void printAll()
  { int size = size();
    for(int i=0; i < size; ++i)
    { Directive d = (Directive)elementAt(i);
      // Unlike Save, this also skips deleted type 0 entries, so blank lines are not printed.
      if (!d.isDeleted())
      {
        if (d.getType() == 1)
          CommandLineWriter.stdoutln(d.getValue());
        else
          CommandLineWriter.stdoutln(d.getName() + d.getValue());
      }
    }
    
  }
  

  public static void main(String[] arguments)
  { int ndx; 
    if (arguments.length < 1)
    { CommandLineWriter.stderrln("\n *** ERROR: missing filename argument ***");
      return;
    }
    else if(arguments.length == 1)
    { CommandLineWriter.stderrln("\n *** ERROR: missing file Directive Type***");
      return;
    } 
    else
    { int type = (new Integer(arguments[1])).intValue(); 
      FileDirectivesManipulator fileStruc = new FileDirectivesManipulator(arguments[0], type);

      fileStruc.printAll();
      ndx = fileStruc.locateCommentWithSubstring(0, "ScriptAlias fakename");
      CommandLineWriter.stdoutln("ndx is " + ndx);
    } 
  }
}
