#!/usr/bin/env bash
# Builds the app and runs all tests against the stand-ins (started here, stopped after).
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/standins.sh start
trap 'bash stubs/standins.sh stop' EXIT
mvn -B test | grep -E "Tests run:|FAIL|ERROR|BUILD"
