package com.garsaza.comutil;

import java.io.InputStream;
import java.net.URL;

/**
 * Class SystemClassLoader. The class loader for system classes.
 *
 */
class SystemClassLoader extends java.lang.ClassLoader {

	/**
	 * Load a system class given its class name.
	 *
	 * @param name  name of class to load
	 * @param resolve true to resolve dependencies
	 */
    protected Class loadClass(String name, boolean resolve)
		throws ClassNotFoundException {
		    // Always delegates to the system loader and ignores resolve, so classes are never
		    // defined by this loader itself.
		    return findSystemClass(name);
    }

	/**
	 * Get a named resource as an input stream from the CLASSPATH system
	 * resources.
	 *
	 * @param name  name of resource to get
	 */
    public InputStream getResourceAsStream(String name)
	{
            // Resources are looked up only on the system class path.
            return ClassLoader.getSystemResourceAsStream(name);
	}

	/**
	 * Get a named resource as an URL object from the CLASSPATH system
	 * resources.
	 *
	 * @param name  name of resource to get
	 */
    public URL getResource(String name)
	{
            return ClassLoader.getSystemResource(name);
	}

}
