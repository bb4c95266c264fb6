/*
 * Starts one background thread that points a message queue client builder at a server URL, builds
 * a client for one queue, takes its messages with popAll and prints their count.
 */
package com.mellario.test;

import com.mellario.common.mq.MQClient;
import com.mellario.common.mq.MQClientBuilder;
import com.mellario.common.mq.UCMQClientBuilder;

import java.util.List;

public class TestClient {
	
	public static void main(String[] args) {
		// Declared final because the anonymous Runnable captures it.
		final MQClientBuilder builder = new UCMQClientBuilder();
		Runnable r = new Runnable() {

			@Override
			public void run() {
				((UCMQClientBuilder)builder).setServerUrl(System.getProperty("mq.server.url", "http://203.0.113.10:8803/"));
				MQClient client = builder.build("dynamic_msg_queue");
				List<String> messages = client.popAll();
				System.out.println(messages.size());
			}
		};
		
		new Thread(r).start();
		
	}
}
