/** Stand-in for the JD Kepler task handle (not served); the app only keeps a reference to it. */
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
