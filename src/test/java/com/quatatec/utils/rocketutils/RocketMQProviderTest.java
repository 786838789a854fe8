/*
 * Checks RocketMQProvider inside a Spring ApplicationContextRunner. With no rocketmq settings the
 * context is expected to start without any Producer bean. With settings, a tenant-filtered select
 * is expected to reach the local broker as one audit message tagged sql_select. The in-process
 * broker and the shared MyBatis factory from TenantSqlFilterTest are built once for the class,
 * before any test runs. Each test builds a fresh context from runner, and the request that names()
 * binds is cleared after each test.
 */
package com.quatatec.utils.rocketutils;

import com.aliyun.openservices.ons.api.Producer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quatatec.utils.redisutils.SpringContextHolder;
import com.quatatec.utils.tenant.StageUserTest;
import com.quatatec.utils.tenant.TenantMapper;
import com.quatatec.utils.tenant.TenantSqlFilterTest;

import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.apache.rocketmq.common.message.MessageExt;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.web.context.request.RequestContextHolder;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * RocketMQProvider 把生产者放在静态字段里，同一 JVM 中配置后它一直留着，所以先跑无配置的用例
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RocketMQProviderTest {

    /**
     * The topic read back from the broker. It has to match the topic the provider sends to, or the
     * polling loop finds nothing.
     */
    private static final String TOPIC = "public_quatatec_sql_intercept_bean";

    /**
     * Static so that the BeforeAll and AfterAll methods can start and stop the one broker shared
     * by both tests.
     */
    private static final LocalRocketMQ ROCKETMQ = new LocalRocketMQ();

    private static String namesrvAddr;

    /**
     * ApplicationContextRunner is immutable: withPropertyValues returns a new runner, so the
     * settings added in one test never reach the other.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(RocketMQProvider.class, SpringContextHolder.class)
            .withPropertyValues("spring.application.name=member-service");

    @BeforeAll
    static void startRocketMQ() throws Exception {
        // Builds the H2 tables and the intercepting SqlSessionFactory that names() uses. It has to
        // exist before either test queries.
        TenantSqlFilterTest.mybatis();
        // Kept for the rocketmq.namesrvAddr property of the configured test.
        namesrvAddr = ROCKETMQ.start();
    }

    @AfterAll
    static void stopRocketMQ() {
        ROCKETMQ.stop();
    }

    @AfterEach
    void unbindRequest() {
        // Clears the request that names() bound, so the company token does not stay on this thread
        // for later tests.
        RequestContextHolder.resetRequestAttributes();
    }

    private static List<String> names() {
        // Binds a company-1 token, so the interceptor should keep only Ann and Cid, whose
        // sys_company_id is 1.
        TenantSqlFilterTest.bindRequest(StageUserTest.stageToken(1));
        try (SqlSession session = TenantSqlFilterTest.factory.openSession()) {
            return session.getMapper(TenantMapper.class).names();
        }
    }

    @Test
    @Order(2)
    void interceptedSelectIsSentAsAuditMessage() {
        runner.withPropertyValues("rocketmq.producerId=GID_quatatec_test", "rocketmq.accessKey=test-ak",
                "rocketmq.secretKey=test-sk", "rocketmq.namesrvAddr=" + namesrvAddr).run(context -> {
            assertThat(context.getBean("producer", Producer.class).isStarted()).isTrue();
            assertThat(names()).containsExactly("Ann", "Cid");
            // Polls up to 100 more times, 100 ms apart, which is about 10 seconds, because the
            // message may reach the store after names() returns.
            List<MessageExt> messages = ROCKETMQ.messages(TOPIC);
            for (int i = 0; i < 100 && messages.isEmpty(); i++) {
                Thread.sleep(100);
                messages = ROCKETMQ.messages(TOPIC);
            }
            assertThat(messages).hasSize(1);
            assertThat(messages.get(0).getTags()).isEqualTo("sql_select");
            JsonNode bean = new ObjectMapper().readTree(messages.get(0).getBody());
            assertThat(bean.get("applicationName").asText()).isEqualTo("member-service");
            assertThat(bean.get("clazz").asText()).isEqualTo(TenantMapper.class.getName());
            assertThat(bean.get("method").asText()).isEqualTo("names");
            // joinBefore is the mapper SQL as written. joinAfter is the rewritten form, with the
            // sys_company_id = 1 condition taken from the token's company.
            assertThat(bean.get("joinBefore").asText()).isEqualTo("select name from t_member order by name");
            assertThat(bean.get("joinAfter").asText()).isEqualTo("SELECT name FROM t_member WHERE sys_company_id = 1 ORDER BY name");
            assertThat(bean.get("excluded").asInt()).isEqualTo(2);
            assertThat(bean.get("userIdentity").asInt()).isEqualTo(1);
            // Stops the producer inside the callback, so it shuts down before AfterAll stops the
            // broker.
            context.getBean("producer", Producer.class).shutdown();
        });
    }

    @Test
    @Order(1)
    void blankSettingsMakeNoProducerAndSelectStillRuns() {
        runner.run(context -> {
            // With no rocketmq properties the context has to start cleanly and still filter
            // selects, which shows the interceptor does not depend on the producer.
            assertThat(context).hasNotFailed();
            assertThat(context.getBeansOfType(Producer.class)).isEmpty();
            assertThat(names()).containsExactly("Ann", "Cid");
        });
    }
}
