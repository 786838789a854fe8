/*
 * Pins which strings the two SQL checks accept; true means the input passes.
 */
package com.quatatec.utils.commonutils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SqlCheckUtilTest {

    @Test
    void sqlInjectionRejectsWriteKeywordsOnlyAsWholeWords() {
        // updated_at contains update yet passes, so keywords match only as whole words. Uppercase
        // DROP still fails.
        assertTrue(SqlCheckUtil.sqlInjection("select updated_at from t where name = 'x'"));
        assertFalse(SqlCheckUtil.sqlInjection("select 1; DROP table t"));
        assertFalse(SqlCheckUtil.sqlInjection(null));
    }

    @Test
    void formFieldDataSqlInjectionRejectsQueryWordsAndLogic() {
        // Comma lists pass, while union, select, or, like and from each cause a rejection, as does
        // null.
        assertTrue(SqlCheckUtil.formFieldDataSqlInjection("PEK,SHA"));
        assertFalse(SqlCheckUtil.formFieldDataSqlInjection("1 union select 1"));
        assertFalse(SqlCheckUtil.formFieldDataSqlInjection("a' or 1=1"));
        assertFalse(SqlCheckUtil.formFieldDataSqlInjection("%a% like"));
        assertFalse(SqlCheckUtil.formFieldDataSqlInjection("x from t"));
        assertFalse(SqlCheckUtil.formFieldDataSqlInjection(null));
    }
}
