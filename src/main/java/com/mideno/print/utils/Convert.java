/*
 * Wraps one shared Gson instance for JSON conversion. GsonHolder creates it when first used, and
 * every fromJson and toJson overload forwards to it, so all callers share the same default Gson
 * settings. The formatJson methods parse JSON into a tree and serialize it again through
 * JsonConvertor's instance for display.
 */
package com.mideno.print.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 数据转换类
 */
public class Convert {

  /**
   * Nested holder class: the JVM initializes it, and so builds the Gson, on the first call to
   * create().
   */
  private static class GsonHolder {

    private static Gson gson = new Gson();
  }

  private static Gson create() {
    return GsonHolder.gson;
  }

  public static <T> T fromJson(String str, Class<T> tClass) throws JsonIOException, JsonSyntaxException {
    return create().fromJson(str, tClass);
  }


  public static <T> T fromJson(String result, Type cls) {
    return create().fromJson(result,cls);
  }




  public static <T> T fromJson(JsonReader json, Type typeOfT)
      throws JsonIOException, JsonSyntaxException {
    return create().fromJson(json, typeOfT);
  }

  public static <T> T fromJson(Reader json, Class<T> classOfT)
      throws JsonSyntaxException, JsonIOException {
    return create().fromJson(json, classOfT);
  }

  public static <T> T fromJson(Reader json, Type typeOfT)
      throws JsonIOException, JsonSyntaxException {
    return create().fromJson(json, typeOfT);
  }


  public static String toJson(Object src) {
    return create().toJson(src);
  }

  public static String toJson(Object src, Type type) {
    return create().toJson(src, type);
  }

  /**
   * On any parse or conversion error the input string comes back unchanged.
   */
  public static String formatJson(String jsonStr) {
    try {
      JsonParser parser = new JsonParser();
      JsonElement element = parser.parse(jsonStr);
      return JsonConvertor.getInstance().toJson(element);
    } catch (Exception e) {
    }
    return jsonStr;
  }

  /**
   * Serializes src with the shared Gson first; on failure the exception message is returned in
   * place of JSON.
   */
  public static String formatJson(Object src) {
    try {
      JsonParser parser = new JsonParser();
      JsonElement element = parser.parse(toJson(src));
      return JsonConvertor.getInstance().toJson(element);
    } catch (Exception e) {
      return e.getMessage();
    }
  }
}
