/*
 * Turns any bean into JSON text through json-lib's JSONObject.fromObject, as a static helper.
 */
package com.mellario.json;

import net.sf.json.JSONObject;

/**
 * The json-lib counterpart of FastJsonUtils.
 */
public class JsonUtils {

	/**
	 * 表单实体转json串
	 * 
	 * @param bean
	 * @return
	 */
	public static String bean2json(Object bean) {
		return JSONObject.fromObject(bean).toString();
	}
}
