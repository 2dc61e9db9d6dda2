-- Tables and packages of the business suite's foundation that 012_fnd's pages read and call, in
-- their plainest working form on PostgreSQL: a package is a schema of the same name holding its
-- functions. Loaded by .ci/db; safe to run again.

-- Oracle compares a number with a LIKE pattern by its text; the pages' search clauses do so.
CREATE OR REPLACE FUNCTION fnd_number_like(numeric, text) RETURNS boolean
  AS 'SELECT $1::text LIKE $2' LANGUAGE sql IMMUTABLE;
DO $$ BEGIN
  CREATE OPERATOR ~~ (LEFTARG = numeric, RIGHTARG = text, FUNCTION = fnd_number_like);
EXCEPTION WHEN duplicate_function THEN NULL;
END $$;

CREATE TABLE IF NOT EXISTS fnd_lookup_types (
  lookup_type          varchar(30) NOT NULL,
  security_group_id    numeric NOT NULL DEFAULT 0,
  view_application_id  numeric NOT NULL,
  application_id       numeric NOT NULL,
  customization_level  varchar(1),
  meaning              varchar(80) NOT NULL,
  description          varchar(240),
  created_by           numeric,
  creation_date        timestamp,
  last_updated_by      numeric,
  last_update_date     timestamp,
  last_update_login    numeric,
  PRIMARY KEY (lookup_type, security_group_id, view_application_id)
);

CREATE TABLE IF NOT EXISTS fnd_lookup_values (
  lookup_type          varchar(30) NOT NULL,
  lookup_code          varchar(30) NOT NULL,
  language             varchar(30) NOT NULL DEFAULT 'US',
  security_group_id    numeric NOT NULL DEFAULT 0,
  view_application_id  numeric NOT NULL DEFAULT 0,
  meaning              varchar(80) NOT NULL,
  description          varchar(240),
  enabled_flag         varchar(1) NOT NULL DEFAULT 'Y',
  start_date_active    timestamp,
  end_date_active      timestamp,
  PRIMARY KEY (lookup_type, lookup_code, language, security_group_id, view_application_id)
);

CREATE TABLE IF NOT EXISTS fnd_profile_options (
  profile_option_id    numeric PRIMARY KEY,
  profile_option_name  varchar(80) NOT NULL UNIQUE,
  application_id       numeric NOT NULL,
  sql_validation       varchar(2000)
);

CREATE SCHEMA IF NOT EXISTS fnd_lookup_types_pkg;

-- Adds a lookup type; the row's key comes back in x_rowid.
CREATE OR REPLACE FUNCTION fnd_lookup_types_pkg.insert_row(
  OUT x_rowid varchar, x_lookup_type varchar, x_security_group_id numeric,
  x_view_application_id numeric, x_application_id numeric, x_customization_level varchar,
  x_meaning varchar, x_description varchar, x_creation_date timestamp, x_created_by numeric,
  x_last_update_date timestamp, x_last_updated_by numeric, x_last_update_login numeric)
AS $$
BEGIN
  INSERT INTO fnd_lookup_types (lookup_type, security_group_id, view_application_id, application_id,
    customization_level, meaning, description, created_by, creation_date, last_updated_by,
    last_update_date, last_update_login)
  VALUES (x_lookup_type, x_security_group_id, x_view_application_id, x_application_id,
    x_customization_level, x_meaning, x_description, x_created_by, x_creation_date,
    x_last_updated_by, x_last_update_date, x_last_update_login);
  x_rowid := x_lookup_type || ':' || x_security_group_id || ':' || x_view_application_id;
END $$ LANGUAGE plpgsql;
