/*
 * Connection settings held as paired getters and setters for server, user, password, application,
 * driver, locale, CSS token and configuration, and remote endpoints.
 */
package com.brinera.ap;

public interface IAPConnectionURL {

    public void setApplication(String application);

    public String getApplication();

    public void setCSSConfigFileURL(String url);

    public String getCSSConfigFileURL();

    public void setCSSToken(String csstoken);

    public String getCSSToken();

    public void setDriver(String driver);

    public String getDriver();

    public void setLocale(String locale);

    public String getLocale();

    /**
     * Extra parameters are stored and looked up by name, in addition to the fixed fields above.
     */
    public String getParameter(String arg);

    public void setPassword(String name);

    public String getPassword();

    public void setRemoteDriver(String remoteDriver);

    public String getRemoteDriver();

    public void setRemoteServer(String remoteServer);

    public String getRemoteServer();

    public void setServer(String server);

    public String getServer();

    public void setType(String type);

    public String getType();

    public void setUser(String user);

    public String getUser();

    public void addParameter(String name, String value);

    public void removeParameter(String name);
}
