#!/bin/bash
# Starts or stops the stand-ins for the hosts the app calls, all on 127.0.0.1:
# Debian's prosody on 5222 (XMPP, config stubs/prosody/prosody.cfg.lua) and the Java stand-ins
# (web API on 8080 and 80, hub XMPP client; class standin.StandIns, data stubs/server/home.json).
#   bash stubs/standins.sh start | stop
# Needs: apt-get install -y prosody (as root). Logs and pids are under /tmp.
set -e -o pipefail
cd "$(dirname "$0")/.."
CFG="$PWD/stubs/prosody/prosody.cfg.lua"
DATA="$PWD/stubs/server/home.json"
RUN=/tmp/homeauto-prosody
JAVA_PID=/tmp/homeauto-standins.pid
JAVA_LOG=/tmp/homeauto-standins.log
PROSODY_PID=/tmp/homeauto-prosody.pid

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
port_free() { ! port_open "$1"; }

stop_pid() { # stop the process whose id is in file $1, if any
    [ -f "$1" ] || return 0
    local pid; pid=$(cat "$1")
    if kill "$pid" 2>/dev/null; then
        for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
        kill -9 "$pid" 2>/dev/null || true
    fi
    rm -f "$1"
}

wait_for() { # wait up to 60 s for command "$@" to succeed
    for _ in $(seq 120); do "$@" && return 0; sleep 0.5; done
    return 1
}

stop() {
    stop_pid "$JAVA_PID"
    stop_pid "$PROSODY_PID"
}

start() {
    stop
    # A prosody started by the Debian package (its service) holds 5222: stop it by its pidfile.
    if port_open 5222; then
        if [ -x /etc/init.d/prosody ]; then /etc/init.d/prosody stop >/dev/null 2>&1 || true; fi
        [ -f /run/prosody/prosody.pid ] && stop_pid /run/prosody/prosody.pid
        wait_for port_free 5222 || { echo "port 5222 is still taken" >&2; exit 1; }
    fi

    # The Java stand-ins are compiled by Maven as test sources.
    if [ ! -f target/standin.cp ]; then
        mvn -q dependency:build-classpath -Dmdep.outputFile=target/standin.cp -Dmdep.includeScope=test
    fi
    if [ ! -f target/test-classes/standin/StandIns.class ]; then
        mvn -q test-compile
    fi
    CP="target/test-classes:$(cat target/standin.cp)"
    JAVA="java -Dsmack.debuggerClass=org.jivesoftware.smack.debugger.ConsoleDebugger -cp $CP"

    # Fresh prosody data with the accounts of home.json, then the server.
    rm -rf "$RUN" && mkdir -p "$RUN/data" "$RUN/certs"
    $JAVA standin.StandIns accounts "$DATA" | while read -r user host password; do
        prosodyctl --config "$CFG" register "$user" "$host" "$password"
    done
    nohup prosody --config "$CFG" -F >"$RUN/stdout.log" 2>&1 &
    echo $! >"$PROSODY_PID"
    wait_for port_open 5222 || { echo "prosody did not start; see $RUN" >&2; exit 1; }

    nohup $JAVA standin.StandIns "$DATA" 8080 80 5222 >"$JAVA_LOG" 2>&1 &
    echo $! >"$JAVA_PID"
    for i in $(seq 120); do
        if grep -q "stand-ins ready" "$JAVA_LOG" && port_open 8080 && port_open 80; then break; fi
        if ! kill -0 "$(cat "$JAVA_PID")" 2>/dev/null || [ "$i" = 120 ]; then
            echo "stand-ins did not start:" >&2; cat "$JAVA_LOG" >&2; stop; exit 1
        fi
        sleep 0.5
    done
    echo "stand-ins running: XMPP 127.0.0.1:5222, web API 127.0.0.1:8080 (/api/...) and 127.0.0.1:80; log $JAVA_LOG"
}

case "$1" in
    start) start ;;
    stop) stop ;;
    *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
