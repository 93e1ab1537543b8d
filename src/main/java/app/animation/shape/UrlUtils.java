/*
 * Parses URL query strings into ordered multimaps, percent-encodes text with spaces as %20, parses
 * Content-Range header values and classifies network failures.
 */
package app.animation.shape;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

public class UrlUtils {
    /**
     * Splits the query on & and groups values per key in first-seen order. Example: a=1&a=2&b
     * yields a to [1, 2] and b to [null]; a pair with no '=' or with '=' at index 0 keeps the
     * whole pair as an undecoded key with a null value.
     */
    public static Map<String, List<String>> parseQueryDecoded(URL url) {

        final Map<String, List<String>> query_pairs =
                new LinkedHashMap<String, List<String>>();
        if (url.getQuery() != null) {
            for (String pair : url.getQuery().split("&")) {
                final int idx = pair.indexOf("=");
                final String key = idx > 0 ? decodeUrl(pair.substring(0, idx)) : pair;
                if (!query_pairs.containsKey(key)) {
                    query_pairs.put(key, new LinkedList<String>());
                }
                @SuppressWarnings("UnusedAssignment") final String value =
                        idx > 0 && pair.length() > idx + 1 ? decodeUrl(pair.substring(idx + 1)) : null;
                query_pairs.get(key).add(value);
            }
        }
        return query_pairs;
    }

    /**
     * Splits on single spaces with limit -1 so leading and trailing empties survive, encodes each
     * piece as UTF-8 and joins with %20 instead of the '+' URLEncoder gives for spaces. Example: '
     * a b ' splits into ['', a, b, ''] and becomes %20a%20b%20. Empty or null input is returned
     * unchanged.
     */
    public static String encodeUrl(String url) {

        try {
            if (TextUtils.isEmpty(url)){
                return url;
            }
            StringBuilder sb = new StringBuilder();
            String[] splits = url.split(" ",-1);
            int len;

            len = splits.length;
            for (int i = 0; i < len; i++) {
                if (i == 0 && "".equals(splits[i])) {
                    sb.append("%20");
                    continue;
                }
                if (len > 1 && i == len -1 &&
                        "".equals(splits[i])) {

                    break;
                }
                sb.append(URLEncoder.encode(splits[i], "UTF-8"));
                if (i != (len - 1)) {
                    sb.append("%20");
                }
            }
            // URLEncoder leaves '*' as is, so it is escaped here afterwards.
            return sb.toString().replaceAll("\\*", "%2A");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same grouping as parseQueryDecoded, but keys and values are kept exactly as they appear in
     * the URL.
     */
    public static Map<String, List<String>> parseQuery(URL url) {

        final Map<String, List<String>> query_pairs =
                new LinkedHashMap<String, List<String>>();
        if (url.getQuery() != null) {
            for (String pair : url.getQuery().split("&")) {
                final int idx = pair.indexOf("=");
                final String key = idx > 0 ? pair.substring(0, idx) : pair;
                if (!query_pairs.containsKey(key)) {
                    query_pairs.put(key, new LinkedList<String>());
                }
                @SuppressWarnings("UnusedAssignment") final String value =
                        idx > 0 && pair.length() > idx + 1 ? pair.substring(idx + 1) : null;
                query_pairs.get(key).add(value);
            }
        }
        return query_pairs;
    }

    /**
     * Reads start, end and total from the text after the last space and around the first '-' and
     * '/'. Example: 'bytes 0-99/200' gives [0, 99, 200]; empty input or a missing delimiter gives
     * null, and non-numeric parts throw NumberFormatException.
     */
    public static long[] parseContentRange(String strContentRange) {
        int index;
        int index2;
        int index3;
        if (TextUtils.isEmpty(strContentRange)) {
            return null;
        }
        index = strContentRange.lastIndexOf(" ");
        index2 = strContentRange.indexOf("-");
        index3 = strContentRange.indexOf("/");

        if (index == -1 || index2 == -1 || index3 == -1) {
            return null;
        }
        return new long[]{
                Long.parseLong(strContentRange.substring(index + 1, index2)),
                Long.parseLong(strContentRange.substring(index2 + 1, index3)),
                Long.parseLong(strContentRange.substring(index3 + 1))
        };
    }

    /**
     * Returns null only if UTF-8 is unsupported; '+' decodes to a space.
     */
    public static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An SSL handshake failure counts as a network error only when its cause is not a certificate
     * problem.
     */
    public static boolean isNetworkException(Throwable error) {
        return error instanceof UnknownHostException ||
                error instanceof SocketTimeoutException ||
                error instanceof ConnectException ||
                error instanceof HttpRetryException ||
                error instanceof NoRouteToHostException ||
                (error instanceof SSLHandshakeException &&
                        !(error.getCause() instanceof CertificateException));
    }
}
