package com.dranorix.security.configs;

/**
 * The settings handed to SecuritySdk.setConfig. SecuritySdk only keeps them; nothing reads a
 * member of them yet.
 */
public class SecurityConfig {
}
