/*
 * Turns beans and lists into JSON text with fastjson and parses JSON back into typed objects,
 * writing every date in one fixed pattern. Both serializing helpers go through toJSONString, which
 * applies the shared feature set, so null fields are written as empty values rather than dropped.
 * toJSONStringWithoutNullValue is the package-level variant that leaves nulls out. sendJsonString
 * writes an already built string to a servlet response with no-cache headers.
 */
package com.mellario.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public class FastJsonUtils {
	
	/**
	 * Null map values are still written, and null lists, strings and numbers become [], "" and 0.
	 * With circular reference detection off, an object met twice is written out in full each time
	 * instead of as a reference.
	 */
	private static final SerializerFeature[] features = {      
	                                        SerializerFeature.QuoteFieldNames,          // 输出key时是否使用双引号,默认为true   
	                                        SerializerFeature.SkipTransientField,         
	                                        SerializerFeature.WriteMapNullValue,
	                                        SerializerFeature.WriteNullListAsEmpty,
	                                        SerializerFeature.WriteNullStringAsEmpty,
	                                        SerializerFeature.WriteNullNumberAsZero,
	                                        SerializerFeature.DisableCircularReferenceDetect};       
	                                                      
    /**
     * Same key quoting, transient skipping and reference handling as features, but without the
     * null-writing flags, so null fields are omitted.
     */
    private static final SerializerFeature[] featuresDoNotWriteNull = {
    	SerializerFeature.QuoteFieldNames,
    	SerializerFeature.SkipTransientField,
    	SerializerFeature.DisableCircularReferenceDetect
    };
	
	private static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
	
	
	/**
	 * 输出json结果给页面
	 * @param response
	 * @param string
	 */
	public static void sendJsonString(HttpServletResponse response, String string) {

		// Headers and encoding are set before getWriter, since the servlet writer takes its
		// charset when it is first obtained.
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Expires", "0");
		response.setContentType("application/json");
		response.setCharacterEncoding("utf-8");

		try {
			// The writer keeps its own errors, so they are read back with checkError; a failed
			// write reaches the caller as an UncheckedIOException.
			PrintWriter writer = response.getWriter();
			writer.print(string);
			if (writer.checkError()) throw new IOException("The JSON response could not be written");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
    

	/**
     * 表单实体转json串
     * 
     * @param bean
     * @return
     */
    public static String bean2json(Object bean) {
        // A null bean gives an empty object instead of the text null.
        if (bean == null) return "{}";
        return toJSONString(bean);
    } 

    /**
     * list类型数据 转换成json
     * 
     * @param list
     * @return
     */
    public static String list2json(List<?> list){
    	
    	// fastjson renders a null list as the text null, which the check below turns into [].
    	String json = toJSONString(list);
    	// 返回空json
    	if(json == null || "".equals(json) || "null".equals(json)) return "[]";
    	
    	return json;
    }

    /**
     * json转DTO，单个对象
     * 
     * @param jsonString
     * @param clazz
     * @return
     */
    public static <T> T getDTO(String jsonString, Class<T> clazz) {
        return JSONObject.parseObject(jsonString, clazz);
    }

	
    /**
     * json转DTO数组
     * 
     * @param jsonString
     * @param clazz
     * @return
     */
    public static Object[] getDTOArray(String jsonString, Class<?> clazz) {

        JSONArray array = JSONArray.parseArray(jsonString);
        Object[] obj = new Object[array.size()];
        for (int i = 0; i < array.size(); i++) {

            JSONObject jsonObject = array.getJSONObject(i);
            obj[i] = JSONObject.toJavaObject(jsonObject, clazz);
        }
        return obj;
    }
	
	private static String toJSONString(Object obj){
		return JSON.toJSONStringWithDateFormat(obj, dateFormat,features);
	}
	
	static String toJSONStringWithoutNullValue(Object obj){
		return JSON.toJSONStringWithDateFormat(obj, dateFormat,featuresDoNotWriteNull);
	}
}
