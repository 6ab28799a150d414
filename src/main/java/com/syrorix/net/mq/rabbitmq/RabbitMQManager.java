/*
 * Wraps a single RabbitMQ connection for the app behind a lazily created singleton. Callers first
 * set the broker and REST addresses, credentials, queue name and pkgName prefix, then call
 * consumer(), which on a background thread connects, opens a channel, declares the queue and four
 * exchanges, binds it and subscribes. Each delivery is confirmed with an extra "acknowledge"
 * publish and a basicAck, then posted to the handler as an integer code that handleMessage turns
 * into an OnMessageListener call. Outgoing messages enter a deque through send() and are published
 * by a sender thread that subscribe starts and dispose stops. bindDept and bindGroups add and
 * remove topic bindings on the open channel.
 */
package com.syrorix.net.mq.rabbitmq;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.MqMessage;
import com.syrorix.util.WeakReferenceHandler;

import com.rabbitmq.client.RecoveryDelayHandler;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.ShutdownSignalException;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.MessageProperties;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The handler is built with this instance as its callback; the consumer in subscribe posts codes
 * 1000 to 1003 to it, and handleMessage receives them.
 */
public class RabbitMQManager implements WeakReferenceHandler.Callback {
    private static RabbitMQManager instance;
    private String tag = RabbitMQManager.class.getSimpleName();
    private String contextPath = null;
    private String userName = "YOUR_MQ_USER";
    private String passWord = "YOUR_MQ_PASSWORD";
    private String virtualHost = "/";
    private String queueName = "";
    /**
     * AMQP broker address used by connect(); the port defaults to the standard AMQP port 5672.
     */
    public String host = null;
    public int port = 5672;
    /**
     * HTTP host and port used only by reacquire() to build the offline-message URL.
     */
    public String restHost = null;
    public int restPort = 8080;
    protected Channel channel = null;
    protected Connection connection = null;
    private OnMessageListener messageListener = null;
    private WeakReferenceHandler handler = null;
    /**
     * Shared by subscribe's sender thread and dispose(); the sender loop keeps running only while
     * this is true.
     */
    protected AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Unbounded, so send() appends without waiting; the sender thread takes from the head, giving
     * first-in, first-out order.
     */
    private BlockingDeque<MqMessage> messageQueue = new LinkedBlockingDeque<>();
    private String pkgName = null;
    /**
     * The one department currently bound on the dept topic exchange, or null when none is bound.
     */
    private String deptId = null;
    /**
     * Group ids that are currently bound on the group topic exchange; an id is added only after
     * its bind succeeds and removed only after its unbind succeeds.
     */
    private Set<String> groupIds = new HashSet<>();
    /**
     * Heartbeat timeout in seconds that connect() asks the broker for.
     */
    private int requestedHeartbeat = 60;
    /**
     * Volatile so that dispose(), called from another thread, sees the thread that subscribe
     * created and can interrupt it.
     */
    private volatile Thread senderThread = null;

    private RabbitMQManager() {
        this.handler = new WeakReferenceHandler(this);
    }

    /**
     * Keeps at most one department binding. Example: with "d1" bound, bindDept("d2") unbinds "d1"
     * from pkgName.dept.topic, then binds the queue with routing key "d2". Passing the current id
     * does nothing, and an empty or null id removes the current binding. It needs the channel set
     * up by consumer() first.
     */
    public void bindDept(String deptId) {
        if (!TextUtils.isEmpty(deptId)) {
            if (!deptId.equals(this.deptId)) {
                unbindDept(this.deptId);
                Log.e(tag, String.format("与机构%s绑定...", deptId));
                try {
                    channel.queueBind(queueName, String.format(Locale.CHINA, "%s.dept.topic", pkgName), deptId);
                    // Recorded only after queueBind returns without throwing, so a failed id is
                    // tried again on the next call.
                    this.deptId = deptId;
                    Log.e(tag, String.format("与机构%s绑定成功...", deptId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            unbindDept(this.deptId);
        }
    }

    /**
     * Makes the bound groups match the given set. Example: with {a, b} bound, bindGroups({b, c})
     * binds c and then unbinds a, leaving {b, c}. A null or empty argument unbinds every tracked
     * group, and an id whose bind failed stays untracked, so it is tried again on the next call.
     */
    public void bindGroups(Set<String> groupIds) {
        if (groupIds != null && groupIds.size() > 0) {
            for (String id : groupIds) {
                if (!this.groupIds.contains(id)) {
                    Log.e(tag, String.format("与群组%s绑定...", id));
                    try {
                        channel.queueBind(queueName, String.format(Locale.CHINA, "%s.group.topic", pkgName), id);
                        this.groupIds.add(id);
                        Log.e(tag, String.format("与群组%s绑定成功...", id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // iterate over a copy, unbindGroup removes from the set
            for (String id : new HashSet<>(this.groupIds)) {
                if (!groupIds.contains(id)) {
                    unbindGroup(id);
                }
            }
        } else {
            for (String groupId : new HashSet<>(this.groupIds)) {
                unbindGroup(groupId);
            }
        }
    }

    /**
     * Retries until a connection is made, closing any earlier one before each attempt and sleeping
     * 30 seconds after each failure. It returns false only when interrupted during that sleep, and
     * the interrupt flag is restored for the caller.
     */
    public boolean connect() {
        Log.e(tag, "建立连接...");
        while (true) {
            try {
                ConnectionFactory factory = new ConnectionFactory();
                factory.setHost(host);
                factory.setPort(port);
                factory.setUsername(userName);
                factory.setPassword(passWord);
                factory.setVirtualHost(virtualHost);
                // Automatic and topology recovery let the client reopen the connection and
                // redeclare queues, exchanges, bindings and consumers after a network failure.
                factory.setAutomaticRecoveryEnabled(true);
                // Connection timeout is 30000 ms, i.e. 30 seconds, per attempt.
                factory.setConnectionTimeout(30000);
                factory.setRecoveryDelayHandler(new RecoveryDelayHandler.ExponentialBackoffDelayHandler());
                factory.setNetworkRecoveryInterval(60000);
                factory.setTopologyRecoveryEnabled(true);
                factory.setRequestedHeartbeat(requestedHeartbeat);
                if (connection != null) {
                    try {
                        connection.close();
                    } catch (Exception ignored) {
                    }
                }
                connection = factory.newConnection();
                return connection.isOpen();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
    }

    /**
     * Runs the full setup chain off the caller's thread: connect, createChannel,
     * declareExchangeAndQueue, then subscribe. When isConnected() is already true the thread ends
     * at once, so repeated calls do not open a second channel or start a second consumer.
     */
    public void consumer() {
        new Thread() {
            @Override
            public void run() {
                if (!isConnected()) {
                    if (connect()) {
                        Log.e(tag, "建立连接成功...");
                        if (createChannel()) {
                            Log.e(tag, "创建通道成功...");
                            declareExchangeAndQueue();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Returns true only when a connection exists and the new channel reports open; any exception
     * gives false, and consumer() then skips the declarations.
     */
    public boolean createChannel() {
        Log.e(tag, "创建通道...");
        boolean result = false;
        try {
            if (connection != null) {
                channel = connection.createChannel();
                if (channel != null) {
                    result = channel.isOpen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Declares the queue as durable, not exclusive and auto-delete, then four durable exchanges
     * named from pkgName. Example: with pkgName "app" and queueName "u1", the queue is bound to
     * "app.direct" with key "u1" and to "app.fanout" with an empty key. The two topic exchanges
     * get no bindings here and are left for bindDept and bindGroups. subscribe() runs only if
     * every earlier step succeeded.
     */
    public void declareExchangeAndQueue() {
        try {
            if (channel != null) {
                Log.e(tag, "声明队列...");
                channel.queueDeclare(queueName, true, false, true, null);
                Log.e(tag, "声明队列成功...");

                Log.e(tag, "申明交换机...");
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.direct", pkgName), "direct", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.dept.topic", pkgName), "topic", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.group.topic", pkgName), "topic", true);
                channel.exchangeDeclare(String.format(Locale.CHINA, "%s.fanout", pkgName), "fanout", true);
                Log.e(tag, "申明交换机成功...");

                Log.e(tag, String.format("队列:%s与点对点交换机绑定...", queueName));
                channel.queueBind(queueName, String.format(Locale.CHINA, "%s.direct", pkgName), queueName);
                Log.e(tag, String.format("队列:%s与点对点交换机绑定成功...", queueName));

                Log.e(tag, "与广播交换机绑定...");
                channel.queueBind(queueName, String.format(Locale.CHINA, "%s.fanout", pkgName), "");
                Log.e(tag, "与广播交换机绑定成功...");
                subscribe();
            }
        } catch (Exception e) {
            Log.e(tag, "声明队列失败...");
            e.printStackTrace();
        }
    }

    /**
     * Clearing running and then interrupting the sender makes its takeFirst throw, so the loop
     * ends even when the queue is empty. Messages still in messageQueue remain there. Each field
     * is set to null only if it was open, and after this isConnected() returns false, so
     * consumer() can build everything again.
     */
    public void dispose() {
        running.set(false);
        Thread sender = senderThread;
        if (sender != null) {
            sender.interrupt();
        }
        Log.e(tag, "断开连接...");
        try {
            if (channel != null && channel.isOpen()) {
                channel.close();
                channel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (connection != null && connection.isOpen()) {
                connection.close();
                connection = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public String getDeptId() {
        return deptId;
    }

    /**
     * Returns the live tracking set itself, so changes a caller makes to it alter what bindGroups
     * and unbindGroup think is bound.
     */
    public Set<String> getGroupIds() {
        return groupIds;
    }

    @Override
    public void handleMessage(Activity activity, Message msg) {
        switch (msg.what) {
            case 1000:
                if (messageListener != null && msg.obj != null && msg.obj instanceof MqMessage) {
                    try {
                        messageListener.onReceive((MqMessage) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1001:
                if (messageListener != null) {
                    messageListener.onConsumeOk();
                }
                break;
            case 1002:
                if (messageListener != null) {
                    messageListener.onShutdownSignal();
                }
                break;
            case 1003:
                if (messageListener != null) {
                    messageListener.onRecoverOk();
                }
                break;
        }
    }

    /**
     * Lazily creates the one shared instance on first use.
     */
    public static RabbitMQManager getInstance() {
        if (instance == null) {
            instance = new RabbitMQManager();
        }
        return instance;
    }

    /**
     * True only when both the channel and the connection exist and report open.
     */
    public boolean isConnected() {
        return channel != null && connection != null && channel.isOpen() && connection.isOpen();
    }

    /**
     * Issues a GET to restHost:restPort under contextPath with path api/message/reacquire/user/
     * followed by queueName, on an IO scheduler. The response body is only logged, never parsed.
     * It is called from handleConsumeOk each time the consumer registers.
     */
    public void reacquire() {
        String url = String.format(Locale.CHINA, "http://%s:%d/%s/api/message/reacquire/user/%s", restHost, restPort, contextPath, queueName);
        Log.e(tag, url);
        RetrofitClient.getInstance()._get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        Log.e(tag, "获取离线消息成功...");
                    }

                    @Override
                    public void onComplete() {
                        Log.e(tag, "获取离线消息结束...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.e(tag, String.format("获取离线消息失败...%s", e.getMessage()));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e(tag, "获取离线消息...");
                    }
                });
    }

    /**
     * Drops null messages and messages with empty bodies. Anything queued is published only while
     * a sender thread from subscribe() is running.
     */
    public synchronized void send(MqMessage message) {
        if (message != null && !TextUtils.isEmpty(message.getBody())) {
            Log.e(tag, String.format(Locale.CHINA, "发送消息>>>>>>:%s", message.getBody()));
            try {
                messageQueue.putLast(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setRequestedHeartbeat(int requestedHeartbeat) {
        this.requestedHeartbeat = requestedHeartbeat;
    }

    public void setRestHost(String restHost) {
        this.restHost = restHost;
    }

    public void setRestPort(int restPort) {
        this.restPort = restPort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVirtualHost(String virtualHost) {
        this.virtualHost = virtualHost;
    }

    /**
     * Acts only when deptId is the current one, and clears it only after queueUnbind returns
     * without throwing.
     */
    private void unbindDept(String deptId) {
        // Compares with the tracked id so a stale or different id cannot remove the current
        // binding.
        if (!TextUtils.isEmpty(deptId) && deptId.equals(this.deptId)) {
            Log.e(tag, String.format("与机构%s解绑...", deptId));
            try {
                channel.queueUnbind(queueName, String.format(Locale.CHINA, "%s.dept.topic", pkgName), deptId);
                this.deptId = null;
                Log.e(tag, String.format("与机构%s绑定解绑...", deptId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Acts only on ids present in groupIds, so unbinding an untracked group does nothing.
     */
    private void unbindGroup(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            if (this.groupIds != null && this.groupIds.contains(groupId)) {
                //解绑群组
                Log.e(tag, String.format("与群组%s解绑...", groupId));
                try {
                    channel.queueUnbind(queueName, String.format(Locale.CHINA, "%s.group.topic", pkgName), groupId);
                    // Removed only after queueUnbind succeeds, so a failed unbind stays tracked.
                    this.groupIds.remove(groupId);
                    Log.e(tag, String.format("与群组%s解绑成功...", groupId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers the consumer with manual acknowledgement and then starts a new sender thread. Each
     * call overwrites senderThread, so dispose() interrupts only the latest one.
     */
    private void subscribe() {
        Log.e(tag, "订阅监听...");
        DefaultConsumer consumer = new DefaultConsumer(channel) {

            @Override
            public void handleConsumeOk(String consumerTag) {
                super.handleConsumeOk(consumerTag);
                Log.e(tag, "监听成功...");
                Message msg = new Message();
                msg.what = 1001;
                handler.sendMessage(msg);
                // A failure inside reacquire is caught here so it cannot escape the consumer
                // callback.
                try {
                    reacquire();
                } catch (Throwable e) {
                    e.printStackTrace();
                    Log.e(tag, e.getMessage());
                    Log.e(tag, e.getCause().toString());
                }
            }

            @Override
            public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                // Every delivery first publishes an "acknowledge" message with no body, sent to
                // exchange "acknowledge" with key "acknowledge". Its headers are seq (a new UUID
                // each time), user_id (queueName) and msg_id (properties.getMessageId()). This happens even
                // when the delivery body is empty.
                HashMap<String, Object> map = new HashMap<>();
                map.put("seq", UUID.randomUUID().toString());
                map.put("user_id", queueName);
                map.put("msg_id", properties.getMessageId());
                AMQP.BasicProperties.Builder builder = new AMQP.BasicProperties.Builder();
                builder.headers(map);
                builder.deliveryMode(MessageProperties.PERSISTENT_TEXT_PLAIN.getDeliveryMode());
                builder.contentType(MessageProperties.PERSISTENT_TEXT_PLAIN.getContentType());
                builder.timestamp(new Date());
                AMQP.BasicProperties ackProperties = builder.build();
                // Published before basicAck and before the body check, so each delivery produces
                // one acknowledge message.
                channel.basicPublish("acknowledge", "acknowledge", ackProperties, null);
                // Required because basicConsume is called with autoAck false; it acknowledges only
                // this delivery tag, and does so before the listener sees the message.
                channel.basicAck(envelope.getDeliveryTag(), false);
                if (body != null && body.length > 0) {
                    // Decodes with the platform default charset; only non-empty bodies are
                    // forwarded as code 1000 with the original properties.
                    String message = new String(body);
                    Log.e(tag, String.format(Locale.CHINA, "收到消息<<<<<<:%s", message));
                    Message msg = new Message();
                    msg.what = 1000;
                    MqMessage mqMessage = new MqMessage.Builder()
                            .properties(properties)
                            .body(message)
                            .build();
                    msg.obj = mqMessage;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void handleRecoverOk(String consumerTag) {
                super.handleRecoverOk(consumerTag);
                Log.e(tag, "恢复连接成功...");
                Message msg = new Message();
                msg.what = 1003;
                handler.sendMessage(msg);
            }

            @Override
            public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
                super.handleShutdownSignal(consumerTag, sig);
                Log.e(tag, "连接断开...");
                Message msg = new Message();
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        };
        try {
            // autoAck false, which is why handleDelivery acknowledges each delivery itself.
            channel.basicConsume(queueName, false, consumer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even if basicConsume threw, so the sender thread starts regardless.
        running.set(true);
        senderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A message with a routing key is published to its own exchange with its own
                // properties. Without one, it needs properties where both getCorrelationId() and
                // getReplyTo() are non-empty, and is then published to exchange "" using
                // getReplyTo() as the key. Any other message is dropped without notice.
                while (running.get()) {
                    MqMessage message = null;
                    try {
                        // If interrupted, the loop ends.
                        message = messageQueue.takeFirst();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    if (message != null) {
                        String body = message.getBody();
                        if (!TextUtils.isEmpty(body)) {
                            AMQP.BasicProperties properties = message.getProperties();
                            if (!TextUtils.isEmpty(message.getRoutingKey())) {
                                try {
                                    channel.basicPublish(message.getExchange(), message.getRoutingKey(), properties, message.getBody().getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A publish failure always ends the loop: if running was true
                                    // it is cleared and the while condition then fails, otherwise
                                    // the break exits. Messages left in the queue stay unsent
                                    // until a new subscribe starts another sender.
                                    if (running.get()) {
                                        running.set(false);
                                    } else {
                                        break;
                                    }
                                }
                            } else if (properties != null) {
                                String from = properties.getCorrelationId();
                                String to = properties.getReplyTo();
                                if (!TextUtils.isEmpty(from)) {
                                    if (!TextUtils.isEmpty(to)) {
                                        // The reply keeps only correlationId from the original
                                        // properties, adding a persistent delivery mode,
                                        // text/plain content type and the current time.
                                        AMQP.BasicProperties.Builder builder = new AMQP.BasicProperties.Builder();
                                        builder.deliveryMode(MessageProperties.PERSISTENT_TEXT_PLAIN.getDeliveryMode());
                                        builder.contentType(MessageProperties.PERSISTENT_TEXT_PLAIN.getContentType());
                                        builder.timestamp(new Date());
                                        builder.correlationId(from);
                                        AMQP.BasicProperties messageProperties = builder.build();
                                        try {
                                            // The empty exchange name is AMQP's default exchange,
                                            // which routes to the queue named by the routing key,
                                            // so the body goes straight to the queue named in
                                            // replyTo.
                                            channel.basicPublish("", to, messageProperties, message.getBody().getBytes());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            if (running.get()) {
                                                running.set(false);
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        senderThread.start();
    }

    /**
     * Callbacks fired from handleMessage, one per handler code.
     */
    public interface OnMessageListener {
        void onConsumeOk();

        void onReceive(MqMessage message);

        void onRecoverOk();

        void onShutdownSignal();
    }


}
