/*
 * Holds one record of an API invocation: the URI, calling client key, account, time, caller IP,
 * status, failure cause and data-source alias. Only setters and toString are offered, so a record
 * is filled field by field and read back as text.
 */
package com.lc.ibps.auth.persistence.entity;

import java.util.Date;

public class AuthApiInvokePo {
    private String uri;
    private String clientKey;
    private String account;
    private Date createTime;
    private String ip;
    private String status;
    private String cause;
    private String dsAlias;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setDsAlias(String dsAlias) {
        this.dsAlias = dsAlias;
    }

    @Override
    public String toString() {
        return "{uri=" + uri + ", clientKey=" + clientKey + ", account=" + account + ", createTime=" + createTime
                + ", ip=" + ip + ", status=" + status + ", cause=" + cause + ", dsAlias=" + dsAlias + "}";
    }
}
