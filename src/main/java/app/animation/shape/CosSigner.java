/*
 * Builds an object-storage Authorization value for a SignedRequest and stores it, with any session
 * token, on the RequestResolver. parse picks the key time and gathers the encoded, lower-cased
 * header and query names into sorted TreeMaps. It then hashes the canonical request with SHA-1 and
 * chains two HMAC-SHA1 steps: first over the key time, then over the string to sign. encode, join,
 * sha1, hmacSha1 and hex are the shared steps of that chain.
 */
package app.animation.shape;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;

/**
 * Signs a request the object-storage way (HMAC-SHA1 over the method, path, query and headers);
 * registered in SignerRegistry as "CosXmlSigner".
 */
public class CosSigner implements Deserializer {

    /**
     * Length of a locally made key time window, in the units TimeUtils.now returns: a now of 1000
     * gives "1000;1600".
     */
    public static final long KEY_DURATION = 600;

    @Override
    public void parse(SignedRequest content, RequestResolver resolver) throws ParseException {
        Credentials credentials = content.getCredentials();
        // Nothing can be signed without a key, so a missing credential fails the parse with a
        // ParseException.
        if (credentials == null) {
            throw new ParseException("no credentials to sign with");
        }
        String keyTime;
        // A token provider supplies its own key time string; any other credential gets a window
        // starting now.
        if (credentials instanceof TokenProvider) {
            keyTime = ((TokenProvider) credentials).buildSignatureString();
        } else {
            long now = TimeUtils.now();
            keyTime = now + ";" + (now + KEY_DURATION);
        }

        TreeMap<String, String> headers = new TreeMap<>();
        // The Authorization header is left out because it is the value being built. Names are
        // lower-cased after encoding, so the TreeMap order matches the header list that is
        // written; two names that differ only in case keep the later value.
        for (Map.Entry<String, String> entry : ((Map<String, String>) content.headers).entrySet()) {
            if (!"Authorization".equalsIgnoreCase(entry.getKey())) {
                headers.put(lowerEncoded(entry.getKey()), encode(entry.getValue()));
            }
        }
        TreeMap<String, String> params = new TreeMap<>();
        HttpUrl url = content.url;
        for (int i = 0; i < url.querySize(); i++) {
            String value = url.queryParameterValue(i);
            // A query parameter without a value is signed as empty, so "?acl" contributes "acl=".
            params.put(lowerEncoded(url.queryParameterName(i)), value == null ? "" : encode(value));
        }

        // The canonical request is the lower-case method, the encoded path, the sorted params and
        // the sorted headers, each ended by a newline.
        String httpString = content.getMethod().toLowerCase(Locale.ROOT) + "\n" + url.encodedPath() + "\n"
                + join(params, true) + "\n" + join(headers, true) + "\n";
        String stringToSign = "sha1\n" + keyTime + "\n" + hex(sha1(httpString)) + "\n";
        try {
            // The sign key is the hex HMAC of the key time under the secret key. The signature is
            // the hex HMAC of the string to sign under that sign key.
            String signKey = hex(hmacSha1(credentials.getKey(), keyTime));
            String signature = hex(hmacSha1(signKey, stringToSign));
            // One key time serves as both sign time and key time. The header and param lists carry
            // names only, joined by ";".
            resolver.authorization = "q-sign-algorithm=sha1&q-ak=" + credentials.getKeyId()
                    + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                    + "&q-header-list=" + join(headers, false) + "&q-url-param-list=" + join(params, false)
                    + "&q-signature=" + signature;
        } catch (GeneralSecurityException e) {
            throw new ParseException(e.toString());
        }
        // Only token providers add a session token; other credentials leave resolver.token
        // untouched.
        if (credentials instanceof TokenProvider) {
            resolver.token = ((TokenProvider) credentials).getToken();
        }
    }

    /**
     * Percent-encodes all but the unreserved characters (RFC 3986).
     */
    public static String encode(String text) {
        try {
            // URLEncoder encodes form-style, so a space becomes "%20" instead of "+", "*" becomes
            // "%2A" and "%7E" goes back to "~": "a b*" gives "a%20b%2A".
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String lowerEncoded(String text) {
        return encode(text).toLowerCase(Locale.ROOT);
    }

    /**
     * "k1=v1&k2=v2" with values, or "k1;k2" without.
     */
    public static String join(TreeMap<String, String> map, boolean withValues) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A separator goes only between entries: {a=1, b=2} gives "a=1&b=2" with values and
            // "a;b" without.
            if (builder.length() > 0) {
                builder.append(withValues ? "&" : ";");
            }
            builder.append(entry.getKey());
            if (withValues) {
                builder.append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    public static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] hmacSha1(String key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes at two hex digits, so (byte) -1 gives "ff".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
