/*
 * Carries one attribute's new values, its old values and an integer operation code. The setters
 * store the given vector references without copying, so later changes by the caller show through
 * the getters.
 */
package com.ibm.ldap.ldapdiff;

import java.util.Vector;

public class AttributeValues {
        Vector value = new Vector();
        Vector oldValue = new Vector();

        int ADD = 0;
        int DELETE = 1;
        int MODIFY = 2;

        /**
         * Left unset it stays 0, the same value as ADD.
         */
        int operation;

        public Vector getAttributeValues() {
                return value;
        }

        public Vector getOldAttributeValues() {
                return oldValue;
        }
        public int getOperation() {
                return operation;
        }

        public void setAttributeValues(Vector value) {
                this.value = value;
        }

        public void setOldAttributeValues(Vector oldValue) {
                this.oldValue = oldValue;
        }
        public void setOperation(int val) {
                operation = val;
        }
}
