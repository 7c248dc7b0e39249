package com.just.agentweb;

/**
 * Stand-in for AgentWeb 4.x (not served): the chrome client the app subclasses. AgentWeb passes
 * it the page title and load progress (see AgentWeb's own chrome client, which also runs the
 * progress indicator and the permission interceptor).
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
