/*
 * Produces a lowercase hex HMAC-SHA256 signature of the path, username and query joined by colons,
 * keyed with the secret's UTF-8 bytes.
 */
package com.evlero.lifang;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QuerySign {

    private static final String HMAC_SHA256 = "HmacSHA256";
    private static final String UTF8 = "utf8";

    static {
        try {
            // Probes for the algorithm when the class loads; signQuery still calls getInstance
            // itself, so a missing provider surfaces there.
            Mac.getInstance(HMAC_SHA256);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte aByte : bytes) {
            // OR-ing 0x100 forces three hex digits so substring(1) keeps exactly two, e.g. byte
            // 0x0A gives "10a", then "0a".
            result.append(Integer.toHexString((aByte & 0xFF) | 0x100).substring(1));
        }
        return result.toString();
    }

    public static String signQuery(String queryPath, String username, String secret, String query) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (queryPath == null || username == null || query == null || secret == null) {
            // Any null argument yields null rather than an exception.
            return null;
        } else {
            // Strip trailing '?' characters from the path
            while (queryPath.endsWith("?")) {
                queryPath = queryPath.substring(0, queryPath.length() - 1);
            }
            Mac mac = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(UTF8), HMAC_SHA256);
            try {
                mac.init(secretKeySpec);
            } catch (InvalidKeyException e) {
                // An unusable key also yields null, like a null argument.
                return null;
            }
            // Example: path "/api??" was trimmed to "/api", so the signed text is "/api:user:q=1".
            String message = queryPath + ":" + username + ":" + query;
            byte[] bytes = mac.doFinal(message.getBytes(UTF8));
            return bytesToHex(bytes);
        }

    }
}
