/*
 * Stand-in for the app's server: checks the signature key of a request the way the app's
 * BaseSignUtils makes it: the "&"-separated name=value parts of the signed parameters, sorted,
 * joined with "&", MD5 in lower case. The app signs either all its parameters or the ones named
 * in its own parameter string (with current_time), so the key must match some set of the
 * parameters that were sent.
 */
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Signature {

    static boolean verify(Params params) throws Exception {
        String key = params.get("key");
        if (key == null) {
            return false;
        }
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.text.entrySet()) {
            if (!param.getKey().equals("key")) {
                pairs.add(param.getKey() + "=" + param.getValue());
            }
        }
        int n = Math.min(pairs.size(), 18);
        for (long mask = (1L << n) - 1; mask > 0; mask--) {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < n; i++) {
                if ((mask & (1L << i)) != 0) {
                    query.append('&').append(pairs.get(i));
                }
            }
            if (digest(query.toString()).equals(key)) {
                return true;
            }
        }
        return false;
    }

    static String digest(String query) throws Exception {
        List<String> parts = new ArrayList<>();
        for (String part : query.split("&")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        Collections.sort(parts);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.join("&", parts).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5));
    }
}
