package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK (not served): why an ad failed.
 */
public class AdError {
}
