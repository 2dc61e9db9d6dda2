/*
 * Only throws: getTransformUtilInstance raises a RuntimeException for any transformType, so no
 * TransformUtil is obtained from this factory.
 */
package oracle.apps.fnd.search;

/**
 * A factory for getting transformUtils
 */
public class TransformFactory {

    public static final String RCS_ID = "$Header: TransformFactory.java 120.3.12010000.3 2009/04/14 14:36:03 builduser ship $";

    public TransformUtil getTransformUtilInstance(String transformType){
        throw new RuntimeException("This class has been deprecated and not supported !");
    }
}
