package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.brinera.ap.APException;

/**
 * <p/>
 * Adds an error message carrying the native error code to this APException
 * and keeps the original exception.
 */
public class EESHssException extends APException {
   private Exception m_rException;

   public EESHssException() {
      m_rException = null;
   }

   int m_iNativeCode = 0;

   /**
    * A nonzero native code from an EssException takes precedence. Otherwise iError is kept as the
    * native code.
    */
   public EESHssException(int iError, String rstErrorMessage, Exception rException) {
      if (rException != null && rException instanceof EssException) {
         m_iNativeCode = ((EssException) rException).getNativeCode();
      }
      try {
         if (m_iNativeCode == 0) {
            m_iNativeCode = iError;
         }

         // The message code passed on is always 1033, whatever iError was.
         iError = 1033;
         addMessage(rstErrorMessage,
                    iError,
                    4,
                    m_iNativeCode);
      } catch (Exception x) {
         // A failure while adding the message is swallowed, so the original exception is still
         // stored.
         ; // during message construction if any error, just give up
      }
      m_rException = rException;
   }

   public Exception getOriginalException() {
      return m_rException;
   }
}
