/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. What the player plays.
 */
package com.ximalaya.ting.android.opensdk.model;

import java.io.Serializable;

public class PlayableModel implements Serializable {
}
