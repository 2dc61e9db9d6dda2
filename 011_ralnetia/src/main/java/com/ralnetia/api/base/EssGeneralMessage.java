package com.ralnetia.api.base;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The server's messages, by key, from the EssGeneralMessages bundle beside this class.
 */
public class EssGeneralMessage
{
	private static final String BUNDLE = "com.ralnetia.api.base.EssGeneralMessages";

	/**
	 * The message of the key with its arguments put in; the key and the arguments when the
	 * bundle lacks it.
	 *
	 * @param severity 1 information, 2 warning, 3 error: the error prefix of the message
	 */
	public static String getSystemMessageString(String key, Object[] args, int severity)
	{
		String pattern;
		try
		{
			pattern = ResourceBundle.getBundle(BUNDLE).getString(key);
		}
		catch (MissingResourceException e)
		{
			StringBuffer sb = new StringBuffer(key.replace('_', ' '));
			for (int i = 0; args != null && i < args.length; i++)
				sb.append(i == 0 ? ": " : ", ").append("{").append(i).append("}");
			pattern = sb.toString();
		}
		String text = MessageFormat.format(pattern.replace("'", "''"), args == null ? new Object[0] : args);
		return (severity >= 3 ? "Error: " : severity == 2 ? "Warning: " : "") + text;
	}
}
