package com.syrorix.net;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.syrorix.Await;
import com.syrorix.net.model.MqMessage;
import com.syrorix.net.mq.rabbitmq.RabbitMQManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/**
 * Needs Debian's rabbitmq-server on 127.0.0.1:5672 with the user below (.ci/run sets both up).
 */
@RunWith(RobolectricTestRunner.class)
public class RabbitMQManagerTest {
    private static final String USER = "syrorix-mq";
    private static final String PASSWORD = "syrorix-mq";
    /**
     * The queue name is also the routing key the messages use and the user_id that comes back in
     * acknowledgements.
     */
    private static final String QUEUE = "2";

    @Test
    public void subscribedQueueReceivesDirectMessagesAndSendsAndFetchesOfflineMessages() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("syrorix.server", server.url());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        factory.setUsername(USER);
        factory.setPassword(PASSWORD);
        AtomicBoolean consumeOk = new AtomicBoolean();
        List<String> received = new CopyOnWriteArrayList<>();
        RabbitMQManager manager = RabbitMQManager.getInstance();
        try (Connection connection = factory.newConnection(); Channel backEnd = connection.createChannel()) {
            // the back end's side: the exchange that takes the app's delivery acknowledgements
            backEnd.exchangeDeclare("acknowledge", "direct", true);
            // queueDeclare() with no arguments makes a server-named, exclusive, auto-delete queue,
            // bound here to receive the "acknowledge" routing key.
            String acks = backEnd.queueDeclare().getQueue();
            backEnd.queueBind(acks, "acknowledge", "acknowledge");
            List<String> acked = new CopyOnWriteArrayList<>();
            // Auto-ack consumer that records each acknowledgement as "user_id/msg_id" from the
            // message headers.
            backEnd.basicConsume(acks, true, (tag, delivery) -> {
                Map<String, Object> headers = delivery.getProperties().getHeaders();
                acked.add(headers.get("user_id") + "/" + headers.get("msg_id"));
            }, tag -> {
            });

            manager.setHost("127.0.0.1");
            manager.setUserName(USER);
            manager.setPassWord(PASSWORD);
            manager.setQueueName(QUEUE);
            manager.setPkgName(pkg);
            // The REST host, port and context path point the manager's HTTP calls, such as
            // fetching offline messages, at the StubServer.
            manager.setRestHost("127.0.0.1");
            manager.setRestPort(server.port());
            manager.setContextPath("api");
            manager.setMessageListener(new RabbitMQManager.OnMessageListener() {
                @Override
                public void onConsumeOk() {
                    consumeOk.set(true);
                }

                @Override
                public void onReceive(MqMessage message) {
                    received.add(message.getBody());
                }

                @Override
                public void onRecoverOk() {
                }

                @Override
                public void onShutdownSignal() {
                }
            });
            // Subscribing completes asynchronously; onConsumeOk sets the flag the next line waits
            // for.
            manager.consumer();
            Await.until(consumeOk::get, 20);
            // The wait ends once the server's offlineMessages no longer holds an entry for queue
            // "2", meaning the manager has fetched them.
            Await.until(() -> !server.state().getAsJsonObject("offlineMessages").has(QUEUE), 10);

            // The messageId "m-2" is expected back as msg_id in the acknowledgement, giving
            // "2/m-2" in acked.
            backEnd.basicPublish(pkg + ".direct", QUEUE, new AMQP.BasicProperties.Builder().messageId("m-2").build(),
                    "patrol reminder".getBytes(StandardCharsets.UTF_8));
            Await.until(() -> received.contains("patrol reminder"), 10);
            Await.until(() -> acked.contains(QUEUE + "/m-2"), 10);

            // Sent with the same exchange and routing key, so it comes back to the manager's own
            // queue and listener.
            manager.send(new MqMessage.Builder().exchange(pkg + ".direct").routingKey(QUEUE).body("on duty").build());
            Await.until(() -> received.contains("on duty"), 10);
        } finally {
            manager.dispose();
            server.stop();
            System.clearProperty("syrorix.server");
        }
    }
}
