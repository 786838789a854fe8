/*
 * Spring bean that carries one text value, bound from configuration properties under the
 * quarantine prefix.
 */
package com.quatatec.utils.tenant;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "quarantine")
public class QuarantineConfig {

    public String getIntercepts() {
        return intercepts;
    }

    /**
     * Spring's property binding calls this with quarantine.intercepts, so the field stays null
     * when that property is unset.
     */
    public void setIntercepts(String intercepts) {
        this.intercepts = intercepts;
    }

    public String intercepts;
}
