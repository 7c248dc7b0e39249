#!/bin/bash
# Prepares the backend stand-in for the test JVM (run by Maven in generate-test-resources):
# target/backend/hosts (this file's host names on $BACKEND_IP, 127.0.0.1 unless set, so that two
# checkouts can run their tests at once; this machine's name on 127.0.0.1) and a TLS key for those
# names (server.p12) with its certificate in a trust store (trust.p12).
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/backend
mkdir -p "$out"
{ sed "s/^127\.0\.0\.1 /${BACKEND_IP:-127.0.0.1} /" stubs/backend/hosts; echo "127.0.0.1 $(hostname)"; } > "$out/hosts"
if [ ! -f "$out/trust.p12" ] || [ stubs/backend/hosts -nt "$out/trust.p12" ]; then
    rm -f "$out/server.p12" "$out/trust.p12"
    san=$(grep -v '^#' stubs/backend/hosts | awk '{print "dns:" $2}' | paste -sd, -)
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
        -ext "SAN=$san,ip:127.0.0.1" -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit
    keytool -exportcert -alias backend -keystore "$out/server.p12" -storepass changeit -file "$out/backend.crt"
    keytool -importcert -noprompt -alias backend -file "$out/backend.crt" -keystore "$out/trust.p12" \
        -storetype PKCS12 -storepass changeit
fi
