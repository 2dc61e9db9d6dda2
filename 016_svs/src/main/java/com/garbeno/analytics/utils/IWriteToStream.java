package com.garbeno.analytics.utils;

import java.io.IOException;
import java.io.OutputStream;

/** A request body that writes itself to the connection's stream. */
public interface IWriteToStream
{
	void writeTo(OutputStream out) throws IOException;
}
