/*
 * Holds one scheduler diagnostic entry: a message key plus optional text, component and caller
 * names, stamped with its creation time in epoch milliseconds. getMessage resolves the key through
 * NLSUtils for a locale, and getCode returns the key unchanged.
 */
package oracle.xdo.enterpriseScheduler.util;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;

import oracle.xdo.common.diagnostic.DiagnosticMessage;
import oracle.xdo.servlet.ui.NLSUtils;

public class SchedulerDiagnosticMessage implements DiagnosticMessage
{
    String messageKey;
    String message;
    String componentName;
    String callerClassName;
    String callerMethodName;
    
    long time;
    
    /**
     * This form leaves message, componentName and both caller names null, so their getters return
     * null.
     */
    public SchedulerDiagnosticMessage(String messageKey)
    {
        this.messageKey = messageKey;
        
        Calendar cal = Calendar.getInstance();
        time = cal.getTimeInMillis();
    }
    
    public SchedulerDiagnosticMessage(String messageKey, String message, String componentName, String[] callerInfo)
    {
        this.messageKey = messageKey;
        this.message = message;
        this.componentName = componentName;
        // callerInfo must hold at least two entries, class name first and method name second; a
        // shorter array throws ArrayIndexOutOfBoundsException.
        this.callerClassName = callerInfo[0];
        this.callerMethodName = callerInfo[1];
        
        // Calendar.getInstance() is set to the current moment, so time is the current epoch
        // milliseconds.
        Calendar cal = Calendar.getInstance();
        time = cal.getTimeInMillis();
    }

    public long getCreationTime()
    {
        return time;
    }
  
    public String getCallerClassName()
    {
        return callerClassName;
    }
   
    public String getCallerMethodName()
    {
        return callerMethodName;
    }
  
    /**
    * Get Diagnostic message in specified language
    */
    public String getMessage(Locale locale)
    {
        // The key itself is passed again as the third argument.
        return NLSUtils.getString(locale, messageKey, messageKey);
    }
    
    public String getFormattedMessage(Locale locale)
    {
        return null;
    }
    public String getFormattedMessage(MessageFormat format, Locale locale)
    {
        return null;
    }
    public String getForamttedMessage(Locale locale)
    {
        return null;
    }
    public String getForamttedMessage(MessageFormat format, Locale locale)
    {
        return null;
    }
    
    
    /**
    * Get message code.
    */
    public String getCode()
    {
        return messageKey;
    }
    
    public String getComponentName()
    {
        return componentName;
    }

}
