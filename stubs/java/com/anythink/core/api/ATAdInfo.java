package com.anythink.core.api;

/**
 * Stand-in for the TopOn ad SDK (not served): information on the ad that played.
 */
public class ATAdInfo {
}
