/*
 * Drains a UCMQ queue over HTTP GET. build fixes each client's full get URL once, and popAll then
 * requests that URL until a reply lacks the OK header.
 */
package com.mellario.common.mq;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds clients of a UCMQ server, which speaks plain HTTP GET.
 */
public class UCMQClientBuilder implements MQClientBuilder {

	/**
	 * Must be set before build. Each client copies the URL at build time, so a later change does
	 * not reach clients already built.
	 */
	private String serverUrl;

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	@Override
	public MQClient build(String queueName) {
		return new UCMQClient(serverUrl + "?name=" + URLEncoder.encode(queueName, StandardCharsets.UTF_8) + "&opt=get&ver=2");
	}

	/**
	 * The client of one queue on one UCMQ server.
	 */
	private static class UCMQClient implements MQClient {

		/** The first line of a reply that carries a message, with its CRLF. */
		private static final String OK = "UCMQ_HTTP_OK\r\n";

		private final String getUrl;

		UCMQClient(String getUrl) {
			this.getUrl = getUrl;
		}

		/**
		 * Asks for the oldest message again and again until a reply is not UCMQ_HTTP_OK, such as
		 * UCMQ_HTTP_ERR_QUE_EMPTY for an empty queue.
		 */
		@Override
		public List<String> popAll() {
			List<String> messages = new ArrayList<String>();
			String reply;
			// Each get is one request that takes one message off the server. The first reply
			// without the OK prefix, such as the empty-queue reply or any error text, ends the
			// loop and is dropped.
			while ((reply = get()).startsWith(OK)) {
				// "UCMQ_HTTP_OK\r\nfirst" becomes "first".
				messages.add(reply.substring(OK.length()));
			}
			return messages;
		}

		private String get() {
			try (InputStream in = new URL(getUrl).openStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				// The cause is kept, so a stopped server shows up as a ConnectException inside.
				throw new UncheckedIOException("UCMQ server can't be reached: " + getUrl, e);
			}
		}
	}
}
