/*
 * Generic call result carrying a state code, data and extra variables; state starts at 200, and
 * success means exactly state 200.
 */
package com.lc.ibps.cloud.entity;

import java.util.Map;

public class APIResult<T> {
    private int state = 200;
    private T data;
    private Map<String, Object> variables;

    public boolean isSuccess() {
        return state == 200;
    }

    public void setState(int state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setVariables(Map<String, Object> variables) {
        this.variables = variables;
    }

    @Override
    public String toString() {
        // The variables are left out of this text.
        return "success=" + isSuccess() + " data=" + data;
    }
}
