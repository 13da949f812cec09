#!/usr/bin/env bash
# Stand-in for the app's backend (not the real service): starts the stand-in server (stubs.server.StubServer)
# on https://127.0.0.1:443 until Ctrl-C. Usage: bash stubs/server/run.sh [seed.json]
# It compiles only stubs/server (not the app), so it works whatever state the app's build is in.
# Settings as JVM flags in STUB_OPTS, e.g. STUB_OPTS="-Dstub.port=8443 -Dstub.dir=/tmp/stub".
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target/stub-server
mkdir -p "$out/classes"
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$out/classpath.txt" -DincludeScope=test \
  -DincludeGroupIds=org.eclipse.jetty,org.eclipse.jetty.websocket,com.google.code.gson,org.slf4j
cp="$(cat "$out/classpath.txt")"
javac -nowarn -d "$out/classes" -cp "$cp" stubs/server/stubs/server/*.java
args=()
if [ $# -gt 0 ]; then args=("$(realpath "$1")"); fi
exec java ${STUB_OPTS:-} -cp "$out/classes:$cp" stubs.server.StubServer "${args[@]}"
