package com.telreza.qddriver.getui;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，由 PushManager.initialize 指定
 */
public class DemoPushService extends PushService {
}
