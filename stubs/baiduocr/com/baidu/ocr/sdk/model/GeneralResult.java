/*
 * Stand-in for Baidu OCR's GeneralResult (com.baidu.ocr.sdk, not served by Maven Central): the
 * recognised text as the service's JSON answer,
 * {"log_id":..., "words_result_num":n, "words_result":[{"words":"<line>"}, ...]}.
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult {

    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
