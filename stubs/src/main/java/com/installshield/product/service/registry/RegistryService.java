// Stand-in for the installer engine: the registry of installed software, a plain text file named
// by the system property is.product.registry (none: nothing installed). One software object a
// line: uid|version|name|installLocation|parentUid,parentUid...
package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class RegistryService {

    public static final String NAME = "registryService";

    /** The installed objects with this UID; an empty array when none. */
    public SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException {
        Vector found = new Vector();
        String file = System.getProperty("is.product.registry");
        if (file != null && new File(file).exists()) {
            try {
                BufferedReader in = new BufferedReader(new FileReader(file));
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = (line + "|||||").split("\\|", -1);
                    if (!f[0].trim().equalsIgnoreCase(uid))
                        continue;
                    StringTokenizer st = new StringTokenizer(f[4], ",");
                    SoftwareObjectKey[] parents = new SoftwareObjectKey[st.countTokens()];
                    for (int i = 0; i < parents.length; i++)
                        parents[i] = new SoftwareObjectKey(st.nextToken().trim(), "");
                    found.addElement(new SoftwareObject(new SoftwareObjectKey(f[0].trim(), f[1]),
                            f[2], f[3], parents));
                }
                in.close();
            } catch (IOException e) {
                throw new ServiceException("cannot read " + file + ": " + e);
            }
        }
        SoftwareObject[] result = new SoftwareObject[found.size()];
        found.copyInto(result);
        return result;
    }
}
