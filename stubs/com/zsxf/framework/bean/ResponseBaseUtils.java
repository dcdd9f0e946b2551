// Stand-in for the app maker's backend client (not served): reads backend answers.
package com.zsxf.framework.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class ResponseBaseUtils {
    /** The body as it is (the real client unwrapped it here). */
    public static String getRealResponse(String response) {
        return response;
    }

    /** True when the body is a JSON object whose "code" is "0". */
    public static boolean isSuccess(String json) {
        try {
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            return code != null && "0".equals(code.getAsString());
        } catch (Exception e) {
            return false;
        }
    }
}
