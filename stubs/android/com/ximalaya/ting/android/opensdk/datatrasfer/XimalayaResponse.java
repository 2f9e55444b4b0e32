/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. The plain superclass of the open API's answer beans.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import java.io.Serializable;

public class XimalayaResponse implements Serializable {
}
