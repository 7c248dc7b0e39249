/** Stand-in for the JD Kepler extra parameters (not served); the app passes it empty. */
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
