package com.ibm.ldap.admin.dit;

import com.ibm.aui.UserContext;
import com.ibm.ldap.IDSTaskStatus.IDSStatusManager;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ElementManager;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.util.UtResourceLoader;

import java.io.CharArrayReader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class ExportBean implements DataBean, ElementManager  {

    private UserTaskManager m_userTaskManager ;
    private  UserContext user = null;
    private IDSStatusManager statman;
    private String strTaskName;

    /**
     * Locale of the user
     */
    private Locale locale;
    private UtResourceLoader resLoaderSpecific;
    protected Vector vecBinaryValues = null;
    protected int indexOfRow;
    private static Hashtable htDataBeans = new Hashtable();

    public ExportBean(int intIndexOfRow) {
        indexOfRow = intIndexOfRow;
    }
    /**
     *  Returns the User Task Manager 
     */
    public UserTaskManager getUTM() {
        return m_userTaskManager;
    }

   /**
    * Sets the User Task Manager fields to the passed User Task
    * Manager
    */
    public void setUTM (UserTaskManager utm) {
        m_userTaskManager = utm;
    }

   /**
   *  Returns the User Context which contains the locale information
   */
   public UserContext getUC() {
       return user;
   }

   /**
   * Sets the User Context field to the passed User Context.
   */

   public void setUC (UserContext userContext) {
       user = userContext ;
   }

   /**
   *  Sets vector containing binary values of an entry attribute 
   *  in Byte format.
   */
    public void setVecBinaryValues(Vector vecBin) {
        vecBinaryValues = vecBin;
    }

    /**
     Empty implementation of the DataBean load method.
    */
   public void load()  {
   }

   /**
    Empty implementation of the ElementManager getCapabilities method.
    */
   public Capabilities getCapabilities()  {
      return null;
   }

    /**
     Empty implementation of the ElementManager verifyChanges method.
    */
   public void verifyChanges() {
   }

   public void save() {}

    /**
     Adds the ExportBean to a static table.
     Beans stay in this table until removeBean is called for them.
    */
   public static void addBean(int key, ExportBean bean) {
      htDataBeans.put(new Integer(key), bean);
   }
   /**
    * Returns the ExportBean stored under the given key.
    */
   public static ExportBean getBean(Integer key) {
      return (ExportBean)htDataBeans.get(key);
   }
   /**
    * Call this method whenever you are done with
    * the databean so that it can remove it from the static repository
    */
   public static void removeBean(int key) {
      htDataBeans.remove(new Integer(key));
   }
    /**
    *  Sets the obtained status manager object and task name
    */
   public void setStatusInfo(IDSStatusManager statMan, String strTName){
        statman = statMan;
	strTaskName = strTName;
    }

    public Object render(String name, UserTaskManager manager) throws TaskManagerException {
        locale= user.getLocale();
        resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.dit.export",locale);
        StringBuffer sb = new StringBuffer(1024 * 4);    // Outgoing buffer
        DrawPanel(sb);    // Render...

    char[] ach = new char[sb.length()];
    sb.getChars(0, sb.length(), ach, 0);
    return new CharArrayReader(ach);
    }

     /**
     Unimplemented
     */

    public void load(String name) throws TaskManagerException {
    }

    /**
     Unimplemented
     */
   public void store(String name) throws TaskManagerException {
    }

     private void DrawPanel (StringBuffer sb) {       
        sb.append(resLoaderSpecific.format("DOWNLOADMESSAGE"));
	    sb.append("<br>");
        sb.append("<br>");
        sb.append("<a href=\"/IDSWebApp/FileExport?databean="+this.hashCode()+"\">"+ resLoaderSpecific.format("LINK") + "</a>");
        sb.append("<br>");	      
    }
}
