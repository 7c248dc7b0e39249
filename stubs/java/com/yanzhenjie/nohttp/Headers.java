/*
 * Stand-in for NoHttp 1.1.x (not served): the headers of a response, by name.
 */
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {
    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public String getValue(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
