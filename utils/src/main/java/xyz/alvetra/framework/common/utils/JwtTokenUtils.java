/*
 * Signs and checks HMAC-SHA256 JWTs: generator builds a token with a fixed userInfo claim map that
 * expires ttlMillis after now, and verify checks it against the same SECRET.
 */
package xyz.alvetra.framework.common.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JwtTokenUtils {

    /**
     * 签名密钥：系统属性 jwt.secret，或环境变量 JWT_SECRET
     */
    private static final String SECRET = System.getProperty("jwt.secret", System.getenv().getOrDefault("JWT_SECRET", "your-secret-key"));

    public static String generator(long ttlMillis) {

        Algorithm algorithm = Algorithm.HMAC256(SECRET);
        Date iat = new Date();
        // For example, a ttlMillis of 100000 makes the token expire 100 seconds after iat.
        Date exp = new Date(iat.getTime() + ttlMillis);
        Map<String, Object> claims = new HashMap<>();
        claims.put("userId", 111L);
        claims.put("userName", "name");
        claims.put("role", "admin");
        claims.put("gender", "male");
        String token = JWT.create()
                .withIssuer("example-issuer")
                .withSubject("123")
                .withIssuedAt(iat)
                .withExpiresAt(exp)
                .withClaim("userInfo", claims)
                .sign(algorithm);

        return token;
    }

    public static boolean verify(String token) {
        Algorithm algorithm = Algorithm.HMAC256(SECRET);
        // The library throws on a bad signature, another algorithm or expiry, so the return below
        // is reached only for a valid token.
        DecodedJWT jwt = JWT.require(algorithm).build().verify(token);
        System.out.println(new JsonMapper().toJson(jwt));

        return true;
    }

    public static void main(String[] args) {
        String token = generator(100000L);
        System.out.println(token);
        System.out.println(verify(token));

    }

}
