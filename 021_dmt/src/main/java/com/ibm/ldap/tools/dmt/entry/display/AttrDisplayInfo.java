package com.ibm.ldap.tools.dmt.entry.display;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * An attribute information representation that is
 * used for displaying an entry in the tool.
 * Also used during editing of an entry.
 *
 */
public class AttrDisplayInfo {

   /**
    * multiValued starts true, so an attribute counts as multi-valued until setMultiValued(false)
    * is called.
    */
   String name = null;
   String description = null;
   String syntax = null;
   int length = 0;
   boolean multiValued = true;
   Vector values = new Vector();
   boolean must = false;
   /**
    * Stays null until getBinaryValues() is first called, so read it only through that getter.
    */
   Vector binaryValues;
   /**
    * Stays -1 until setPrevBinaryProcess is called.
    */
   int prevBinaryProcess = -1;
   // Component that displays this attribute's values
   public JComponent displayComponent = null;

   /**
    * Copies name, syntax, flags, length and description. The value lists become new Vectors
    * holding the same element objects, so adding to or removing from one list leaves the other
    * unchanged. displayComponent and prevBinaryProcess are not copied. Every text value must be a
    * String, or the cast throws ClassCastException.
    */
   public AttrDisplayInfo(final AttrDisplayInfo toCopy) {
      this.name = toCopy.getName();
      this.syntax = toCopy.getSyntax();
      this.multiValued = toCopy.isMultiValued();
      this.length = toCopy.getLength();
      this.description = toCopy.getAttributeDescription();
      this.must = toCopy.isMust();

      final int size = toCopy.getValues().size();
      for(int i = 0; i<size; i++) {
         this.values.addElement((String)(toCopy.getValues().elementAt(i)));
      }
      // getBinaryValues() on the source creates an empty list if it had none, so the copy always
      // ends up with a non-null binary list.
      final int bSize = toCopy.getBinaryValues().size();
      for(int i = 0; i<bSize; i++) {
         getBinaryValues().addElement((BinaryValue)(toCopy.getBinaryValues().elementAt(i)));
      }
   }

   /**
    * Creates an attribute display info representation for the named attribute.
    * @param attrName the name of the attribute
    */
   public AttrDisplayInfo(final String attrName) {
      this.name = attrName; 
      // The shared description table is loaded by the first construction that finds it empty.
      // Later instances reuse it.
      if (StaticVariables.attrDescriptions.isEmpty())
        StaticVariables.init();
      final Integer desc = (Integer)StaticVariables.attrDescriptions.get(name);
      if (desc != null) {
         // A name "cn" whose message text is M gives the description "cn (M)".
         this.description = new StringBuffer(String.valueOf(name)).append(" (").append(
                MsgConsole.msgString(desc.intValue())).append(")").toString();
      }
      else {
         // When no message is registered, the bare name is the description. A null name gives a
         // null description.
         this.description = name;
      }
   }

   /**
    * Creates an attribute display info representation for the named attribute.
    * @param attrName the name of the attribute
    * @param descr the description for the attribute
    */
   public AttrDisplayInfo(final String attrName,final String descr) {
      this.name = attrName; 
      if(StaticVariables.attrDescriptions.isEmpty())
         StaticVariables.init();

      // The lookup uses attrName, not descr. descr only supplies the text in front of the
      // parenthesis.
      final Integer desc = (Integer)StaticVariables.attrDescriptions.get(this.name);

      if (desc != null) {
         // String.valueOf renders a null descr as "null" here, but the branch below keeps it as
         // null.
         this.description = new StringBuffer(String.valueOf(descr)).append(" (").append(
                MsgConsole.msgString(desc.intValue())).append(")").toString();
      }
      else {
         this.description = descr;
      }
   }

   /**
    * Adds a value to the the vector of values.
    * @param value the value to be added to the vector
    */
   public void addValue(final String value) {
      values.addElement(value); 
   }

   /**
    * Returns the attribute's description.
    * @return an attribute description
    */
   public String getAttributeDescription() {
      return description; 
   }

   /**
    * Returns the vector of binary values.
    * @return a <code>Vector</code> of binary values
    */
   public Vector getBinaryValues() {
      if (binaryValues == null) {
         binaryValues = new Vector();
      }
      return binaryValues; 
   }

   /**
    * Returns the length of the attribute.
    * @return int the attribute's length
    */
   public int getLength() {
      return length; 
   }

   /**
    * Returns the name of the attribute.
    * @return attrName the attribute's name
    */
   public String getName() {
      return name; 
   }

   /**
    * Get previously selected binary value
    */
   public int getPrevBinaryProcess() { return prevBinaryProcess; }

   /**
    * Get syntax information for the attribute.
    * @return an attribute syntax
    */
   public String getSyntax() {
      return syntax; 
   }

   /**
    * Returns the list of values for the attribute.
    * @return a <code>Vector</code> of values
    */
   public Vector getValues() {
      return values; 
   }

   /**
    * Returns whether this attribute has a multi valued flag set.
    * (if it can have multiple values)
    * @return result true if attribute can have multiple values.
    */
   public boolean isMultiValued() {
      return multiValued; 
   }

   /**
    * Returns whether this attribute is Must (has Must flag)
    * @return result true if attribute is must
    */
   public boolean isMust() {
      return must; 
   }

   /**
    * Removes all the values from the vector of the attributre.
    */
   public void removeAllValues() {
      values.removeAllElements(); 
   }

   /**
    * Sets the attribute's length.
    * @param length int the length of the attribute
    */
   public void setLength(final int length) {
      this.length = length; 
   }

   /**
    * Sets the multi-value flag for this attribute.
    * @param value indicating if this attribute has multiple values that can be specified.
    */
   public void setMultiValued(boolean value) {
      multiValued = value; 
   }

   /**
    * Sets the must flag for this attribute.
    * @param value indicating if this attribute has a must value.
    */
   public void setMustValue(final boolean value) {
      must = value;
   }

   /**
    * Set previously selected binary value
    */
   public void setPrevBinaryProcess(final int curIndex) { prevBinaryProcess = curIndex; }

   /**
    * Sets the syntax of this attribute.
    * @param attrSyntax the syntax of the attribute.
    */
   public void setSyntax(final String attrSyntax) {
      this.syntax = attrSyntax; 
   }

   /**
    * Sets the vector of string attributes for this attribute.
    * @param vals the Vector of strings of attribute values.  
    */
   public void setValues(final Vector vals) {
      // Stores the caller's Vector itself, not a copy. Later changes by the caller show through
      // getValues().
      this.values = vals; 
   }

   /**
    * The toString method of this class.
    */
   public String toString() {
      // Lists and combo boxes that hold this object display its description. It may be null.
      return description; 
   }
}
