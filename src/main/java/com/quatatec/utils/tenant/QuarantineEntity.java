/*
 * Plain bean with two String properties; QuarantineContextHolder copies their values by matching
 * getter and setter names.
 */
package com.quatatec.utils.tenant;

public class QuarantineEntity {

    private String enableIntercepts;

    private String ignoreTable;

    public String getEnableIntercepts() {
        return enableIntercepts;
    }

    public void setEnableIntercepts(String enableIntercepts) {
        this.enableIntercepts = enableIntercepts;
    }

    public String getIgnoreTable() {
        return ignoreTable;
    }

    public void setIgnoreTable(String ignoreTable) {
        this.ignoreTable = ignoreTable;
    }
}
