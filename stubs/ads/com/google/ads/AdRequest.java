/*
 * Stand-in for the ad SDK's request: it carries nothing and goes nowhere.
 */
package com.google.ads;

public class AdRequest {
}
