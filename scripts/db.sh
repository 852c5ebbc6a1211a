#!/usr/bin/env bash
# Local MariaDB standing in for the app's remote MySQL server: installs mariadb-server when missing,
# starts it on 127.0.0.1 when it is not running, creates database book800800 and the user that the
# build's db.* settings name (pom.xml), and loads the schema.
set -euo pipefail
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/mariadbd ] && [ ! -x /usr/sbin/mysqld ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld 2>/dev/null || true
    (mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        mysqladmin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
    mysqladmin ping --silent
fi

mysql -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS book800800 DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'engword'@'localhost' IDENTIFIED BY 'engword';
CREATE USER IF NOT EXISTS 'engword'@'127.0.0.1' IDENTIFIED BY 'engword';
GRANT ALL PRIVILEGES ON book800800.* TO 'engword'@'localhost';
GRANT ALL PRIVILEGES ON book800800.* TO 'engword'@'127.0.0.1';
SQL
mysql -u root book800800 < src/main/sql/book800800.sql
echo "MariaDB ready: book800800 on 127.0.0.1:3306"
