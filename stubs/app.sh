#!/usr/bin/env bash
# Starts the app on its host (Robolectric) and reads commands from standard input.
# Usage: bash stubs/app.sh [--tablet]   (the stand-ins: bash stubs/standins.sh start)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -o test-compile 2>/dev/null || mvn -q test-compile
[ -f target/app.cp ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/app.cp -Dmdep.includeScope=test
tablet=false; [ "${1:-}" = "--tablet" ] && tablet=true
exec java -XX:TieredStopAtLevel=1 -Dtablet=$tablet \
  -cp target/test-classes:target/classes:target/aar/monitor/classes.jar:target/aar/idling/classes.jar:$(cat target/app.cp) \
  com.app.homeautomationsystem.AppStart
