package com.garsaza.accessui;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds the help files of a tool.
 */
public class HelpUtil {

    /**
     * The URL of a help resource: pPath plus pSuffix looked up on the class
     * path beside pClassName's class, then as a file; null when neither exists.
     */
    public static URL findResourceURL(String pPath, String pClassName, String pSuffix) {
        String name = pPath + pSuffix;
        String resource = name.replace(File.separatorChar, '/');
        try {
            Class cls = Class.forName(pClassName);
            URL url = cls.getResource(resource);
            if (url == null) {
                url = cls.getResource("/" + resource);
            }
            if (url != null) {
                return url;
            }
        } catch (ClassNotFoundException e) {
        }
        File file = new File(name);
        if (file.exists()) {
            try {
                return file.toURI().toURL();
            } catch (MalformedURLException e) {
            }
        }
        return null;
    }
}
