/*
 * Tests generator, which takes a token lifetime in milliseconds, and verify, which these tests
 * expect to return true for a good token and to throw auth0 exceptions for a bad one.
 */
package xyz.alvetra.framework.common.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;

class JwtTokenUtilsTest {

    @Test
    void generatedTokenVerifies() {
        assertTrue(JwtTokenUtils.verify(JwtTokenUtils.generator(60000L)));
    }

    @Test
    void tamperedAndExpiredTokensAreRefused() {
        String[] parts = JwtTokenUtils.generator(60000L).split("\\.");
        // Puts the payload of a second token between the first token's header and signature, so
        // the signature no longer matches.
        String forged = parts[0] + "." + JwtTokenUtils.generator(120000L).split("\\.")[1] + "." + parts[2];
        assertThrows(SignatureVerificationException.class, () -> JwtTokenUtils.verify(forged));
        // A token signed with the default secret must be refused, which shows a different secret
        // is configured.
        String builtInKey = JWT.create().withIssuer("example-issuer").sign(Algorithm.HMAC256("your-secret-key"));
        assertThrows(SignatureVerificationException.class, () -> JwtTokenUtils.verify(builtInKey));
        // A negative lifetime gives a token that has already expired.
        assertThrows(TokenExpiredException.class, () -> JwtTokenUtils.verify(JwtTokenUtils.generator(-60000L)));
    }
}
