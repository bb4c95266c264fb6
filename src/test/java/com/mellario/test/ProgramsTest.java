/*
 * Runs the main methods of TestFastJson and RoomTopInfo with System.in fed from a string and
 * System.out captured, checks the printed lines, and tests RoomTopInfo's equals and hashCode
 * directly.
 */
package com.mellario.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ProgramsTest {

	@Test
	public void testFastJsonPrintsBothParsesAndPrizeResultClass() {
		String json = "{\"prizeResult\":{\"prize\":\"cup\"}}";
		String out = run(() -> TestFastJson.main(new String[0]), json);
		// Splitting on \R accepts any line separator. The expected lines are the input, the
		// prizeResult object, the input again and the class of the parsed object.
		assertArrayEquals(new String[] { json, "{\"prize\":\"cup\"}", json, "class com.alibaba.fastjson.JSONObject" },
				out.split("\\R"));
	}

	@Test(expected = NullPointerException.class)
	public void testFastJsonWithoutPrizeResultThrows() {
		// Input without prizeResult fails with a NullPointerException that main does not catch.
		run(() -> TestFastJson.main(new String[0]), "{\"id\":1}");
	}

	@Test
	public void roomTopInfoComparesEveryField() {
		// trim drops the trailing line separator from the printed 2.
		assertEquals("2", run(() -> RoomTopInfo.main(new String[0]), "").trim());
		RoomTopInfo a = new RoomTopInfo();
		RoomTopInfo b = new RoomTopInfo();
		assertEquals(a.hashCode(), b.hashCode());
		assertEquals(a, b);
		b.setShowerName("namne");
		assertNotEquals(a, b);
		// Both directions are checked, since equals must stay symmetric when only one side has a
		// showerName.
		assertNotEquals(b, a);
	}

	private static String run(Runnable main, String input) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(buffer, true));
		try {
			main.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buffer.toString();
	}
}
