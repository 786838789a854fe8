package com.quatatec.utils.tokens;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Description:
 * 身份认证注解，作用于会员和员工
 * SysCompanyId为会员或员工的公司id
 * SysCompanyCode为会员或员工的公司编码
 * </p>
 *
 **/
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface TokenSupport {

    //会员或员工的公司id
    public String sysCompanyId() default "";

    //会员或员工的公司编码
    public String sysCompanyCode() default "";

}
