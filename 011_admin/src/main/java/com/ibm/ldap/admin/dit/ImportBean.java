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

public class ImportBean implements DataBean, ElementManager  {

    private UserTaskManager m_userTaskManager;
    private UserContext user = null;
    private IDSStatusManager statman;
    private String strTaskName;
    protected Vector vecBinaryValues = null;
    private Locale locale;
    protected UtResourceLoader resLoaderSpecific; 
    private static Hashtable htDataBeans = new Hashtable();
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
     *  Sets the obtained status manager object and task name
     */
    public void setStatusInfo(IDSStatusManager statMan, String strTName){
        statman =statMan;
        strTaskName = strTName;
    }


   /**
   *  Sets vector containing binary values of an entry attribute in Byte format.
   */
    public void setVecBinaryValues(Vector vecBin) {
        vecBinaryValues = vecBin;
    }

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
     Adds the ImportBean to a static table.
     Beans stay in this table until removeBean is called for them.
    */
   public static void addBean(int key, ImportBean bean) {
      htDataBeans.put(new Integer(key), bean);
   }
   /**
    * Returns the ImportBean stored under the given key.
    */
   public static ImportBean getBean(Integer key) {
      return (ImportBean)htDataBeans.get(key);
   }
   /**
    * Call this method whenever you are done with
    * the databean so that it can remove it from the static repository
    */
   public static void removeBean(int key) {
      htDataBeans.remove(new Integer(key));
   }

    public Object render(String name, UserTaskManager manager) throws TaskManagerException {
        locale= user.getLocale();
        resLoaderSpecific = new UtResourceLoader("com.ibm.ldap.admin.dit.import",locale);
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

        sb.append(resLoaderSpecific.format("IMPORTMESSAGE"));
        sb.append("<br>");
        sb.append("<iframe src='/IDSWebApp/FileImport?databean="+this.hashCode()+"' width = 500 height = 150 >");		  
        sb.append("</iframe>");
	sb.append("<br> <br>");
    }
   
   
}
