/*
 * Turns a table of attribute display records into an AUIML form definition, plus a Properties
 * table of layout hints for an attribute editor. The constructor loads localized captions. Through
 * putKeyValue, getAttrs and populateVectors it copies each record except objectclass into parallel
 * vectors, then into a table of flags keyed by name. createCompletePanel must be called next: it
 * sets the property-key prefix and wraps the output of processValues, which sorts the names and
 * calls createPanel once per attribute. It then records the row count that createPanel
 * accumulated. The markup is returned as a string, while the layout hints stay in the public
 * properties field.
 */
package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.admin.dirEntry.ObjectNode;
import com.ibm.ldap.dirEntry.SchemaDnNode;
import com.ibm.ui.util.UtResourceLoader;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The vectors and the counters are filled or advanced by the constructor and by
 * createCompletePanel, and nothing here resets them, so one instance is built to produce one
 * panel.
 */
public class AttributesPanelCreator
{
    //instance variables

    public Vector vecAttrName     = new Vector(10,5);
    /**
     * Together with vecAttrName, this vector, the four below it and vecIsMust are parallel:
     * populateVectors appends one element to each for every accepted attribute. Index i in each of
     * them therefore describes the same attribute, in the table's enumeration order.
     */
    public Vector vecMultipleVal  = new Vector(10,5);
    /**
     * Each element is itself a Vector of the attribute's values, and it is never empty, because
     * populateVectors inserts an empty string when there are no values.
     */
    public Vector vecAttrVals     = new Vector(10,5);
    public Vector vecAttrDescription = new Vector(10,5);// holds attribute description
    public Vector vecBoolean      = new Vector(10,5);
    public Vector vecBinary       = new Vector(10,5);
    public Vector vecIsMust       = new Vector();
    /**
     * Receives the layout hints, keyed by "@" + data group name + "." + control name, plus the
     * group-level keys; read it after createCompletePanel.
     */
    public Properties properties  = new Properties();


    /**
     * Inserted into each STRING tag after the name. processValues clears it to an empty string
     * before every attribute, so text set through setMandatoryString does not reach the markup.
     */
    public String strMandatory   = "";
    /**
     * Used as the prefix of action names in the markup and inside property keys, for example
     * MultipleValuescn for the attribute cn.
     */
    public String strMultipleValues = "MultipleValues";
    public String strBinaryData  = "BinaryData";
    /**
     * Filled with a localized caption by the constructor, like the other caption strings below.
     */
    public String strMultipleButtonCaption = "";
    
    /* strBinaryButtonCaption is used as the caption of the 
       binary data push button */
    private String strBinaryButtonCaption = "";
    
    private String strMembersButtonCaption = "";
    private String strTrue = "";
    private String strFalse = "";
    private String strNotSpecified = "";
    private int iNumEntries = 0;
    /**
     * Next free layout row. Each createPanel call uses row iStringRowCount for the caption and
     * iStringRowCount+1 for the control, then advances the counter by 2.
     */
    private int iStringRowCount = 0;
    private boolean boolBooleanAttr  = false ;
    /**
     * Decides whether Boolean attributes get the not-specified choice; processValues sets it to
     * false for every attribute.
     */
    private boolean boolMustAttribute = false;
    private int    iAttrNum  = 0;


    private String strAttrDesc = new String();
    private String strGroupName = new String("Group");
    private String strDataGroupName = null; 
    private String strString = null;
    private String strMultipleValuesButton = null;
    private String strBinaryValuesButton   = null;
    /**
     * Set by createCompletePanel to "@" + data group name + "."; this is the start of every
     * per-attribute property key.
     */
    private String strPropertyPrefix       = null;

    private String strPrefix = null;
    /**
     * One five-element Vector per attribute, built by putKeyValue: description, multi-valued,
     * Boolean, binary and must flags, in that order. processValues reads them back by these
     * positions.
     */
    private Vector[] vec = null;
    /**
     * Attribute names in table order, which processValues then sorts in place.
     */
    private Vector vectorAttribute = new Vector (10,5);
    private Boolean boolMulVal = null;
    private Boolean boolIsBoolean = null;
    private Boolean boolIsBinary = null;
    private StringBuffer strBuff = new StringBuffer();
    /**
     * Maps each attribute name to its entry in vec, so lookups still work after vectorAttribute is
     * reordered.
     */
    private Hashtable hTable = new Hashtable();
    /**
     * Maps a key to an AttrDisplayInfo record; supplied by the caller.
     */
    private Hashtable attrDispTable = new Hashtable();
    private Enumeration keys = null;
    private ObjectNode attrObjectNode = null;
    private SchemaDnNode schemaNode = null;
    /**
     * The current record. getAttrs sets it before each populateVectors call, which reads it
     * instead of taking a parameter.
     */
    private AttrDisplayInfo attrDisp = null;
    private UserContext userCtx = null;
 
    private UtResourceLoader resLoader;


   /**
    * putKeyValue runs here, so every vector is already filled once the object exists; the table
    * must hold all its records before construction.
    */
   public AttributesPanelCreator(String strDataGrpNm, Hashtable table, UserContext userCtx)
   {
  
      this.strDataGroupName = strDataGrpNm;
      this.attrDispTable = table;
      this.userCtx = userCtx;
      // Localized texts come from the StatusMessage bundle for the user's locale.
      resLoader = new UtResourceLoader("com.ibm.ldap.admin.utils.StatusMessage", this.userCtx.getLocale());
            
      strMultipleButtonCaption = resLoader.format("MULTIPLEVALUES");
      strBinaryButtonCaption = resLoader.format("BINARYVALUES");
      strMembersButtonCaption = resLoader.format("MEMBERS");
      strTrue = resLoader.format("TRUE");
      strFalse = resLoader.format("FALSE");
      strNotSpecified = resLoader.format("NOTSPECIFIED");
      
      putKeyValue();   
        
   
   }//end of the constructor
   
   
   public void setMandatoryString(String str)
   {
     strMandatory = str;
    
   }
   
   /**
    * Calls getAttrs to fill the parallel vectors, then copies index i of each into vec[i] and
    * stores that under the attribute's name in hTable. Because the data is keyed by name, it stays
    * reachable after vectorAttribute is sorted.
    */
   void putKeyValue()
   {
    int count = getAttrs();
      
    // Sized by the count of accepted attributes, which excludes objectclass.
    vec = new Vector [count];
    
    for(int i = 0; i < count; i++)
    {
       vec[i] = new Vector();

       String strAttrNm =  (String)vecAttrName.elementAt(i) ;
       int index = vecAttrName.indexOf(strAttrNm);
       
       vec[i].add(vecAttrDescription.elementAt(i));
       vec[i].add(vecMultipleVal.elementAt(i));
       vec[i].add(vecBoolean.elementAt(i));
       vec[i].add(vecBinary.elementAt(i));
       vec[i].add(vecIsMust.elementAt(i));
       
       vectorAttribute.add(vecAttrName.elementAt(i));
               
       // vectorAttribute.get(i) is the name just added, since vectorAttribute grows by one element
       // in each pass.
       hTable.put( (String) vectorAttribute.get ( i) , vec[i]  );
       
    }
 
   }
   
   /**
    * Produces the markup for every attribute in ascending name order. As a side effect,
    * createPanel fills in their layout properties.
    */
   public String processValues()
   {
     
     keys  = hTable.keys();               // Get the keys in Hash Table

     StringBuffer tmp = new StringBuffer();         // For building the panel markup
     
     // Sort the vector elements 
     
     for(int v = 0; v < vectorAttribute.size() -1; v++) {
        // Bubble sort by String.compareTo, which is case-sensitive and places uppercase before
        // lowercase. A swap removes element u and reinserts it at u+1. For [sn, cn, mail] the
        // first pass yields [cn, mail, sn].
        for(int u = 0; u < vectorAttribute.size() -1; u++) {
            String tmp1 = vectorAttribute.elementAt(u).toString();
            String tmp2 = vectorAttribute.elementAt(u+1).toString();
            int i = tmp1.compareTo(tmp2);
            if(i > 0) {
                vectorAttribute.remove(u);
                vectorAttribute.add(u+1,tmp1);
            }
        }
     }


     // vecAttrName and vectorAttribute hold the same names, so this loop visits each attribute
     // once, in sorted order.
     for (int i = 0; i < vecAttrName.size(); i++ ) {
                String description = null;
                boolean multivalue= false;
                boolean boolone = false ;
                boolean boolfalse = false;
                int strnum = 0;
                int onenum = 0;
                int sixnum = 0;
                int tennum = 0;
                
                String strAttrNm =  (String)vectorAttribute.get ( i)  ;
                
                Vector  vecNmCnt = (Vector) hTable.get(strAttrNm) ;
                                              
                // The positions unpacked here match the order in which putKeyValue added the
                // elements; the Boolean elements are unboxed.
                description = (String) vecNmCnt.elementAt(0);
                multivalue = (Boolean) vecNmCnt.elementAt(1);
                boolone = (Boolean) vecNmCnt.elementAt(2);
                boolfalse = (Boolean) vecNmCnt.elementAt(3);              
                boolean isMust = (Boolean) vecNmCnt.elementAt(4);

           
                // Whichever branch runs, the mandatory text becomes empty and boolMustAttribute
                // becomes false. createPanel therefore adds the not-specified choice to every
                // Boolean attribute.
                if ( isMust  == true ) {
                
                    strMandatory = "";
                    boolMustAttribute = false;    
                
                }else {
                
                    strMandatory = "";
                    boolMustAttribute = false;
                
                }
                
                // The value vectors stay in table order, so the sorted name is mapped back to its
                // original index to find its values. The count is at least 1.
                int attrindex = vecAttrName.indexOf(strAttrNm);
               
                int attrValCount = ((Vector) vecAttrVals.elementAt(attrindex)).size();
            
                
                tmp = tmp.append(createPanel(strAttrNm,description,multivalue,attrValCount, boolone, boolfalse));
        
     }

      return tmp.toString();

   }
   
   // Creates the markup and layout properties for one attribute
   public String createPanel(String strAttrName, String description, boolean multiplevalue, 
             int valCount, boolean boolBool, boolean boolBin)
   {
        // boolBooleanAttr is set only on the Boolean branch, so it is cleared first to reflect the
        // current attribute alone.
        boolBooleanAttr = false;
        
        StringBuffer buf = new StringBuffer(); // to create panel
         
        // Property keys depend on strPropertyPrefix, which createCompletePanel sets; before that,
        // StringBuffer would write the text null. With data group Attrs and attribute cn, the keys
        // are @Attrs.cn, @Attrs.MultipleValuescn and @Attrs.BinaryDatacn.
        strString = new StringBuffer().append(strPropertyPrefix).append(strAttrName).toString();          
        strMultipleValuesButton = new StringBuffer().append(strPropertyPrefix).append(strMultipleValues).append(strAttrName).toString();     
        strBinaryValuesButton = new StringBuffer().append(strPropertyPrefix).append(strBinaryData).append(strAttrName).toString();

        // A multi-valued attribute gets a caption row and a control row, with a button in the
        // second column of the control row.
        if (multiplevalue) {                                      
            buf.append("\n\n\t\t\t" + new StringBuffer().append("<STRING NAME=\"").append(strAttrName).append("\"  ").append(strMandatory).toString());              
            // With at most one value (the empty placeholder counts as one), a text field is used;
            // with two or more values, a closed combo box lists them. userpassword is obscured in
            // both forms.
            if (valCount <= 1 ) {
                if(strAttrName.compareToIgnoreCase("userpassword") == 0)
                    buf.append("OBSCURED=\"TRUE\">\n");
                else
                    buf.append(">\n");
                properties.setProperty(strString, new StringBuffer().append("CELL:0,").append(iStringRowCount+1).append(";CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:25;").toString());             
            }else {
                if(strAttrName.compareToIgnoreCase("userpassword") == 0)
                    buf.append("ENUMERATION=\"CLOSED\" OBSCURED=\"TRUE\">\n");
                else
                    buf.append("ENUMERATION=\"CLOSED\">\n");
                    
                properties.setProperty(strString, new StringBuffer().append("CELL:0,").append(iStringRowCount+1).append(";CONTROL-TYPE:COMBOBOX;OPTIMUM-LENGTH:10;").toString());                
              
            }            
              
            buf.append(new StringBuffer().append("\t\t\t\t<CAPTION>\n\t\t\t\t\t<META-TEXT>").append(strAttrName).append("</META-TEXT>\n\t\t\t\t</CAPTION>\n\t\t\t</STRING>").toString());   
                              
            // The caption sits in row iStringRowCount and the control one row below it; for
            // example, the third attribute uses rows 4 and 5.
            properties.setProperty(new StringBuffer().append(strString).append(".CAPTION").toString(), new StringBuffer().append("CELL:0,").append(iStringRowCount).append(";").toString());         
            // A binary attribute gets the binary-data button instead of the multiple-values
            // button. populateVectors never flags an attribute as both Boolean and binary.
            if (boolBin) {
                //Adding 'Add Binary data..' button
                buf.append(new StringBuffer().append("\n\t\t\t<ACTION NAME=\"").append(strBinaryData).append(strAttrName).append("\">\n").toString());
                buf.append(new StringBuffer().append("\t\t\t\t<CAPTION>\n\t\t\t\t\t<META-TEXT>").append(strBinaryButtonCaption).append("</META-TEXT>\n\t\t\t\t</CAPTION>\n\t\t\t</ACTION>").toString());   
                properties.setProperty(strBinaryValuesButton, new StringBuffer().append("CELL:1,").append(iStringRowCount+1).append(";").toString());       
            } else {
                //Adding 'SpecifyMultiple values..' button
                buf.append(new StringBuffer().append("\n\t\t\t<ACTION NAME=\"").append(strMultipleValues).append(strAttrName).append("\">\n").toString());
                buf.append(new StringBuffer().append("\t\t\t\t<CAPTION>\n\t\t\t\t\t<META-TEXT>").append(strMultipleButtonCaption).append("</META-TEXT>\n\t\t\t\t</CAPTION>\n\t\t\t</ACTION>").toString());   
                properties.setProperty(strMultipleValuesButton, new StringBuffer().append("CELL:1,").append(iStringRowCount+1).append(";").toString());                    
            }
        } else if (!multiplevalue){
            // A single-valued Boolean attribute becomes a choice group of read-only strings: not
            // specified, true and false.
            if (boolBool) {
                boolBooleanAttr = true;
                buf.append( new StringBuffer().append("\t\t\t<GROUP NAME=\"").append(strAttrName).append("\">\n").toString());     
                buf.append(new StringBuffer().append("\t\t\t\t<CHOICE NAME=\"").append(strAttrName).append("ButtonGroup\">").toString());
                buf.append(new StringBuffer().append("\t\t\t\t\t<CAPTION>\t\t\t\t\t<META-TEXT>").append(strAttrName).append("</META-TEXT>\n\t\t\t\t\t</CAPTION>\n").toString());
                if (!boolMustAttribute) {
                    buf.append(new StringBuffer().append("\t\t\t\t\t<STRING NAME=\"").append(strAttrName).append("String1\" READ-ONLY=\"TRUE\">\n").toString());
                    buf.append(new StringBuffer().append("\t\t\t\t\t<CAPTION><META-TEXT>").append(strNotSpecified).append("</META-TEXT></CAPTION>\n").toString());
                    buf.append("\t\t\t\t\t</STRING>\n");
                }       
                buf.append(new StringBuffer().append("\t\t\t\t\t<STRING NAME=\"").append(strAttrName).append("String2\" READ-ONLY=\"TRUE\">\n").toString());
                buf.append(new StringBuffer().append("\t\t\t\t\t<CAPTION><META-TEXT>").append(strTrue).append("</META-TEXT></CAPTION>\n").toString());
                buf.append("\t\t\t\t\t</STRING>\n");
                buf.append(new StringBuffer().append("\t\t\t\t\t<STRING NAME=\"").append(strAttrName).append("String3\" READ-ONLY=\"TRUE\">\n").toString());
                buf.append(new StringBuffer().append("\t\t\t\t\t<CAPTION><META-TEXT>").append(strFalse).append("</META-TEXT></CAPTION>\n").toString());
                buf.append("\t\t\t\t\t</STRING>\n");     
                buf.append("\t\t\t\t</CHOICE>\n");
                buf.append("\t\t\t</GROUP>\n");
                            
                // The outer group takes the control row. Inside the ButtonGroup, the three choices
                // occupy columns 0 to 2, with captions in row 0 and fields in row 1.
                properties.setProperty(strString, new StringBuffer().append("ROWS:1;CELL:0,").append(iStringRowCount+1).append(";COLUMNS:1;").toString());         
                properties.setProperty(new StringBuffer().append(strString).append("ButtonGroup").toString(), "ROWS:2;CELL:0,0;COLUMNS:3;");
                      
                if (!boolMustAttribute) {
                    properties.setProperty(new StringBuffer().append(strString).append("String1").toString(), "CELL:0,1;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;");
                    properties.setProperty(new StringBuffer().append(strString).append("String1.CAPTION").toString(), "CELL:0,0;");                
                }
                properties.setProperty(new StringBuffer().append(strString).append("String2").toString(), "CELL:1,1;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;");
                properties.setProperty(new StringBuffer().append(strString).append("String2.CAPTION").toString(), "CELL:1,0;");                                
                properties.setProperty(new StringBuffer().append(strString).append("String3").toString(), "CELL:2,1;CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:10;");
                properties.setProperty(new StringBuffer().append(strString).append("String3.CAPTION").toString(), "CELL:2,0;");                                                 
            } else {                               
                // Any other single-valued attribute becomes a text field, obscured for
                // replicaCredentials and secretKey.
                buf.append("\n\n\t\t\t" + new StringBuffer().append("<STRING NAME=\"").append(strAttrName).append("\" ").append(strMandatory).toString());                  
                if(      (strAttrName.compareToIgnoreCase("replicaCredentials") == 0)
                      || (strAttrName.compareToIgnoreCase("secretKey") == 0) )
                    buf.append("OBSCURED=\"TRUE\">\n");
                else 
                    buf.append(">\n");
                buf.append(new StringBuffer().append("\t\t\t\t<CAPTION>\n\t\t\t\t\t<META-TEXT>").append(strAttrName).append("</META-TEXT>\n\t\t\t\t</CAPTION>\n\t\t\t</STRING>").toString());                      
                properties.setProperty(strString, new StringBuffer().append("CELL:0,").append(iStringRowCount+1).append(";CONTROL-TYPE:TEXTFIELD;OPTIMUM-LENGTH:25;").toString());                  
                properties.setProperty(new StringBuffer().append(strString).append(".CAPTION").toString(), new StringBuffer().append("CELL:0,").append(iStringRowCount).append(";").toString());                  
                
                // A binary single-valued attribute also gets the binary-data button, in column 1
                // of the control row.
                if (boolBin) {
                    //Adding 'Add Binary data..' button
                   buf.append(new StringBuffer().append("\n\t\t\t<ACTION NAME=\"").append(strBinaryData).append(strAttrName).append("\">\n").toString());   
                   buf.append(new StringBuffer().append("\t\t\t\t<CAPTION>\n\t\t\t\t\t<META-TEXT>").append(strBinaryButtonCaption).append("</META-TEXT>\n\t\t\t\t</CAPTION>\n\t\t\t</ACTION>").toString());
                   properties.setProperty(new StringBuffer().append(strString).append(".CAPTION").toString(), new StringBuffer().append("CELL:0,").append(iStringRowCount).append(";").toString());
                   properties.setProperty(strBinaryValuesButton, new StringBuffer().append("CELL:1,").append(iStringRowCount+1).append(";").toString());
                }
                  
            }
        } 
           // Each attribute consumes two rows, so after n attributes iStringRowCount is 2n.
           // Nothing resets it, so a second call continues from there.
           iStringRowCount +=2;
           iAttrNum++;
           
           return buf.toString();
    }

    /**
     * Builds the whole AUIML document. The prefix fields are set before processValues runs because
     * createPanel builds its property keys from them.
     */
    public String createCompletePanel() 
    {
      StringBuffer strCompleteBuffer = new StringBuffer();
      strPropertyPrefix = new StringBuffer().append("@").append(strDataGroupName).append(".").toString();
      strPrefix = new StringBuffer().append(strDataGroupName).append(".").toString();   
    
      strCompleteBuffer = strCompleteBuffer.append("\n<AUIML VERSION=\"AUIML:1.2\">\n");
      strCompleteBuffer = strCompleteBuffer.append(new StringBuffer().append("\n\t<DATA-GROUP NAME=\"").append(strDataGroupName).append("\">").toString());
      strCompleteBuffer = strCompleteBuffer.append("\n\t\t<CAPTION>\n\t\t\t<META-TEXT></META-TEXT>\n\t\t</CAPTION>");
      strCompleteBuffer = strCompleteBuffer.append(new StringBuffer().append("\n\t\t<GROUP NAME=\"").append(strGroupName).append("\">").toString());  
      
      // Layout for the data group itself, plus a fixed bounds value for the string editor.
      properties.setProperty(new StringBuffer().append("@").append(strDataGroupName).toString(), "ROWS:1;PERSISTBOUNDS:FALSE;COMPRESS-HIDDEN:FALSE;COLUMNS:2");          
      properties.setProperty("@StringEditorBounds", "25,102,454,400"); 
      
      strCompleteBuffer.append(processValues());
     
      // Written after processValues because the row count is only known then; three attributes
      // give ROWS:6.
      properties.setProperty(new StringBuffer().append("@").append(strDataGroupName).append(".").append(strGroupName).toString(), new StringBuffer().append("ROWS:").append(iStringRowCount).append(";CELL:0,0;HELPGEN:FALSE;COLUMNS:2;").toString());   

      strCompleteBuffer.append("\n\t\t</GROUP>");
      strCompleteBuffer.append("\n\t</DATA-GROUP>");
      strCompleteBuffer.append("\n</AUIML>");   
      
      return strCompleteBuffer.toString();
    
    }
 
  
  /**
   * Runs populateVectors once for each record in attrDispTable, in Hashtable enumeration order,
   * which is undefined; processValues sorts later. Returns the number of attributes kept. Each
   * call appends again, so a second call would duplicate entries in the vectors.
   */
  public int getAttrs()
  {
   
    Enumeration e = attrDispTable.keys();
    String key = null;
 
    while (e.hasMoreElements()) {
      
      key = (String)e.nextElement();
      attrDisp = (AttrDisplayInfo)attrDispTable.get(key);  
      
      // Populate various vectors here
      populateVectors();
    }
   
    iNumEntries = vecAttrName.size();
    return iNumEntries;
  
  }
  
  /**
   * Reads attrDisp and appends one element to each parallel vector, skipping objectclass in any
   * letter case. At most one of the Boolean and binary flags is true, and the syntax strings must
   * match exactly. userpassword, secretKey and replicaCredentials are never flagged binary, so
   * they get obscured text fields instead of the binary button.
   */
  public void populateVectors() {
  
    if (attrDisp.getName().compareToIgnoreCase("objectclass") != 0) {
        vecAttrName.add(attrDisp.getName());
        String type = attrDisp.getSyntax();
        if(  (type.compareTo("Boolean - TRUE/FALSE")) == 0) {
            boolIsBoolean = new Boolean(true);
            vecBoolean.add(boolIsBoolean);
            boolIsBinary = new Boolean(false);
            vecBinary.add(boolIsBinary);
        }else if(((type.compareTo("Binary  - octet string")) == 0) 
                  && (attrDisp.getName().compareToIgnoreCase("userpassword") != 0)
                  && (attrDisp.getName().compareToIgnoreCase("secretKey") != 0) 
                  && (attrDisp.getName().compareToIgnoreCase("replicaCredentials") != 0)
                  ) {
            boolIsBinary = new Boolean(true);
            vecBinary.add(boolIsBinary);
            boolIsBoolean = new Boolean(false);
            vecBoolean.add(boolIsBoolean);
        }else {
            boolIsBoolean = new Boolean(false);
            vecBoolean.add(boolIsBoolean);
            boolIsBinary = new Boolean(false);
            vecBinary.add(boolIsBinary);            
        }            
        if(attrDisp.isMultiValued()) {
            boolMulVal = new Boolean(true);
            vecMultipleVal.add(boolMulVal);
        }else {
            boolMulVal = new Boolean(false);
            vecMultipleVal.add(boolMulVal);
        }
    
            
        if(attrDisp.isMust())
            vecIsMust.addElement(new Boolean(true));
        else
            vecIsMust.addElement(new Boolean(false));
                    
        Vector vecAttrValCnt = attrDisp.getValues();
        // An empty value list receives one empty string, so the value count is never 0 and
        // createPanel picks a text field or the button layout for a single value.
        if(vecAttrValCnt.size() == 0) vecAttrValCnt.add("");
        vecAttrVals.add(vecAttrValCnt);
            
        strAttrDesc = attrDisp.getAttributeDescription();
        vecAttrDescription.add(strAttrDesc);
    } 
  
  }

}
