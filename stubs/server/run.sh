#!/bin/sh
# Starts the stand-in for the app's server (stubserver/StubServer.java) on 127.0.0.1.
# Usage: stubs/server/run.sh [port (default 8080)] [state folder for devices, tokens, feedback, events]
# It prints the -Dkeepclean.api.url / -Dkeepclean.api.key settings that point the app at it.
set -e
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.9
mkdir -p target/stub-server
javac -nowarn -d target/stub-server -cp "$GSON" stubs/server/stubserver/StubServer.java
exec java -cp "target/stub-server:$GSON" stubserver.StubServer "$@"
