package xyz.alvetra.framework.common.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JwtTokenUtils {

    public static String generator(long ttlMillis) {

        Algorithm algorithm = Algorithm.HMAC256("your-secret-key");
        Date iat = new Date();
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
        Algorithm algorithm = Algorithm.HMAC256("your-secret-key");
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
