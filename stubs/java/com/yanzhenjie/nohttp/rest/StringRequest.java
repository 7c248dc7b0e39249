/*
 * Stand-in for NoHttp 1.1.x (not served): a request answered with text, in the charset the server
 * names (UTF-8 otherwise).
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringRequest extends Request<String> {
    private static final Pattern CHARSET = Pattern.compile("charset=([\\w-]+)", Pattern.CASE_INSENSITIVE);

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] body) {
        String type = responseHeaders.getValue("Content-Type");
        Matcher matcher = CHARSET.matcher(type == null ? "" : type);
        return new String(body, matcher.find() ? Charset.forName(matcher.group(1)) : Charset.forName("UTF-8"));
    }
}
