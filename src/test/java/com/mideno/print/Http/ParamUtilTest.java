/*
 * Checks that ParamUtil.requestBody turns a map into two form fields: the map as JSON, Base64-
 * then URL-encoded, and its MD5 signature with ParamUtil.APP_KEY prepended.
 */
package com.mideno.print.Http;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class ParamUtilTest {

    @Test
    public void requestBodyCarriesTheEncodedParamsAndTheirSaltedSignature() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("name", "小明+/=");

        FormBody body = ParamUtil.requestBody(params).build();

        assertEquals(ParamUtil.INPUT, body.name(0));
        assertEquals(ParamUtil.SIG, body.name(1));
        String input = body.value(0);
        // Decoding the URL form first means the value must arrive URL-encoded; a bare Base64 '+'
        // would otherwise become a space.
        JSONObject json = JSON.parseObject(new String(Base64.getDecoder().decode(URLDecoder.decode(input, "utf-8")), "utf-8"));
        assertEquals("13800000000", json.getString("phone"));
        assertEquals("小明+/=", json.getString("name"));

        byte[] md5 = MessageDigest.getInstance("MD5").digest((ParamUtil.APP_KEY + input).getBytes());
        // The signature is over the input as stored in the form; %032x keeps leading zeros, so the
        // hex is always 32 characters.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), body.value(1));
    }
}
