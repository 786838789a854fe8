/*
 * Holds the company id read from a token payload; other claims are dropped when it is read through
 * JWTUtil.
 */
package com.quatatec.utils.tokens;

import lombok.Data;

/**
 * stageToken 中的中台账号信息
 */
@Data
public class SysAccountPO {

    private Long sysCompanyId;

}
