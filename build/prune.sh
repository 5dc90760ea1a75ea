#!/usr/bin/env bash
# Finds the build list: compiles every file of src/main/java and stubs/ (or the list in $1) in
# another folder, drops the files with errors and compiles again, until the rest compiles
# together; then writes that set to build/files.d/base.txt. Needs the aars module installed
# (mvn install -pl aars -am -DskipTests). Usage: bash build/prune.sh [LISTFILE]
set -uo pipefail
shopt -s globstar nullglob
root=$(cd "$(dirname "$0")/.." && pwd)
work=$(mktemp -d /tmp/prune.XXXX)
list=$work/list.txt
if [ $# -gt 0 ]; then grep -v '^#' "$1" > "$list"
else (cd "$root/src/main/java" && ls **/*.kt **/*.java; cd "$root/stubs" && ls **/*.kt **/*.java | sed 's#^#stubs/#') > "$list"; fi
cd "$root"
for round in $(seq 1 40); do
  MEET_FILES=$list mvn -B -q -o compile -pl app -Dapp.build.dir="$work/build" > "$work/log" 2>&1
  rc=$?
  bad=$(grep -oE '/build-src/[^ :]+\.(kt|java)' "$work/log" | sed 's#^/build-src/##' | sort -u)
  echo "round $round: rc=$rc, files with errors: $(echo "$bad" | grep -c .)"
  [ $rc = 0 ] && break
  drop=$(for b in $bad; do if [ -e "stubs/$b" ]; then echo "stubs/$b"; else echo "$b"; fi; done)
  grep -vxF -f <(echo "$drop") "$list" > "$list.new"
  cmp -s "$list" "$list.new" && { echo "no listed file to drop:"; tail -30 "$work/log"; exit 1; }
  mv "$list.new" "$list"
done
[ $rc = 0 ] || exit 1
{ echo "# files that compile together (build/prune.sh: all files, less those with errors, until none)"; sort "$list"; } > build/files.d/base.txt
echo "$(grep -vc '^#' build/files.d/base.txt) files on the list"
rm -rf "$work"
