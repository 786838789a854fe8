/*
 * Runs doPost against a local HTTP server on port 4200, and against a port with no listener.
 */
package com.quatatec.utils.commonutils;

import com.quatatec.utils.JedisTest;
import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import standin.SerialNumberServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AsyncHttpUtilTest {

    private static final String URL = "http://localhost:4200/base-services.api/serialNumber/generateIncrId?brand=abc&type=aa";

    @Test
    void loadRunGivesFiveThousandIdsAndDoPostReturnsTheAnswer() throws Exception {
        // JedisTest.main runs first, and the assertion expects it to have taken 5000 ids of type
        // aa. The next aa call therefore answers 5001, while type bb starts at 1.
        HttpServer server = SerialNumberServer.start(4200);
        try {
            JedisTest.main(new String[0]);
            assertEquals("5001", AsyncHttpUtil.doPost(URL, ""));
            assertEquals("1", AsyncHttpUtil.doPost(URL.replace("type=aa", "type=bb"), "{}"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void nullWhenNothingListens() throws Exception {
        int port;
        // Binding port 0 and closing the socket yields a free port, so the connection is refused
        // and doPost returns null.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertNull(AsyncHttpUtil.doPost("http://localhost:" + port + "/any", ""));
    }
}
