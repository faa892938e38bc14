package com.ibm.mdr;

import com.ibm.aui.shared.CmChoiceElement;
import com.ibm.ps.wcl.core.WComponent;

import java.util.Vector;

/**
* Class for holding the elements descriptor to be added to the element itself.
* the way to allow an elements info to be easily retrieved.
*/
public class DrDescriptor implements IDrDefines {
   public static final String COPYRIGHT   = "(C) Copyright Example Corp. 2000-2002";

   /**
    * CLEAN_LAYOUTS_ONLY destroys only the layout; CLEAN_ALL also destroys listeners, validator and
    * creator, and drops both bridges.
    */
   public static final int CLEAN_LAYOUTS_ONLY   = 1;
   public static final int CLEAN_ALL            = 2;

   /** the Creator for dealing with the elements UI collaboration */ 
   public DrCreator creator = null;
   /** the layout utility for abstracting the elements layout */
   public DrLayout  layout = null;
   /** the customization bridge */
   public DrCBridge cBridge = null;
   /** the layout customization bridge */
   public DrLBridge lBridge = null;
   /** the list of listeners attached to the wcl component */
   public Vector    listeners = null;
   /** the validator if any attached to wcl component */
   public DrValidator validator = null;
   /** the choice element to connect to when when the wcl component does not have a choice */
   public CmChoiceElement choiceElement = null;
   /** the associated wcl component for any when type child of choice */
   public WComponent choiceWidget = null;
   /** stored when field has gone thru verify choice state */
   public boolean bChoiceStateVerified = false;
   /** stored true if field is direct child of choice */
   public boolean bIsChildOfChoice = false;
   /** has binding already been fired */
   public boolean bBindingFired = false;
   /** if the element is valid true it it false if not */
   public boolean isValid = true;
   /** if the data-item value is invalid then the invalid data value is stored here */
   public String invalidDataValue = null;

   /**
    * copy
    * the copy should not be used and if it does it raises an exception
    */
   public void copy( DrDescriptor descriptor ) throws Exception {
      // Always throws, so descriptors can never be copied through this method.
      throw new Exception( "something is making a copy of the DrDescriptor. This might cause problems" );
   }

   /**
    * add a listener to this element so that it will get notified of wcl component events
    */
   public void addListener( DrListener listener ){
      if( listeners == null ){
         // Created on first use with capacity 3, growing by 3.
         listeners = new Vector(3,3);
      }
      listeners.addElement( listener );
   }

   /**
    * handles cleaning up this instance 
    */
   public void clean( int iType ) {
      if( layout != null ) {
         layout.destroy();
         layout = null;
      }
      // Creator, listeners and bridges survive this level, so the element can be laid out again.
      if( iType == CLEAN_LAYOUTS_ONLY ){
         return;
      }  
      if( listeners != null && listeners.size() > 0 ){
         int iSize   = listeners.size();
         for( int iCount = 0; iCount < iSize; iCount ++ ){
            DrListener listener = (DrListener)listeners.elementAt( iCount );
            if( listener != null ){
               listener.destroy();
            }
         }
         listeners.removeAllElements();
         listeners = null;
      }
      if( validator != null ){
          validator.destroy();
      }
      if( creator != null ) {
         creator.destroy();
         creator = null;
      }
      cBridge = null;
      lBridge = null;
      bChoiceStateVerified = false;
   }
   
   /**
    * clean up
    */
   public void destroy(){
      // The isValid guard makes a second destroy a no-op.
      if( !isValid ) return;
      isValid = false;
      this.clean( CLEAN_ALL );
   }
}
