package com.ralnevio.listener;

/**
 * The listener an AdLogic hands to its requests.
 */
public interface ResponseListener extends AdLoadListener {
}
