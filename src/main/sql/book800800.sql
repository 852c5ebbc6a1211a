-- Tables of the remote database book800800 that the app reaches over JDBC (see OperateSQLUnite).
CREATE TABLE IF NOT EXISTS bao_customer (
    id TEXT,
    authornickname TEXT,
    password TEXT,
    customerID TEXT,
    isNumber TEXT,
    createDatetime TEXT,
    numberChannel TEXT,
    score TEXT,
    left_Clicktime TEXT,
    phonenumber TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS bao_customerlinkfocus (
    id TEXT,
    customerID TEXT,
    focusID TEXT,
    name TEXT,
    createDatetime TEXT,
    status TEXT,
    createDatetime_show TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS bao_suggestion (
    id TEXT,
    customerID TEXT,
    subject TEXT,
    createDatetime TEXT,
    isRead TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS english_word (
    wordID TEXT,
    wordname TEXT,
    yinbiao TEXT,
    translate TEXT,
    link1 TEXT,
    link2 TEXT,
    class TEXT,
    extralink TEXT,
    examplefrom TEXT,
    example1 TEXT,
    example2 TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS bao_newpage (
    id TEXT,
    subject TEXT,
    content TEXT
) DEFAULT CHARSET=utf8mb4;
