/*
 * Tests the QuarantineIntercepts MyBatis plugin against an in-memory H2 database. When a
 * stageToken for a company is bound to the current request, selects are expected to see only rows
 * whose sys_company_id matches that company. mybatis() builds the shared factory; it is public
 * static so RocketMQProviderTest can reuse it. bindRequest places a mock request carrying the
 * token in RequestContextHolder. After each test the request is cleared and interception is
 * re-enabled, because one test turns it off through QuarantineContextHolder.
 */
package com.quatatec.utils.tenant;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.assertj.core.api.Assertions.assertThat;

public class TenantSqlFilterTest {

    /**
     * Set once by mybatis(), and read here and by RocketMQProviderTest.
     */
    public static SqlSessionFactory factory;

    /**
     * 与 mybatis-config.xml 注册插件相同：enableIntercepts=enable，ignoreTable=t_dict
     */
    @BeforeAll
    public static void mybatis() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database "tenant" alive for the whole JVM,
        // even when no connection is open. Both test classes therefore see the same data.
        PooledDataSource dataSource = new PooledDataSource("org.h2.Driver", "jdbc:h2:mem:tenant;DB_CLOSE_DELAY=-1", "sa", "");
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            // The "if not exists" clauses let mybatis() run again in the same JVM without failing.
            statement.execute("create table if not exists t_member(id bigint primary key, name varchar(20), sys_company_id bigint)");
            statement.execute("create table if not exists t_order(id bigint primary key, member_id bigint, sys_company_id bigint)");
            statement.execute("create table if not exists t_dict(code varchar(20), sys_company_id bigint)");
            // merge upserts only ids 1 to 3, so a row a test inserted, such as Zoe (id 9, company
            // 2), stays. t_dict has no key, so it is emptied and refilled instead of merged.
            statement.execute("merge into t_member key(id) values (1, 'Ann', 1), (2, 'Bob', 2), (3, 'Cid', 1)");
            statement.execute("merge into t_order key(id) values (1, 1, 1), (2, 2, 2)");
            statement.execute("delete from t_dict");
            statement.execute("insert into t_dict values ('X', 1), ('Y', 2)");
        }
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
        QuarantineIntercepts intercepts = new QuarantineIntercepts();
        Properties properties = new Properties();
        // The plugin properties are set before addInterceptor: interception enabled, and t_dict as
        // the only ignored table.
        properties.setProperty(QuarantineIntercepts.ENABLE_INTERCEPTS, QuarantineIntercepts.ENABLE);
        properties.setProperty(QuarantineIntercepts.IGNORE_TABLE, "t_dict");
        intercepts.setProperties(properties);
        configuration.addInterceptor(intercepts);
        configuration.addMapper(TenantMapper.class);
        factory = new SqlSessionFactoryBuilder().build(configuration);
    }

    /**
     * A null token still binds a request, just one without the header. This is the "request but no
     * token" case.
     */
    public static void bindRequest(String stageToken) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (stageToken != null) {
            request.addHeader("stageToken", stageToken);
        }
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @AfterEach
    void unbind() {
        RequestContextHolder.resetRequestAttributes();
        // Restores ENABLE, because noTokenNoRequestOrDisabledLeaveTheSqlAlone switches the shared
        // holder to DISABLE.
        QuarantineContextHolder.getQuarantine.setEnableIntercepts(QuarantineIntercepts.ENABLE);
    }

    @Test
    void companyTokenSeesOnlyItsCompanyRows() {
        bindRequest(StageUserTest.stageToken(1));
        try (SqlSession session = factory.openSession()) {
            TenantMapper mapper = session.getMapper(TenantMapper.class);
            // Company 1 owns Ann and Cid. Only Ann has an order (order 1), so the join returns Ann
            // alone.
            assertThat(mapper.names()).containsExactly("Ann", "Cid");
            assertThat(mapper.namesWithOrders()).containsExactly("Ann");
            assertThat(mapper.namesFromSubquery()).containsExactly("Ann", "Cid");
        }
    }

    @Test
    void ignoredJoinsSubqueryJoinsUnionsAndNestedSubqueriesAreFiltered() {
        bindRequest(StageUserTest.stageToken(1));
        try (SqlSession session = factory.openSession()) {
            TenantMapper mapper = session.getMapper(TenantMapper.class);
            // Only t_member is expected to be filtered, leaving Ann and Cid, each joined to the
            // single X row.
            assertThat(mapper.namesJoiningIgnoredTable()).containsExactly("Ann", "Cid");
            // Order 1 belongs to member 1 in company 1, so the join is expected to keep Ann only.
            assertThat(mapper.namesJoiningSubquery()).containsExactly("Ann");
            assertThat(mapper.namesJoiningWithoutAlias()).containsExactly("Ann");
            assertThat(mapper.namesFromUnion()).containsExactly("Ann", "Cid");
            // The inner union picks ids 1 and 2, and the filter is expected to drop Bob (company
            // 2), leaving Ann.
            assertThat(mapper.namesFromUnionSubquery()).containsExactly("Ann");
            assertThat(mapper.namesFromNestedSubquery()).containsExactly("Ann", "Cid");
        }
    }

    @Test
    void excludedMethodsAndIgnoredTableStayAsWritten() {
        bindRequest(StageUserTest.stageToken(1));
        try (SqlSession session = factory.openSession()) {
            TenantMapper mapper = session.getMapper(TenantMapper.class);
            // The annotated method, the _COUNT method and the ignored table all bypass the filter,
            // even with a company-1 token bound.
            assertThat(mapper.allNames()).containsExactly("Ann", "Bob", "Cid");
            assertThat(mapper.allNames_COUNT()).isEqualTo(3);
            assertThat(mapper.dictCodes()).containsExactly("X", "Y");
        }
    }

    @Test
    void noTokenNoRequestOrDisabledLeaveTheSqlAlone() {
        try (SqlSession session = factory.openSession()) {
            TenantMapper mapper = session.getMapper(TenantMapper.class);
            // No request is bound at all at this point, which is the first of the three unfiltered
            // cases.
            assertThat(mapper.names()).containsExactly("Ann", "Bob", "Cid");
            bindRequest(null);
            assertThat(mapper.names()).containsExactly("Ann", "Bob", "Cid");
            bindRequest(StageUserTest.stageToken(1));
            // A token is bound here, so only the DISABLE switch explains why Bob still appears.
            QuarantineContextHolder.getQuarantine.setEnableIntercepts(QuarantineIntercepts.DISABLE);
            assertThat(mapper.names()).containsExactly("Ann", "Bob", "Cid");
        }
    }

    @Test
    void insertIsNotTouched() {
        bindRequest(StageUserTest.stageToken(1));
        try (SqlSession session = factory.openSession()) {
            TenantMapper mapper = session.getMapper(TenantMapper.class);
            // The insert reports one row. Switching to a company-2 token then shows Bob and Zoe,
            // proving Zoe kept company 2 instead of the token's company 1.
            assertThat(mapper.insert(9, "Zoe", 2)).isEqualTo(1);
            bindRequest(StageUserTest.stageToken(2));
            assertThat(mapper.names()).containsExactly("Bob", "Zoe");
        }
    }

    @Test
    void conditionGoesOnTheAliasOrBareColumn() {
        // When a WHERE clause exists, the condition is expected to be ANDed on the first table's
        // alias, a. Without an alias, the bare column is used. Keywords come back uppercase in
        // both cases.
        assertThat(QuarantineIntercepts.buildQuery("select a.x from t_a a left join t_b b on b.id = a.id where a.y = 1", "5"))
                .isEqualTo("SELECT a.x FROM t_a a LEFT JOIN t_b b ON b.id = a.id WHERE a.y = 1 AND a.sys_company_id = 5");
        assertThat(QuarantineIntercepts.buildQuery("select x from t_a", "5")).isEqualTo("SELECT x FROM t_a WHERE sys_company_id = 5");
        // The ignore list read back holds exactly the t_dict set in mybatis().
        assertThat(Arrays.asList("t_dict")).isEqualTo(QuarantineIntercepts.getAllIgnoreTable());
    }
}
