/*
 * Carries a user name, password and optional role names, and turns them into AppsPrincipal entries
 * on a JAAS Subject. The user principal always uses the upper-cased name from getUsername, while
 * role names are added exactly as stored. Roles can be set at construction or later through
 * setuserRoles, and addPrincipals reads whatever array is current at call time.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import java.util.HashSet;

import javax.security.auth.Subject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ext.jaas.security.AppsPrincipal;
import oracle.apps.fnd.security.UserPwd;

class AppsUserRoles extends UserPwd {
    /** CVS/RCS Id */
    public static final String RCS_ID = "$Header: AppsUserRoles.java 120.4.12010000.1 2008/10/15 12:28:12 devuser1 noship $";

    /** Record the version information */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       " oracle.apps.fnd.ext.jaas.security.auth.login");
    /**
     * Stays null when the two-argument constructor is used; addPrincipals then adds at most the
     * user principal.
     */
    private String[] userRoles;

    AppsUserRoles(String user, String password) {
        super(user, password);
    }

    AppsUserRoles(String user, String password, String[] userRoles) {
        this(user, password);
        this.userRoles = userRoles;

    }

    /**
     * User name is set as uppercase
     **/
    public String getUsername() {
        // toUpperCase without a locale uses the JVM default locale.
        return super.getUsername().toUpperCase();
    }

    String[] getUserRoles() {
        return userRoles;
    }

    void setuserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }


    /**
     * Add appUserName as well as Subject Principals
     **/
    void addPrincipals(Subject subject, boolean addUser) {
        new HashSet<>();

        // With addUser false only the role principals are added to the subject.
        if (addUser) {
            subject.getPrincipals().add(new AppsPrincipal(getUsername()));
        }

        if (userRoles != null) {
            for (int i = 0; i < userRoles.length; i++) {
                subject.getPrincipals().add(new AppsPrincipal(userRoles[i]));
            }
        }
    }
}
