/*
 * Holds one static QuarantineEntity shared across the process. setQuarantineEntity copies a
 * non-null entity's properties into it; a null argument leaves it unchanged.
 */
package com.quatatec.utils.tenant;

import org.springframework.beans.BeanUtils;

public class QuarantineContextHolder {

    // 全局共享的隔离配置，由 setQuarantineEntity 覆盖其属性
    public static QuarantineEntity getQuarantine = new QuarantineEntity();

    public static void setQuarantineEntity(QuarantineEntity quarantineEntity){
        if(quarantineEntity != null) {
            BeanUtils.copyProperties(quarantineEntity, getQuarantine);
        }
    }

}
