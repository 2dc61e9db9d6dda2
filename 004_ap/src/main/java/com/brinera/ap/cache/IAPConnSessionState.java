package com.brinera.ap.cache;

/**
 * Reports a pooled session's idle time, its last usage and an int state.
 */
public interface IAPConnSessionState {
  
 long getIdleTime();
 String getIdleTimeString();
 long getLastUsage();
 int getState();

}
