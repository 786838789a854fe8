package com.quatatec.utils.huaweiutils;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.util.StreamUtils;
import standin.ObsServer;

import static org.assertj.core.api.Assertions.assertThat;

class ObsUtilTest {

    private static int port;

    private static HttpServer server;

    @TempDir
    Path dir;

    @BeforeAll
    static void startStandIn() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = ObsServer.start(port);
    }

    @AfterAll
    static void stopStandIn() {
        server.stop(0);
    }

    private static ApplicationContextRunner runner(int obsPort) {
        return new ApplicationContextRunner().withUserConfiguration(ObsUtil.class).withPropertyValues(
                "huaweicloud.obs.endPoint=http://127.0.0.1:" + obsPort, "huaweicloud.obs.domain=http://127.0.0.1:" + obsPort + "/media",
                "huaweicloud.obs.bucketName=media", "huaweicloud.obs.accessKey=test-ak", "huaweicloud.obs.secretKey=test-sk");
    }

    private static String get(String link) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        if (connection.getResponseCode() != 200) {
            return String.valueOf(connection.getResponseCode());
        }
        return new String(StreamUtils.copyToByteArray(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    @Test
    void uploadsReturnTheirLinkOrNameAndArePublic() {
        runner(port).run(context -> {
            ObsUtil obs = context.getBean(ObsUtil.class);
            File file = Files.write(dir.resolve("a.txt"), "file body".getBytes(StandardCharsets.UTF_8)).toFile();
            String domain = "http://127.0.0.1:" + port + "/media";
            assertThat(obs.upload("img/a.txt", file)).isEqualTo(domain + "/img/a.txt");
            assertThat(get(domain + "/img/a.txt")).isEqualTo("file body");
            assertThat(obs.upload(new ByteArrayInputStream("stream body".getBytes(StandardCharsets.UTF_8)), "img/b.txt"))
                    .isEqualTo(domain + "/img/b.txt");
            assertThat(get(domain + "/img/b.txt")).isEqualTo("stream body");
            assertThat(obs.uploadRelativeFile("img/c.txt", file)).isEqualTo("img/c.txt");
            assertThat(obs.uploadRelativeInputStream(new ByteArrayInputStream(new byte[]{1}), "img/d.txt")).isEqualTo("img/d.txt");
            assertThat(get(domain + "/img/d.txt")).isEqualTo("\u0001");
            assertThat(get(domain + "/img/none.txt")).isEqualTo("404");
        });
    }

    @Test
    void urlUploadsRefuseLocalPrivateNonHttpAndMalformedUrls() {
        runner(port).run(context -> {
            ObsUtil obs = context.getBean(ObsUtil.class);
            String[] refused = {"http://127.0.0.1:" + port + "/media/img/a.txt", "http://10.1.2.3/a.png", "ftp://example.com/a.png", "no url"};
            for (String url : refused) {
                assertThat(obs.uploadUrl(url, "url/abs.png")).isNull();
                assertThat(obs.uploadRelativeUrl(url, "url/rel.png")).isNull();
            }
            assertThat(get("http://127.0.0.1:" + port + "/media/url/abs.png")).isEqualTo("404");
            assertThat(get("http://127.0.0.1:" + port + "/media/url/rel.png")).isEqualTo("404");
        });
    }

    @Test
    void uploadGivesNullWhenObsIsDown() throws Exception {
        int downPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            downPort = socket.getLocalPort();
        }
        runner(downPort).run(context -> assertThat(context.getBean(ObsUtil.class)
                .upload(new ByteArrayInputStream(new byte[]{1}), "x.txt")).isNull());
    }

    @Test
    void formSignatureIsHmacSha1OfThePolicy() {
        runner(port).run(context -> {
            Map<String, Object> form = context.getBean(ObsUtil.class).getCommonFormSignature();
            assertThat(form.get("x-obs-acl")).isEqualTo("public-read");
            String policy = (String) form.get("policy");
            String json = new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8);
            assertThat(JSON.parseObject(json).getJSONArray("conditions").toJSONString()).contains("{\"bucket\":\"media\"}");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("test-sk".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            assertThat(form.get("signature"))
                    .isEqualTo(Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8))));
        });
    }
}
