package oracle.apps.fnd.common.logging;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.oc4j.admin.jmx.model.ManagementModelMBeanProvider;

/**
 *  <p><code>AppsODLMBean</code> is a JMX MBean used to provide
 *  management functions such as get verification status and
 *  get test class versions.
 *
 **/
public class AppsODLMBean
  extends ManagementModelMBeanProvider
{
  public final static String RCS_ID="$Header: AppsODLMBean.java 120.1 2006/07/12 17:16:35 asmith noship $";

  private static final String resourceBundleLocation_ = "oracle.apps.fnd.common.logging.AppsODLMBeanResourceBundle";
  private static final int NUMBER_OF_ATTRIBUTES   = 17;
  private static final int NUMBER_OF_OPERATIONS   = 17;
  private static Class       mClassAppsODLDiagHelper = null;
  private static Method      mMethIsVerified = null;
  private static Method      mMethGetVerificationStatus = null;
  private static Method      mMethGetBusStopLocation = null;
  private static Method      mMethGetTestClassVersions = null;
  private static Method      mMethGetLoggingLevels = null;

  static {
    try {
      // Passing null to getMethod means a method with no parameters. If any lookup fails, the
      // remaining Method fields stay null.
      mClassAppsODLDiagHelper = Class.forName("oracle.apps.fnd.common.logging.AppsODLMBeanHelper");
      mMethIsVerified = mClassAppsODLDiagHelper.getMethod("isVerified",null);
      mMethGetVerificationStatus = mClassAppsODLDiagHelper.getMethod("getVerificationStatus",null);
      mMethGetBusStopLocation = mClassAppsODLDiagHelper.getMethod("getBusStopLocation",null);
      mMethGetTestClassVersions = mClassAppsODLDiagHelper.getMethod("getTestClassVersions",null);
      mMethGetLoggingLevels = mClassAppsODLDiagHelper.getMethod("getLoggingLevels",null);
    } catch( Exception ex ) {
    }
  } // end static section

  /**
   * Constructor that passes in a resource bundle based on the
   * default locale.
   */
  public AppsODLMBean() {
    // The bundle is fetched before the superclass constructor runs, so getResourceBundle must stay
    // static. A missing bundle makes construction throw.
    super(getResourceBundle(Locale.getDefault()));
    init();
  } // end AppsODLMBean()

  /**
   * Constructor that takes in a loc and passes in a
   * resource bundle.
   */
  public AppsODLMBean(Locale loc) {
    super(getResourceBundle(loc),loc);
    init();
  } // end AppsODLMBean(Locale)

  /**
   * Get the description of MBean.
   */
  public String getDescription() {
    return getLocalizedMessage("MBEAN_DESCRIPTION");
  } // end getDescription()

  /**
   * isVerified() - matches mbean attributes.
   *
   *  @return boolean indicating code is verified.
   */
  public static boolean isVerified() {
    return (AppsODLMBeanHelper.isVerified());
  }
  /**
   * getVerificationStatus() - matches mbean operations.
   *
   *  @return HashMap verification status.
   */
  public static HashMap getVerificationStatus() {
    return (AppsODLMBeanHelper.getVerificationStatus());
  }
  /**
   * getBusStopLocation
   *
   *  @return String returns the busstop and location.
   */
  public static String getBusStopLocation() {
    return (AppsODLMBeanHelper.getBusStopLocation());
  }
  /**
   * getTestClassVersions
   *
   *  @return HashMap Versions of the test classes.
   */
  public static HashMap getTestClassVersions() {
    return (AppsODLMBeanHelper.getTestClassVersions());
  }
  /**
   * getLoggingLevels
   *
   *  @return String Logging/Event Management Level
   */
  public static String getLoggingLevels() {
    return (AppsODLMBeanHelper.getLoggingLevels());
  }

  /**
   * Initializes the MBeanAttributeInfo obj and MBeanOperationInfo obj and
   * passes the arrays to the ManagementModelMBeanProvider class to add
   * into the Model MBean.
   */
  private void init() {

    // get the attribute array
    ModelMBeanAttributeInfo [] modelMBeanAttributeInfoArray =
      getModelMBeanAttributeInfoArray();
    // A null array means building the metadata threw, and then nothing is added.
    if (modelMBeanAttributeInfoArray != null) {
      for (int attributeCounter=0;
           attributeCounter < modelMBeanAttributeInfoArray.length;
           attributeCounter++)
      {
        if (modelMBeanAttributeInfoArray[attributeCounter] != null)
          addModelMBeanAttributeInfo(modelMBeanAttributeInfoArray[attributeCounter]);
      }
    }

    // get the operation array
    ModelMBeanOperationInfo [] modelMBeanOperationInfoArray =
      getModelMBeanOperationInfoArray();
    if (modelMBeanOperationInfoArray != null) {
      for (int operationCounter=0;
           operationCounter < modelMBeanOperationInfoArray.length;
           operationCounter++)
      {
        if (modelMBeanOperationInfoArray[operationCounter] != null)
          addModelMBeanOperationInfo(modelMBeanOperationInfoArray[operationCounter]);
      }
    }

  }

  /**
   * Generates the MBeanAttributeInfo array.
   *
   * @return array
   */
  private ModelMBeanAttributeInfo [] getModelMBeanAttributeInfoArray() {

    try {
      ModelMBeanAttributeInfo[] modelMBeanAttributeArray =
        new ModelMBeanAttributeInfo[NUMBER_OF_ATTRIBUTES];
      int attrCounter = 0;

      // A null setter makes the attribute read-only, and its value is read through the helper's
      // method.
      modelMBeanAttributeArray[attrCounter++] =
        new ModelMBeanAttributeInfo("Verified",
          getLocalizedMessage("VERIFIED"),
          mMethIsVerified, null);

      // The attribute name is what management clients see, and the description is localized from
      // the bundle.
      modelMBeanAttributeArray[attrCounter++] =
        new ModelMBeanAttributeInfo("BusStopLocation",
          getLocalizedMessage("BUS_STOP_LOCATION"),
          mMethGetBusStopLocation, null);

      modelMBeanAttributeArray[attrCounter++] =
        new ModelMBeanAttributeInfo("LoggingLevels",
          getLocalizedMessage("LOGGING_LEVELS"),
          mMethGetLoggingLevels, null);

      return modelMBeanAttributeArray;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Generates the MBeanOperationInfo array.
   *
   * @return array.
   */
  private ModelMBeanOperationInfo [] getModelMBeanOperationInfoArray() {

    try {
      ModelMBeanOperationInfo [] modelMBeanOperationArray =
        new ModelMBeanOperationInfo[NUMBER_OF_OPERATIONS];
      int opCounter = 0;

      // The operation's description and signature come from the reflected helper method rather
      // than from the static wrapper in this class.
      modelMBeanOperationArray[opCounter++] =
          new ModelMBeanOperationInfo(getLocalizedMessage("GET_VERIFICATION_STATUS"),
            mMethGetVerificationStatus);

      modelMBeanOperationArray[opCounter++] =
          new ModelMBeanOperationInfo(getLocalizedMessage("GET_TEST_CLASS_VERSIONS"),
            mMethGetTestClassVersions);

      return modelMBeanOperationArray;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Used to retrieve the resource bundle for the specified locale
   *
   * @param loc
   */
  private static ResourceBundle getResourceBundle(Locale loc) {
    // Throws MissingResourceException if no bundle exists for the base name. A locale with no
    // specific bundle falls back to the default.
    return (ResourceBundle.getBundle(resourceBundleLocation_,loc));
  }
}
