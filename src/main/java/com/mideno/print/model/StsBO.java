/*
 * Holds seven strings, each with a getter and setter: AccessKeyId, AccessKeySecret, SecurityToken,
 * Expiration, endpoint, bucket and prex. The class implements Serializable and declares no
 * serialVersionUID, so Java derives one from the class structure. Expiration is kept as text, and
 * nothing here parses or checks it.
 */
package com.mideno.print.model;

import java.io.Serializable;

public class StsBO implements Serializable{
    /**
     * These field names start with a capital letter while the setter parameters are lowercase, so
     * those setters assign without a this. qualifier. The lowercase fields below share their
     * parameter names and do need it.
     */
    String AccessKeyId;
    String Expiration;
    String AccessKeySecret;
    String SecurityToken;
    String endpoint;
    String bucket;
    String prex;

    public String getPrex() {
        return prex;
    }

    public void setPrex(String prex) {
        this.prex = prex;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
}
