/*
 * Holds one RabbitMQ message: its body text, the exchange and routing key it is sent through, and
 * its AMQP properties. The nested Builder fills these fields through chained calls.
 */
package com.syrorix.net.model;

import com.rabbitmq.client.AMQP.BasicProperties;

/*消息内容对象*/
public class MqMessage {
    private String  body;
    private String  exchange;
    private BasicProperties properties;
    private String  routingKey;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public BasicProperties getProperties() {
        return properties;
    }

    public void setProperties(BasicProperties properties) {
        this.properties = properties;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public void setRoutingKey(String routingKey) {
        this.routingKey = routingKey;
    }
    public static class Builder {
        /**
         * The builder creates one instance when it is made and reuses it for every setter call.
         */
        private MqMessage mqMessage = new MqMessage();

        public Builder exchange(String exchange) {
            mqMessage.setExchange(exchange);
            return this;
        }

        public Builder properties(BasicProperties properties) {
            mqMessage.setProperties(properties);
            return this;
        }

        public Builder routingKey(String routingKey) {
            mqMessage.setRoutingKey(routingKey);
            return this;
        }

        public Builder body(String body) {
            mqMessage.setBody(body);
            return this;
        }

        /**
         * Returns that same instance on every call, so builder calls made after build() still
         * change a message already handed out.
         */
        public MqMessage build() {
            return mqMessage;
        }
    }
}
