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

CREATE TABLE IF NOT EXISTS fnd_concurrent_requests (
  request_id              numeric PRIMARY KEY,
  phase_code              varchar(1) NOT NULL DEFAULT 'P',
  status_code             varchar(1) NOT NULL DEFAULT 'I',
  hold_flag               varchar(1) NOT NULL DEFAULT 'N',
  requested_by            numeric NOT NULL,
  request_date            timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  requested_start_date    timestamp,
  program_application_id  numeric,
  concurrent_program_id   numeric,
  program_short_name      varchar(30),
  argument_text           varchar(240)
);

CREATE SCHEMA IF NOT EXISTS fnd_amp_private;

-- Holds a pending request, or releases a held one: 3 when it is now held, 4 when released,
-- 2 when it is not pending, 0 with the message when there is no such request.
CREATE OR REPLACE FUNCTION fnd_amp_private.toggle_request_hold(
  p_request_id numeric, INOUT p_message varchar, OUT result integer)
AS $$
DECLARE
  r fnd_concurrent_requests%ROWTYPE;
BEGIN
  SELECT * INTO r FROM fnd_concurrent_requests WHERE request_id = p_request_id FOR UPDATE;
  IF NOT FOUND THEN
    p_message := 'No request ' || p_request_id;
    result := 0;
  ELSIF r.phase_code <> 'P' THEN
    result := 2;
  ELSE
    UPDATE fnd_concurrent_requests SET hold_flag = CASE WHEN r.hold_flag = 'Y' THEN 'N' ELSE 'Y' END
      WHERE request_id = p_request_id;
    result := CASE WHEN r.hold_flag = 'Y' THEN 4 ELSE 3 END;
  END IF;
END $$ LANGUAGE plpgsql;

-- Cancels a request: 5 when it was pending, 4 when it was running (it is terminated),
-- 2 when it has completed, 0 with the message when there is no such request.
CREATE OR REPLACE FUNCTION fnd_amp_private.cancel_request(
  p_request_id numeric, INOUT p_message varchar, OUT result integer)
AS $$
DECLARE
  r fnd_concurrent_requests%ROWTYPE;
BEGIN
  SELECT * INTO r FROM fnd_concurrent_requests WHERE request_id = p_request_id FOR UPDATE;
  IF NOT FOUND THEN
    p_message := 'No request ' || p_request_id;
    result := 0;
  ELSIF r.phase_code = 'C' THEN
    result := 2;
  ELSE
    UPDATE fnd_concurrent_requests
      SET phase_code = 'C', status_code = CASE WHEN r.phase_code = 'P' THEN 'D' ELSE 'X' END
      WHERE request_id = p_request_id;
    result := CASE WHEN r.phase_code = 'P' THEN 5 ELSE 4 END;
  END IF;
END $$ LANGUAGE plpgsql;
