package com.dranorix.security.wrapper;

import androidx.annotation.NonNull;

/**
 * The encryption, decryption and signing that an integrated security SDK provides. SecuritySdk
 * hands out the one given to setWrapper, or else a default that returns empty results.
 */
public interface SecurityWrapper {

    byte[] atlasEncrypt(String appkey, @NonNull String algorithm, int algoVer, byte[] data);

    byte[] atlasDecrypt(String appkey, @NonNull String algorithm, int algoVer, byte[] data);

    String atlasSign(@NonNull String algorithm, @NonNull String appkey, int algoVer, String inputStr);
}
