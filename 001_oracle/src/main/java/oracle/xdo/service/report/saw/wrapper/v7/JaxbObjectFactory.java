package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.ObjectFactory;

/**
 * Helper class to keep jaxb ObjectFactory object and use it
 * in different wrapper implementation files.
 */
final class JaxbObjectFactory {
    /**
     * One ObjectFactory is created at class load and shared by every wrapper, so getFactory never
     * returns null.
     */
    private static ObjectFactory factory = new ObjectFactory();
    
    static ObjectFactory getFactory() { return JaxbObjectFactory.factory; }
}
