#!/bin/bash
# Installs and starts PostgreSQL, then creates the role and database the tests use (run as root).
set -e
DB_NAME=${DB_NAME:-paygate} DB_USER=${DB_USER:-paygate} DB_PASSWORD=${DB_PASSWORD:-paygate}
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
    apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
service postgresql start
cd /
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname = '$DB_USER'\"" | grep -q 1 ||
    su postgres -c "psql -c \"CREATE ROLE $DB_USER LOGIN PASSWORD '$DB_PASSWORD'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname = '$DB_NAME'\"" | grep -q 1 ||
    su postgres -c "createdb -O $DB_USER $DB_NAME"
