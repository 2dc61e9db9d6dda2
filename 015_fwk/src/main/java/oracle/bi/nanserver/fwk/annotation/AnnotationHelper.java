/*
 * Checks a provider class for the @Service and @Singleton annotations; each method returns false
 * when its annotation is absent.
 */
package oracle.bi.nanserver.fwk.annotation;

public class AnnotationHelper
{
    /** The class is annotated @Service with the named service interface. */
    public static boolean validateServiceImplAnnotation(Class<?> cls, String serviceName)
    {
        Service s = cls.getAnnotation(Service.class);
        // Compares by class name, so an interface of the same name loaded by another class loader
        // still matches.
        return s != null && s.value().getName().equals(serviceName);
    }

    public static boolean hasSingletonAnnotationTrue(Class<?> cls)
    {
        Singleton s = cls.getAnnotation(Singleton.class);
        return s != null && s.value();
    }
}
