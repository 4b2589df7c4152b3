/*
 * Checks QuerySign.signQuery against one fixed digest for path "/q", user "bob", key "secret" and
 * query "a=1". Variants of the path must give the same digest, and a null in any single argument
 * must give null.
 */
package com.evlero.lifang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QuerySignTest {

    // printf '/q:bob:a=1' | openssl dgst -sha256 -hmac secret
    private static final String SIGNATURE = "981b8305e8d193477bbbda713b73d2e2e3a8b15663fad09dd4ea316e8e7a8b8a";

    @Test
    public void signsPathUsernameAndQuery() throws Exception {
        assertEquals(SIGNATURE, QuerySign.signQuery("/q", "bob", "secret", "a=1"));
    }

    @Test
    public void stripsTrailingQuestionMarksFromPath() throws Exception {
        // Any run of trailing question marks, one or several, is dropped from the path, so these
        // sign exactly as "/q" does.
        assertEquals(SIGNATURE, QuerySign.signQuery("/q?", "bob", "secret", "a=1"));
        assertEquals(SIGNATURE, QuerySign.signQuery("/q???", "bob", "secret", "a=1"));
    }

    @Test
    public void anyNullArgumentGivesNull() throws Exception {
        // Each argument is nulled alone, so a null in any position must return null rather than
        // throw.
        assertNull(QuerySign.signQuery(null, "bob", "secret", "a=1"));
        assertNull(QuerySign.signQuery("/q", null, "secret", "a=1"));
        assertNull(QuerySign.signQuery("/q", "bob", null, "a=1"));
        assertNull(QuerySign.signQuery("/q", "bob", "secret", null));
    }
}
