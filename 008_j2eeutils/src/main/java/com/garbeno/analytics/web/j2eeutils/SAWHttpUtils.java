package com.garbeno.analytics.web.j2eeutils;

import com.garbeno.analytics.utils.IOUtils;
import com.garbeno.analytics.utils.InputStreamWithLimit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/**
 * Class SAWHttpUtils utility functions for the http req/resp.
 */
public class SAWHttpUtils
{
    /**
     * Method getRequestBytes. Get the the bytes from the httpServletRequest.
     * @param request the request
     * @param limit the length of limit
     * @return byte[] byte array value
     * @throws IOException IO Exception
     */
    public static byte[] getRequestBytes(HttpServletRequest request, long limit)
            throws IOException
    {
        ServletInputStream inStream = request.getInputStream();
        int length = request.getContentLength();
        InputStreamWithLimit inStreamWithLimit =  new InputStreamWithLimit(inStream, (int)limit);
        
        ByteArrayOutputStream byteStream;
        // getContentLength returns -1 when the length is unknown, so that case copies until the
        // stream ends.
        if (length >= 0) {
        	// Clamps the preallocated buffer to [0, limit]. A declared length of 5000 with limit
        	// 1000 allocates 1000 bytes, not 5000.
        	int initialSize = (int)Math.max(0, Math.min((long)length, limit));
        	byteStream = new java.io.ByteArrayOutputStream(initialSize);
        	IOUtils.copyStreams(inStreamWithLimit, byteStream, length);
        } else {
            byteStream = new java.io.ByteArrayOutputStream();
            IOUtils.copyStreams(inStreamWithLimit, byteStream);
        }
        return byteStream.toByteArray();
    }
}
