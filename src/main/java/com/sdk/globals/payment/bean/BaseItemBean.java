package com.sdk.globals.payment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A row of the multi-type voice lists; items travel inside Intents, hence Serializable.
 */
public interface BaseItemBean extends MultiItemEntity, Serializable {
}
