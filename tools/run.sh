#!/usr/bin/env bash
# Starts the app as a user would: the backend stand-in (stubs/server) on 127.0.0.1, then the app
# in Robolectric (host/host/AppHost.kt), which takes typed commands on standard input.
set -eu
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx2g ${JAVA_OPTS:-} \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" host.AppHostKt
