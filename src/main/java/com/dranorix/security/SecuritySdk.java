/*
 * Process-wide singleton that holds the security wrapper and config. getInstance creates it lazily
 * through the holder class, and the JVM initializes that class once, on first access. Callers
 * register a wrapper with setWrapper, and getWrapper returns it, falling back to a no-op wrapper
 * when none was registered.
 */
package com.dranorix.security;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dranorix.security.configs.SecurityConfig;
import com.dranorix.security.wrapper.SecurityWrapper;

public class SecuritySdk {


    private static final class InstanceHolder {
        private static final SecuritySdk INSTANCE = new SecuritySdk();
    }

    public static SecuritySdk getInstance() {
        return InstanceHolder.INSTANCE;
    }



    private SecurityWrapper wrapper;
    private SecurityConfig config;



    public SecuritySdk setConfig(@NonNull SecurityConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Only the first wrapper sticks: once one is set, later calls return without replacing it.
     * Both setters return this so calls can be chained.
     */
    public SecuritySdk setWrapper(@NonNull SecurityWrapper wrapper) {
        if (this.wrapper != null) {
            return this;
        }
        this.wrapper = wrapper;
        return this;
    }

    @NonNull
    public SecurityWrapper getWrapper() {
        // The fallback is built on each call and never stored, so a later setWrapper still takes
        // effect. Its encrypt and decrypt return empty byte arrays, its sign returns an empty
        // string, and an error is logged asking for setWrapper to be called.
        if (this.wrapper == null) {
            SecurityWrapper defaultWrapper = new SecurityWrapper() {

                @Override
                public byte[] atlasEncrypt(String appkey, @NonNull String algorithm, int algoVer, byte[] data) {
                    return new byte[0];
                }

                @Override
                public byte[] atlasDecrypt(String appkey, @NonNull String algorithm, int algoVer, byte[] data) {
                    return new byte[0];
                }

                @Override
                public String atlasSign(@NonNull String algorithm, @NonNull String appkey, int algoVer, String inputStr) {
                    return "";
                }

            };
            Log.e("安全sdk", "必须先集成安全sdk https://wiki.internal.example/pages/viewpage.action?pageId=111359014，调用 setWrapper() 接口 \n如果引用了安全SDK，请先初始化安全SDK模块，当前实现为默认实现。");
            return defaultWrapper;
        }
        return wrapper;
    }

}
