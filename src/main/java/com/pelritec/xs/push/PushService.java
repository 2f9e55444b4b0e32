/*
 * Subclasses the JPush common service without adding any behaviour of its own.
 */
package com.pelritec.xs.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
