#!/usr/bin/env bash
# Builds the app and runs its tests. Dependencies are fetched first; the tests then run offline in a
# private network namespace (loopback up, multicast routed to it), so no packet leaves the machine.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=NoTestSelected -Dsurefire.failIfNoSpecifiedTests=false
exec unshare -n sh -c 'ip link set lo up && ip route add 224.0.0.0/4 dev lo src 127.0.0.1 && exec mvn -o -B test "$@"' sh "$@"
