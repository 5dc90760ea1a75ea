#!/usr/bin/env bash
# The start: runs the app under Robolectric from LauncherActivity on; screens go to app/target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
