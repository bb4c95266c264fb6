package com.mellario.common.mq;

import java.util.List;

/**
 * A client of one message queue.
 */
public interface MQClient {

	/**
	 * Takes every message off the queue.
	 * @return the messages in the order they came, empty when the queue is empty
	 */
	List<String> popAll();
}
