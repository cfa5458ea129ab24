/*
 * Pairs each response state with a numeric code and a String.format template.
 */
package com.lc.ibps.api.base.constants;

public enum StateEnum {
    /**
     * The %s takes the service name; the text reports that the request to that service timed out.
     */
    REQUEST_408(408, "服务[%s]请求超时");

    private final int code;
    private final String text;

    StateEnum(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
