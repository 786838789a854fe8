/*
 * Sends blocking JSON POSTs through one shared Apache asynchronous client that is built and
 * started once, when the class loads. Each call waits on the returned future, so callers get back
 * either the body string or null.
 */
package com.quatatec.utils.commonutils;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 异步 http 客户端，所有调用共用一个；它的线程是守护线程，不阻止 JVM 退出
 */
public class AsyncHttpUtil {

    private static final Logger log = LoggerFactory.getLogger(AsyncHttpUtil.class);

    /**
     * The per-route limit equals the total, so calls to a single host can use the whole pool of
     * 200 connections.
     */
    private static final CloseableHttpAsyncClient CLIENT = HttpAsyncClients.custom()
            .setMaxConnTotal(200)
            .setMaxConnPerRoute(200)
            .setThreadFactory(new BasicThreadFactory.Builder().daemon(true).build())
            .build();

    static {
        CLIENT.start();
    }

    /**
     * POST json 请求并等待应答，返回应答体；请求失败时返回 null
     */
    public static String doPost(String url, String body) {
        HttpPost post = new HttpPost(url);
        post.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        try {
            // With a null callback only the future reports the outcome; get() blocks until the
            // exchange ends or fails.
            HttpResponse response = CLIENT.execute(post, null).get();
            // The status code is not checked, so an error response body is returned like a
            // success. The entity's own charset wins, and UTF-8 is used only when none is
            // declared.
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace.
            log.error("AsyncHttpUtil#doPost {} error:{}", url, e.getMessage());
            return null;
        }
    }
}
