#!/usr/bin/env bash
# Builds the app and runs all tests.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test
