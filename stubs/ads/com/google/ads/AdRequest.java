package com.google.ads;

/**
 * Stand-in for the ad SDK's request: it carries nothing and goes nowhere.
 */
public class AdRequest {
}
