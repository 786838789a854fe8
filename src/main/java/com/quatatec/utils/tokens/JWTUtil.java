/*
 * Verifies a token with the shared HMAC256 key and turns its JSON payload into the requested type
 * through JacksonUtil. Unknown claims are therefore ignored, and JSON that does not map yields
 * null.
 */
package com.quatatec.utils.tokens;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.quatatec.utils.jacksonutils.JacksonUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;

/**
 * HMAC256 签名的 JWT，载荷的各个 claim 即对象的属性
 */
public class JWTUtil {

    /**
     * 签名密钥，签发 stageToken 的服务使用同一个
     */
    public static final String SECRET = "quatatec-stage-token-secret";

    /**
     * 校验签名与有效期并把载荷转为对象；token 为空、格式不对、签名不符或已过期时返回 null
     */
    public static <T> T unsign(String jwt, Class<T> classT) {
        if (StringUtils.isBlank(jwt)) {
            return null;
        }
        try {
            // verify also checks exp when the token carries one. getPayload is the base64url
            // middle segment, hence the URL decoder below.
            String payload = JWT.require(Algorithm.HMAC256(SECRET)).build().verify(jwt).getPayload();
            return JacksonUtil.json2Obj(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8), classT);
        } catch (JWTVerificationException e) {
            return null;
        }
    }
}
