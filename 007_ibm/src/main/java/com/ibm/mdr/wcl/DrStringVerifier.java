package com.ibm.mdr.wcl;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmElement;
import com.ibm.mdr.DrLog;
import com.ibm.mdr.DrRenderer;
import com.ibm.mdr.DrVerifier;
import com.ibm.mdr.IDrDefines;
import com.ibm.ps.wcl.core.WComponent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Used to ensure that the primary CmStringElement is acceptable.
 * For synchronous DM verification.
 */
public class DrStringVerifier extends DrVerifier implements IDrDefines, PropertyChangeListener
{
  private final static String CLAS = "DrStringVerifier";
  public final static String COPYRIGHT = "(C) Copyright Example Vendor 2000-2002";
  
  /** 
   * constructor 
   *
   * @param el the element that we'll be validating
   * @param renderer the DrRenderer
   * @param body the primary body component
   */
  public DrStringVerifier(CmDataElement el, DrRenderer renderer, WComponent body)
  {
    super(el, renderer, body);
  }
  
  
  /**
   * Every property change triggers verify, whatever property or value the event carries.
   */
  public void propertyChange(PropertyChangeEvent e)
  {   
     DrLog.log(LVERBOSE, renderer.getUser(), CLAS + ".propertyChange() inside of " + ((CmElement)element).getName() );
     
     DrLog.log(LVERBOSE, renderer.getUser(), CLAS + ".propertyChange() the event is " + e );
     
     verify();
  }

 /** 
   * Logs the verification request.
   */
  public void verify()
  {      
     DrLog.log(LVERBOSE, renderer.getUser(), CLAS + ".verify() inside of verify()" );
   }
   
  
}
