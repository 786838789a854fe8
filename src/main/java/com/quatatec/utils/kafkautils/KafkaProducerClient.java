/*
 * Kafka producer wrapper with String values, registered only when spring.kafka.producer.client-id
 * is set. The constructor takes a ProducerConfig and calls init, which builds the one
 * KafkaProducer used by every send overload. One overload sends a keyed record without waiting.
 * The other two send unkeyed records and either pass the returned Future to a Consumer or register
 * a Callback.
 */
package com.quatatec.utils.kafkautils;

import java.util.Properties;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * kafka 生产者
 *
 * @param <K>
 */
@ConditionalOnProperty(name = "spring.kafka.producer.client-id")
@Component
public class KafkaProducerClient<K> {

    private KafkaProducer<K,String> producer;
    /**
     * Holds the record built by the most recent send call; each send overwrites it.
     */
    private ProducerRecord<K,String> producerRecord;
    private Properties props;

    private ProducerConfig producerConfig;

    @Autowired
    public KafkaProducerClient(ProducerConfig producerConfig) {
        this.producerConfig = producerConfig;
        init();
    }

    /**
     * Copies the config into Properties, turning the numeric settings into strings. It runs from
     * the constructor, so the producer exists before any send.
     */
    void init(){
        props = new Properties();
        props.setProperty("bootstrap.servers", producerConfig.getBootstrapservers());
        props.setProperty("client.id", producerConfig.getClientid());
        props.setProperty("batch.size", String.valueOf(producerConfig.getBatchsize()));
        props.setProperty("retries", String.valueOf(producerConfig.getRetries()));
        props.setProperty("buffer.memory", String.valueOf(producerConfig.getBuffermemory()));
        props.setProperty("key.serializer", producerConfig.getKeyserializer());
        props.setProperty("value.serializer", producerConfig.getValueserializer());
        props.setProperty("acks", producerConfig.getAcks());
        producer = new KafkaProducer<>(props);
    }

    public void send(String topic, K key, String content) {
        producerRecord = new ProducerRecord<>(topic, key, content);
        producer.send(producerRecord);
    }

    /**
     * The record has no key, and the Future is handed over unresolved; calling get on it blocks
     * until the broker acknowledges or the send fails.
     */
    public void send(String topic, String content, Consumer<Future<RecordMetadata>> consumer) {
        producerRecord = new ProducerRecord<>(topic, content);
        consumer.accept(producer.send(producerRecord));
    }

    /**
     * Kafka invokes the callback once the send completes or fails, with either metadata or an
     * exception.
     */
    public void send(String topic, String content, Callback callback) {
        producerRecord = new ProducerRecord<>(topic, content);
        producer.send(producerRecord, callback);
    }

    /**
     * After close, the shared producer cannot be reused, so any later send call fails.
     */
    public void close() {
        producer.close();
    }

}
