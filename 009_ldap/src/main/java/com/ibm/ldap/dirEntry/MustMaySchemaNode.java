package com.ibm.ldap.dirEntry;

public class MustMaySchemaNode extends SchemaNode
{


      //==========================================================================
      /**
       * Constructor method.
       * Holds information for an schema attribute definition from the server, 
       * and provides methods for parsing out the schema attribute information.
       *
       *@param s String representation of a schema attribute 
       *     mayString should be a string describing the schema and its arguments
       *
       */
      public MustMaySchemaNode(String s)
      {
         super(s);
         // The value mirrors the name. This node only carries the attribute list collected under
         // the MUST or MAY keyword.
         value = name;
      }
      //=========================================================================


}
