/*
 * Stand-in for the MobTools JSON helper that the ShareSDK code calls as com.mob.tools.utils.g_2
 * (not served here): a() turns a map into JSON text through fastjson. Only the member this tree
 * calls is here.
 */
package com.mob.tools.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class g_2 {

	public String a(HashMap map) {
		return JSON.toJSONString(map);
	}
}
