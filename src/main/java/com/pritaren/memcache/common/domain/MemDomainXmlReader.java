/*
 * Opens a named file from the classpath root as a stream for the caller to read and close.
 */
package com.pritaren.memcache.common.domain;

import java.io.IOException;
import java.io.InputStream;

public class MemDomainXmlReader
{

    public static InputStream getReader(final String sFileName)
        throws IOException
    {
        // The leading slash makes the lookup absolute rather than package-relative; a missing
        // resource yields null, not an exception.
        InputStream is = MemDomainXmlReader.class.getResourceAsStream("/" + sFileName);
        return is;
    }

}
