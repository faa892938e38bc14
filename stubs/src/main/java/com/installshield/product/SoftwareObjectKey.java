// Stand-in for the installer engine: the key of an installed software object (UID, version).
package com.installshield.product;

public class SoftwareObjectKey {

    private String uid;
    private String version;

    public SoftwareObjectKey(String uid, String version) {
        this.uid = uid;
        this.version = version;
    }

    public String getUID() {
        return uid;
    }

    /** The version; its toString() is the dotted form. */
    public Object getVersion() {
        return version;
    }
}
