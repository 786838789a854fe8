/*
 * Runs KafkaProducerClient against an embedded broker. One test sends through three send forms and
 * reads the topic back with a separate consumer; the other shows that the client bean is absent
 * without a client id. ProducerConfig is bound from spring.kafka.producer properties, which is why
 * the runner includes the configuration properties auto-configuration.
 */
package com.quatatec.utils.kafkautils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.kafka.test.EmbeddedKafkaBroker;
import org.springframework.kafka.test.utils.KafkaTestUtils;

import static org.assertj.core.api.Assertions.assertThat;

class KafkaProducerClientTest {

    /**
     * Shared by both tests; it is started once before all of them and destroyed after.
     */
    private static EmbeddedKafkaBroker broker;

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
            .withUserConfiguration(KafkaProducerClient.class, ProducerConfig.class);

    @BeforeAll
    static void startBroker() {
        // One broker, controlled shutdown on, one partition, with coupon_send created up front.
        broker = new EmbeddedKafkaBroker(1, true, 1, "coupon_send");
        broker.afterPropertiesSet();
    }

    @AfterAll
    static void stopBroker() {
        broker.destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    void threeSendFormsReachTheBroker() {
        // Every producer property is supplied because ProducerConfig has no defaults; the broker
        // address comes from the embedded broker.
        runner.withPropertyValues("spring.kafka.producer.bootstrap-servers=" + broker.getBrokersAsString(),
                "spring.kafka.producer.client-id=quatatec-test", "spring.kafka.producer.batch-size=16384",
                "spring.kafka.producer.retries=3", "spring.kafka.producer.buffer-memory=33554432",
                "spring.kafka.producer.key-serializer=org.apache.kafka.common.serialization.StringSerializer",
                "spring.kafka.producer.value-serializer=org.apache.kafka.common.serialization.StringSerializer",
                "spring.kafka.producer.acks=all").run(context -> {
            KafkaProducerClient<String> client = context.getBean(KafkaProducerClient.class);
            // Keyed send. The other two forms send without a key, which is why the consumer sees
            // null keys for them.
            client.send("coupon_send", "m1", "keyed");
            CompletableFuture<RecordMetadata> acked = new CompletableFuture<>();
            // This form hands the send future to the given consumer. Waiting on it there for up to
            // 30 seconds turns the broker acknowledgement into the acked result, or into its
            // failure.
            client.send("coupon_send", "future", future -> {
                try {
                    acked.complete(future.get(30, TimeUnit.SECONDS));
                } catch (Exception e) {
                    acked.completeExceptionally(e);
                }
            });
            CompletableFuture<RecordMetadata> called = new CompletableFuture<>();
            // Callback form: it completes with the metadata Kafka passes once the send finishes.
            client.send("coupon_send", "callback", (metadata, exception) -> called.complete(metadata));
            assertThat(acked.get(30, TimeUnit.SECONDS).topic()).isEqualTo("coupon_send");
            assertThat(called.get(30, TimeUnit.SECONDS).topic()).isEqualTo("coupon_send");
            client.close();
        });

        List<String> seen = new ArrayList<>();
        // A separate reader group with auto-commit off. KafkaTestUtils sets the offset reset to
        // earliest, so records written before subscribing are still read.
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(KafkaTestUtils.consumerProps("reader", "false", broker),
                new StringDeserializer(), new StringDeserializer())) {
            consumer.subscribe(Collections.singletonList("coupon_send"));
            // Polls at most 30 times for one second each and stops once three records arrive,
            // which bounds the wait to about 30 seconds.
            for (int i = 0; i < 30 && seen.size() < 3; i++) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofSeconds(1))) {
                    seen.add(record.topic() + "/" + record.key() + "/" + record.value());
                }
            }
        }
        // Order is not asserted; the keyless sends print their key as null.
        assertThat(seen).containsExactlyInAnyOrder("coupon_send/m1/keyed", "coupon_send/null/future", "coupon_send/null/callback");
    }

    @Test
    void noClientWithoutClientId() {
        // With bootstrap servers but no client id the context starts but holds no
        // KafkaProducerClient, so client-id must be set for the client to exist.
        runner.withPropertyValues("spring.kafka.producer.bootstrap-servers=" + broker.getBrokersAsString())
                .run(context -> assertThat(context).hasNotFailed().doesNotHaveBean(KafkaProducerClient.class));
    }
}
