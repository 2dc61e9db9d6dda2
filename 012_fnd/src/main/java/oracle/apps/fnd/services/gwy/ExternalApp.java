package oracle.apps.fnd.services.gwy;

import java.util.EnumSet;
import java.util.HashMap;

import oracle.apps.fnd.common.Log;

/**
 * Enumerates the applications that the gateway user can access for
 * communicating with external apps
 * 
 */
public enum ExternalApp {

    /**
     * Acts as a place holder for custom accessor classes that customers might add
     */
    CUSTOM("CUSTOM", 0, true){
        // CUSTOM has no fixed class. It returns whatever setAccessorClass stored, which is null
        // until then.
        public String getAccessorClass(){
            return this._className;
        }
    },
    /**
     * Refers to a simple external application and its accessor implementation
     */
    SIMPLEEXTAPP("SIMPLEEXTAPP", 1, true){
        // Only CUSTOM and SIMPLEEXTAPP pass isCustom as true.
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.SimpleExtAppAccessorImpl";
        }
    },
    
    /**
     * Refers to the OBIEE application
     */
    OBIEE("OBIEE", 2, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.OBIEEAccessor";
        }
    },
    
    /**
     * Refers to the SES application
     */
    SES("SES", 3, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.search.impl.SESAccessorImpl";
        }
    },
    
    /**
     * Refers to the ADF taskflows deployed on ADFS
     */
    ADFX("ADFX", 4, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.ADFAppAccessorImpl";
        }
    },
    
    /**
     * Refers to the MapViewer app on the Relational Presentation Tier
     */
    MAP("MAP", 5, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.MapAccessorImpl";
        }
    },
    
    /**
     * Refers to a RSS Feed URL
     */
    RSS("RSS", 6, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.RSSFeedAccessorImpl";
        }
    },
    
    /**
     * Refers to a WSDL file URL
     */
    WSDL("WSDL", 7, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.WSDLAccessorImpl";
        }
    },

    /**
     * Refers to a APEX instance
     */
    APEX("APEX", 8, false){
        public String getAccessorClass(){
            return "oracle.apps.fnd.services.gwy.APEXAccessorImpl";
        }
    };

    public static final String RCS_ID =
        "$Header: ExternalApp.java 120.0.12010000.3 2010/04/26 05:08:01 devtwo noship $";
    
    /**
     * Each name equals its constant's name, so getExternalApp and valueOf resolve to the same
     * constant.
     */
    private final String  _name;
    /**
     * This is the explicit id from the constructor. For every constant here it matches the
     * declaration position.
     */
    private final int     _ordinal;
    private final boolean _isCustom;
    /**
     * Protected so the constant bodies can read it. Each constant is a single shared instance, so
     * a value set here applies to every caller of that constant.
     */
    protected String      _className = null;
    /**
     * Optional. Every log call below checks it for null first.
     */
    private Log logger = null;
    
    /**
     * ExternalApp constructor
     * @param name Name of the ExternalApp
     * @param id Id of the ExternalApp
     * @param isCustom specify whther the accessor for this app is a custom accessor
     */
    private ExternalApp(String name, int id, boolean isCustom) {
        if(name == null || "".equals(name))
            throw new NullPointerException("Null app name found !! This app type may not " +
                                           "be supported currently.");
        _name = name;
        _ordinal = id;
        _isCustom = isCustom;
    }
    
    /**
     * Returns the name of the ExternalApp
     * @return String name for the ExternalApp
     * 
     * @post the name of the app is returned
     */
    public String getName() {
        return _name;
    }
    
    /**
     * Returns the fully qualified name of the accessor class for this ExternalApp
     * @return String fully qualified classname of the accessor for this ExternalApp
     * 
     * @post the name of the accessor class name is returned
     */
    public abstract String getAccessorClass();

    /**
     * Adds a custom accessor class to this app
     * @param className Fully qualified name of the custom accessor class to add
     */
    void setAccessorClass(String className){
        // Only CUSTOM's getAccessorClass reads this field. Setting it on any other constant has no
        // effect on getAccessor.
        _className = className;
    }

    /**
     * Indicates whether the ExternalApp accessor is custom
     * @return true if the ExternalApp accessor is custom
     */
    public boolean isCustomAccessor() {
        return _isCustom;
    }

    /**
     * Like the accessor class, this is stored on the shared constant.
     */
    final void setLogger(Log logger){
        this.logger = logger;
    }
    
    /**
     * Returns the default accessor class for this ExternalApp
     * @return AbstractExternalAppAccessor an instance of the accessor class
     * @throws SecurityException
     * 
     * @post an initialized instance of the accessor class is returned
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractExternalAppAccessor> T  getAccessor() throws SecurityException{
        if(logger != null && logger.test(this, Log.PROCEDURE))
            logger.write(this, "Begin getAccessor()", Log.PROCEDURE);
        
        String accessorClass = getAccessorClass();
        
        // Reached by CUSTOM when setAccessorClass has not been called.
        if(accessorClass == null || "".equals(accessorClass))
            throw new NullPointerException("Null accessor class name !! Use " +
             "setAccessorClass(String) or setAuthFunction(Function) first.");  
        
        T accessor = null;
        try {
            if(logger != null && logger.test(this, Log.STATEMENT))
                logger.write(this, "Instantiating accessor class " + accessorClass, 
                            Log.STATEMENT);
             // The thread's context class loader is used so that accessor classes visible to the
             // running web application can be found.
             ClassLoader loader = Thread.currentThread().getContextClassLoader();
             // The class needs a public no-argument constructor. The cast is unchecked, so a wrong
             // type surfaces as a ClassCastException where the caller uses the result.
             accessor = 
                 (T)loader.loadClass(getAccessorClass()).newInstance();
        } catch (Exception e) {
            if(logger != null && logger.test(this, Log.STATEMENT))
                logger.write(this, "Exception while instantiating accessor class " + 
                            accessorClass + " " + e.getMessage(), Log.STATEMENT);
            // Any failure here becomes a SecurityException, including a missing class or a failing
            // constructor.
            throw new SecurityException(e);
        } 
        if(logger != null && logger.test(this, Log.PROCEDURE))
            logger.write(this, "End getAccessor()", Log.PROCEDURE);
        
        return accessor;
    }

    /** Mapping of ExternalApp names to their respective objects */
    private static HashMap<String, ExternalApp> lookup = new HashMap<String, ExternalApp>();
    static {
        // The map is filled once, after all constants exist, and is keyed by the upper-case names.
        for (ExternalApp app : EnumSet.allOf(ExternalApp.class))
            lookup.put(app.getName(), app);
    }

    /**
     * Returns the ExternalApp object associated with the given ExternalApp name.
     * @param name Name of the ExternalApp to return
     * @return ExternalApp object associated with the given ExternalApp name
     */
    public static ExternalApp getExternalApp(String name) {
        // Lookup ignores case, so "obiee" finds OBIEE. Null, empty or unknown names return null.
        String aname = null;
        if(name != null && !"".equals(name))
            aname = name.toUpperCase();
        else
            aname = name;
        return lookup.get(aname);
    }

    /**
     * Helper method that returns an instance of the AbstractExternalAppAccessor 
     * for the given ExternalApp name
     * @param type Type of the ExternalApp for which to get the accessor
     * @return AbstractExternalAppAccessor object for the given ExternalApp
     * 
     * @pre the given ExternalApp must exist in the default list
     * 
     * @post an initialized instance of accessor for the given ExternalApp name is returned
     */
    public static <T extends AbstractExternalAppAccessor> T getAccessor(String type) {
        // Unlike getExternalApp, valueOf is case-sensitive. It throws IllegalArgumentException for
        // an unknown name and NullPointerException for null.
        ExternalApp app = ExternalApp.valueOf(type);
        if(app == null)
            throw new IllegalArgumentException("Invalid app type - " + type + " !!");
        return app.getAccessor();
    }
}
