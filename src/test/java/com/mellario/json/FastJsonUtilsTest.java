/*
 * Pins down FastJsonUtils: how bean2json and list2json write null values and dates, how getDTO and
 * getDTOArray bind JSON to a class, the order of sendJsonString's calls on the response, and how
 * it reports a failed write.
 */
package com.mellario.json;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class FastJsonUtilsTest {

	/**
	 * Public wrapper, list and date fields, so each unset member shows how a null of that type is
	 * written.
	 */
	public static class Bean {
		public String name;
		public Integer count;
		public List<String> tags;
		public Date time;
	}

	@Test
	public void bean2jsonWritesNullsAsEmptyAndFormatsDates() throws Exception {
		// A null bean gives an empty object, not the text null.
		assertEquals("{}", FastJsonUtils.bean2json(null));
		Bean bean = new Bean();
		bean.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2013-02-18 13:12:09");
		// Unset fields come out as 0, "" and [], with keys in alphabetical order. The Date is
		// written in the same pattern used to parse it, and both use the JVM's default time zone.
		assertEquals("{\"count\":0,\"name\":\"\",\"tags\":[],\"time\":\"2013-02-18 13:12:09\"}", FastJsonUtils.bean2json(bean));
		assertEquals("[]", FastJsonUtils.list2json(null));
	}

	@Test
	public void getDTOAndGetDTOArrayReadIntoTheClass() {
		Bean bean = FastJsonUtils.getDTO("{\"name\":\"a\",\"count\":2}", Bean.class);
		assertEquals("a", bean.name);
		assertEquals(Integer.valueOf(2), bean.count);
		// getDTOArray returns Object[], so each element needs a cast to Bean.
		Object[] beans = FastJsonUtils.getDTOArray("[{\"name\":\"a\"},{\"name\":\"b\"}]", Bean.class);
		assertEquals("b", ((Bean) beans[1]).name);
		assertEquals(2, beans.length);
	}

	@Test
	public void sendJsonStringSetsHeadersBeforeWriting() {
		List<String> calls = new ArrayList<String>();
		StringWriter body = new StringWriter();
		// The proxy records each call's name and arguments, and returns a PrintWriter over body
		// only for getWriter. Every other method returns null, which suits the void setters used
		// here but would throw for a method returning a primitive.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
					return method.getName().equals("getWriter") ? new PrintWriter(body) : null;
				});
		FastJsonUtils.sendJsonString(response, "{\"a\":1}");
		// The exact list fixes the order: headers, content type and encoding come before
		// getWriter, because a servlet writer's charset is settled when it is first obtained.
		assertEquals(Arrays.asList("setHeader[Cache-Control, no-cache]", "setHeader[Expires, 0]",
				"setContentType[application/json]", "setCharacterEncoding[utf-8]", "getWriter"), calls);
		assertEquals("{\"a\":1}", body.toString());
	}

	@Test(expected = UncheckedIOException.class)
	public void sendJsonStringReportsAFailedWrite() {
		// write always throws. PrintWriter swallows IOException and only sets its error flag, so
		// the expected UncheckedIOException has to come from sendJsonString itself.
		Writer closed = new Writer() {
			public void write(char[] chars, int offset, int length) throws IOException {
				throw new IOException("connection closed");
			}
			public void flush() {}
			public void close() {}
		};
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> method.getName().equals("getWriter") ? new PrintWriter(closed) : null);
		FastJsonUtils.sendJsonString(response, "{\"a\":1}");
	}
}
