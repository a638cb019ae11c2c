/*
 * Encrypts strings with AES under a key read once at class load, from a system property or else an
 * environment variable, and returns Base64 text; decrypt reverses it. A per-thread flag read by
 * both encrypt and decrypt can turn them into pass-through. disabled and enabled run a supplier
 * with that flag set, then restore the earlier value, so the calls can nest. Each operation builds
 * a fresh Cipher, so no cipher object is shared between threads.
 */
package xyz.alvetra.framework.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * description: 数据加密；AES确定性加密（同一明文得到同一密文），可按线程关闭；
 */
public class CybersecUtils {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    /**
     * 密钥（16、24或32字节）：系统属性 cybersec.key，或环境变量 CYBERSEC_KEY
     */
    private static final SecretKeySpec KEY = new SecretKeySpec(System.getProperty("cybersec.key",
            System.getenv().getOrDefault("CYBERSEC_KEY", "your-aes-key-128")).getBytes(StandardCharsets.UTF_8), "AES");

    /**
     * 当前线程是否开启加密
     */
    private static final ThreadLocal<Boolean> ENABLED = ThreadLocal.withInitial(() -> Boolean.TRUE);

    /**
     * 加密：明文 >> 密文（Base64）
     */
    public static String encrypt(String plaintext) {
        // A null input comes back as null whatever the flag says. With the flag off the input is
        // returned unchanged, so the result alone does not show whether encryption happened.
        if (null == plaintext || !ENABLED.get()) {
            return plaintext;
        }
        try {
            // The UTF-8 bytes are padded to a multiple of 16. For example, an 11-byte phone number
            // becomes one 16-byte block, which Base64 writes as 24 characters.
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plaintext.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            // Checked crypto failures become unchecked here. One such failure is a key that is not
            // 16, 24 or 32 bytes, which init rejects.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密：密文 >> 明文；非密文原样返回
     */
    public static String decrypt(String ciphertext) {
        if (null == ciphertext || !ENABLED.get()) {
            return ciphertext;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(ciphertext)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return ciphertext;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, KEY);
        return cipher;
    }

    /**
     * 关闭加密时执行
     */
    public static <R> R disabled(Supplier<R> supplier) {
        return execute(supplier, Boolean.FALSE);
    }

    /**
     * 开启加密时执行
     */
    public static <R> R enabled(Supplier<R> supplier) {
        return execute(supplier, Boolean.TRUE);
    }

    private static <R> R execute(Supplier<R> supplier, Boolean enabled) {
        // The earlier value is restored in finally, so an exception or a nested enabled/disabled
        // call still leaves the caller's setting as it was.
        Boolean before = ENABLED.get();
        ENABLED.set(enabled);
        try {
            return supplier.get();
        } finally {
            ENABLED.set(before);
        }
    }
}
