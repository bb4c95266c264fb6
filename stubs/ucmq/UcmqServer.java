/*
 * A stand-in for the UCMQ message-queue server, a server in C that can't be had here; not the
 * real one. It holds named FIFO queues in memory and answers plain HTTP GET on 127.0.0.1:
 *   ?name=<queue>&opt=put&data=<message>  adds a message, answers UCMQ_HTTP_OK and CRLF
 *   ?name=<queue>&opt=get&ver=2           takes the oldest: UCMQ_HTTP_OK, CRLF and the message,
 *                                         or UCMQ_HTTP_ERR_QUE_EMPTY
 * Start: java stubs/ucmq/UcmqServer.java [port]   (port 8803 unless given)
 */
package ucmq;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class UcmqServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8803);
		System.out.println("UCMQ stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * Starts the stand-in on 127.0.0.1 at the port, or at a free one for 0.
	 */
	public static HttpServer start(int port) throws IOException {
		Map<String, Deque<String>> queues = new HashMap<String, Deque<String>>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> params = new HashMap<String, String>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			Deque<String> queue = queues.computeIfAbsent(params.getOrDefault("name", ""),
					name -> new ArrayDeque<String>());
			String reply;
			if ("put".equals(params.get("opt")) && params.containsKey("data")) {
				queue.add(params.get("data"));
				reply = "UCMQ_HTTP_OK\r\n";
			} else if ("get".equals(params.get("opt"))) {
				reply = queue.isEmpty() ? "UCMQ_HTTP_ERR_QUE_EMPTY" : "UCMQ_HTTP_OK\r\n" + queue.poll();
			} else {
				reply = "UCMQ_HTTP_ERROR";
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
