/*
 * Parses one LDAP ACL entry string of the form type:DN followed by category:action:permissions
 * groups, and splits it into per-category permission strings. Callers can add, delete and query
 * permission letters, and buildEntryString turns the state back into an entry string. The
 * constructor finds the end of the DN with indexAfterDN, then walks the colon-separated tokens.
 * When LDAPUtilities.is32orLater is set, it builds 'action:perms' pairs for the four fixed
 * categories and for 'at.' attributes held in the attrs table; otherwise it keeps only the last
 * bare permission string of each category. addPerm and deletePerm work through updatePermission,
 * removePermFromActPerm and removePermission, which find each permission letter with indexOf.
 */
package com.ibm.ldap.tools.dmt.entry.acl;

import com.ibm.ldap.tools.dmt.msgs.MsgConsole;
import com.ibm.ldap.tools.dmt.utils.LDAPUtilities;
import com.ibm.ldap.tools.dmt.utils.StaticVariables;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AclEntryInfo {

   String parseString = null;
   String type = null;
   String DN = null;
   /**
    * Each category string is empty when unset. Before directory version 3.2 it is a bare
    * permission string; from 3.2 on it is one or more 'action:perms' pairs joined by ':', such as
    * 'grant:rw:deny:x'.
    */
   String object = new String();
   String normal = new String();
   String sensitive = new String();
   String critical = new String();
   /**
    * Keys are attribute names carrying the 'at.' prefix. Values use the same 'action:perms' form
    * as the category strings, or are empty for a name added through addDefinedAttrName.
    */
   Hashtable attrs = new Hashtable();
   /**
    * Filter ACLs (ibm-filterAclEntry) name the entries they apply to by a filter: the group
    * "objectFilter:(filter)" right after the DN. The filter must hold no ':'.
    */
   static String OBJECTFILTER = "objectFilter";
   /**
    * An empty value means no filter, and buildEntryString then leaves the objectFilter group out.
    */
   String objectFilter = new String();

   /**
    * ldapOutput must contain a ':' after the type, or the first substring call throws
    * StringIndexOutOfBoundsException.
    */
   public AclEntryInfo(String ldapOutput) {

      parseString = ldapOutput;

      String restPart = null;
      String attrPart = null;
      String tempAttr = null;
      String perm = null;

      //Initial parse of the entry string...
      type = ldapOutput.substring(0, ldapOutput.indexOf(":"));
      restPart = ldapOutput.substring(ldapOutput.indexOf(":") + 1);

      // Example: 'access-id:cn=a:object:grant:ad' gives type 'access-id'. indexAfterDN on
      // 'cn=a:object:grant:ad' returns 4, the colon before 'object', so DN becomes 'cn=a',
      // attrPart 'object' and restPart 'grant:ad'.
      int nextCategory = indexAfterDN(restPart);

      if (nextCategory != -1) {

         DN = restPart.substring(0, nextCategory);
         restPart = restPart.substring(nextCategory + 1);
         attrPart = restPart.substring(0, restPart.indexOf(":"));
         restPart = restPart.substring(restPart.indexOf(":") + 1);

      } //end if
      else { //there are no permissions

         // No category keyword was found, so the whole remainder is the DN and the loop below
         // never runs.
         DN = restPart;

      } //end else


      //Set the attributes and their permissions...
      while (nextCategory != -1) {
        String act = null;

        // A pair without a leading 'grant' or 'deny' counts as granted, and the next token is
        // taken as its permission.
        if (restPart.startsWith("grant") || restPart.startsWith("deny")) {

          act = restPart.substring(0,restPart.indexOf(":"));
          restPart = restPart.substring(restPart.indexOf(":") + 1);
        }
        else {
          act = "grant"; // grant by default
        }

        // The last permission token has no trailing ':', so it takes the rest of the string; the
        // next-category check below then ends the loop.
        int nextIndex = restPart.indexOf(":");
        if (nextIndex != -1) {
          perm = restPart.substring(0,nextIndex);
          restPart = restPart.substring(nextIndex+1);
        }
        else {
          perm = restPart;
        }

        // Category names are matched case-insensitively here. Before 3.2 only the last permission
        // seen for a category survives. From 3.2 on each repeat appends a pair, so grant 'ad'
        // followed by deny 'w' gives 'grant:ad:deny:w'.
        if (attrPart.equalsIgnoreCase(StaticVariables.OBJECTPERM)) {

          if (LDAPUtilities.is32orLater == false) {

             object = perm;

          } //end if
          else { //directory version 3.2 or later

             if (object.length() == 0) {

               object = act + ":" + perm;

             } //end if
             else {

               object = object + ":" + act + ":" + perm;

             } //end else
          } //end else
        } //end if
        else if (attrPart.equalsIgnoreCase(StaticVariables.NORMALPERM)) {

          if (LDAPUtilities.is32orLater == false) {

             normal = perm;

          } //end if
          else { //directory version 3.2 or later

             if (normal.length() == 0) {

               normal = act + ":" + perm;

             } //end if
             else {

               normal = normal + ":" + act + ":" + perm;

             } //end else
          } //end else
        } //end else
        else if (attrPart.equalsIgnoreCase(StaticVariables.SENSITIVEPERM)) {

          if (LDAPUtilities.is32orLater == false) {

            sensitive = perm;

          } //end if
          else { //directory version 3.2 or later

            if (sensitive.length() == 0) {

               sensitive = act + ":" + perm;

            } //end if
            else {

               sensitive = sensitive + ":" + act + ":" + perm;

            } //end else
          } //end else
        } //end else if
        else if (attrPart.equalsIgnoreCase(StaticVariables.CRITICALPERM)) {

          if (LDAPUtilities.is32orLater == false) {

            critical = perm;

          } //end if
          else { //directory version 3.2 or later

             if (critical.length() == 0) {

               critical = act + ":" + perm;

             } //end if
             else {

               critical = critical + ":" + act + ":" + perm;

             } //end else
          } //end else
        } //end else if
        else if (attrPart.equalsIgnoreCase(OBJECTFILTER)) {

          // The filter sits in the slot of a permission token, so it is stored as read and the
          // action computed above is not used.
          objectFilter = perm;

        } //end else if
        else if ((LDAPUtilities.is32orLater == true) &&
                 (attrPart.startsWith("at.") == true)) { //attribute

           // Per-attribute groups are kept only from 3.2 on, keyed by the full 'at.' name. A
           // repeated name appends another action:perm pair to the stored value.
           tempAttr = null;
           String currentPerms = (String) attrs.get(attrPart);
           if (currentPerms != null) {

             tempAttr = currentPerms + ":" +
                        act + ":" + perm;

           } //end if
           else {

             tempAttr = new String();
             tempAttr = act + ":" + perm;

           } //end else

           attrs.put(attrPart, tempAttr);

        } //end else if
        else {

           // Any other category name, including an 'at.' name before 3.2, is reported through
           // MsgConsole with its name, its permission is dropped, and parsing goes on.
           String message = MsgConsole.msgString(452, attrPart);
           MsgConsole.writeMsg(message);

        } //end else

        // Reads the next category name. When no ':' remains, the previous token was the last one,
        // so nextCategory becomes -1 and the loop stops.
        nextIndex = restPart.indexOf(":");
        if (nextIndex != -1) {

          attrPart = restPart.substring(0, restPart.indexOf(":"));
          restPart = restPart.substring(restPart.indexOf(":") + 1);

         } //end if
         else {

           nextCategory = nextIndex;

         } //end else
      } //end while()
   }


   /**
    * A name without a '.' is taken as a display name and gets the 'at.' prefix. Either way the
    * name is stored with an empty permission string, which replaces any permissions it already
    * had.
    */
   public void addDefinedAttrName(String attrName) {

      if (attrName.indexOf(".") == -1) { //display name

         attrs.put("at." + attrName, "");

      } //end if
      else { //schema name (since no period in display name)

         attrs.put(attrName, "");

      } //end else
   }


   /**
    * Category names must match the StaticVariables constants exactly, because this uses equals
    * while the parser uses equalsIgnoreCase. Any other name is treated as an attrs key and starts
    * empty if absent before updatePermission merges requestedPerm in.
    */
   public void addPerm(String attr, String requestedPerm) {

      if (attr.equals(StaticVariables.OBJECTPERM)) {

        object = updatePermission(object, requestedPerm);

      } //end if
      else if (attr.equals(StaticVariables.NORMALPERM)) {

        normal = updatePermission(normal, requestedPerm);

      } //end else if
      else if (attr.equals(StaticVariables.SENSITIVEPERM)) {

        sensitive = updatePermission(sensitive, requestedPerm);

      } //end else if
      else if (attr.equals(StaticVariables.CRITICALPERM)) {

        critical = updatePermission(critical, requestedPerm);

      } //end else if
      else {

        String temp = (String) attrs.get(attr);
        if (temp == null) {

           temp = new String();

        } //end if

        String updated = updatePermission(temp, requestedPerm);
        attrs.put(attr, updated);
        String foo = (String) attrs.get(attr);

      } //end else

   }

   /**
    * Builds type:DN, then the objectFilter group and each non-empty category in a fixed order.
    * Every attrs key follows, including ones with empty permissions, in Hashtable enumeration
    * order, which need not match the order the keys were added.
    */
   public String buildEntryString() {

      String result = new String();
      result = type + ":" + DN;

      if (objectFilter.length() > 0) {

         result = result + ":" + OBJECTFILTER + ":" + objectFilter;

      } //end if

      if (object.length() > 0) {

         result = result + renderPermissions(object,
                                             StaticVariables.OBJECTPERM);

      } //end if

      if (normal.length() > 0) {

         result = result + renderPermissions(normal,
                                             StaticVariables.NORMALPERM);

      } //end if

      if (sensitive.length() > 0) {

         result = result + renderPermissions(sensitive,
                                             StaticVariables.SENSITIVEPERM);

      } //end if

      if (critical.length() > 0) {

         result = result + renderPermissions(critical,
                                             StaticVariables.CRITICALPERM);

      } //end if

      if (attrs.isEmpty() == false) {

         Enumeration keys = attrs.keys();
         while (keys.hasMoreElements() == true) {

            String currentKey = (String)keys.nextElement();
            String perms = (String) attrs.get(currentKey);
            result = result + renderPermissions(perms,
                                                currentKey);

         } //end while()
      } //end if

      return result;

   }


   /**
    * The reverse of addDefinedAttrName: the attribute and its permissions go.
    */
   public void removeDefinedAttrName(String attrName) {

      if (attrName.indexOf(".") == -1) { //display name

         attrs.remove("at." + attrName);

      } //end if
      else {

         attrs.remove(attrName);

      } //end else
   }


   /**
    * A value holding ':' is in action:perms form and goes through removePermFromActPerm, which
    * strips the letter from every pair. A bare pre-3.2 value goes through removePermission
    * instead.
    */
   public void deletePerm(String attr, String requestedPerm) {

      String temp = null;

      if (attr.equals(StaticVariables.OBJECTPERM)) {

         temp = object;

      } //end if
      else if (attr.equals(StaticVariables.NORMALPERM)) {

         temp = normal;

      } //end else if
      else if (attr.equals(StaticVariables.SENSITIVEPERM)) {

         temp = sensitive;

      } //end else if
      else if (attr.equals(StaticVariables.CRITICALPERM)) {

         temp = critical;

      } //end else if
      else {

         temp = (String) attrs.get(attr);

      } //end else

      if ((temp != null) && (temp.length() != 0)) {

         if (temp.indexOf(":") != -1) {

            temp = removePermFromActPerm(temp, requestedPerm);

         } //end if
         else {

            temp = removePermission(temp, requestedPerm);

         } //end else

      } //end if

      if (attr.equals(StaticVariables.OBJECTPERM)) {

         object = temp;

      } //end if
      else if (attr.equals(StaticVariables.NORMALPERM)) {

         normal = temp;

      } //end else if
      else if (attr.equals(StaticVariables.SENSITIVEPERM)) {

         sensitive = temp;

      } //end else if
      else if (attr.equals(StaticVariables.CRITICALPERM)) {

         critical = temp;

      } //end else if
      else {

         // An attrs key whose value ended up empty, or was never present, is removed from the
         // table. The category fields above are written back even when empty.
         if ((temp != null) && (temp.length() != 0)) {

            attrs.put(attr, temp);

         } //end if
         else {

            attrs.remove(attr);

         } //end else

      } //end else

   }


   /**
    * Walks 'action:perms' pairs from the left and returns the action of the first pair whose perms
    * contain permission. It returns null when no pair matches or permString has no ':'. Example:
    * 'grant:rw:deny:x' with 'x' skips 'rw' under grant and returns 'deny'.
    */
   public static String getActionForPerm(String permString, String permission) {

      String tempString = permString;
      String currentPerms = null;
      String returnValue = null;

      boolean found = false;
      int nextIndex;

      nextIndex = tempString.indexOf(":");
      while (nextIndex != -1) {

        if (tempString.startsWith("grant") || tempString.startsWith("deny")) {

          returnValue = tempString.substring(0,nextIndex);
          tempString = tempString.substring(nextIndex+1);
        }
        else {
          // A pair missing its action word counts as 'grant'.
          returnValue = "grant";
        }

        nextIndex = tempString.indexOf(":");

        if (nextIndex != -1) {

          currentPerms = tempString.substring(0, nextIndex);
          tempString = tempString.substring(nextIndex + 1);
          nextIndex = tempString.indexOf(":");

        } //end if
        else { //Should not occur...

          currentPerms = tempString;

        } //end else

        // This is a substring match, so a multi-letter permission must appear as one contiguous
        // run in the perms token.
        int frogTemp = currentPerms.indexOf(permission);
        if (frogTemp != -1) {

           //action found...
           found = true;
           break;

        } //end if
      } //end while()

      if (found == false) { //action not found...

        returnValue = null;

      } //end if

      return returnValue;

   }

   public String getCritical() {

      return critical;

   }


   public String getCriticalPermAction(String requestedPerm) {

      return getPermAction(requestedPerm,
                           critical);

   }


   public String getDN() {

      return DN;

   }


   /**
    * Returns null rather than an empty Vector when no attribute is defined. The keys come back as
    * stored, with their 'at.' prefix, in Hashtable order.
    */
   public Vector getDefinedAttrNames() {

      Vector result = null;

      if (attrs.isEmpty() == false) {

         result = new Vector();

         Enumeration keys = attrs.keys();
         while (keys.hasMoreElements() == true) {

            String currentKey = (String)keys.nextElement();
            result.addElement(currentKey);

         } //end while()

         } //end if
      return result;

   }


   public String getNormal() {

      return normal;

   }


   public String getNormalPermAction(String requestedAction) {

      return getPermAction(requestedAction,
                           normal);

   }


   public String getObject() {

      return object;

   }


   public String getObjectFilter() {

      return objectFilter;

   }


   public String getObjectPermAction(String requestedAction) {

      return getPermAction(requestedAction,
                           object);

   }


   /**
    * Reads at most two pairs, 'a1:p1' or 'a1:p1:a2:p2', and returns the action whose perms contain
    * requestedPerm; if both contain it, the second wins. Example: 'grant:rw:deny:x' gives 'grant'
    * for 'r' and 'deny' for 'x'. A null or colon-free permissions string, or no match, gives null.
    */
   public String getPermAction(String requestedPerm,
                               String permissions) {

      String tempString = null;
      String returnValue = null;

      String firstAction = null;
      String firstPerm = null;
      String secondAction = null;
      String secondPerm = null;

      tempString = permissions;
      if ((tempString != null) && (tempString.indexOf(":") != -1)) {

         firstAction = tempString.substring(0, tempString.indexOf(":"));
         tempString = tempString.substring(tempString.indexOf(":") + 1);
         if (tempString.indexOf(":") != -1) {

            firstPerm = tempString.substring(0, tempString.indexOf(":"));
            tempString = tempString.substring(tempString.indexOf(":") + 1);
            // With more than two pairs, everything after the second action ends up in secondPerm
            // and is searched as one string.
            secondAction = tempString.substring(0, tempString.indexOf(":"));
            secondPerm = tempString.substring(tempString.indexOf(":") + 1);

         } //end if
         else {

            firstPerm = tempString;

         } //end else
      } //end if

      if (firstPerm != null) {

         int frogTemp = firstPerm.indexOf(requestedPerm);
         if (frogTemp != -1) {

            returnValue = firstAction;

         } //end if
      } //end if

      if (secondPerm != null) {

         int frogTemp = secondPerm.indexOf(requestedPerm);
         if (frogTemp != -1) {

            returnValue = secondAction;

          } //end if
      } //end if

      return returnValue;

   }


   public String getPermActionForAttr(String requestedAction,
                                      String requestedAttr) {

     String result = null;

     // The first argument is used as the attrs key and the second as the permission searched for.
     // An unknown key passes null to getPermAction, which then returns null.
     String temp = (String)attrs.get(requestedAction);

     result = getPermAction(requestedAttr, temp);

     return result;

   }


   public String getPermsForAttr(String requestedAttr) {

      return (String) attrs.get(requestedAttr);

   }


   public void setObjectFilter(String objectFilter) {

      this.objectFilter = objectFilter;

   }


   public String getSensitive() {

      return sensitive;

   }


   public String getSensitivePermAction(String requestedPerm) {

      return getPermAction(requestedPerm,
                           sensitive);

   }


   public String getType() {

     return type;

   }


   /**
    * Finds the leftmost of the keywords 'object', 'normal', 'sensitive', 'critical' and 'at.' and
    * returns the index just before it, which is the ':' that ends the DN; -1 means none was found.
    * The search runs over the whole string, including the DN text. Because 0 doubles as 'nothing
    * found yet', a keyword at index 0 is replaced by any later keyword or yields -1.
    */
   public static int indexAfterDN(String firstString) {

      int objectIndex = firstString.indexOf("object");
      int normalIndex = firstString.indexOf("normal");
      int sensitIndex = firstString.indexOf("sensitive");
      int criticIndex = firstString.indexOf("critical");
      int attrIndex = firstString.indexOf("at."); //related to 3.2 only

      int smallest = 0;

      if ((objectIndex != -1) && (normalIndex != -1)) {

         if (objectIndex < normalIndex) {

            smallest = objectIndex;

         } //end if
         else { //normalIndex is smaller...

            smallest = normalIndex;

         } //end else
      } //end if
      else if (objectIndex != -1) { //no normal index...

         smallest = objectIndex;

      } //end else if
      else if (normalIndex != -1) { //no object index..

         smallest = normalIndex;

      } //end else if

      // Here smallest != 0 means a keyword is already held, and the new index replaces it only
      // when it is smaller.
      if ((sensitIndex != -1) && (smallest != 0)) {

         if (smallest < sensitIndex) {

            smallest = smallest;

         } //end if
         else { //sensitIndex is the smallest...

            smallest = sensitIndex;

         } //end else
      } //end if
      else if (sensitIndex != -1) { //no other smallest...

         smallest = sensitIndex;

      } //end else if

      if ((criticIndex != -1) && (smallest != 0)) {

         if (smallest < criticIndex) {

            smallest = smallest;

         } //end if
         else { //criticIndex is the smallest...

            smallest = criticIndex;

         } //end else
      } //end if
      else if (criticIndex != -1) { //no other smallest...

         smallest = criticIndex;

      } //end else if

      if ((attrIndex != -1) && (smallest != 0)) {

        if (smallest < attrIndex) {

          smallest = smallest;

         } //end if
         else { //attrIndex is the smallest...

            smallest = attrIndex;

         } //end else
      } //end if
      else if (attrIndex != -1) { //no other smallest...

        smallest = attrIndex;

      } //end else if

      // Example: 'cn=a:normal:grant:rw' finds 'normal' at 5 and returns 4.
      return (smallest - 1);


   }


   /**
    * Only the text after the first ':' of perm is used, so 'deny:w' and 'w' both remove 'w'.
    * permString must be 'action:perms' or 'action:perms:action:perms'. The letter is removed from
    * each perms group, and a group left empty is dropped along with its action. Example:
    * 'grant:w:deny:xw' minus 'w' gives 'deny:x'.
    */
   public String removePermFromActPerm(String permString,
                                       String perm) {

      String result = null;

      String permission = perm.substring(perm.indexOf(":") + 1);
      String origAction = permString.substring(0, permString.indexOf(":") + 1);
      permString = permString.substring(permString.indexOf(":") + 1);

      String currentPerm = null;
      String tempString = null;

      if (permString.indexOf(":") != -1) {
        //Two sets of perm/actions; from ldap...

        currentPerm = permString.substring(0,
                                           permString.indexOf(":"));
        currentPerm = removePermission(currentPerm,
                                       permission);
        if (currentPerm.length() != 0) {

          currentPerm = origAction + currentPerm;

        } //end if

        tempString = permString.substring(permString.indexOf(":") + 1);
        origAction = tempString.substring(0, tempString.indexOf(":") + 1);
        tempString = tempString.substring(tempString.indexOf(":") + 1);
        tempString = removePermission(tempString,
                                      permission);
        if (tempString.length() != 0) {

          tempString = origAction + tempString;

        } //end if
        if (currentPerm.length() != 0) {

           if (tempString.length() != 0) {

              result = currentPerm + ":" + tempString;

           } //end if
           else {

              result = currentPerm;

           } //end else
        } //end if
        else {

           result = tempString;

        } //end else
      } //end if
      else {

        result = permString;
        result = removePermission(result,
                                  permission);
        if (result.length() != 0) {

          result = origAction + result;

        } //end if
      } //end else

    return result;

  }


  /**
   * Deletes the single character at the first place perm occurs, so perm is expected to be one
   * letter; for example, 'rwx' minus 'w' gives 'rx'. If perm is absent, the string comes back
   * unchanged.
   */
  public String removePermission(String permString, String perm) {

     String result = permString;

     int indexToBeRemoved = -1;

     indexToBeRemoved = result.indexOf(perm);
     if (indexToBeRemoved != -1) {

        if (indexToBeRemoved == 0) {

           result = result.substring(1);

        } //end if
        else {

           result = result.substring(0, indexToBeRemoved) +
                    result.substring(indexToBeRemoved + 1);

        } //end else
     } //end if

     return result;

  }


   /**
    * Splits at the second ':' so that a two-pair value becomes two groups under the same label.
    * 'grant:rw:deny:x' with type 'normal' gives ':normal:grant:rw:normal:deny:x'. A single pair or
    * a bare pre-3.2 value is emitted as one ':type:value' group.
    */
   public String renderPermissions(String permString,
                                   String type) {

      String result = new String();
      String tempString = null;
      String currentPerms = null;

      int nextIndex = permString.indexOf(":");
      result = new String();

      if (nextIndex != -1) {

         tempString = permString;
         nextIndex = tempString.indexOf(":", tempString.indexOf(":") + 1);

      } //end if

      if (nextIndex != -1) {

         currentPerms = permString.substring(0,nextIndex);
         tempString = permString.substring(nextIndex + 1);
         result = result + ":" + type + ":" + currentPerms;
         result = result + ":" + type + ":" + tempString;

      } //end if
      else {

          result = result + ":" + type + ":" + permString;

      } //end else

      return result;

   }


   /**
    * A requestedPerm without ':' is a bare pre-3.2 permission and is appended without any
    * duplicate check. For an 'action:perm' request, the letter is first stripped from every
    * existing pair, so it ends up under one action only.
    */
   public String updatePermission(String originalPermString,
                                  String requestedPerm) {

      String newAction = null;
      String newPerm = null;

      if (requestedPerm.indexOf(":") != -1) {

        newAction = requestedPerm.substring(0,requestedPerm.indexOf(":"));
        newPerm = requestedPerm.substring(requestedPerm.indexOf(":")+1);
      }

      String result = null;
      // If the requested action word is absent, the request is added as a new pair. For example,
      // 'grant:rw' plus 'deny:w' strips 'w' to give 'grant:r', then appends to give
      // 'grant:r:deny:w'.
      if (newAction == null) {
        result = originalPermString + requestedPerm;

      } else if (originalPermString.indexOf(newAction) == -1) {

        if (originalPermString.length() == 0) {

           result = originalPermString + requestedPerm;

        }
        else {

           String origActPerm = originalPermString;
           result = removePermFromActPerm(origActPerm, requestedPerm);
           if (result.length() == 0) {

              result = result + requestedPerm;

           } //end if
           else {

              result = result + ":" + requestedPerm;

           } //end else
        }
      }
      else {  // originalPermString.indexOf(action) != -1
        // Example: 'grant:r:deny:w' plus 'grant:w' strips 'w' to give 'grant:r', then inserts 'w'
        // after 'grant:' to give 'grant:wr'. The letter is not inserted again if that action
        // already holds it.
        result = removePermFromActPerm(originalPermString, requestedPerm);

        String actPerms = result;
        String permFound="";

        int index = actPerms.indexOf(newAction);
        if (index != -1) {

          index += (newAction.length()+1);
          permFound = actPerms.substring(0,index);
          actPerms = actPerms.substring(index);

          int x = actPerms.indexOf(newPerm);
          if (x == -1) {
            result = permFound + newPerm + actPerms;
          }

        }
        else {
          // Stripping the letter emptied the pair that had this action, so the request goes first.
          // For example, 'deny:w' plus 'deny:w' strips to '' and then becomes 'deny:w'.
          result = (actPerms.length() == 0) ? requestedPerm : requestedPerm + ":" + actPerms;
        }
      }

      return result;

   }

}
