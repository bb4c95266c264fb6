/*
 * Runs popAll against an in-memory UcmqServer. Messages put over raw HTTP come back in order, a
 * second drain finds nothing, and once the server stops popAll throws.
 */
package com.mellario.common.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import ucmq.UcmqServer;

public class UCMQClientBuilderTest {

	@Test
	public void popAllTakesEveryMessageInOrderAndThrowsWhenUnreachable() throws IOException {
		// Port 0 lets the system choose a free port, read back through getAddress.
		HttpServer server = UcmqServer.start(0);
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		put(url, "first");
		// Non-ASCII text with a space checks URL encoding on put and UTF-8 decoding on get.
		put(url, "第二 条");
		UCMQClientBuilder builder = new UCMQClientBuilder();
		builder.setServerUrl(url);
		MQClient client = builder.build("dynamic_msg_queue");
		assertEquals(Arrays.asList("first", "第二 条"), client.popAll());
		// The first call drained the queue, so this one stops at the first reply.
		assertEquals(Collections.emptyList(), client.popAll());
		server.stop(0);
		try {
			client.popAll();
			fail();
		} catch (UncheckedIOException e) {
			// The cause shows the connection itself was refused.
			assertTrue(e.getCause() instanceof ConnectException);
		}
	}

	private static void put(String url, String data) throws IOException {
		try (InputStream in = new URL(url + "?name=dynamic_msg_queue&opt=put&data="
				+ URLEncoder.encode(data, StandardCharsets.UTF_8)).openStream()) {
			in.readAllBytes();
		}
	}
}
