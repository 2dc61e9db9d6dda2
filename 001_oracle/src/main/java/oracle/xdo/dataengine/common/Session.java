/*
 * Keeps one generated session id per thread in a static map. The first call on a thread builds an
 * id from a ten-character random prefix followed by the current time in milliseconds and stores
 * it. Later calls on that thread return the stored id until removeSession drops it. getSessionID
 * and createSessionID behave identically. The map is read and written only inside the class-level
 * synchronized methods.
 */
package oracle.xdo.dataengine.common;

import java.security.SecureRandom;
import java.util.HashMap;

import oracle.xdo.common.log.Logger;

public final class Session
{
    /**
     * Each entry stays until removeSession runs on the same thread.
     */
    private static final HashMap<Thread, String> s_sessionID = new HashMap<Thread,String>();
    private static final Object m_lock = new Object();
    
    public static synchronized String getSessionID()
    {
        return (createSessionID());
    }
    
    public static synchronized String createSessionID()
    {
        String id = null;
        // The stored id is reused, so a thread keeps the same id across calls.
        if(!(s_sessionID.containsKey(Thread.currentThread())))
        {
            synchronized(m_lock)
            {
                // A ten-character prefix plus a 13-digit millisecond count gives a 23-character
                // id.
                id = getRandomPrefix() + String.valueOf(System.currentTimeMillis());
                Logger.log("Storing Session thread :" + Thread.currentThread() + 
                                        " : for id:" + id, 
                                            3);
                s_sessionID.put(Thread.currentThread(), id);
            }
       }
       else
       {
            id = s_sessionID.get(Thread.currentThread());
       }   
       return id;
    }
    
    public static synchronized void removeSession()
    {
        synchronized(m_lock)
        {
            // A thread with no stored id falls through and nothing happens, so a second
            // removeSession is harmless.
            if(s_sessionID.containsKey(Thread.currentThread()))
            {
                String id = s_sessionID.get(Thread.currentThread());
                s_sessionID.remove(Thread.currentThread());
                Logger.log("Removed Session thread :" + Thread.currentThread() + 
                                        " : for id:" + id, 
                                            3);
            }
        }
    }
    
    public static String getRandomPrefix()
    {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer prefix = new StringBuffer();
        try
        {
            // Each character is picked by nextInt(62), which covers all 62 characters of chars.
            SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
            for(int i = 0; i < PREFIX_LENGTH; i++)
            {
                Integer pos = sr.nextInt(chars.length());
                char ch = chars.charAt(pos);
                prefix.append(ch);
            }
        }
        catch(Exception e)
        {
            // This branch runs only when the generator cannot be obtained. Math.random()*100 is
            // truncated to 0..99 and then taken modulo 62. For example, 0.75 gives 75 % 62 = 13,
            // which is 'd'.
            for(int i = 0; i < PREFIX_LENGTH; i++)
            {
                int pos = (int)(Math.random()*100.0) % chars.length();
                char ch = chars.charAt(pos);
                prefix.append(ch);
            }
        }
        return(prefix.toString());
    }
    
    /**
     * Both loops use this value, so changing it changes the length of every id.
     */
    private static final int PREFIX_LENGTH = 10;
}
