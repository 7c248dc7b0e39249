package com.just.agentweb;

/**
 * Stand-in for AgentWeb 4.x (not served): asked before a page gets a device permission
 * (location, camera, microphone). Returning true intercepts the request, which is then denied.
 */
public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
