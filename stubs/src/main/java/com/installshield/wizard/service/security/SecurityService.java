// Stand-in for the installer engine: the security service. The administrator is root.
package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

public class SecurityService {

    public static final String NAME = "securityService";

    public boolean isCurrentUserAdmin() throws ServiceException {
        return "root".equals(System.getProperty("user.name"));
    }
}
