/*
 * Reduces a URL to its path and query using java.net.URL.
 */
package com.zenrivio.utils;

import java.net.MalformedURLException;
import java.net.URL;

/** URL helpers of the web calls. */
public class UrlUtils {

    /**
     * The path of the URL after its host (with the query, without the leading slash), e.g.
     * "services/api/v2/send" for "https://host/services/api/v2/send".
     */
    public static String getAbsolutePathAfterDomainName(String url) throws MalformedURLException {
        // A null URL is rejected with IllegalArgumentException rather than failing inside the URL
        // constructor.
        if (url == null) {
            throw new IllegalArgumentException("url is null");
        }
        String file = new URL(url).getFile();
        return file.startsWith("/") ? file.substring(1) : file;
    }
}
