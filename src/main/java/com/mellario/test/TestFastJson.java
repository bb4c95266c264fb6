/*
 * Manual checks that compare fastjson with json-lib. main only runs testJsonDeserilize, which
 * parses one input token with both libraries and prints what each returns for the prizeResult key.
 * The other methods time 30000 serializations and parses per library, show the runtime classes
 * each parser produces, and serialize a map through JsonUtils. Model is the sample bean they use.
 */
package com.mellario.test;

import com.alibaba.fastjson.JSON;
import com.mellario.common.paginator.Paginator;
import com.mellario.json.FastJsonUtils;
import com.mellario.json.JsonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.sf.json.JSONObject;

public class TestFastJson {
	public static void main(String[] args) {
		testJsonDeserilize();
	}
	
	static void testJsonDeserilize(){
		Scanner scanner = new Scanner(System.in);
		// Scanner.next reads only up to the first whitespace, so the JSON typed in must contain no
		// spaces or only its first token is parsed.
		String json = scanner.next();
		Object obj = null;
		//JSONObject lib
		obj = JSONObject.fromObject(json);
		System.out.println(obj);
		System.out.println(((JSONObject)obj).get("prizeResult"));
		obj = JSON.parseObject(json);
		System.out.println(obj);
		// A key missing from the input makes prizeMsg null, so the getClass call below would throw
		// NullPointerException.
		Object prizeMsg = ((com.alibaba.fastjson.JSONObject)obj).get("prizeResult");
		System.out.println(prizeMsg.getClass());
	}
	
	
	private static void testJsonSpeed() {
		// Each of the four timed blocks measures 30000 calls with currentTimeMillis. The first two
		// serialize an empty Paginator, and the last two parse the same short object text.
		long startTime = System.currentTimeMillis();
		for (int i = 0; i < 30000; i++) {
			JsonUtils.bean2json(new Paginator<Model>());
		}
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		System.out.println(new StringBuilder("Json-lib cost ").append(costTime).append(" ms"));
		
		startTime = System.currentTimeMillis();
		for (int i = 0; i < 30000; i++) {
			FastJsonUtils.bean2json(new Paginator<Model>());
		}
		endTime = System.currentTimeMillis();
		costTime = endTime - startTime;
		System.out.println(new StringBuilder("FastJson cost ").append(costTime).append(" ms"));
		

		final String jsonText = new StringBuilder("{\"nickName\":\"测试昵称\",")
		.append("\"roomId\":30124,\"skyId\":347328056,\"type\":4,\"time\":\"2013-02-18 13:12:09\"}").toString();
		
		startTime = System.currentTimeMillis();
		for (int i = 0; i < 30000; i++) {
			JSONObject.fromObject(jsonText);
		}
		endTime = System.currentTimeMillis();
		costTime = endTime - startTime;
		System.out.println(new StringBuilder("Json-lib cost ").append(costTime).append(" ms"));
		
		startTime = System.currentTimeMillis();
		for (int i = 0; i < 30000; i++) {
			com.alibaba.fastjson.JSONObject.parse(jsonText);
		}
		endTime = System.currentTimeMillis();
		costTime = endTime - startTime;
		System.out.println(new StringBuilder("FastJson cost ").append(costTime).append(" ms"));
	}
	
	private static void testFastJson(){
		final String jsonText = new StringBuilder("{\"nickName\":\"测试昵称\",")
		.append("\"roomId\":30124,\"skyId\":347328056,\"type\":4,\"time\":\"2013-02-18 13:12:09\"}").toString();
		Object jsonObj = com.alibaba.fastjson.JSONObject.parse(jsonText);	
		System.out.println(jsonObj.getClass().getName());
		// getModifiers returns the class modifiers as a java.lang.reflect.Modifier bit set,
		// printed as a raw int.
		System.out.println(jsonObj.getClass().getModifiers());
		System.out.println(((com.alibaba.fastjson.JSONObject)jsonObj).get("time"));
		jsonObj = JSONObject.fromObject(jsonText);
		System.out.println(jsonObj.getClass().getName());
		System.out.println(jsonObj.getClass().getModifiers());
		System.out.println(((JSONObject)jsonObj).get("time"));
	}
	
	private static void testJson(){
		Map<Object,Model> map = new HashMap<Object,Model>();
		Model model1 = new Model();
		model1.setId(1L);
		model1.setName("模型1");
		model1.setSrc("kdsjdif2987@#$5");
		map.put("model1", model1);
		// The same Model instance goes in under two keys, which shows how JsonUtils writes a
		// repeated reference.
		map.put("model1-copy", model1);
		Model model2 = new Model();
		model2.setSrc("usydfbnas");
		model2.setId(8L);
		model2.setName("模型2");
		map.put("model2", model2);
		System.out.println(JsonUtils.bean2json(map));
	}
	
	/**
	 * Sample bean for the JSON tests; date is set to the construction time, so every serialized
	 * Model carries a date field.
	 */
	private static class Model{
		private String name;
		private Long id;
		private String src;
		private Date date = new Date();
		
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public Long getId() {
			return id;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public String getSrc() {
			return src;
		}
		public void setSrc(String src) {
			this.src = src;
		}
		public Date getDate() {
			return date;
		}
		public void setDate(Date date) {
			this.date = date;
		}
	}
}
