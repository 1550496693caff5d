#!/usr/bin/env bash
# Whole-app compile check (the app's files form one dependency cycle, so they compile together).
# Usage: bash buildtools/appcheck.sh [path-regex]   (prints the errors of the files matching the regex)
# It compiles with every APP group taken off <not.yet.compiled> (SDK and library groups stay as the pom has them).
# CHECK_GROUPS='Card-reader SDK 4' checks those groups instead; CHECK_ALSO='glob ...' takes single globs off too.
# Kotlin runs first: .kt files with errors are listed, then left out for a second pass so javac's errors show too.
set -u
filter="${1:-.}"
root=$(git rev-parse --show-toplevel)
cd "$root"
excl=$(python3 - <<'PY'
import os, re
s=open('pom.xml').read()
body=re.search(r'<not.yet.compiled>(.*?)</not.yet.compiled>', s, re.S).group(1)
app=tuple(os.environ['CHECK_GROUPS'].split(',')) if os.environ.get('CHECK_GROUPS') else ('Shared helpers','The start','Customers','Schedule','Check-out','Reports','Admin','admin','...and these stay out')
also=os.environ.get('CHECK_ALSO','').split()
out=[]; keep=True; pos=0
for m in re.finditer(r'<!--(.*?)-->', body, re.S):
    if keep: out += body[pos:m.start()].split()
    keep=not m.group(1).strip().startswith(app); pos=m.end()
if keep: out += body[pos:].split()
print(' '.join(g for g in out if g not in also))
PY
)
log=/tmp/appcheck-$$.log
extra=""
for pass in 1 2 3 4; do
  ${MVN:-mvn} -q -B -o compile -Dnot.yet.compiled="$excl $extra" > $log 2>&1
  kt=$(grep -oE '^\[ERROR\] file://[^:]+\.kt' $log | sed 's|.*src/main/java/||;s|.*target/src-build/||' | sort -u)
  if [ -n "$kt" ] && [ $pass -lt 4 ]; then
    echo "== pass $pass: Kotlin errors (these .kt files are left out for the next pass):"
    grep -E '^\[ERROR\] file://.*\.kt' $log | sed 's|file://[^ ]*src/main/java/||;s|file://[^ ]*target/src-build/||' | grep -E "$filter" | sort -u | head -200
    extra="$extra $kt"
    continue
  fi
  break
done
echo "== javac errors (filtered by '$filter'):"
grep -E '^\[ERROR\] /' $log | sed 's|^\[ERROR\] [^ ]*target/src-build/||' | grep -E "^[^ ]*($filter)" | sort -u | head -300
echo "== total javac error lines: $(grep -cE '^\[ERROR\] /' $log); full log: $log"
grep -q 'BUILD SUCCESS' $log || true
