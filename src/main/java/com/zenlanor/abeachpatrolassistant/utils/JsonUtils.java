package com.zenlanor.abeachpatrolassistant.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Json工具类 (Gson)
 */

public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** The object that the JSON text describes, or null when the text is empty or not valid. */
    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            WLog.e(e.getMessage());
            return null;
        }
    }

    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> stringToList(String json, Class<T> cls) throws Exception {
        List<T> list = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }
}
