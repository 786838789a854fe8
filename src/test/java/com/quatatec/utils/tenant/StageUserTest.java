/*
 * Checks that QuarantineIntercepts.getStageUser reads the company from a JWT in the stageToken
 * request header. A validly signed token should give its sysCompanyId. A token signed with another
 * key, an expired token, a malformed string or a missing header should each give null. stageToken
 * also serves the tenant and provider tests as the way to bind a company.
 */
package com.quatatec.utils.tenant;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.quatatec.utils.tokens.JWTUtil;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

public class StageUserTest {

    /**
     * 签发服务给出的 stageToken：HMAC256 签名，载荷带 sysCompanyId
     */
    public static String stageToken(long companyId) {
        // The token expires 60 seconds after creation, so tests have to use it within a minute.
        // sysCompanyId is stored as a long claim.
        return JWT.create().withClaim("sysCompanyId", companyId).withClaim("name", "staff")
                .withExpiresAt(new Date(System.currentTimeMillis() + 60_000)).sign(Algorithm.HMAC256(JWTUtil.SECRET));
    }

    private static MockHttpServletRequest request(String token) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // A null token leaves the header out entirely, which is the missing-token case.
        if (token != null) {
            request.addHeader("stageToken", token);
        }
        return request;
    }

    @Test
    void signedTokenGivesTheCompany() {
        // Company 7 goes in as a claim and is expected to come back as 7L.
        assertEquals(7L, QuarantineIntercepts.getStageUser(request(stageToken(7))).getSysCompanyId());
    }

    @Test
    void wrongKeyExpiredMalformedOrMissingTokenGivesNull() {
        // The claim is the same but the key differs, so only the signature check can reject this
        // token.
        String wrongKey = JWT.create().withClaim("sysCompanyId", 7L).sign(Algorithm.HMAC256("another-secret"));
        // Signed with the right key but expired one minute ago, so only the expiry check can
        // reject it.
        String expired = JWT.create().withClaim("sysCompanyId", 7L).withExpiresAt(new Date(System.currentTimeMillis() - 60_000))
                .sign(Algorithm.HMAC256(JWTUtil.SECRET));
        assertNull(QuarantineIntercepts.getStageUser(request(wrongKey)));
        assertNull(QuarantineIntercepts.getStageUser(request(expired)));
        assertNull(QuarantineIntercepts.getStageUser(request("not.a.jwt")));
        assertNull(QuarantineIntercepts.getStageUser(request(null)));
    }
}
