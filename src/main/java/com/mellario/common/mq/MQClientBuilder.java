/*
 * Makes one MQClient per queue name, hiding how the queue server is reached.
 */
package com.mellario.common.mq;

/**
 * Builds the client of a named queue.
 */
public interface MQClientBuilder {

	MQClient build(String queueName);
}
