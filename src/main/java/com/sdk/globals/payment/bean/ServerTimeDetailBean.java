package com.sdk.globals.payment.bean;

/** The detail part of a server-time answer (ServerTimeDataBean.data); nothing reads a field of it. */
public class ServerTimeDetailBean {
}
