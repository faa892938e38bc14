package unnamed;

import com.ibm.ldap.ldapjcfg.LDAPGuideFrame;
import com.ibm.ldap.ldapjcfg.NLSResourceLoader;

/**
 *  ldapjcfg is a Java LDAP Configuration Tool. It opens the configuration
 *  guide window.
 */
public class ldapjcfg {

  /**
   * Arguments are ignored; the window opens with a looked-up title at 900 by 500.
   */
  public static void main(String[] args) {

    String frameTitle = NLSResourceLoader.loadString("LDAPFrameTitle");
    new LDAPGuideFrame(frameTitle, 900, 500);
  }
}
