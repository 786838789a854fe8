/*
 * Runs an Apache RocketMQ name server and broker inside the test JVM, so tests can send to a real
 * broker and then read back what it stored. start must be called first. It brings up the name
 * server on a free port, then a broker that registers with it, and returns the name server address
 * for clients. messages reads straight from the broker's message store, and stop shuts down the
 * broker before the name server. The two controller fields are the only shared state, so messages
 * and stop depend on an earlier successful start.
 */
package com.quatatec.utils.rocketutils;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.message.MessageDecoder;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.GetMessageResult;
import org.apache.rocketmq.store.config.MessageStoreConfig;

/**
 * 进程内的 Apache RocketMQ 名称服务与 broker，监听 127.0.0.1，存储在 target/ 下
 */
class LocalRocketMQ {

    private NamesrvController namesrv;

    private BrokerController broker;

    String start() throws Exception {
        // These are process-wide system properties, so they stay visible to any later RocketMQ
        // code in the same JVM, including the provider's producer.
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
        System.setProperty("tls.server.mode", "disabled");
        NettyServerConfig namesrvNetty = new NettyServerConfig();
        // A port chosen by the OS for a probe socket that is already closed, so each run gets a
        // port instead of a fixed number.
        namesrvNetty.setListenPort(freePort());
        namesrv = new NamesrvController(new NamesrvConfig(), namesrvNetty);
        namesrv.initialize();
        namesrv.start();
        // Clients get this loopback address as rocketmq.namesrvAddr.
        String namesrvAddr = "127.0.0.1:" + namesrvNetty.getListenPort();

        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setBrokerName("quatatec-test");
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setNamesrvAddr(namesrvAddr);
        // Lets the first send to a topic nobody declared, such as the audit topic the provider
        // test reads, create that topic.
        brokerConfig.setAutoCreateTopicEnable(true);
        NettyServerConfig brokerNetty = new NettyServerConfig();
        // broker 还在 listenPort - 2 上开快速通道
        int port;
        // Draws ports until the port two below is also bindable. For example, 51000 is kept only
        // if 50998 is free, so the second channel mentioned above also has a free port.
        do {
            port = freePort();
        } while (!isFree(port - 2));
        brokerNetty.setListenPort(port);
        // Because the directory is named after the broker port, a run on another port starts with
        // its own empty commit log under target/.
        File store = new File("target/rocketmq-store-" + port);
        MessageStoreConfig storeConfig = new MessageStoreConfig();
        storeConfig.setStorePathRootDir(store.getAbsolutePath());
        storeConfig.setStorePathCommitLog(new File(store, "commitlog").getAbsolutePath());
        // 16 * 1024 * 1024 = 16,777,216 bytes per mapped commit-log file, which keeps the store's
        // files in target/ small.
        storeConfig.setMappedFileSizeCommitLog(16 * 1024 * 1024);
        // The HA service opens its own listener, so it also gets a free port.
        storeConfig.setHaListenPort(freePort());
        broker = new BrokerController(brokerConfig, brokerNetty, new NettyClientConfig(), storeConfig);
        broker.initialize();
        broker.start();
        return namesrvAddr;
    }

    /**
     * broker 中该主题的全部消息
     */
    List<MessageExt> messages(String topic) {
        List<MessageExt> messages = new ArrayList<>();
        // Reads queue ids 0 to 15 from offset 0, at most 32 messages per queue, so at most 512
        // messages in all. A null result for a queue is skipped.
        for (int queue = 0; queue < 16; queue++) {
            GetMessageResult result = broker.getMessageStore().getMessage("reader", topic, queue, 0, 32, null);
            if (result == null) {
                continue;
            }
            for (ByteBuffer buffer : result.getMessageBufferList()) {
                messages.add(MessageDecoder.decode(buffer));
            }
            // Releases the store buffers only after every one of them has been decoded, because
            // decode reads from those buffers.
            result.release();
        }
        return messages;
    }

    void stop() {
        // Stops the broker first, while the name server it registered with is still up.
        broker.shutdown();
        namesrv.shutdown();
    }

    private static int freePort() throws IOException {
        // Binding port 0 makes the OS pick a free port. The try-with-resources closes the socket,
        // so the caller can bind the number.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Tests a port by binding it. Any IOException, such as the port already being in use, counts
     * as not free.
     */
    private static boolean isFree(int port) {
        try (ServerSocket ignored = new ServerSocket(port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
