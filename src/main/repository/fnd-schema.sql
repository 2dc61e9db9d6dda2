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

-- The suite's SQL subtracts a number of days from a date (sysdate-1); the request list does so.
CREATE OR REPLACE FUNCTION fnd_date_minus_days(timestamp, integer) RETURNS timestamp
  AS 'SELECT $1 - $2 * interval ''1 day''' LANGUAGE sql IMMUTABLE;
DO $$ BEGIN
  CREATE OPERATOR - (LEFTARG = timestamp, RIGHTARG = integer, FUNCTION = fnd_date_minus_days);
EXCEPTION WHEN duplicate_function THEN NULL;
END $$;

-- The maker's NVL: the first value, else the second.
CREATE OR REPLACE FUNCTION nvl(anycompatible, anycompatible) RETURNS anycompatible
  AS 'SELECT coalesce($1, $2)' LANGUAGE sql IMMUTABLE;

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

-- Adds a lookup type; the row's key comes back in x_rowid. The entity's doDML calls it as a
-- procedure ("begin FND_LOOKUP_TYPES_PKG.insert_row(:1, ..); end;", :1 IN OUT).
DROP FUNCTION IF EXISTS fnd_lookup_types_pkg.insert_row(varchar, numeric, numeric, numeric, varchar,
  varchar, varchar, timestamp, numeric, timestamp, numeric, numeric);
CREATE OR REPLACE PROCEDURE fnd_lookup_types_pkg.insert_row(
  INOUT x_rowid varchar, x_lookup_type varchar, x_security_group_id numeric,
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

-- Changes a lookup type's application, access level, meaning and description.
CREATE OR REPLACE PROCEDURE fnd_lookup_types_pkg.update_row(
  x_lookup_type varchar, x_security_group_id numeric, x_view_application_id numeric,
  x_application_id numeric, x_customization_level varchar, x_meaning varchar, x_description varchar,
  x_last_update_date timestamp, x_last_updated_by numeric, x_last_update_login numeric)
AS $$
BEGIN
  UPDATE fnd_lookup_types SET application_id = x_application_id,
    customization_level = x_customization_level, meaning = x_meaning, description = x_description,
    last_update_date = x_last_update_date, last_updated_by = x_last_updated_by,
    last_update_login = x_last_update_login
    WHERE lookup_type = x_lookup_type AND security_group_id = x_security_group_id
      AND view_application_id = x_view_application_id;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_lookup_types_pkg.delete_row(x_lookup_type varchar,
  x_security_group_id numeric, x_view_application_id numeric) AS $$
BEGIN
  DELETE FROM fnd_lookup_types WHERE lookup_type = x_lookup_type
    AND security_group_id = x_security_group_id AND view_application_id = x_view_application_id;
END $$ LANGUAGE plpgsql;

ALTER TABLE fnd_lookup_values ADD COLUMN IF NOT EXISTS source_lang varchar(30),
  ADD COLUMN IF NOT EXISTS tag varchar(150), ADD COLUMN IF NOT EXISTS attribute_category varchar(30),
  ADD COLUMN IF NOT EXISTS territory_code varchar(2), ADD COLUMN IF NOT EXISTS created_by numeric,
  ADD COLUMN IF NOT EXISTS creation_date timestamp, ADD COLUMN IF NOT EXISTS last_updated_by numeric,
  ADD COLUMN IF NOT EXISTS last_update_date timestamp, ADD COLUMN IF NOT EXISTS last_update_login numeric;

-- Adds a lookup code in each installed language, as the lookup codes entity calls it (the
-- descriptive flexfield's attributes are not kept).
CREATE SCHEMA IF NOT EXISTS fnd_lookup_values_pkg;
CREATE OR REPLACE PROCEDURE fnd_lookup_values_pkg.insert_row(
  INOUT x_rowid varchar, x_lookup_type varchar, x_security_group_id numeric,
  x_view_application_id numeric, x_lookup_code varchar, x_tag varchar, x_attribute_category varchar,
  x_attribute1 varchar, x_attribute2 varchar, x_attribute3 varchar, x_attribute4 varchar,
  x_enabled_flag varchar, x_start_date_active timestamp, x_end_date_active timestamp,
  x_territory_code varchar, x_attribute5 varchar, x_attribute6 varchar, x_attribute7 varchar,
  x_attribute8 varchar, x_attribute9 varchar, x_attribute10 varchar, x_attribute11 varchar,
  x_attribute12 varchar, x_attribute13 varchar, x_attribute14 varchar, x_attribute15 varchar,
  x_meaning varchar, x_description varchar, x_creation_date timestamp, x_created_by numeric,
  x_last_update_date timestamp, x_last_updated_by numeric, x_last_update_login numeric)
AS $$
BEGIN
  INSERT INTO fnd_lookup_values (lookup_type, lookup_code, language, source_lang, security_group_id,
    view_application_id, meaning, description, enabled_flag, start_date_active, end_date_active, tag,
    attribute_category, territory_code, created_by, creation_date, last_updated_by, last_update_date,
    last_update_login)
  SELECT x_lookup_type, x_lookup_code, l.language_code, userenv('LANG'), x_security_group_id,
    x_view_application_id, x_meaning, x_description, x_enabled_flag, x_start_date_active,
    x_end_date_active, x_tag, x_attribute_category, x_territory_code, x_created_by, x_creation_date,
    x_last_updated_by, x_last_update_date, x_last_update_login
  FROM fnd_languages l WHERE l.installed_flag IN ('I', 'B');
  x_rowid := x_lookup_type || ':' || x_lookup_code || ':' || x_view_application_id;
END $$ LANGUAGE plpgsql;

-- Changes a lookup code: its meaning and description in the session's language, the rest in all.
CREATE OR REPLACE PROCEDURE fnd_lookup_values_pkg.update_row(
  x_lookup_type varchar, x_security_group_id numeric, x_view_application_id numeric,
  x_lookup_code varchar, x_tag varchar, x_attribute_category varchar, x_attribute1 varchar,
  x_attribute2 varchar, x_attribute3 varchar, x_attribute4 varchar, x_enabled_flag varchar,
  x_start_date_active timestamp, x_end_date_active timestamp, x_territory_code varchar,
  x_attribute5 varchar, x_attribute6 varchar, x_attribute7 varchar, x_attribute8 varchar,
  x_attribute9 varchar, x_attribute10 varchar, x_attribute11 varchar, x_attribute12 varchar,
  x_attribute13 varchar, x_attribute14 varchar, x_attribute15 varchar, x_meaning varchar,
  x_description varchar, x_last_update_date timestamp, x_last_updated_by numeric,
  x_last_update_login numeric)
AS $$
BEGIN
  UPDATE fnd_lookup_values SET tag = x_tag, attribute_category = x_attribute_category,
      enabled_flag = x_enabled_flag, start_date_active = x_start_date_active,
      end_date_active = x_end_date_active, territory_code = x_territory_code,
      meaning = CASE WHEN language = userenv('LANG') THEN x_meaning ELSE meaning END,
      description = CASE WHEN language = userenv('LANG') THEN x_description ELSE description END,
      last_update_date = x_last_update_date, last_updated_by = x_last_updated_by,
      last_update_login = x_last_update_login
    WHERE lookup_type = x_lookup_type AND security_group_id = x_security_group_id
      AND view_application_id = x_view_application_id AND lookup_code = x_lookup_code;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_lookup_values_pkg.delete_row(x_lookup_type varchar,
  x_security_group_id numeric, x_view_application_id numeric, x_lookup_code varchar) AS $$
BEGIN
  DELETE FROM fnd_lookup_values WHERE lookup_type = x_lookup_type
    AND security_group_id = x_security_group_id AND view_application_id = x_view_application_id
    AND lookup_code = x_lookup_code;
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

-- MO_GLOBAL.INIT: the session's multi-org context for the application (kept as a setting).
CREATE SCHEMA IF NOT EXISTS mo_global;
CREATE OR REPLACE PROCEDURE mo_global.init(p_appl_short_name varchar, p_mode varchar DEFAULT 'Y') AS $$
BEGIN
  PERFORM set_config('mo_global.appl_short_name', coalesce(p_appl_short_name, ''), false);
END $$ LANGUAGE plpgsql;

-- Multi-org: operating units (with their business group, ledger, legal entity and location), the
-- security profiles that list the ones a responsibility reaches (profile
-- XLA_MO_SECURITY_PROFILE_LEVEL), and the units a user prefers under a responsibility and
-- profile; DEFAULT_ORG_ID is the user's default unit.
CREATE TABLE IF NOT EXISTS gl_ledgers (
  ledger_id  numeric PRIMARY KEY,
  name       varchar(30) NOT NULL
);
CREATE TABLE IF NOT EXISTS xle_entity_profiles (
  legal_entity_id  numeric PRIMARY KEY,
  name             varchar(240) NOT NULL
);
CREATE TABLE IF NOT EXISTS hr_locations (
  location_id     numeric PRIMARY KEY,
  location_code   varchar(60) NOT NULL,
  address_line_1  varchar(240),
  town_or_city    varchar(30),
  postal_code     varchar(30),
  country         varchar(60)
);
CREATE TABLE IF NOT EXISTS hr_all_organization_units (
  organization_id        numeric PRIMARY KEY,
  business_group_id      numeric,
  name                   varchar(240) NOT NULL,
  type                   varchar(30),
  location_id            numeric,
  internal_address_line  varchar(80)
);
CREATE TABLE IF NOT EXISTS hr_operating_units (
  organization_id           numeric PRIMARY KEY,
  business_group_id         numeric,
  name                      varchar(240) NOT NULL,
  set_of_books_id           numeric,
  default_legal_context_id  numeric,
  usable_flag               varchar(1),
  date_from                 date,
  date_to                   date
);
CREATE TABLE IF NOT EXISTS per_security_profiles (
  security_profile_id    numeric PRIMARY KEY,
  security_profile_name  varchar(240) NOT NULL
);
CREATE TABLE IF NOT EXISTS per_organization_list (
  security_profile_id  numeric NOT NULL,
  organization_id      numeric NOT NULL,
  PRIMARY KEY (security_profile_id, organization_id)
);
CREATE TABLE IF NOT EXISTS fnd_mo_sp_preferences (
  user_id              numeric NOT NULL,
  resp_id              numeric NOT NULL,
  security_profile_id  numeric NOT NULL,
  organization_id      numeric NOT NULL,
  creation_date        timestamp,
  created_by           numeric,
  last_update_date     timestamp,
  last_updated_by      numeric,
  last_update_login    numeric
);
CREATE OR REPLACE FUNCTION to_number(p_value varchar) RETURNS numeric AS $$
  SELECT p_value::numeric
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION to_number(p_value numeric) RETURNS numeric AS $$
  SELECT p_value
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION trunc(p_date timestamp) RETURNS timestamp AS $$
  SELECT date_trunc('day', p_date)
$$ LANGUAGE sql IMMUTABLE;
-- trunc(date, format): the date cut to its format's unit (DD, MM, YYYY, HH, MI).
CREATE OR REPLACE FUNCTION trunc(p_date timestamp, p_format varchar) RETURNS timestamp AS $$
  SELECT date_trunc(CASE upper(p_format) WHEN 'MM' THEN 'month' WHEN 'YYYY' THEN 'year' WHEN 'HH' THEN 'hour'
                    WHEN 'MI' THEN 'minute' ELSE 'day' END, p_date)
$$ LANGUAGE sql IMMUTABLE;

CREATE SCHEMA IF NOT EXISTS fnd_amp_private;
-- A function of the maker's with out arguments is a procedure here whose last argument is its
-- result: the JDBC stand-in calls result := f(a, b) as CALL f(a, b, result).

-- Holds a pending request, or releases a held one: 3 when it is now held, 4 when released,
-- 2 when it is not pending, 0 with the message when there is no such request.
DROP FUNCTION IF EXISTS fnd_amp_private.toggle_request_hold(numeric, varchar);
CREATE OR REPLACE PROCEDURE fnd_amp_private.toggle_request_hold(
  p_request_id numeric, INOUT p_message varchar, INOUT result numeric)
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
DROP FUNCTION IF EXISTS fnd_amp_private.cancel_request(numeric, varchar);
CREATE OR REPLACE PROCEDURE fnd_amp_private.cancel_request(
  p_request_id numeric, INOUT p_message varchar, INOUT result numeric)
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

CREATE TABLE IF NOT EXISTS fnd_user (
  user_id                 numeric PRIMARY KEY,
  user_name               varchar(100) NOT NULL UNIQUE,
  description             varchar(240),
  email_address           varchar(240),
  encrypted_user_password varchar(100),
  start_date              timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  end_date                timestamp,
  created_by              numeric NOT NULL DEFAULT -1,
  creation_date           timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_updated_by         numeric NOT NULL DEFAULT -1,
  last_update_date        timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);
INSERT INTO fnd_user (user_id, user_name, description) VALUES
  (0, 'SYSADMIN', 'System administrator'), (6, 'GUEST', 'Guest user')
  ON CONFLICT DO NOTHING;

-- FND_GLOBAL: the session's user, responsibility, request and NLS settings, kept as settings of
-- the session (fnd_global.<name>); a value never set reads as the package's default.
CREATE SCHEMA IF NOT EXISTS fnd_global;

CREATE OR REPLACE FUNCTION fnd_global.value(p_name varchar, p_default varchar)
  RETURNS varchar AS $$
  SELECT coalesce(nullif(current_setting('fnd_global.' || p_name, true), ''), p_default)
$$ LANGUAGE sql STABLE;

CREATE OR REPLACE PROCEDURE fnd_global.put(p_name varchar, p_value varchar) AS $$
BEGIN
  PERFORM set_config('fnd_global.' || p_name, coalesce(p_value, ''), false);
END $$ LANGUAGE plpgsql;

DO $$
DECLARE
  n text;
BEGIN
  -- Numbers: -1 until the session is initialized.
  FOREACH n IN ARRAY ARRAY['user_id', 'resp_id', 'resp_appl_id', 'security_group_id', 'login_id',
    'conc_login_id', 'prog_appl_id', 'conc_program_id', 'conc_request_id', 'conc_priority_request',
    'server_id', 'org_id', 'conc_process_id', 'conc_queue_id', 'queue_appl_id', 'per_business_group_id']
  LOOP
    EXECUTE format('CREATE OR REPLACE FUNCTION fnd_global.%I() RETURNS numeric AS $f$'
      || ' SELECT fnd_global.value(%L, ''-1'')::numeric $f$ LANGUAGE sql STABLE', n, n);
  END LOOP;
  FOREACH n IN ARRAY ARRAY['nls_language', 'nls_date_format', 'nls_date_language', 'nls_territory',
    'nls_numeric_characters', 'nls_sort', 'user_name', 'resp_name', 'application_short_name',
    'module_type', 'module_name', 'current_language', 'base_language']
  LOOP
    EXECUTE format('CREATE OR REPLACE FUNCTION fnd_global.%I() RETURNS varchar AS $f$'
      || ' SELECT fnd_global.value(%L, %L) $f$ LANGUAGE sql STABLE', n, n,
      CASE n WHEN 'nls_language' THEN 'AMERICAN' WHEN 'nls_date_format' THEN 'DD-MON-RR'
        WHEN 'nls_date_language' THEN 'AMERICAN' WHEN 'nls_territory' THEN 'AMERICA'
        WHEN 'nls_numeric_characters' THEN '.,' WHEN 'nls_sort' THEN 'BINARY'
        WHEN 'current_language' THEN 'US' WHEN 'base_language' THEN 'US' ELSE NULL END);
  END LOOP;
END $$;

-- The next initialization that names this permit may change the security group alone.
CREATE OR REPLACE PROCEDURE fnd_global.bless_next_init(p_permit varchar) AS $$
BEGIN
  CALL fnd_global.put('blessed', p_permit);
END $$ LANGUAGE plpgsql;

-- Sets user, responsibility, its application and the security group; -1 keeps the current one.
CREATE OR REPLACE PROCEDURE fnd_global.apps_initialize(user_id numeric, resp_id numeric,
  resp_appl_id numeric, security_group_id numeric DEFAULT 0, server_id numeric DEFAULT -1) AS $$
BEGIN
  IF user_id >= 0 THEN CALL fnd_global.put('user_id', user_id::varchar); END IF;
  IF resp_id >= 0 THEN CALL fnd_global.put('resp_id', resp_id::varchar); END IF;
  IF resp_appl_id >= 0 THEN CALL fnd_global.put('resp_appl_id', resp_appl_id::varchar); END IF;
  IF security_group_id >= 0 THEN
    CALL fnd_global.put('security_group_id', security_group_id::varchar);
  END IF;
  IF server_id >= 0 THEN CALL fnd_global.put('server_id', server_id::varchar); END IF;
  PERFORM set_config('fnd_global.user_name', coalesce((SELECT u.user_name FROM fnd_user u
                                    WHERE u.user_id = fnd_global.user_id()), ''), false);
  CALL fnd_global.put('blessed', NULL);
  -- The profile values put in the session before (fnd_profile.put) are dropped.
  PERFORM set_config('fnd_profile.' || n, '', false)
    FROM unnest(string_to_array(fnd_global.value('profiles_put', ''), ' ')) n;
  CALL fnd_global.put('profiles_put', NULL);
END $$ LANGUAGE plpgsql;

-- The concurrent request's session: user, responsibility, login, program and request. The
-- session id comes back in session_id.
CREATE OR REPLACE PROCEDURE fnd_global.initialize(INOUT session_id integer, user_id numeric,
  resp_id numeric, resp_appl_id numeric, security_group_id numeric, site_id numeric,
  login_id numeric, conc_login_id numeric, prog_appl_id numeric, conc_program_id numeric,
  conc_request_id numeric, conc_priority_request numeric, form_id numeric DEFAULT NULL,
  form_appl_id numeric DEFAULT NULL, conc_process_id numeric DEFAULT NULL,
  conc_queue_id numeric DEFAULT NULL, queue_appl_id numeric DEFAULT NULL,
  server_id numeric DEFAULT -1) AS $$
BEGIN
  CALL fnd_global.apps_initialize(user_id, resp_id, resp_appl_id, security_group_id, server_id);
  CALL fnd_global.put('login_id', login_id::varchar);
  CALL fnd_global.put('conc_login_id', conc_login_id::varchar);
  CALL fnd_global.put('prog_appl_id', prog_appl_id::varchar);
  CALL fnd_global.put('conc_program_id', conc_program_id::varchar);
  CALL fnd_global.put('conc_request_id', conc_request_id::varchar);
  CALL fnd_global.put('conc_priority_request', conc_priority_request::varchar);
  CALL fnd_global.put('conc_process_id', conc_process_id::varchar);
  CALL fnd_global.put('conc_queue_id', conc_queue_id::varchar);
  CALL fnd_global.put('queue_appl_id', queue_appl_id::varchar);
  session_id := pg_backend_pid();
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_global.initialize_conc(conc_process_id numeric,
  conc_queue_id numeric, queue_appl_id numeric) AS $$
BEGIN
  CALL fnd_global.put('conc_process_id', conc_process_id::varchar);
  CALL fnd_global.put('conc_queue_id', conc_queue_id::varchar);
  CALL fnd_global.put('queue_appl_id', queue_appl_id::varchar);
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_global.set_server_context(server_id numeric,
  p_a numeric DEFAULT NULL, p_b numeric DEFAULT NULL) AS $$
BEGIN
  CALL fnd_global.put('server_id', server_id::varchar);
END $$ LANGUAGE plpgsql;

-- Names the program that uses the session (the module seen in the session list).
CREATE OR REPLACE PROCEDURE fnd_global.tag_db_session(module_type varchar, module_name varchar) AS $$
BEGIN
  CALL fnd_global.put('module_type', module_type);
  CALL fnd_global.put('module_name', module_name);
  PERFORM set_config('application_name', left(module_type || ':' || coalesce(module_name, ''), 63), false);
END $$ LANGUAGE plpgsql;

-- The security group a lookup type's values stand in: the session's, when the type is defined
-- for it, else the standard group 0.
CREATE OR REPLACE FUNCTION fnd_global.lookup_security_group(p_lookup_type varchar,
  p_view_application_id numeric) RETURNS numeric AS $$
  SELECT coalesce((SELECT max(t.security_group_id) FROM fnd_lookup_types t
    WHERE t.lookup_type = p_lookup_type AND t.view_application_id = p_view_application_id
      AND t.security_group_id = greatest(fnd_global.security_group_id(), 0)), 0)
$$ LANGUAGE sql STABLE;

-- FND_AOLJ_UTIL.SET_NLS_CONTEXT: takes the NLS settings given (null keeps the session's) and
-- answers the ones the session now has, with its character set.
CREATE SCHEMA IF NOT EXISTS fnd_aolj_util;

CREATE OR REPLACE PROCEDURE fnd_aolj_util.set_nls_context(p_nls_language varchar,
  p_nls_date_format varchar, p_nls_date_language varchar, p_nls_numeric_characters varchar,
  p_nls_sort varchar, p_nls_territory varchar, INOUT p_db_nls_language varchar,
  INOUT p_db_nls_date_format varchar, INOUT p_db_nls_date_language varchar,
  INOUT p_db_nls_numeric_characters varchar, INOUT p_db_nls_sort varchar,
  INOUT p_db_nls_territory varchar, INOUT p_db_nls_charset varchar) AS $$
BEGIN
  IF p_nls_language IS NOT NULL THEN CALL fnd_global.put('nls_language', p_nls_language); END IF;
  IF p_nls_date_format IS NOT NULL THEN CALL fnd_global.put('nls_date_format', p_nls_date_format); END IF;
  IF p_nls_date_language IS NOT NULL THEN CALL fnd_global.put('nls_date_language', p_nls_date_language); END IF;
  IF p_nls_numeric_characters IS NOT NULL THEN
    CALL fnd_global.put('nls_numeric_characters', p_nls_numeric_characters);
  END IF;
  IF p_nls_sort IS NOT NULL THEN CALL fnd_global.put('nls_sort', p_nls_sort); END IF;
  IF p_nls_territory IS NOT NULL THEN CALL fnd_global.put('nls_territory', p_nls_territory); END IF;
  p_db_nls_language := fnd_global.nls_language();
  p_db_nls_date_format := fnd_global.nls_date_format();
  p_db_nls_date_language := fnd_global.nls_date_language();
  p_db_nls_numeric_characters := fnd_global.nls_numeric_characters();
  p_db_nls_sort := fnd_global.nls_sort();
  p_db_nls_territory := fnd_global.nls_territory();
  p_db_nls_charset := 'UTF8';
END $$ LANGUAGE plpgsql;

-- FND_CONCURRENT: the request of the session starts to run.
CREATE SCHEMA IF NOT EXISTS fnd_concurrent;

CREATE OR REPLACE PROCEDURE fnd_concurrent.init_request() AS $$
BEGIN
  UPDATE fnd_concurrent_requests SET phase_code = 'R', status_code = 'R'
    WHERE request_id = fnd_global.conc_request_id();
END $$ LANGUAGE plpgsql;

-- Rollback segments do not exist here: nothing to choose.
CREATE OR REPLACE PROCEDURE fnd_concurrent.set_preferred_rbs() AS $$
BEGIN
  NULL;
END $$ LANGUAGE plpgsql;

-- FND_CONC_STAT.COLLECT and DBMS_SESSION.SET_SQL_TRACE: the database keeps its own statistics
-- and has no session trace switch; both leave the session as it is.
CREATE SCHEMA IF NOT EXISTS fnd_conc_stat;
CREATE OR REPLACE PROCEDURE fnd_conc_stat.collect() AS $$ BEGIN NULL; END $$ LANGUAGE plpgsql;
CREATE SCHEMA IF NOT EXISTS dbms_session;
CREATE OR REPLACE PROCEDURE dbms_session.set_sql_trace(sql_trace boolean) AS $$
BEGIN
  PERFORM set_config('log_statement', CASE WHEN sql_trace THEN 'all' ELSE 'none' END, false);
EXCEPTION WHEN insufficient_privilege THEN NULL;
END $$ LANGUAGE plpgsql;

-- The maker's one-row table and session function that the code's queries name.
CREATE OR REPLACE VIEW dual AS SELECT 'X'::varchar(1) AS dummy, 'X'::varchar AS rowid;
CREATE SCHEMA IF NOT EXISTS sys;
CREATE OR REPLACE VIEW sys.dual AS SELECT * FROM public.dual;
CREATE OR REPLACE FUNCTION userenv(p_name varchar) RETURNS varchar AS $$
  SELECT CASE upper(p_name) WHEN 'SESSIONID' THEN pg_backend_pid()::varchar
    WHEN 'LANG' THEN fnd_global.current_language() WHEN 'LANGUAGE' THEN 'AMERICAN_AMERICA.UTF8'
    ELSE NULL END
$$ LANGUAGE sql STABLE;

CREATE TABLE IF NOT EXISTS fnd_nodes (
  node_id      numeric PRIMARY KEY,
  node_name    varchar(30) NOT NULL UNIQUE,
  server_id    varchar(64),
  status       varchar(1) NOT NULL DEFAULT 'Y'
);

CREATE TABLE IF NOT EXISTS fnd_languages (
  language_code   varchar(4) PRIMARY KEY,
  nls_language    varchar(30) NOT NULL,
  nls_territory   varchar(30) NOT NULL,
  nls_codeset     varchar(30),
  installed_flag  varchar(1) NOT NULL,
  description     varchar(255)
);
ALTER TABLE fnd_languages ADD COLUMN IF NOT EXISTS nls_territory varchar(30),
  ADD COLUMN IF NOT EXISTS nls_codeset varchar(30), ADD COLUMN IF NOT EXISTS description varchar(255);
INSERT INTO fnd_languages (language_code, nls_language, nls_territory, nls_codeset, installed_flag,
  description) VALUES ('US', 'AMERICAN', 'AMERICA', 'UTF8', 'B', 'American English')
  ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_languages_vl AS SELECT * FROM fnd_languages;
-- The languages' descriptions in each installed language (the suite keeps one description).
CREATE OR REPLACE VIEW fnd_languages_tl AS SELECT l.language_code, t.language_code AS language, l.description
  FROM fnd_languages l CROSS JOIN fnd_languages t WHERE t.installed_flag IN ('I', 'B');

CREATE TABLE IF NOT EXISTS fnd_application (
  application_id          numeric PRIMARY KEY,
  application_short_name  varchar(50) NOT NULL UNIQUE,
  application_name        varchar(240)
);
INSERT INTO fnd_application VALUES (0, 'FND', 'Application Object Library'),
  (20003, 'XDO', 'Report Publishing') ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS fnd_new_messages (
  application_id    numeric NOT NULL,
  language_code     varchar(4) NOT NULL,
  message_name      varchar(30) NOT NULL,
  message_number    numeric,
  message_text      varchar(2000) NOT NULL,
  type              varchar(30),
  fnd_log_severity  numeric,
  category          varchar(10),
  severity          varchar(10),
  PRIMARY KEY (application_id, language_code, message_name)
);
ALTER TABLE fnd_new_messages ALTER COLUMN message_name TYPE varchar(31);
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'SQL_PLSQL_ERROR', 'Routine &ROUTINE failed (ERRNO=&ERRNO): &REASON'),
  (0, 'US', 'FND_PLSQL_ERROR', 'The database procedure failed'),
  (0, 'US', 'FND_UMF_DBERROR', 'The database call failed'),
  (0, 'US', 'CONC-PROGRAM NOT FOUND', 'Program &PROGRAM of application &APPLICATION is not defined'),
  (0, 'US', 'CONC-ALL LANGUAGES', 'All Languages'),
  (0, 'US', 'CONC-REQUEST SUBMITTED', 'Request &REQUEST of &JOB submitted'),
  (0, 'US', 'CONC-SSWA REQUEST SUBMITTED', 'Request &REQUEST of &JOB submitted'),
  (0, 'US', 'CONC-CANCEL CONFIRM', 'Cancel this request?'),
  (0, 'US', 'FND_CP_REQUEST_DETAILS', 'Request &REQUESTID'),
  (0, 'US', 'FND_LOOKUP_LOOKUPTYPE', 'Enter the lookup type'),
  (0, 'US', 'FND_LOOKUP_APPID', 'Enter the application'),
  (0, 'US', 'FND_LOOKUP_MEANING', 'Enter the meaning'),
  (0, 'US', 'FND_LOOKUP_CREATE_CONFIRM', 'Lookup type &LOOKUPTYPE created'),
  (0, 'US', 'FND_LOOKUP_CODES_SAVED', 'Lookup codes saved'),
  (0, 'US', 'FND_LOOKUP_REQUIRED_MISSING', 'Enter a code and a meaning in each row'),
  (0, 'US', 'FND_PROFILE_OPTION_CREATED', 'Profile &PROF_NAME created'),
  (0, 'US', 'FA_PROFILE_SELECT_WARN', 'Select a profile'),
  (0, 'US', 'HE_SAVED', 'Your changes have been saved'),
  (0, 'US', 'SCH-ASAP', 'As soon as possible'),
  (0, 'US', 'SCH-NO RECURRENCE', 'Once'),
  (0, 'US', 'CONC-PROG REQUIRED', 'Choose a program, or for a copy the request to copy'),
  (0, 'US', 'CONC-PROG NLS PARAMS REQUIRED', 'Select at least one language for the request'),
  (0, 'US', 'CONC_REQUEST PARAM REQ', 'With the program step left out, name the program and its application'),
  (0, 'US', 'CONC_REQUEST_ORG_REQ', 'The program runs for an operating unit: name the operating unit'),
  (0, 'US', 'CONC-INVALID DELIVERY EMAIL', 'Not a valid e-mail address: &EMAIL'),
  (0, 'US', 'CONC-ENTER DELIVERY ADDRESS', 'Enter the address that the e-mail is sent from'),
  (0, 'US', 'CONC-CHECK DELIVERY DIRECTORY', 'Enter the remote directory of the FTP delivery to &HOSTNAME'),
  (0, 'US', 'CONC_REQUEST ID REQ', 'Name the request that the request mode opens'),
  (0, 'US', 'CONC_REQUEST BOTH ARGS REQ', 'Name both the program and its application'),
  (0, 'US', 'CONC_REQUEST PARAM STN REQ', 'The program has parameters: its parameter step cannot be left out'),
  (0, 'US', 'FNDCP_ORGID_VALIDATION', 'Choose one of the operating units listed'),
  (0, 'US', 'CONC-SSWA REQ NOT SUBMITTED', 'The request of &PROGRAM was not submitted'),
  (0, 'US', 'SCH-SCHEDULE NAME REQUIRED', 'Enter the name to save the schedule under'),
  (0, 'US', 'SRS_INVALID_PROGDETAILS', 'Program &PROGNAME of application &APPNAME is not defined'),
  (0, 'US', 'FND_CP_TABLE_TEXT', 'Select &ENTITY_NAME and:'),
  (0, 'US', 'FND_CONC_SEARCH_DATE_ERROR', 'The end date is before the start date'),
  (0, 'US', 'FND_BLIND_QUERY', 'Enter at least one search criterion'),
  (0, 'US', 'FND_CONC NO ROWS FOUND', 'Request &REQUEST_ID does not exist or is not yours to see'),
  (0, 'US', 'FND_CONC_RESTARTED', 'The request was restarted'),
  (0, 'US', 'FND_CONC_RESTART_FAILED', 'The request could not be restarted'),
  (0, 'US', 'CONC-Could not lock Request', 'Another session is changing the request: try again'),
  (0, 'US', 'COnc-Request was not pending', 'Only a pending request can be put on hold or released'),
  (0, 'US', 'CONC-request completed', 'The request has completed and cannot be cancelled'),
  (0, 'US', 'CONC-cannot cancel mgr dead', 'The manager running the request is down: it cannot be cancelled'),
  (0, 'US', 'CONC-SSWA NO OUTPUT FILE', 'The request has no output file'),
  (0, 'US', 'CONC-SSWA FILE SIZE EXCEEDED', 'The output is larger than half a megabyte and is not shown here'),
  (0, 'US', 'SSWA_RSET BOTH ARGS REQUIRED', 'Name both the request set and its application'),
  (0, 'US', 'SSWA_RSET INVALID RSET DETAILS', 'Request set &RSET_NAME of application &APPL_NAME is not defined'),
  (0, 'US', 'SSWA-RSET RSET NAME NOT FOUND', 'Request set &RSET_NAME is not defined'),
  (0, 'US', 'CONC-RS-CRITICAL DISABLED', 'The set cannot run: a program it needs is disabled: &PROGRAM'),
  (0, 'US', 'CONC-RS-NCRITICAL DISABLED', 'Disabled programs of the set are left out: &PROGRAM'),
  (0, 'US', 'CONC-RSET NULL REQD PARAM LIST', '&PARAM_NAME'),
  (0, 'US', 'CONC-RSET REQD PARAM MISSING', 'Enter the required parameter'),
  (0, 'US', 'CONC-RSET PARAM NULL FOR PROG', ' of the program '),
  (0, 'US', 'CONC-RSET PARAM NULL FOR STAGE', 'in the stage ')
  ON CONFLICT DO NOTHING;
-- The messages of the lookup, profile and cache pages, and the host's for an empty required item and a
-- date not typed in the user's format.
INSERT INTO fnd_application VALUES (191, 'BIS', 'BIS') ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_VALUE_REQUIRED', 'Enter a value for &PROMPT'),
  (0, 'US', 'FND_INVALID_DATE', 'Enter the date in your date format'),
  (0, 'US', 'FND_LOOKUP_EDIT_CONFIRM', 'Lookup type &LOOKUPTYPE updated'),
  (0, 'US', 'FND_LOOKUP_CODES_EXIST', 'The lookup type has codes and cannot be deleted'),
  (0, 'US', 'FND_LOOKUP_NODELTYPE', 'A lookup type of access level E or S cannot be deleted'),
  (0, 'US', 'FND_LOOKUP_DUP_MEANING_TYPE', 'The application has a lookup type of this type or meaning'),
  (0, 'US', 'FND_LOOKUP_NO_DATE', 'Enter a start date for a code with an end date'),
  (0, 'US', 'FND_LOOKUP_NO_UPDATE', 'The code &CODE no longer exists'),
  (0, 'US', 'FND_LOOKUP_DUP_ERROR', 'The code &CODE exists'),
  (0, 'US', 'FND_LOOKUP_CODES_DUP_MEANING', 'A code of meaning &MEANING exists'),
  (0, 'US', 'FND_LOOKUP_CODES_NODELSEED', 'The code &CODE is seeded and cannot be deleted'),
  (191, 'US', 'BIS_DELETE_SUCCESSFUL', '&OBJECT deleted'),
  (0, 'US', 'FND_CACHE_STATS_UPDATE_CONFIRM', 'The statistics settings of &COMPONENT_NAME were updated'),
  (0, 'US', 'FND_CACHE_CONFIG_UPD_CONFIRM', 'The global configuration was updated'),
  (0, 'US', 'FND_CACHE_GLOBAL_CLEAR_WARN', 'Clear the cache of all components?'),
  (0, 'US', 'FND_CACHE_GLOBAL_CLEAR_CONFIRM', 'The cache of all components was cleared'),
  (0, 'US', 'FND_CACHE_GLBL_CLEAR_STAT_WARN', 'Clear the statistics of all components?'),
  (0, 'US', 'FND_CACHE_GLBL_CLR_STAT_CONFRM', 'The statistics of all components were cleared'),
  (0, 'US', 'FND_CACHE_GLBL_STAT_ENABL_WARN', 'Enable statistics for all components?'),
  (0, 'US', 'FND_CACHE_GLBL_STAT_DSABL_WARN', 'Disable statistics for all components?'),
  (0, 'US', 'FND_CACHE_GLBL_IT_ST_ENBL_WARN', 'Set the idle time to &IDLE_TIME_VALUE minutes and enable statistics for all components?'),
  (0, 'US', 'FND_CACHE_GLBL_IT_ST_DSBL_WARN', 'Set the idle time to &IDLE_TIME_VALUE minutes and disable statistics for all components?'),
  (0, 'US', 'FND_CACHE_GLBL_IT_CHANGE_WARN', 'Set the idle time to &IDLE_TIME_VALUE minutes?'),
  (0, 'US', 'FND_CACHE_CLASS_PATH_EXAMPLE', 'The full class name, such as &CLASS_PATH_EXAMPLE'),
  (0, 'US', 'FND_NOEMAIL_WFNOTIF_STYLE', 'The notification style &EMAIL_STYLE sends mail, but the user &USER has no e-mail address'),
  (0, 'US', 'FND_CP_UPDATE_PAGE_TITLE', 'Update Concurrent Program: &PROGNAME'),
  (0, 'US', 'FND_NOTIF_TIP', 'Notifications are sent in &DEF_LANG unless a language is chosen'),
  (0, 'US', 'FND_UPDATE_PASSWORD_SUCCESS', 'Your password has been changed'),
  (0, 'US', 'ICX_PWD_CHG_INVALID', 'The password could not be changed'),
  (0, 'US', 'FA_PROFILE_CAT_DETAILS_TEXT', 'The profile options of the category &CATEGORY_NAME'),
  (0, 'US', 'FA_PROFILE_CAT_OBJECT_NOTFOUND', 'No &OBJECT_NAME was found'),
  (0, 'US', 'FA_PROFILE_VAL_DELETE', 'Delete the value of &PROF_NAME at &LEVEL_NAME level &LEVEL_VAL?'),
  (0, 'US', 'FA_PROFILE_VAL_DEL_CONFIRM', 'The value of &PROF_NAME at &LEVEL_NAME level &LEVEL_VAL was deleted'),
  (0, 'US', 'FND_PROFILE_CAT_OPT_HEADER', 'Profile Options of &PROFILECATEGORY'),
  (0, 'US', 'FND_VIEWOBJECT_NOT_FOUND', 'The view object was not found'),
  (0, 'US', 'FND_INVALID_PROFILE_OPTION_NAME', 'The profile option could not be read'),
  (0, 'US', 'FND_CANCEL', 'The site value is not one of the profiles values'),
  (0, 'US', 'InvalidValueUseLov', 'The value is not one of the profile''s values: choose it from the list'),
  (0, 'US', 'LookupError', 'The stored value is not one of the profile''s values'),
  (0, 'US', 'ML_NAME', 'Name'),
  (0, 'US', 'ML_DESCRIPTION', 'Description'),
  (0, 'US', 'FND_PROFILE_OPTION_UPDATED', 'Profile &PROF_NAME updated')
  ON CONFLICT DO NOTHING;

CREATE TABLE IF NOT EXISTS fnd_concurrent_programs (
  application_id           numeric NOT NULL,
  concurrent_program_id    numeric NOT NULL,
  concurrent_program_name  varchar(30) NOT NULL,
  execution_method_code    varchar(1) NOT NULL DEFAULT 'K',
  execution_file_name      varchar(240),
  enabled_flag             varchar(1) NOT NULL DEFAULT 'Y',
  PRIMARY KEY (application_id, concurrent_program_id),
  UNIQUE (application_id, concurrent_program_name)
);
INSERT INTO fnd_concurrent_programs VALUES
  (0, 1, 'FNDCPRT_JAVA', 'K', 'oracle.apps.fnd.cp.rt.CPJavaRT', 'Y') ON CONFLICT DO NOTHING;
-- A program's run statistics (the program page's Statistics tab).
CREATE TABLE IF NOT EXISTS fnd_conc_prog_onsite_info (
  program_application_id  numeric NOT NULL,
  concurrent_program_id   numeric NOT NULL,
  last_run_date           timestamp,
  last_run_request_id     numeric,
  outcome                 varchar(1),
  successful_completion   numeric,
  warning_completion      numeric,
  error_completion        numeric,
  reset_date              timestamp,
  min_run_time            numeric,
  max_run_time            numeric,
  avg_run_time            numeric,
  PRIMARY KEY (program_application_id, concurrent_program_id)
);

-- A program's print defaults and the printer styles, as the request submission pages read them
-- (PrintOptionsVOImpl.insertData).
ALTER TABLE fnd_concurrent_programs
  ADD COLUMN IF NOT EXISTS user_concurrent_program_name varchar(240),
  ADD COLUMN IF NOT EXISTS printer_name varchar(30),
  ADD COLUMN IF NOT EXISTS output_print_style varchar(30),
  ADD COLUMN IF NOT EXISTS required_style varchar(1) NOT NULL DEFAULT 'N',
  ADD COLUMN IF NOT EXISTS save_output_flag varchar(1) NOT NULL DEFAULT 'Y';
CREATE OR REPLACE VIEW fnd_concurrent_programs_vl AS SELECT * FROM fnd_concurrent_programs;
-- Request sets: named groups of programs submitted together (the request set pages); a set is
-- shown to its owner and to users granted it.
CREATE TABLE IF NOT EXISTS fnd_request_sets (
  application_id           numeric NOT NULL,
  request_set_id           numeric NOT NULL,
  request_set_name         varchar(30) NOT NULL,
  user_request_set_name    varchar(240) NOT NULL,
  description              varchar(240),
  owner                    numeric,
  start_date_active        timestamp NOT NULL DEFAULT localtimestamp,
  end_date_active          timestamp,
  PRIMARY KEY (application_id, request_set_id),
  UNIQUE (application_id, request_set_name)
);
-- A set's stages, and the programs of each stage with their print options.
CREATE TABLE IF NOT EXISTS fnd_request_set_stages (
  set_application_id       numeric NOT NULL,
  request_set_id           numeric NOT NULL,
  request_set_stage_id     numeric NOT NULL,
  stage_name               varchar(30) NOT NULL,
  user_stage_name          varchar(240) NOT NULL,
  display_sequence         numeric NOT NULL DEFAULT 10,
  PRIMARY KEY (set_application_id, request_set_id, request_set_stage_id)
);
CREATE TABLE IF NOT EXISTS fnd_request_set_programs (
  set_application_id       numeric NOT NULL,
  request_set_id           numeric NOT NULL,
  request_set_stage_id     numeric NOT NULL,
  request_set_program_id   numeric NOT NULL,
  sequence                 numeric NOT NULL DEFAULT 10,
  program_application_id   numeric NOT NULL,
  concurrent_program_id    numeric NOT NULL,
  printer                  varchar(30),
  print_style              varchar(30),
  number_of_copies         numeric,
  save_output_flag         varchar(1),
  PRIMARY KEY (set_application_id, request_set_program_id)
);
-- Incompatible programs: the running program does not run while the to-run one does (a row for each
-- direction); running type S (with itself) and incompatibility type D (domain) or G (global).
CREATE TABLE IF NOT EXISTS fnd_concurrent_program_serial (
  running_application_id        numeric NOT NULL,
  running_concurrent_program_id numeric NOT NULL,
  to_run_application_id         numeric NOT NULL,
  to_run_concurrent_program_id  numeric NOT NULL,
  running_type                  varchar(1) NOT NULL DEFAULT 'S',
  to_run_type                   varchar(1) NOT NULL DEFAULT 'S',
  incompatibility_type          varchar(1) NOT NULL DEFAULT 'D',
  last_update_date timestamp, last_updated_by numeric, creation_date timestamp, created_by numeric,
  last_update_login numeric,
  PRIMARY KEY (running_application_id, running_concurrent_program_id, to_run_application_id,
               to_run_concurrent_program_id)
);
-- Patch impact analysis. The global snapshot of the system's files (ad_snapshots type G) and the
-- files of each snapshot (ad_files with their application, directory under its top and name); the
-- Patch Advisor's program, whose request in a set the set's impact programs read.
INSERT INTO fnd_application VALUES (50, 'AD', 'Applications DBA') ON CONFLICT DO NOTHING;
INSERT INTO fnd_concurrent_programs (application_id, concurrent_program_id, concurrent_program_name,
  user_concurrent_program_name) VALUES (50, 1, 'PAANALYSIS', 'Patch Advisor') ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS ad_snapshots (
  snapshot_id    numeric PRIMARY KEY,
  snapshot_type  varchar(1) NOT NULL
);
INSERT INTO ad_snapshots VALUES (1, 'G') ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS ad_files (
  file_id         numeric PRIMARY KEY,
  app_short_name  varchar(50) NOT NULL,
  subdir          varchar(256) NOT NULL,
  filename        varchar(256) NOT NULL
);
CREATE TABLE IF NOT EXISTS ad_snapshot_files (
  snapshot_id  numeric NOT NULL,
  file_id      numeric NOT NULL,
  PRIMARY KEY (snapshot_id, file_id)
);
CREATE SCHEMA IF NOT EXISTS ad_patch_impact_api;
CREATE OR REPLACE PROCEDURE ad_patch_impact_api.get_global_snapshot_id(INOUT x_snapshot_id integer) AS $$
  SELECT min(snapshot_id) FROM ad_snapshots WHERE snapshot_type = 'G';
$$ LANGUAGE sql;
-- The patches that a Patch Advisor request analyzed (fnd_imp_monitor: its snapshot and patch), the
-- files of each patch (type fmb, jsp, ...; typeid 'not applied' when the patch does not apply it)
-- and the files that depend on them.
CREATE TABLE IF NOT EXISTS fnd_imp_monitor (
  request_id        numeric NOT NULL,
  snapshot_id       numeric NOT NULL,
  virtual_patch_id  numeric NOT NULL,
  psmaster2_sz      numeric NOT NULL DEFAULT 0,
  r1_requestor      numeric,
  r1_sync_date      timestamp,
  set_type          varchar(1)
);
CREATE TABLE IF NOT EXISTS fnd_imp_psmaster2 (
  snapshot_id  numeric NOT NULL,
  patch_id     numeric NOT NULL,
  filename     varchar(256) NOT NULL,
  file_type    varchar(30) NOT NULL,
  typeid       varchar(30)
);
CREATE TABLE IF NOT EXISTS fnd_imp_affectedfiles (
  snapshot_id   numeric NOT NULL,
  patch_id      numeric NOT NULL,
  dep_filename  varchar(256) NOT NULL,
  typeid        varchar(30)
);
-- Whether a file of the type is among the files of the patches the request analyzed ('Y', 'N';
-- NULL when it analyzed none).
CREATE SCHEMA IF NOT EXISTS fnd_imp_pkg;
CREATE OR REPLACE FUNCTION fnd_imp_pkg.isfiletypeaffected(p_request_id integer, p_snapshot_id integer,
  p_file_type varchar) RETURNS varchar AS $$
  SELECT CASE WHEN NOT EXISTS (SELECT 1 FROM fnd_imp_monitor m WHERE m.request_id = p_request_id
      AND m.snapshot_id = p_snapshot_id) THEN NULL
    WHEN EXISTS (SELECT 1 FROM fnd_imp_monitor m JOIN fnd_imp_psmaster2 f ON f.snapshot_id = m.snapshot_id
        AND f.patch_id = m.virtual_patch_id
      WHERE m.request_id = p_request_id AND m.snapshot_id = p_snapshot_id
        AND lower(f.file_type) = lower(p_file_type) AND f.typeid IS DISTINCT FROM 'not applied')
      OR EXISTS (SELECT 1 FROM fnd_imp_monitor m JOIN fnd_imp_affectedfiles f ON f.snapshot_id = m.snapshot_id
        AND f.patch_id = m.virtual_patch_id
      WHERE m.request_id = p_request_id AND m.snapshot_id = p_snapshot_id
        AND lower(f.dep_filename) LIKE '%.' || lower(p_file_type) AND f.typeid IS DISTINCT FROM 'not applied')
    THEN 'Y' ELSE 'N' END;
$$ LANGUAGE sql STABLE;
-- The dependencies found in a snapshot: the objects (files, menu paths) by name and type, and the
-- relations of a type (JSP_INCLUDE, MENU_NAVIGATION) from a parent object to a child; the time
-- (milliseconds) that each type's relations were last built.
CREATE SEQUENCE IF NOT EXISTS fnd_imp_depobjects_s;
CREATE TABLE IF NOT EXISTS fnd_imp_depobjects (
  object_id       numeric PRIMARY KEY,
  snapshot_id     numeric NOT NULL,
  object_name     varchar(2000) NOT NULL,
  object_type     varchar(30) NOT NULL,
  app_short_name  varchar(50),
  file_directory  varchar(256),
  filename        varchar(256),
  file_type       varchar(30)
);
CREATE SEQUENCE IF NOT EXISTS fnd_imp_deprelations_s;
CREATE TABLE IF NOT EXISTS fnd_imp_deprelations (
  relation_id            numeric PRIMARY KEY,
  snapshot_id            numeric NOT NULL,
  dependency_type        varchar(30) NOT NULL,
  parent_object_id       numeric NOT NULL,
  parent_object_name     varchar(2000) NOT NULL,
  parent_object_type     varchar(30) NOT NULL,
  parent_app_short_name  varchar(50),
  child_object_id        numeric NOT NULL,
  child_object_name      varchar(2000) NOT NULL,
  child_object_type      varchar(30) NOT NULL,
  child_app_short_name   varchar(50)
);
CREATE TABLE IF NOT EXISTS fnd_imp_depmodifiedtime (
  snapshot_id            numeric NOT NULL,
  dependency_type        varchar(30) NOT NULL,
  last_modified_time     varchar(30),
  object_version_number  numeric,
  created_by numeric, creation_date timestamp, last_updated_by numeric, last_update_date timestamp,
  last_update_login numeric,
  PRIMARY KEY (snapshot_id, dependency_type)
);
CREATE SCHEMA IF NOT EXISTS fnd_api;
CREATE OR REPLACE FUNCTION fnd_api.g_true() RETURNS varchar AS $$ SELECT 'T'::varchar $$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_api.g_false() RETURNS varchar AS $$ SELECT 'F'::varchar $$ LANGUAGE sql IMMUTABLE;
-- Records a relation: the parent's and the child's object (name, type, application, directory,
-- file name, file type; the other values of each are not kept), each made once a snapshot, and
-- the relation between them, once.
CREATE SCHEMA IF NOT EXISTS fnd_imp_dependency_pkg;
CREATE OR REPLACE FUNCTION fnd_imp_dependency_pkg.depobject(p_snapshot_id numeric, p_name varchar,
  p_type varchar, p_app varchar, p_dir varchar, p_file varchar, p_file_type varchar) RETURNS numeric AS $$
DECLARE
  id numeric;
BEGIN
  SELECT object_id INTO id FROM fnd_imp_depobjects WHERE snapshot_id = p_snapshot_id
    AND object_name = p_name AND object_type = p_type;
  IF NOT FOUND THEN
    INSERT INTO fnd_imp_depobjects VALUES (nextval('fnd_imp_depobjects_s'), p_snapshot_id, p_name,
      p_type, p_app, p_dir, p_file, p_file_type) RETURNING object_id INTO id;
  END IF;
  RETURN id;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE PROCEDURE fnd_imp_dependency_pkg.insert_dep_relation(p_api_version numeric,
  p_init_msg_list varchar, p_commit varchar, INOUT x_parent_object_id numeric,
  INOUT x_child_object_id numeric, p_snapshot_id numeric, p_dependency_type varchar,
  p_parent_object_name varchar, p_parent_object_type varchar, p_parent_app_short_name varchar,
  p_parent_file_directory varchar, p_parent_filename varchar, p_parent_file_type varchar,
  p_parent_value1 varchar, p_parent_value2 numeric, p_parent_value3 numeric, p_parent_value4 varchar,
  p_parent_value5 varchar, p_parent_value6 varchar, p_parent_value7 varchar, p_parent_value8 varchar,
  p_parent_value9 varchar, p_parent_value10 varchar, p_parent_value11 varchar, p_parent_value12 varchar,
  p_parent_value13 varchar, p_child_object_name varchar, p_child_object_type varchar,
  p_child_app_short_name varchar, p_child_file_directory varchar, p_child_filename varchar,
  p_child_file_type varchar, p_child_value1 varchar, p_child_value2 numeric, p_child_value3 numeric,
  p_child_value4 varchar, p_child_value5 varchar, p_child_value6 varchar, p_child_value7 varchar,
  p_child_value8 varchar, p_child_value9 varchar, p_child_value10 varchar, p_child_value11 varchar,
  p_child_value12 varchar, p_child_value13 varchar, INOUT x_relation_id numeric,
  INOUT x_return_status varchar, INOUT x_msg_count numeric, INOUT x_msg_data varchar) AS $$
BEGIN
  x_parent_object_id := fnd_imp_dependency_pkg.depobject(p_snapshot_id, p_parent_object_name,
    p_parent_object_type, p_parent_app_short_name, p_parent_file_directory, p_parent_filename,
    p_parent_file_type);
  x_child_object_id := fnd_imp_dependency_pkg.depobject(p_snapshot_id, p_child_object_name,
    p_child_object_type, p_child_app_short_name, p_child_file_directory, p_child_filename,
    p_child_file_type);
  SELECT relation_id INTO x_relation_id FROM fnd_imp_deprelations WHERE snapshot_id = p_snapshot_id
    AND dependency_type = p_dependency_type AND parent_object_id = x_parent_object_id
    AND child_object_id = x_child_object_id;
  IF NOT FOUND THEN
    INSERT INTO fnd_imp_deprelations VALUES (nextval('fnd_imp_deprelations_s'), p_snapshot_id,
      p_dependency_type, x_parent_object_id, p_parent_object_name, p_parent_object_type,
      p_parent_app_short_name, x_child_object_id, p_child_object_name, p_child_object_type,
      p_child_app_short_name) RETURNING relation_id INTO x_relation_id;
  END IF;
  x_return_status := 'S';
  x_msg_count := 0;
  x_msg_data := NULL;
END $$ LANGUAGE plpgsql;
-- A sample set: the run-time test, then the list of the application's programs; and the program of
-- a set's own request.
INSERT INTO fnd_concurrent_programs (application_id, concurrent_program_id, concurrent_program_name,
  user_concurrent_program_name, execution_method_code, execution_file_name) VALUES
  (0, 3, 'FNDAVAILPROG', 'Available Concurrent Programs', 'K', 'oracle.apps.fnd.cp.request.AvailableProg'),
  (0, 4, 'FNDRSSUB', 'Request Set', 'K', NULL) ON CONFLICT DO NOTHING;
UPDATE fnd_concurrent_programs SET user_concurrent_program_name = 'Java Run-Time Test'
  WHERE application_id = 0 AND concurrent_program_id = 1 AND user_concurrent_program_name IS NULL;
INSERT INTO fnd_request_sets (application_id, request_set_id, request_set_name, user_request_set_name, description)
  VALUES (0, 1, 'FNDRSSAMPLE', 'Sample Request Set', 'The run-time test, then the list of programs')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_request_set_stages VALUES (0, 1, 1, 'STAGE10', 'Run-time test', 10),
  (0, 1, 2, 'STAGE20', 'Program list', 20) ON CONFLICT DO NOTHING;
INSERT INTO fnd_request_set_programs (set_application_id, request_set_id, request_set_stage_id,
  request_set_program_id, sequence, program_application_id, concurrent_program_id)
  VALUES (0, 1, 1, 1, 10, 0, 1), (0, 1, 2, 2, 10, 0, 3) ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_application_vl AS SELECT * FROM fnd_application;
CREATE TABLE IF NOT EXISTS fnd_printer_styles (
  printer_style_name       varchar(30) PRIMARY KEY,
  user_printer_style_name  varchar(80) NOT NULL,
  width                    numeric NOT NULL,
  length                   numeric NOT NULL
);
INSERT INTO fnd_printer_styles VALUES ('LANDSCAPE', 'Landscape', 132, 66),
  ('PORTRAIT', 'Portrait', 80, 66) ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_printer_styles_vl AS SELECT * FROM fnd_printer_styles;

CREATE SEQUENCE IF NOT EXISTS fnd_concurrent_requests_s START 1000;
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS description varchar(240),
  ADD COLUMN IF NOT EXISTS parent_request_id numeric, ADD COLUMN IF NOT EXISTS completion_text varchar(240),
  ADD COLUMN IF NOT EXISTS outfile_name varchar(255), ADD COLUMN IF NOT EXISTS logfile_name varchar(255);

-- FND_MESSAGE: the message the last call of a package put on the session's stack.
CREATE SCHEMA IF NOT EXISTS fnd_message;

CREATE OR REPLACE PROCEDURE fnd_message.set_string(p_text varchar) AS $$
BEGIN
  PERFORM set_config('fnd_message.text', coalesce(p_text, ''), false);
END $$ LANGUAGE plpgsql;

-- Takes the message off the stack.
-- The text of a message of an application, in the session's language.
CREATE OR REPLACE FUNCTION fnd_message.get_string(appin varchar, namein varchar) RETURNS varchar AS $$
  SELECT m.message_text FROM fnd_new_messages m JOIN fnd_application a
      ON a.application_id = m.application_id
    WHERE a.application_short_name = appin AND m.message_name = namein
      AND m.language_code = fnd_global.current_language()
$$ LANGUAGE sql STABLE;

CREATE OR REPLACE FUNCTION fnd_message.get() RETURNS varchar AS $$
DECLARE
  t varchar := nullif(current_setting('fnd_message.text', true), '');
BEGIN
  PERFORM set_config('fnd_message.text', '', false);
  RETURN t;
END $$ LANGUAGE plpgsql;

-- FND_CONCURRENT: the running request's status and completion text (its first 240 characters);
-- true when it is recorded.
-- A completed request with post-processing actions is queued for the post-processor.
CREATE OR REPLACE FUNCTION fnd_concurrent.set_interim_status(status varchar, message varchar)
  RETURNS boolean AS $$
DECLARE
  done boolean;
BEGIN
  UPDATE fnd_concurrent_requests
    SET status_code = CASE upper(status) WHEN 'NORMAL' THEN 'C' WHEN 'WARNING' THEN 'G'
                        WHEN 'ERROR' THEN 'E' WHEN 'PAUSED' THEN 'W' ELSE status_code END,
        phase_code = CASE WHEN upper(status) IN ('NORMAL', 'WARNING', 'ERROR') THEN 'C'
                          ELSE phase_code END,
        completion_text = substr(message, 1, 240)
    WHERE request_id = fnd_global.conc_request_id();
  done := FOUND;
  IF done AND upper(status) IN ('NORMAL', 'WARNING', 'ERROR') THEN
    INSERT INTO fnd_cp_opp_ipc_aq (group_id, sender, type, message)
      SELECT r.outfile_node_name, r.controlling_manager, 1, r.request_id
        FROM fnd_concurrent_requests r WHERE r.request_id = fnd_global.conc_request_id()
         AND EXISTS (SELECT 1 FROM fnd_conc_pp_actions a
                      WHERE a.concurrent_request_id = r.request_id AND a.action_type >= 6);
  END IF;
  RETURN done OR fnd_global.conc_request_id() <= 0;
END $$ LANGUAGE plpgsql;

-- FND_CONC_PRIVATE_UTILS.RECORD_TEMP_FILE_USE: a temporary file of the running request, on a node.
CREATE SCHEMA IF NOT EXISTS fnd_conc_private_utils;
CREATE TABLE IF NOT EXISTS fnd_temp_files (
  filename    varchar(255) NOT NULL,
  node_name   varchar(254),
  request_id  numeric
);
CREATE OR REPLACE PROCEDURE fnd_conc_private_utils.record_temp_file_use(filename varchar, node varchar) AS $$
BEGIN
  INSERT INTO fnd_temp_files VALUES (filename, node, fnd_global.conc_request_id());
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.SUBMIT_REQUEST: queues a pending request for the program of the application,
-- to start at start_time (now when null), with its arguments (1 to 25 in the request, 26 to 100
-- in fnd_conc_request_arguments) and the repeat options (also a release class of type P that it
-- owns: interval:unit:S or C), notifications, printers and layouts set for it; answers its id, or
-- 0 with the reason on the message stack. Those options serve this submission alone.
CREATE SCHEMA IF NOT EXISTS fnd_request;

CREATE OR REPLACE FUNCTION fnd_request.submit_request(application varchar, program varchar,
  description varchar DEFAULT NULL, start_time varchar DEFAULT NULL,
  sub_request boolean DEFAULT false, VARIADIC arguments varchar[] DEFAULT '{}')
  RETURNS numeric AS $$
DECLARE
  p fnd_concurrent_programs%ROWTYPE;
  id numeric;
  n integer := coalesce(array_length(arguments, 1), 0);
  r_time varchar := nullif(current_setting('fnd_request.repeat_time', true), '');
  r_interval varchar := nullif(current_setting('fnd_request.repeat_interval', true), '');
  r_unit varchar := current_setting('fnd_request.repeat_unit', true);
  r_type varchar := current_setting('fnd_request.repeat_type', true);
  r_end varchar := nullif(current_setting('fnd_request.repeat_end_time', true), '');
  notify varchar := nullif(current_setting('fnd_request.notifications', true), '');
  printers varchar := nullif(current_setting('fnd_request.printers', true), '');
  layouts varchar := nullif(current_setting('fnd_request.layouts', true), '');
  deliveries varchar := nullif(current_setting('fnd_request.deliveries', true), '');
  print varchar[] := string_to_array(nullif(current_setting('fnd_request.print_options', true), ''), E'\n');
  nls varchar[] := string_to_array(nullif(current_setting('fnd_request.options', true), ''), E'\n');
  org varchar := nullif(current_setting('fnd_request.org_id', true), '');
BEGIN
  PERFORM set_config('fnd_request.print_options', '', false), set_config('fnd_request.options', '', false),
    set_config('fnd_request.org_id', '', false);
  PERFORM set_config('fnd_request.repeat_time', '', false),
    set_config('fnd_request.repeat_interval', '', false),
    set_config('fnd_request.repeat_end_time', '', false),
    set_config('fnd_request.notifications', '', false);
  PERFORM set_config('fnd_request.printers', '', false), set_config('fnd_request.layouts', '', false),
    set_config('fnd_request.deliveries', '', false);
  SELECT c.* INTO p FROM fnd_concurrent_programs c JOIN fnd_application a
      ON a.application_id = c.application_id
    WHERE a.application_short_name = upper(application)
      AND c.concurrent_program_name = upper(program) AND c.enabled_flag = 'Y';
  IF NOT FOUND THEN
    CALL fnd_message.set_string('Program ' || coalesce(program, '') || ' of application '
                                || coalesce(application, '') || ' is not defined');
    RETURN 0;
  END IF;
  id := nextval('fnd_concurrent_requests_s');
  INSERT INTO fnd_concurrent_requests (request_id, phase_code, status_code, requested_by,
    requested_start_date, program_application_id, concurrent_program_id, program_short_name,
    argument_text, description, parent_request_id, resubmit_time, resubmit_interval,
    resubmit_interval_unit_code, resubmit_interval_type_code, resubmit_end_date, enable_trace,
    number_of_arguments, output_file_type)
  VALUES (id, 'P', 'I', fnd_global.user_id(),
    coalesce(to_timestamp(start_time, 'DD-MON-YYYY HH24:MI:SS')::timestamp, LOCALTIMESTAMP),
    p.application_id, p.concurrent_program_id, p.concurrent_program_name,
    array_to_string(arguments, ', '), description,
    CASE WHEN sub_request THEN fnd_global.conc_request_id() END,
    r_time, r_interval::numeric, CASE WHEN r_interval IS NOT NULL THEN r_unit END,
    CASE WHEN r_interval IS NOT NULL THEN r_type END,
    fnd_request.end_time(r_end), 'N', n, coalesce(p.output_file_type, 'TEXT'));
  UPDATE fnd_concurrent_requests SET org_id = org::numeric WHERE request_id = id AND org IS NOT NULL;
  IF r_interval IS NOT NULL THEN
    INSERT INTO fnd_conc_release_classes (application_id, release_class_id, release_class_name, owner_req_id,
        class_type, date1, date2, class_info, created_by)
      SELECT 0, c, 'SCHEDULE' || c, id, 'P', r.requested_start_date, r.resubmit_end_date,
             fnd_request.schedule_info(r_interval::numeric, r_unit, r_type, 'P', NULL), fnd_global.user_id()
        FROM fnd_concurrent_requests r, nextval('fnd_conc_release_classes_s') c WHERE r.request_id = id;
    UPDATE fnd_concurrent_requests SET release_class_app_id = 0, release_class_id = currval('fnd_conc_release_classes_s')
      WHERE request_id = id;
  END IF;
  IF print IS NOT NULL THEN
    UPDATE fnd_concurrent_requests SET printer = nullif(print[1], ''), print_style = nullif(print[2], ''),
      number_of_copies = print[3]::numeric, save_output_flag = print[4], print_group = nullif(print[5], '')
      WHERE request_id = id;
  END IF;
  IF nls IS NOT NULL THEN
    UPDATE fnd_concurrent_requests SET nls_language = nullif(nls[1], ''), nls_territory = nullif(nls[2], ''),
      nls_numeric_characters = nullif(nls[3], '') WHERE request_id = id;
  END IF;
  IF n > 25 THEN
    INSERT INTO fnd_conc_request_arguments (request_id) VALUES (id);
  END IF;
  FOR i IN 1..least(n, 100) LOOP
    EXECUTE format('UPDATE %I SET argument%s = $1 WHERE request_id = $2',
      CASE WHEN i <= 25 THEN 'fnd_concurrent_requests' ELSE 'fnd_conc_request_arguments' END, i)
      USING arguments[i], id;
  END LOOP;
  INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, arguments, status_s_flag,
      status_w_flag, status_f_flag, sequence)
    SELECT id, 2, split_part(x, '|', 1), split_part(x, '|', 2), split_part(x, '|', 3),
           split_part(x, '|', 4), k
      FROM unnest(string_to_array(notify, E'\n')) WITH ORDINALITY AS t(x, k);
  -- the printer of the print options is the first printer action, the printers added follow it
  INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, arguments, number_of_copies, sequence)
    SELECT id, 1, split_part(x, '|', 1), split_part(x, '|', 2)::numeric, k
      FROM unnest(array_remove(ARRAY[nullif(print[1], '') || '|' || coalesce(print[3], '0')], NULL)
                  || coalesce(string_to_array(printers, E'\n'), '{}')) WITH ORDINALITY AS t(x, k);
  INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, argument1, argument2, argument3,
      argument4, argument5, argument6, sequence)
    SELECT id, 6, split_part(x, '|', 1), split_part(x, '|', 2), split_part(x, '|', 3), split_part(x, '|', 4),
           split_part(x, '|', 5), nullif(split_part(x, '|', 6), ''), k
      FROM unnest(string_to_array(layouts, E'\n')) WITH ORDINALITY AS t(x, k);
  INSERT INTO fnd_conc_pp_actions (concurrent_request_id, action_type, argument1, argument2, argument3, argument4,
      argument5, argument6, argument7, sequence)
    SELECT id, 7, split_part(x, '|', 1), nullif(split_part(x, '|', 2), ''), nullif(split_part(x, '|', 3), ''),
           nullif(split_part(x, '|', 4), ''), nullif(split_part(x, '|', 5), ''), nullif(split_part(x, '|', 6), ''),
           nullif(split_part(x, '|', 7), ''), k
      FROM unnest(string_to_array(deliveries, E'\n')) WITH ORDINALITY AS t(x, k);
  RETURN id;
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.ADD_NOTIFICATION: the user is told when the next submitted request ends normally,
-- with a warning or in error (each 'Y' or 'N'); false when there is no such user.
CREATE OR REPLACE FUNCTION fnd_request.add_notification(p_user varchar,
  on_normal varchar DEFAULT 'Y', on_warning varchar DEFAULT 'Y', on_error varchar DEFAULT 'Y')
  RETURNS boolean AS $$
BEGIN
  IF NOT EXISTS (SELECT 1 FROM fnd_user WHERE user_name = upper(p_user)) THEN
    CALL fnd_message.set_string('User ' || coalesce(p_user, '') || ' is not defined');
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.notifications', concat_ws(E'\n',
    nullif(current_setting('fnd_request.notifications', true), ''),
    upper(p_user) || '|' || on_normal || '|' || on_warning || '|' || on_error), false);
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.ADD_PRINTER: one more printer, with its copies, prints the next submitted request's
-- output (the language is the request's); ADD_LAYOUT: its XML output is laid out through the
-- template of the application and code, in the template's language and territory and the format,
-- for the request's language or the one given. False for a printer or template not defined.
CREATE OR REPLACE FUNCTION fnd_request.add_printer(p_printer varchar, p_copies integer,
  p_language varchar DEFAULT NULL) RETURNS boolean AS $$
BEGIN
  IF NOT EXISTS (SELECT 1 FROM fnd_printer WHERE printer_name = p_printer) THEN
    CALL fnd_message.set_string('Printer ' || coalesce(p_printer, '') || ' is not defined');
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.printers', concat_ws(E'\n',
    nullif(current_setting('fnd_request.printers', true), ''), p_printer || '|' || coalesce(p_copies, 1)), false);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_request.add_layout(template_appl_name varchar, template_code varchar,
  template_language varchar, template_territory varchar, output_format varchar,
  nls_language varchar DEFAULT NULL) RETURNS boolean AS $$
BEGIN
  IF NOT EXISTS (SELECT 1 FROM xdo_templates_b t WHERE t.application_short_name = template_appl_name
                    AND t.template_code = add_layout.template_code) THEN
    CALL fnd_message.set_string('Template ' || coalesce(template_code, '') || ' is not defined');
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.layouts', concat_ws(E'\n',
    nullif(current_setting('fnd_request.layouts', true), ''), concat_ws('|', template_appl_name, template_code,
    coalesce(template_language, ''), coalesce(template_territory, ''), coalesce(output_format, ''),
    coalesce(nls_language, ''))), false);
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_DELIVERY.ADD_EMAIL, ADD_IPP_PRINTER, ADD_FAX, ADD_FTP: one more delivery of the next submitted
-- request's output (a type 7 action, its method in argument1: E e-mail with subject, from, to and cc;
-- P an IPP printer's delivery id with copies, orientation and user; F a fax server's delivery id with
-- the number and user, each leaving the password's place empty; T, or S secure, an FTP server with
-- its user, password, directory and port, which the post-processor logs in with), in the language given.
CREATE SCHEMA IF NOT EXISTS fnd_delivery;
CREATE OR REPLACE FUNCTION fnd_delivery.add(p_method varchar, VARIADIC p_args varchar[]) RETURNS boolean AS $$
BEGIN
  PERFORM set_config('fnd_request.deliveries', concat_ws(E'\n',
    nullif(current_setting('fnd_request.deliveries', true), ''),
    p_method || '|' || array_to_string(p_args, '|', '')), false);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_delivery.add_email(subject varchar, from_address varchar, to_address varchar,
  cc varchar DEFAULT NULL, lang varchar DEFAULT NULL) RETURNS boolean AS $$
  SELECT fnd_delivery.add('E', subject, from_address, to_address, cc, lang)
$$ LANGUAGE sql;
CREATE OR REPLACE FUNCTION fnd_delivery.add_ipp_printer(printer_id integer, copies integer DEFAULT 1,
  orientation varchar DEFAULT NULL, username varchar DEFAULT NULL, password varchar DEFAULT NULL,
  lang varchar DEFAULT NULL) RETURNS boolean AS $$
BEGIN
  RETURN fnd_delivery.add('P', printer_id::varchar, copies::varchar, orientation, username, NULL, lang);
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_delivery.add_fax(server_id integer, fax_number varchar, username varchar DEFAULT NULL,
  password varchar DEFAULT NULL, lang varchar DEFAULT NULL) RETURNS boolean AS $$
  SELECT fnd_delivery.add('F', server_id::varchar, fax_number, username, NULL, lang)
$$ LANGUAGE sql;
-- FND_DELIVERY.GET_SMTP_CREDENTIALS: the user and password with which a user's mail logs in to the
-- SMTP server; none are kept, so the mail is sent without logging in.
CREATE OR REPLACE PROCEDURE fnd_delivery.get_smtp_credentials(p_user varchar, OUT p_smtp_user varchar,
  OUT p_smtp_password varchar) AS $$
BEGIN
  p_smtp_user := NULL;
  p_smtp_password := NULL;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_delivery.add_ftp(server varchar, username varchar, password varchar,
  remote_directory varchar, port varchar DEFAULT NULL, secure boolean DEFAULT false, lang varchar DEFAULT NULL)
  RETURNS boolean AS $$
  SELECT fnd_delivery.add(CASE WHEN secure THEN 'S' ELSE 'T' END, server, username, password, remote_directory, port, lang)
$$ LANGUAGE sql;

-- FND_FILE: the lines a program writes from the database to its request's log (1) or output (2)
-- file, kept for the request.
CREATE SCHEMA IF NOT EXISTS fnd_file;
CREATE TABLE IF NOT EXISTS fnd_file_lines (
  request_id  numeric NOT NULL,
  which       numeric NOT NULL,
  line_no     bigserial,
  buff        varchar
);
CREATE OR REPLACE PROCEDURE fnd_file.put_line(which integer, buff varchar) AS $$
  INSERT INTO fnd_file_lines (request_id, which, buff)
    VALUES (fnd_global.conc_request_id(), which, buff)
$$ LANGUAGE sql;

-- The suite's log messages (the log viewer pages search them).
CREATE TABLE IF NOT EXISTS fnd_log_messages (
  log_sequence  numeric PRIMARY KEY,
  module        varchar(255) NOT NULL,
  log_level     numeric NOT NULL,
  message_text  varchar(4000),
  session_id    numeric,
  user_id       numeric,
  timestamp     timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  process_id    varchar(120),
  jvm_id        varchar(120),
  thread_id     varchar(120)
);
CREATE SEQUENCE IF NOT EXISTS fnd_log_messages_s;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_SCREEN_LOGGING_ENABLED', 'The log is shown on the screen.'),
  (0, 'US', 'FND_SCREEN_LOGGING_DISABLED', 'The log is not shown on the screen.'),
  (0, 'US', 'FND_FWK_INVALID_NUMBER', 'Enter a number.')
  ON CONFLICT DO NOTHING;

-- FND_WEBFILE.GET_URL: an address that the file server of the page host (OA_HTML/FNDWRR.exe)
-- answers, for expire_time minutes, with a file by type: a process's log (1), a request's log (3),
-- output (4) or XML output (11), the file that its row names, or the file of source_file on the
-- node source_node, a node of fnd_nodes, as text (12) or binary (13); given dest_file, the server
-- copies the file there and answers SUCCESS. The address is relative to the pages' address unless
-- APPS_WEB_AGENT names it. Null, with the reason on the message stack, when there is no such file.
-- The address's row (fnd_file_temp) is committed at once, so the file server reads it while the
-- caller's transaction is still open.
CREATE SCHEMA IF NOT EXISTS fnd_webfile;
CREATE OR REPLACE FUNCTION fnd_webfile.request_log() RETURNS integer AS 'SELECT 3' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_webfile.request_out() RETURNS integer AS 'SELECT 4' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_webfile.request_xml_output() RETURNS integer AS 'SELECT 11' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_webfile.generic_text() RETURNS integer AS 'SELECT 12' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_webfile.generic_binary() RETURNS integer AS 'SELECT 13' LANGUAGE sql IMMUTABLE;
CREATE TABLE IF NOT EXISTS fnd_file_temp (
  file_id                 varchar(32) PRIMARY KEY,
  filename                varchar(255) NOT NULL,
  node_name               varchar(254),
  mime_type               varchar(80),
  transfer_mode           varchar(30),
  request_id              numeric,
  expires                 timestamp NOT NULL,
  file_size               numeric,
  destination_node        varchar(254),
  destination_file        varchar(1024),
  transfer_type           varchar(1),
  native_client_encoding  varchar(254),
  page_number             numeric,
  page_size               numeric,
  enable_logging          varchar(1)
);
-- Debugging of the file server's transfers, for the session's next addresses (enable_logging).
CREATE OR REPLACE PROCEDURE fnd_webfile.set_debug(dbg_on boolean) AS $$
BEGIN
  PERFORM set_config('fnd_webfile.debug', CASE WHEN dbg_on THEN 'Y' ELSE 'N' END, false);
END $$ LANGUAGE plpgsql;
DROP FUNCTION IF EXISTS fnd_webfile.get_url(integer, numeric, varchar, varchar, numeric);
CREATE OR REPLACE FUNCTION fnd_webfile.get_url(file_type integer, id numeric, gwyuid varchar,
  two_task varchar, expire_time numeric, source_file varchar DEFAULT NULL,
  source_node varchar DEFAULT NULL, dest_file varchar DEFAULT NULL, dest_node varchar DEFAULT NULL,
  page_no numeric DEFAULT NULL, page_size numeric DEFAULT NULL) RETURNS varchar AS $$
-- $Header: fnd-schema.sql FND_WEBFILE $
-- PRAGMA AUTONOMOUS_TRANSACTION
DECLARE
  f varchar;
  n varchar;
  mt varchar;
  t varchar := md5(random()::text || clock_timestamp()::text);
BEGIN
  IF file_type = 1 THEN
    SELECT logfile_name, node_name INTO f, n FROM fnd_concurrent_processes WHERE concurrent_process_id = id;
  ELSIF file_type = 3 THEN
    SELECT logfile_name, logfile_node_name INTO f, n FROM fnd_concurrent_requests WHERE request_id = id;
  ELSIF file_type IN (4, 11) THEN
    -- the output is served as its output type's MIME type, the XML output as XML
    SELECT outfile_name, outfile_node_name, CASE WHEN file_type = 11 THEN 'text/xml' ELSE (SELECT min(m.mime_type)
        FROM fnd_mime_types m WHERE m.file_format_code = r.output_file_type) END
      INTO f, n, mt FROM fnd_concurrent_requests r WHERE request_id = id;
  ELSIF file_type IN (12, 13) THEN
    SELECT source_file, node_name INTO f, n FROM fnd_nodes
      WHERE upper(node_name) = upper(split_part(source_node, '.', 1));
    IF n IS NULL THEN
      CALL fnd_message.set_string('Node ' || coalesce(source_node, '') || ' is not a node of this system.');
      RETURN NULL;
    END IF;
  END IF;
  IF f IS NULL THEN
    CALL fnd_message.set_string(CASE WHEN file_type = 1 THEN 'Process ' ELSE 'Request ' END || id
      || ' has no ' || CASE WHEN file_type IN (1, 3) THEN 'log' ELSE 'output' END || ' file.');
    RETURN NULL;
  END IF;
  INSERT INTO fnd_file_temp (file_id, filename, node_name, mime_type, transfer_mode, request_id, expires,
      destination_node, destination_file, page_number, page_size, enable_logging)
    VALUES (t, f, n, mt, CASE WHEN file_type = 13 THEN 'BINARY' ELSE 'TEXT' END,
      CASE WHEN file_type IN (3, 4, 11) THEN id END, LOCALTIMESTAMP + expire_time * interval '1 minute',
      dest_node, CASE WHEN file_type IN (12, 13) THEN dest_file END, page_no, page_size, coalesce(nullif(current_setting('fnd_webfile.debug', true), ''), 'N'));
  RETURN coalesce(fnd_profile.value('APPS_WEB_AGENT') || '/', '') || 'FNDWRR.exe?temp_id=' || t;
END $$ LANGUAGE plpgsql;
-- USER_SOURCE: the source lines of the routines of this user's packages (a schema of the name).
CREATE OR REPLACE VIEW user_source AS
  SELECT upper(n.nspname)::varchar AS name, l.text || E'\n' AS text
    FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace
    CROSS JOIN regexp_split_to_table(p.prosrc, E'\n') AS l(text)
    WHERE pg_get_userbyid(p.proowner) = current_user;

-- FND_LOG_REPOSITORY: the metrics of a context are written by the log itself here; a debug log
-- message of the suite's Java log is written to fnd_log_messages, its sequence returned.
CREATE SCHEMA IF NOT EXISTS fnd_log_repository;
CREATE OR REPLACE FUNCTION fnd_log_repository.str_unchked_int_with_context(log_level numeric,
  module varchar, message_text varchar, session_id numeric, user_id numeric, node varchar,
  node_ip_address varchar, jvm_id varchar, thread_id varchar, encoded varchar,
  call_stack varchar) RETURNS numeric AS $$
  INSERT INTO fnd_log_messages (log_sequence, module, log_level, message_text, session_id,
    user_id, jvm_id, thread_id)
  VALUES (nextval('fnd_log_messages_s'), module, log_level, message_text, session_id, user_id,
    jvm_id, thread_id)
  RETURNING log_sequence;
$$ LANGUAGE sql;
CREATE OR REPLACE PROCEDURE fnd_log_repository.metrics_event_int_with_context() AS $$
BEGIN
  NULL;
END $$ LANGUAGE plpgsql;

-- FND_GLOBAL.SET_NLS_CONTEXT: the request's language, territory and numeric characters.
CREATE OR REPLACE PROCEDURE fnd_global.set_nls_context(p_nls_language varchar DEFAULT NULL,
  p_nls_date_format varchar DEFAULT NULL, p_nls_date_language varchar DEFAULT NULL,
  p_nls_numeric_characters varchar DEFAULT NULL, p_nls_sort varchar DEFAULT NULL,
  p_nls_territory varchar DEFAULT NULL) AS $$
DECLARE
  a varchar; b varchar; c varchar; d varchar; e varchar; f varchar; g varchar;
BEGIN
  CALL fnd_aolj_util.set_nls_context(p_nls_language, p_nls_date_format, p_nls_date_language,
    p_nls_numeric_characters, p_nls_sort, p_nls_territory, a, b, c, d, e, f, g);
END $$ LANGUAGE plpgsql;

-- Profile options and their values at the levels site (10001), application (10002),
-- responsibility (10003), user (10004), server (10005), organization (10006) and
-- server-responsibility (10007). A level flag left empty on the create page counts as not enabled.
ALTER TABLE fnd_profile_options ADD COLUMN IF NOT EXISTS user_profile_option_name varchar(240),
  ADD COLUMN IF NOT EXISTS start_date_active timestamp NOT NULL DEFAULT '2000-01-01',
  ADD COLUMN IF NOT EXISTS end_date_active timestamp,
  ADD COLUMN IF NOT EXISTS hierarchy_type varchar(8) NOT NULL DEFAULT 'SECURITY',
  ADD COLUMN IF NOT EXISTS site_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS app_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS resp_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS user_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS server_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS org_enabled_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS serverresp_enabled_flag varchar(1) DEFAULT 'Y';
CREATE OR REPLACE VIEW fnd_profile_options_vl AS SELECT * FROM fnd_profile_options;
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id,
  user_profile_option_name, start_date_active, hierarchy_type, site_enabled_flag,
  app_enabled_flag, resp_enabled_flag, user_enabled_flag, server_enabled_flag, org_enabled_flag,
  serverresp_enabled_flag)
  SELECT 900, 'FND_TEST_PROFILE', 0, 'FND: Test Profile', '2000-01-01', 'SECURITY', 'Y', 'Y', 'Y',
    'Y', 'Y', 'Y', 'Y'
  WHERE NOT EXISTS (SELECT 1 FROM fnd_profile_options WHERE profile_option_name = 'FND_TEST_PROFILE');

CREATE TABLE IF NOT EXISTS fnd_profile_option_values (
  application_id              numeric NOT NULL,
  profile_option_id           numeric NOT NULL,
  level_id                    numeric NOT NULL,
  level_value                 numeric NOT NULL,
  level_value_application_id  numeric,
  level_value2                varchar(100),
  profile_option_value        varchar(240),
  created_by                  numeric,
  creation_date               timestamp,
  last_updated_by             numeric,
  last_update_date            timestamp
);

-- What the profile pages (FndProfileCreateAM, FndProfileValueDefineAM) read and write through
-- their view and entity objects, and the request list's data security predicate.
ALTER TABLE fnd_profile_options
  ADD COLUMN IF NOT EXISTS description varchar(240),
  ADD COLUMN IF NOT EXISTS user_visible_flag varchar(1),
  ADD COLUMN IF NOT EXISTS user_changeable_flag varchar(1),
-- a seeded option may be changed at every level (the details page reads each flag)
  ADD COLUMN IF NOT EXISTS site_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS app_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS resp_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS user_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS server_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS org_update_allowed_flag varchar(1) DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS serverresp_update_allowed_flag varchar(1) DEFAULT 'Y';

CREATE SEQUENCE IF NOT EXISTS fnd_profile_options_s START 1000;

ALTER TABLE fnd_profile_option_values ADD COLUMN IF NOT EXISTS last_update_login numeric;
-- One value per option, level and level value (and application, for responsibilities).
CREATE UNIQUE INDEX IF NOT EXISTS fnd_profile_option_values_u1 ON fnd_profile_option_values
  (application_id, profile_option_id, level_id, level_value, coalesce(level_value_application_id, -1));
-- The lookups of the session's language, and the levels' names that the profile values search
-- (ProfileSearchPG) shows.
CREATE OR REPLACE VIEW fnd_lookups AS SELECT lookup_type, lookup_code, meaning, description,
  enabled_flag, start_date_active, end_date_active FROM fnd_lookup_values
  WHERE language = userenv('LANG') AND security_group_id = 0 AND view_application_id = 0;
CREATE OR REPLACE VIEW fnd_lookup_values_vl AS SELECT * FROM fnd_lookup_values WHERE language = userenv('LANG');
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES
  ('FND_PROFILE_LEVELS', 'SITE', 'Site'), ('FND_PROFILE_LEVELS', 'APPLICATION', 'Application'),
  ('FND_PROFILE_LEVELS', 'RESPONSIBILITY', 'Responsibility'), ('FND_PROFILE_LEVELS', 'USER', 'User'),
  ('FND_PROFILE_LEVELS', 'SERVER', 'Server'), ('FND_PROFILE_LEVELS', 'ORG', 'Organization'),
  ('FND_PROFILE_LEVELS', 'SERVRESP', 'Server with Responsibility')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_PROFILES_INVALID_USER', 'No user or several users of this name'),
  (0, 'US', 'FND_PROFILES_INVALID_RESP', 'No responsibility or several responsibilities of this name'),
  (0, 'US', 'FND_PROFILES_INVALID_APPL', 'No application or several applications of this name')
  ON CONFLICT DO NOTHING;

CREATE SCHEMA IF NOT EXISTS fnd_data_security;

-- Data security grants: a grantee (a USER by name, or GLOBAL: everyone) holds the functions of a
-- menu on the rows of an object: all of them (instance_type GLOBAL), the one of a key (INSTANCE)
-- or those of an instance set (SET, by its predicate), from start_date until end_date.
CREATE TABLE IF NOT EXISTS fnd_grants (
  grant_guid          varchar(32) PRIMARY KEY DEFAULT md5(random()::text),
  grantee_type        varchar(8) NOT NULL,
  grantee_key         varchar(240),
  menu_id             numeric NOT NULL,
  object_id           numeric NOT NULL,
  instance_type       varchar(8) NOT NULL,
  instance_set_id     numeric,
  instance_pk1_value  varchar(256),
  start_date          timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  end_date            timestamp
);
-- A function-security grant's context (responsibility, organization, security group) and a
-- grant's parameters (the repository's method grants: the function id and its overload).
ALTER TABLE fnd_grants ADD COLUMN IF NOT EXISTS ctx_resp_id numeric,
  ADD COLUMN IF NOT EXISTS ctx_resp_appl_id numeric, ADD COLUMN IF NOT EXISTS ctx_org_id numeric,
  ADD COLUMN IF NOT EXISTS ctx_secgrp_id numeric, ADD COLUMN IF NOT EXISTS parameter1 varchar(256),
  ADD COLUMN IF NOT EXISTS parameter2 varchar(256);

-- The condition on the object's rows (its first key column, after the table alias if given) that
-- the user (the session's when null) is granted the function on: (1=1) for all rows, (1=2) for
-- none.
CREATE OR REPLACE PROCEDURE fnd_data_security.get_security_predicate(
  p_api_version numeric, p_function varchar, p_object_name varchar, p_grant_instance_type varchar,
  p_user_name varchar, p_statement_type varchar, INOUT x_predicate varchar,
  INOUT x_return_status varchar, p_table_alias varchar)
AS $$
DECLARE
  parts varchar[] := '{}';
  g record;
BEGIN
  x_return_status := 'T';
  FOR g IN SELECT gr.instance_type, gr.instance_pk1_value, s.predicate,
                  coalesce(p_table_alias || '.', '') || o.pk1_column_name AS pk
      FROM fnd_grants gr JOIN fnd_objects o ON o.object_id = gr.object_id
        LEFT JOIN fnd_object_instance_sets s ON s.instance_set_id = gr.instance_set_id
     WHERE o.obj_name = p_object_name
       AND (gr.grantee_type = 'GLOBAL' OR gr.grantee_type = 'USER'
            AND gr.grantee_key = coalesce(p_user_name, fnd_global.user_name()))
       AND gr.start_date <= statement_timestamp() AND coalesce(gr.end_date, 'infinity') > statement_timestamp()
       AND (p_function IS NULL OR EXISTS (
         WITH RECURSIVE m(menu_id) AS (SELECT gr.menu_id UNION
             SELECT e.sub_menu_id FROM fnd_menu_entries e JOIN m ON e.menu_id = m.menu_id)
         SELECT 1 FROM m JOIN fnd_menu_entries e ON e.menu_id = m.menu_id
           JOIN fnd_form_functions f ON f.function_id = e.function_id
          WHERE f.function_name = p_function))
  LOOP
    IF g.instance_type = 'GLOBAL' THEN
      x_predicate := '(1=1)';
      RETURN;
    ELSIF g.instance_type = 'INSTANCE' THEN
      parts := parts || (g.pk || ' = ' || quote_literal(g.instance_pk1_value))::varchar;
    ELSIF g.instance_type = 'SET' THEN
      parts := parts || ('(' || g.predicate || ')')::varchar;
    END IF;
  END LOOP;
  x_predicate := CASE WHEN cardinality(parts) = 0 THEN '(1=2)'
                      ELSE '(' || array_to_string(parts, ' OR ') || ')' END;
END $$ LANGUAGE plpgsql;

CREATE SCHEMA IF NOT EXISTS fnd_profile;

-- The value of the option at one level, null when none is set there.
CREATE OR REPLACE FUNCTION fnd_profile.level_value(p_name varchar, p_level numeric,
  p_value numeric, p_appl numeric DEFAULT -1) RETURNS varchar AS $$
  SELECT v.profile_option_value FROM fnd_profile_options o JOIN fnd_profile_option_values v
      ON v.profile_option_id = o.profile_option_id AND v.application_id = o.application_id
    WHERE o.profile_option_name = upper(p_name) AND v.level_id = p_level
      AND v.level_value = p_value
      AND coalesce(v.level_value_application_id, -1) = coalesce(p_appl, -1)
      AND o.start_date_active <= LOCALTIMESTAMP
      AND coalesce(o.end_date_active, LOCALTIMESTAMP) >= LOCALTIMESTAMP
$$ LANGUAGE sql STABLE;

-- The option's value for the user, responsibility and application: the most specific level set.
CREATE OR REPLACE FUNCTION fnd_profile.value_specific(name varchar, user_id numeric DEFAULT NULL,
  responsibility_id numeric DEFAULT NULL, application_id numeric DEFAULT NULL,
  org_id numeric DEFAULT NULL, server_id numeric DEFAULT NULL) RETURNS varchar AS $$
  SELECT coalesce(fnd_profile.level_value(name, 10004, user_id),
    fnd_profile.level_value(name, 10003, responsibility_id, application_id),
    fnd_profile.level_value(name, 10006, org_id),
    fnd_profile.level_value(name, 10005, server_id),
    fnd_profile.level_value(name, 10002, application_id),
    fnd_profile.level_value(name, 10001, 0))
$$ LANGUAGE sql STABLE;

-- The option's value in this session: the one put, else the most specific level set for its user.
CREATE OR REPLACE FUNCTION fnd_profile.value(name varchar) RETURNS varchar AS $$
  SELECT coalesce(nullif(current_setting('fnd_profile.' || upper(name), true), ''),
                  fnd_profile.value_specific(name, fnd_global.user_id(), fnd_global.resp_id(),
                                             fnd_global.resp_appl_id(), fnd_global.org_id()))
$$ LANGUAGE sql STABLE;
-- Sets the option's value for this session alone (as a context puts the values it has calculated),
-- until the session is initialized again (fnd_global.apps_initialize).
CREATE OR REPLACE PROCEDURE fnd_profile.put(name varchar, val varchar) AS $$
BEGIN
  PERFORM set_config('fnd_profile.' || upper(name), coalesce(val, ''), false);
  CALL fnd_global.put('profiles_put', concat_ws(' ', fnd_global.value('profiles_put', NULL), upper(name)));
END $$ LANGUAGE plpgsql;
-- The option's value, into the out argument (as the search server's callers read its address).
CREATE OR REPLACE PROCEDURE fnd_profile.get(name varchar, INOUT val varchar) AS $$
BEGIN
  val := fnd_profile.value(name);
END $$ LANGUAGE plpgsql;

-- Saves the option's value at the level (SITE, APPL, RESP, USER, SERVER, ORG, SERVRESP); a null
-- value removes it. False when the option or the level is unknown.
CREATE OR REPLACE FUNCTION fnd_profile.save(x_name varchar, x_value varchar,
  x_level_name varchar, x_level_value varchar DEFAULT NULL,
  x_level_value_app_id varchar DEFAULT NULL, x_level_value2 varchar DEFAULT NULL)
  RETURNS boolean AS $$
DECLARE
  o fnd_profile_options%ROWTYPE;
  lvl numeric := CASE upper(x_level_name) WHEN 'SITE' THEN 10001 WHEN 'APPL' THEN 10002
    WHEN 'RESP' THEN 10003 WHEN 'USER' THEN 10004 WHEN 'SERVER' THEN 10005 WHEN 'ORG' THEN 10006
    WHEN 'SERVRESP' THEN 10007 END;
  val numeric := CASE WHEN upper(x_level_name) = 'SITE' THEN 0 ELSE x_level_value::numeric END;
  app numeric := CASE WHEN upper(x_level_name) IN ('RESP', 'SERVRESP')
                      THEN x_level_value_app_id::numeric END;
BEGIN
  SELECT * INTO o FROM fnd_profile_options WHERE profile_option_name = upper(x_name);
  IF NOT FOUND OR lvl IS NULL OR val IS NULL THEN
    RETURN false;
  END IF;
  DELETE FROM fnd_profile_option_values v WHERE v.application_id = o.application_id
    AND v.profile_option_id = o.profile_option_id AND v.level_id = lvl AND v.level_value = val
    AND coalesce(v.level_value_application_id, -1) = coalesce(app, -1)
    AND v.level_value2 IS NOT DISTINCT FROM x_level_value2;
  IF x_value IS NOT NULL THEN
    INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id,
      level_value, level_value_application_id, level_value2, profile_option_value, created_by,
      creation_date, last_updated_by, last_update_date)
    VALUES (o.application_id, o.profile_option_id, lvl, val, app, x_level_value2, x_value,
      fnd_global.user_id(), LOCALTIMESTAMP, fnd_global.user_id(), LOCALTIMESTAMP);
  END IF;
  RETURN true;
END $$ LANGUAGE plpgsql;

-- The profiles that users set for themselves on the preferences page, with the site's values;
-- the page's other settings: the notification style (FND_PREFERENCE), the user's copy in the
-- directory (FND_USER_PKG.USER_SYNCH: no directory here) and the portlets' caches
-- (ICX_PORTLET.UPDCACHEBYUSER: no portlets here).
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id,
  user_profile_option_name)
  VALUES (901, 'ICX_LANGUAGE', 0, 'ICX: Language'), (902, 'ICX_TERRITORY', 0, 'ICX: Territory'),
    (903, 'ICX_DATE_FORMAT_MASK', 0, 'ICX: Date format mask'),
    (904, 'ICX_NUMERIC_CHARACTERS', 0, 'ICX: Numeric characters'),
    (905, 'CLIENT_TIMEZONE_ID', 0, 'Client Timezone'),
    (906, 'FND_NATIVE_CLIENT_ENCODING', 0, 'FND: NATIVE CLIENT ENCODING'),
    (907, 'ICX_PREFERRED_CURRENCY', 0, 'ICX: Preferred Currency'),
    (908, 'JTF_PROFILE_DEFAULT_CURRENCY', 0, 'JTF: Default Currency'),
    (909, 'ICX_ACCESSIBILITY_FEATURES', 0, 'Self Service Accessibility Features'),
    (930, 'DEFAULT_ORG_ID', 0, 'MO: Default Operating Unit'),
    (931, 'XLA_MO_SECURITY_PROFILE_LEVEL', 0, 'MO: Security Profile')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value,
  profile_option_value)
  SELECT 0, v.id, 10001, 0, v.value FROM (VALUES (901, 'AMERICAN'), (902, 'AMERICA'),
    (903, 'DD-MON-RRRR'), (904, '.,'), (909, 'N')) v(id, value)
  WHERE NOT EXISTS (SELECT 1 FROM fnd_profile_option_values w WHERE w.profile_option_id = v.id
    AND w.level_id = 10001);
CREATE TABLE IF NOT EXISTS fnd_user_preferences (
  user_name         varchar(100) NOT NULL,
  module_name       varchar(200) NOT NULL,
  preference_name   varchar(40) NOT NULL,
  preference_value  varchar(240),
  PRIMARY KEY (user_name, module_name, preference_name)
);
CREATE SCHEMA IF NOT EXISTS fnd_preference;
CREATE OR REPLACE PROCEDURE fnd_preference.put(p_user_name varchar, p_module_name varchar,
  p_pref_name varchar, p_pref_value varchar) AS $$
  INSERT INTO fnd_user_preferences VALUES (upper(p_user_name), p_module_name, p_pref_name, p_pref_value)
    ON CONFLICT (user_name, module_name, preference_name)
    DO UPDATE SET preference_value = EXCLUDED.preference_value
$$ LANGUAGE sql;
CREATE OR REPLACE FUNCTION fnd_preference.get(p_user_name varchar, p_module_name varchar,
  p_pref_name varchar) RETURNS varchar AS $$
  SELECT preference_value FROM fnd_user_preferences WHERE user_name = upper(p_user_name)
    AND module_name = p_module_name AND preference_name = p_pref_name
$$ LANGUAGE sql STABLE;
CREATE SCHEMA IF NOT EXISTS fnd_user_pkg;
CREATE OR REPLACE PROCEDURE fnd_user_pkg.user_synch(p_user_name varchar) AS $$
BEGIN
  NULL;
END $$ LANGUAGE plpgsql;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_UPDATE_SUCCESS', 'Your changes have been saved'),
  (0, 'US', 'FND_UPDATE_FAILED', 'Could not save:&FAILURE'),
  (0, 'US', 'GFM_UPLOAD_CONFIRM', 'File &FILE_NAME uploaded'),
  (0, 'US', 'FILE-UPLOAD COMPLETED MESSAGE', 'The file has been uploaded'),
  (0, 'US', 'FILE-UPLOAD CLOSE WEB BROWSER', 'Close this window and return to the form'),
  (0, 'US', 'FILE-UPLOAD CONFIRM UPLOAD', 'Confirm the upload in the form'),
  (0, 'US', 'FND_NO_DOCUMENT_SELECTED', 'Select at least one document'),
  (0, 'US', 'FND_ATTACHMENT_NOT_CREATED', 'The attachment could not be created: &ERR'),
  (0, 'US', 'FND_ATTACHMENT_NOT_UPDATED', 'The attachment could not be updated: &ERR'),
  (0, 'US', 'FND_ATTACHMENT_NOT_DELETED', 'The attachment could not be deleted: &ERR'),
  (0, 'US', 'FND_ATTACHMENT_NOT_RETRIEVED', 'The attachments could not be read: &ERR'),
  (0, 'US', 'FND_ATTACH_INVALID_OPERATION', 'Attachments have no operation &OP_NAME'),
  (0, 'US', 'FND_GENERIC_MESSAGE', 'The operation failed'),
  (0, 'US', 'FND_INVALID_CHARACTER', 'The value &VALUE holds &CHAR, which is not a digit'),
  (0, 'US', 'FND_CACHE_SELECT_ROW_REQUEST', 'Select a cache component'),
  (0, 'US', 'FND_CACHE_PERFORM_SEARCH_REQ', 'Search for the cache components first'),
  (0, 'US', 'FND_CACHE_STAT_CLEARED_CONFIRM', 'The statistics of the selected components were cleared'),
  (0, 'US', 'FND_CACHE_COMP_CLEAR_CONFIRM', 'The selected components were cleared'),
  (0, 'US', 'FND_CACHE_COMP_CLEAR_ERROR', 'The cache could not be cleared'),
  (0, 'US', 'FND_CACHE_STAT_ENABLED_CONFIRM', 'Statistics enabled for the selected components'),
  (0, 'US', 'FND_CACHE_STAT_DISABLED_CONFRM', 'Statistics disabled for the selected components'),
  (0, 'US', 'FND_CACHE_COMP_DELETE_WARN', 'Delete the cache component &COMPONENT_KEY?'),
  (0, 'US', 'FND_DIALOG_YES', 'Yes'),
  (0, 'US', 'FND_DIALOG_NO', 'No'),
  (0, 'US', 'FND_CACHE_COMP_DELETE_CONFIRM', 'The cache component &COMPONENT_KEY was deleted'),
  (0, 'US', 'FND_CACHE_COMP_DELETE_BB_ERROR', 'The cache component &COMPONENT_KEY was not found'),
  (0, 'US', 'FND_CACHE_COMP_CREATE_SUCCESS', 'The cache component &COMPONENT_KEY was created'),
  (0, 'US', 'FND_CACHE_COMP_UPDATE_SUCCESS', 'The cache component &COMPONENT_KEY was updated'),
  (0, 'US', 'FND_CACHE_COMP_CREATE_BB_ERROR', 'The component was not created: the browser went back'),
  (0, 'US', 'FND_CACHE_LOADER_NOTFOUND', 'No loader class &LOADER'),
  (0, 'US', 'FND_CACHE_LOADER_NOARG', 'The loader class &LOADER has no constructor without arguments'),
  (0, 'US', 'FND_CACHE_BUSINESS_EVENT', 'No business event &DBEVENT'),
  (0, 'US', 'FND_CACHE_INVALID_INT_VALUE', 'The time-out must be a whole number'),
  (0, 'US', 'FND_MO_PREF_SELECTION_TXT', 'Select operating units and'),
  (0, 'US', 'FND_MO_PREF_UPDATE_CONF', 'Your preferences have been saved'),
  (0, 'US', 'MO_PREF_UPDATE_CONF', 'Your preferences have been saved'),
  (0, 'US', 'MO_NO_CHANGE_INF', 'No change was made'),
  (0, 'US', 'FND_MO_ASW_VIEW_HEADER_TEXT', 'Operating Unit: &ORG_NAME')
  ON CONFLICT DO NOTHING;
-- A user's person party, and the parties' privacy choices (HZ_CONTACT_PREFERENCES): a row with
-- no topic holds the party's choice for every purpose its data is used for (DO or DO_NOT).
ALTER TABLE fnd_user ADD COLUMN IF NOT EXISTS person_party_id numeric;
CREATE TABLE IF NOT EXISTS hz_contact_preferences (
  contact_preference_id       numeric PRIMARY KEY,
  contact_level_table         varchar(30) NOT NULL,
  contact_level_table_id      numeric NOT NULL,
  contact_type                varchar(30) NOT NULL,
  preference_code             varchar(30) NOT NULL,
  preference_topic_type       varchar(30),
  preference_topic_type_id    numeric,
  preference_topic_type_code  varchar(30),
  status                      varchar(1) NOT NULL DEFAULT 'A'
);
CREATE SEQUENCE IF NOT EXISTS hz_contact_preferences_s;
CREATE SCHEMA IF NOT EXISTS fnd_update_user_pref_pub;
CREATE OR REPLACE PROCEDURE fnd_update_user_pref_pub.set_donotuse_preference(p_api_version numeric,
  p_init_msg_list varchar, p_commit varchar, p_user_id numeric, p_party_id numeric,
  INOUT x_return_status varchar DEFAULT NULL, INOUT x_msg_count numeric DEFAULT NULL,
  INOUT x_msg_data varchar DEFAULT NULL) AS $$
BEGIN
  UPDATE hz_contact_preferences SET preference_code = 'DO_NOT' WHERE contact_level_table = 'HZ_PARTIES'
    AND contact_level_table_id = p_party_id AND status = 'A';
  INSERT INTO hz_contact_preferences (contact_preference_id, contact_level_table, contact_level_table_id,
    contact_type, preference_code)
    SELECT nextval('hz_contact_preferences_s'), 'HZ_PARTIES', p_party_id, 'ALL', 'DO_NOT'
    WHERE NOT EXISTS (SELECT 1 FROM hz_contact_preferences WHERE contact_level_table = 'HZ_PARTIES'
      AND contact_level_table_id = p_party_id AND preference_topic_type IS NULL AND status = 'A');
  x_return_status := 'S';
  x_msg_count := 0;
  x_msg_data := NULL;
END $$ LANGUAGE plpgsql;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_PII_WARN_SET_NONE', 'Your personal data will be used for no purpose. Go on?'),
  (0, 'US', 'FND_PII_CONFIRM_OPT_OUT', 'Your personal data will be used for no purpose')
  ON CONFLICT DO NOTHING;
CREATE SCHEMA IF NOT EXISTS icx_portlet;
CREATE OR REPLACE PROCEDURE icx_portlet.updcachebyuser(p_user_name varchar) AS $$
BEGIN
  NULL;
END $$ LANGUAGE plpgsql;

-- The values of several options (names each followed by ';'), each followed by ';'.
CREATE OR REPLACE FUNCTION fnd_aolj_util.multi_profile_value_specific(p_count integer,
  p_names varchar, p_user_id numeric, p_application_id numeric, p_responsibility_id numeric)
  RETURNS varchar AS $$
  SELECT coalesce(string_agg(coalesce(fnd_profile.value_specific(n, p_user_id,
    p_responsibility_id, p_application_id), '') || ';', '' ORDER BY i), '')
  FROM unnest(string_to_array(rtrim(p_names, ';'), ';')) WITH ORDINALITY AS t(n, i)
  WHERE i <= p_count
$$ LANGUAGE sql STABLE;

-- FND_WEB_SEC: a user's sign-in is valid when the user is active and the password's digest is
-- the one stored; a failed one is counted.
CREATE SCHEMA IF NOT EXISTS fnd_web_sec;
ALTER TABLE fnd_user ADD COLUMN IF NOT EXISTS failed_logins numeric NOT NULL DEFAULT 0;

CREATE OR REPLACE FUNCTION fnd_web_sec.validate_login(p_user varchar, p_pwd varchar)
  RETURNS varchar AS $$
  SELECT CASE WHEN EXISTS (SELECT 1 FROM fnd_user u WHERE u.user_name = upper(p_user)
      AND coalesce(u.end_date, LOCALTIMESTAMP + interval '1 day') > LOCALTIMESTAMP
      AND u.encrypted_user_password = md5(upper(p_user) || ':' || p_pwd)) THEN 'Y' ELSE 'N' END
$$ LANGUAGE sql STABLE;

-- The guest user and its password (profile GUEST_USER_PWD, USER/PASSWORD, at site level).
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (960, 'GUEST_USER_PWD', 0, 'Guest User Password') ON CONFLICT DO NOTHING;
INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value, profile_option_value)
  SELECT 0, 960, 10001, 0, 'GUEST/ORACLE' WHERE NOT EXISTS (SELECT 1 FROM fnd_profile_option_values
    WHERE profile_option_id = 960 AND level_id = 10001);
UPDATE fnd_user SET encrypted_user_password = md5('GUEST:ORACLE') WHERE user_name = 'GUEST' AND encrypted_user_password IS NULL;
CREATE OR REPLACE FUNCTION fnd_web_sec.get_guest_username_pwd() RETURNS varchar AS $$
  SELECT v.profile_option_value FROM fnd_profile_option_values v JOIN fnd_profile_options o
    ON o.profile_option_id = v.profile_option_id WHERE o.profile_option_name = 'GUEST_USER_PWD' AND v.level_id = 10001
$$ LANGUAGE sql STABLE;

CREATE OR REPLACE PROCEDURE fnd_web_sec.unsuccessful_login(p_user_id numeric) AS $$
BEGIN
  UPDATE fnd_user SET failed_logins = failed_logins + 1 WHERE user_id = p_user_id;
END $$ LANGUAGE plpgsql;

-- FND_SIGNON: a user's failed sign-ins since the last successful one (as unsuccessful_login
-- counts them), and whether the password has expired: never, no password date being kept. A
-- sign-in asks is_pwd_expired only once the password is valid, after reading the count, so the
-- call starts the count again.
CREATE SCHEMA IF NOT EXISTS fnd_signon;
CREATE OR REPLACE FUNCTION fnd_signon.get_invalid_logins(p_user_id numeric) RETURNS integer AS $$
  SELECT failed_logins::integer FROM fnd_user WHERE user_id = p_user_id
$$ LANGUAGE sql STABLE;

CREATE OR REPLACE PROCEDURE fnd_signon.is_pwd_expired(p_user_id numeric, OUT p_expired varchar) AS $$
BEGIN
  UPDATE fnd_user SET failed_logins = 0 WHERE user_id = p_user_id;
  p_expired := 'N';
END $$ LANGUAGE plpgsql;
-- The options that a site sets: whether a sign-in reads the count (SIGNONAUDIT:NOTIFY), and the
-- SMTP server that the post-processor mails a request's output through.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (9430, 'SIGNONAUDIT:NOTIFY', 0, 'Sign-On: Notification'), (9431, 'FND_SMTP_HOST', 0, 'FND: SMTP Host'),
    (9432, 'FND_SMTP_PORT', 0, 'FND: SMTP Port') ON CONFLICT DO NOTHING;

-- FND_OID_BULKLOAD.IMPORT_USER: a user entry of the directory becomes a row of fnd_user (Y), or,
-- when the name is taken, is linked to it (L, with p_duplicate T), left alone (D) or refused
-- because the row is linked to another directory entry (G).
CREATE SCHEMA IF NOT EXISTS fnd_oid_util;
CREATE SCHEMA IF NOT EXISTS fnd_oid_bulkload;
ALTER TABLE fnd_user ADD COLUMN IF NOT EXISTS user_guid varchar(64),
  ADD COLUMN IF NOT EXISTS fax varchar(80);
CREATE SEQUENCE IF NOT EXISTS fnd_user_s START 1000;
DO $$ BEGIN
  CREATE TYPE fnd_oid_util.ldap_message_type AS (object_name varchar, description varchar,
    facsimiletelephonenumber varchar, mail varchar, orclguid varchar, sn varchar, cn varchar,
    userpassword varchar, telephonenumber varchar, street varchar, postalcode varchar,
    physicaldeliveryofficename varchar, st varchar, l varchar, displayname varchar,
    givenname varchar, homephone varchar, c varchar, orclisenabled varchar,
    orclactivestartdate varchar, orclactiveenddate varchar);
EXCEPTION WHEN duplicate_object THEN NULL;
END $$;

CREATE OR REPLACE PROCEDURE fnd_oid_bulkload.import_user(
  p_ldap_user fnd_oid_util.ldap_message_type, p_duplicate varchar, INOUT x_ret_status varchar,
  p_tca_record varchar DEFAULT 'Y') AS $$
DECLARE
  u fnd_user%ROWTYPE;
  name varchar := upper(p_ldap_user.object_name);
BEGIN
  SELECT * INTO u FROM fnd_user WHERE user_name = name;
  IF FOUND THEN
    IF u.user_guid IS NOT NULL AND u.user_guid IS DISTINCT FROM p_ldap_user.orclguid THEN
      x_ret_status := 'G';
    ELSIF p_duplicate = 'T' THEN
      UPDATE fnd_user SET user_guid = p_ldap_user.orclguid, last_update_date = LOCALTIMESTAMP
        WHERE user_id = u.user_id;
      x_ret_status := 'L';
    ELSE
      x_ret_status := 'D';
    END IF;
    RETURN;
  END IF;
  INSERT INTO fnd_user (user_id, user_name, description, email_address, fax, user_guid,
    start_date, end_date, created_by, last_updated_by)
  VALUES (nextval('fnd_user_s'), name,
    coalesce(p_ldap_user.description, p_ldap_user.displayname, p_ldap_user.cn),
    p_ldap_user.mail, p_ldap_user.facsimiletelephonenumber, p_ldap_user.orclguid,
    coalesce(to_timestamp(left(p_ldap_user.orclactivestartdate, 14), 'YYYYMMDDHH24MISS')::timestamp,
             LOCALTIMESTAMP),
    CASE WHEN upper(p_ldap_user.orclisenabled) = 'DISABLED' THEN LOCALTIMESTAMP
      ELSE to_timestamp(left(p_ldap_user.orclactiveenddate, 14), 'YYYYMMDDHH24MISS')::timestamp END,
    fnd_global.user_id(), fnd_global.user_id());
  x_ret_status := 'Y';
EXCEPTION WHEN others THEN
  x_ret_status := 'N';
END $$ LANGUAGE plpgsql;

-- FND_CP_GSM_IPC: a service process (fnd_concurrent_processes) takes its parameters, reads the
-- control messages queued for it (fnd_cp_gsm_ipc_aq: Stop, Suspend, Resume, Verify, Custom...)
-- and records its status (Running, Suspended, Stopped) and status text.
CREATE TABLE IF NOT EXISTS fnd_concurrent_processes (
  concurrent_process_id  numeric PRIMARY KEY,
  service_parameters     varchar(2000),
  diagnostic_level       varchar(1) NOT NULL DEFAULT 'N',
  service_status         varchar(30),
  service_info           varchar(2000),
  last_update_date       timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);
-- The node a process runs on, its status (A active, C connecting) and kind of manager.
ALTER TABLE fnd_concurrent_processes ADD COLUMN IF NOT EXISTS node_name varchar(30),
  ADD COLUMN IF NOT EXISTS process_status_code varchar(1),
  ADD COLUMN IF NOT EXISTS manager_type numeric,
  ADD COLUMN IF NOT EXISTS concurrent_queue_id numeric;
-- The queues (managers) that processes run for; a service manager's container takes its queue's
-- name.
CREATE TABLE IF NOT EXISTS fnd_concurrent_queues (
  concurrent_queue_id    numeric PRIMARY KEY,
  concurrent_queue_name  varchar(30) NOT NULL
);
-- A process's log file (fnd_webfile.get_url's process log).
ALTER TABLE fnd_concurrent_processes ADD COLUMN IF NOT EXISTS logfile_name varchar(255);

CREATE TABLE IF NOT EXISTS fnd_cp_gsm_ipc_aq (
  msg_id         bigserial PRIMARY KEY,
  cpid           numeric NOT NULL,
  message        varchar(30) NOT NULL,
  parameters     varchar(2000),
  enqueue_date   timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);

CREATE SCHEMA IF NOT EXISTS fnd_cp_gsm_ipc;

DO $$
DECLARE
  n text;
BEGIN
  FOREACH n IN ARRAY ARRAY['Running', 'Suspended', 'Stopped'] LOOP
    EXECUTE format('CREATE OR REPLACE FUNCTION fnd_cp_gsm_ipc.%I() RETURNS varchar AS $f$'
      || ' SELECT %L::varchar $f$ LANGUAGE sql IMMUTABLE', 'status_' || lower(n), n);
  END LOOP;
END $$;

-- A service's status and the messages it consumes are committed at once (autonomous
-- transactions), for the managers and other processes to see while the service's own
-- transaction stays open.
CREATE OR REPLACE PROCEDURE fnd_cp_gsm_ipc.init_service(p_cpid numeric, INOUT p_params varchar,
  INOUT p_debug_level varchar) AS $$
-- PRAGMA AUTONOMOUS_TRANSACTION
DECLARE
  p fnd_concurrent_processes%ROWTYPE;
BEGIN
  SELECT * INTO p FROM fnd_concurrent_processes WHERE concurrent_process_id = p_cpid;
  IF NOT FOUND THEN
    RAISE EXCEPTION 'No service process %', p_cpid;
  END IF;
  p_params := p.service_parameters;
  p_debug_level := p.diagnostic_level;
  UPDATE fnd_concurrent_processes SET service_status = 'Running', last_update_date = LOCALTIMESTAMP
    WHERE concurrent_process_id = p_cpid;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_cp_gsm_ipc.update_status_and_info(p_cpid numeric,
  p_status varchar, p_info varchar) AS $$
-- PRAGMA AUTONOMOUS_TRANSACTION
BEGIN
  UPDATE fnd_concurrent_processes SET service_status = p_status, service_info = p_info,
      last_update_date = LOCALTIMESTAMP
    WHERE concurrent_process_id = p_cpid;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_cp_gsm_ipc.update_status(p_cpid numeric, p_status varchar) AS $$
-- PRAGMA AUTONOMOUS_TRANSACTION
BEGIN
  UPDATE fnd_concurrent_processes SET service_status = p_status, last_update_date = LOCALTIMESTAMP
    WHERE concurrent_process_id = p_cpid;
END $$ LANGUAGE plpgsql;

-- The oldest message for the process (taken off the queue when p_consume is Y), with its
-- parameters (else the process's) and debug level; when there is none, waits, looking again every
-- p_sleep_time seconds: until one arrives when p_blocking is Y, else up to p_wait_timeout seconds.
-- No message: none (null) with success N.
CREATE OR REPLACE PROCEDURE fnd_cp_gsm_ipc.get_message(p_cpid numeric, INOUT p_message varchar,
  INOUT p_params varchar, INOUT p_debug_level varchar, p_blocking varchar, p_consume varchar,
  INOUT p_success varchar, INOUT p_more varchar, p_wait_timeout numeric, p_sleep_time numeric) AS $$
-- PRAGMA AUTONOMOUS_TRANSACTION
DECLARE
  m fnd_cp_gsm_ipc_aq%ROWTYPE;
  waited numeric := 0;
  timeout numeric := CASE WHEN p_blocking = 'Y' THEN 'Infinity' ELSE p_wait_timeout END;
BEGIN
  LOOP
    SELECT * INTO m FROM fnd_cp_gsm_ipc_aq WHERE cpid = p_cpid ORDER BY msg_id LIMIT 1;
    EXIT WHEN FOUND OR waited >= timeout;
    PERFORM pg_sleep(least(greatest(p_sleep_time, 0.1), timeout - waited));
    waited := waited + least(greatest(p_sleep_time, 0.1), timeout - waited);
  END LOOP;
  SELECT service_parameters, diagnostic_level INTO p_params, p_debug_level
    FROM fnd_concurrent_processes WHERE concurrent_process_id = p_cpid;
  IF m.msg_id IS NULL THEN
    p_message := NULL;
    p_success := 'N';
    p_more := 'N';
    RETURN;
  END IF;
  IF p_consume = 'Y' THEN
    DELETE FROM fnd_cp_gsm_ipc_aq WHERE msg_id = m.msg_id;
  END IF;
  p_message := m.message;
  p_params := coalesce(m.parameters, p_params);
  p_success := 'Y';
  p_more := CASE WHEN EXISTS (SELECT 1 FROM fnd_cp_gsm_ipc_aq WHERE cpid = p_cpid
                               AND msg_id <> m.msg_id) THEN 'Y' ELSE 'N' END;
END $$ LANGUAGE plpgsql;

-- The environment a service process runs with.
CREATE TABLE IF NOT EXISTS fnd_env_context (
  concurrent_process_id  numeric NOT NULL,
  variable_name          varchar(255) NOT NULL,
  value                  varchar(4000),
  PRIMARY KEY (concurrent_process_id, variable_name)
);

-- FND_GFM one-time tickets: a value kept under a random ticket for a purpose until it is read
-- once or expires. The expiry comes as text (the callers bind every argument as text).
CREATE TABLE IF NOT EXISTS fnd_gfm_one_time_use (
  ticket       varchar(64) PRIMARY KEY,
  value        varchar(4000),
  purpose      varchar(30),
  expires      timestamp NOT NULL
);
CREATE SCHEMA IF NOT EXISTS fnd_gfm;

CREATE OR REPLACE FUNCTION fnd_gfm.one_time_use_store(p_value varchar, p_expire_seconds varchar,
  p_purpose varchar) RETURNS varchar AS $$
DECLARE
  t varchar := md5(random()::text || clock_timestamp()::text);
BEGIN
  INSERT INTO fnd_gfm_one_time_use VALUES (t, p_value, p_purpose,
    LOCALTIMESTAMP + coalesce(p_expire_seconds::numeric, 300) * interval '1 second');
  RETURN t;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION fnd_gfm.one_time_use_retrieve(p_ticket varchar, p_purpose varchar)
  RETURNS varchar AS $$
  DELETE FROM fnd_gfm_one_time_use WHERE ticket = p_ticket AND expires > LOCALTIMESTAMP
    AND purpose IS NOT DISTINCT FROM p_purpose
  RETURNING value
$$ LANGUAGE sql;

-- The installed release.
CREATE TABLE IF NOT EXISTS fnd_product_groups (
  product_group_id  numeric PRIMARY KEY,
  release_name      varchar(50) NOT NULL
);
INSERT INTO fnd_product_groups VALUES (1, '12.1.3') ON CONFLICT DO NOTHING;

-- Cache components and the class that loads each one's values (the cache administration
-- pages' table); the profile caches load through the profile classes.
CREATE TABLE IF NOT EXISTS jtf_prefab_ca_comps_b (
  ca_comp_id             numeric PRIMARY KEY,
  application_id         numeric NOT NULL,
  component_key          varchar(100) NOT NULL,
  loader_class_name      varchar(500),
  timeout_type           varchar(30),
  timeout                numeric,
  timeout_unit           varchar(30),
  sgid_enabled_flag      varchar(1) NOT NULL DEFAULT 'N',
  stat_enabled_flag      varchar(1) NOT NULL DEFAULT 'f',
  distributed_flag       varchar(1) NOT NULL DEFAULT 'N',
  cache_generic_flag     varchar(1) NOT NULL DEFAULT 'N',
  business_event_name    varchar(240),
  security_group_id      numeric,
  object_version_number  numeric NOT NULL DEFAULT 1,
  created_by             numeric NOT NULL DEFAULT -1,
  creation_date          timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_updated_by        numeric NOT NULL DEFAULT -1,
  last_update_date       timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_update_login      numeric,
  UNIQUE (application_id, component_key)
);
CREATE SEQUENCE IF NOT EXISTS jtf_prefab_ca_comps_b_s START 100;
INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id, component_key, loader_class_name)
  VALUES (1, 0, 'PROFILE_OPTION_CACHE', 'oracle.apps.fnd.profiles.ProfileOption'),
         (2, 0, 'PROFILE_OPTION_VALUE_CACHE', 'oracle.apps.fnd.profiles.ProfileOptionValue'),
         (3, 0, 'LOOKUP_CACHE', 'oracle.apps.fnd.common.LookupObject')
  ON CONFLICT DO NOTHING;
-- A profile value written anywhere drops the values cached in each process (the event below).
UPDATE jtf_prefab_ca_comps_b SET business_event_name = 'oracle.apps.fnd.profile.value.update'
  WHERE ca_comp_id = 2 AND business_event_name IS NULL;
-- A component's name and description by language, and the statistics that each server's
-- cache wrote for it (the cache statistics pages sum them by component).
CREATE TABLE IF NOT EXISTS jtf_prefab_ca_comps_tl (
  ca_comp_id         numeric NOT NULL,
  language           varchar(4) NOT NULL,
  source_lang        varchar(4) NOT NULL,
  comp_name          varchar(240),
  description        varchar(2000),
  security_group_id  numeric,
  created_by         numeric NOT NULL DEFAULT -1,
  creation_date      timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_updated_by    numeric NOT NULL DEFAULT -1,
  last_update_date   timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_update_login  numeric,
  PRIMARY KEY (ca_comp_id, language)
);
-- A component with its name and description in the session's language, written through by the
-- cache pages' entity (CacheComponentEO): the base row and the language's row.
CREATE OR REPLACE VIEW jtf_prefab_ca_comps_vl AS SELECT b.*, tl.comp_name, tl.description
  FROM jtf_prefab_ca_comps_b b LEFT JOIN jtf_prefab_ca_comps_tl tl
    ON tl.ca_comp_id = b.ca_comp_id AND tl.language = userenv('LANG');
CREATE OR REPLACE FUNCTION jtf_prefab_ca_comps_vl_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP <> 'INSERT' THEN
    DELETE FROM jtf_prefab_ca_comps_tl WHERE ca_comp_id = OLD.ca_comp_id
      AND (TG_OP = 'DELETE' OR language = userenv('LANG'));
    DELETE FROM jtf_prefab_ca_comps_b WHERE ca_comp_id = OLD.ca_comp_id AND TG_OP = 'DELETE';
  END IF;
  IF TG_OP = 'DELETE' THEN
    RETURN OLD;
  END IF;
  INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id, component_key, loader_class_name,
      timeout_type, timeout, timeout_unit, sgid_enabled_flag, stat_enabled_flag, distributed_flag,
      cache_generic_flag, business_event_name, security_group_id, object_version_number,
      created_by, last_updated_by, last_update_login)
    VALUES (NEW.ca_comp_id, NEW.application_id, NEW.component_key, NEW.loader_class_name,
      NEW.timeout_type, NEW.timeout, NEW.timeout_unit, coalesce(NEW.sgid_enabled_flag, 'N'),
      coalesce(NEW.stat_enabled_flag, 'f'), coalesce(NEW.distributed_flag, 'N'),
      coalesce(NEW.cache_generic_flag, 'N'), NEW.business_event_name, NEW.security_group_id,
      coalesce(NEW.object_version_number, 1), coalesce(NEW.created_by, -1),
      coalesce(NEW.last_updated_by, -1), NEW.last_update_login)
    ON CONFLICT (ca_comp_id) DO UPDATE SET application_id = EXCLUDED.application_id,
      component_key = EXCLUDED.component_key, loader_class_name = EXCLUDED.loader_class_name,
      timeout_type = EXCLUDED.timeout_type, timeout = EXCLUDED.timeout,
      timeout_unit = EXCLUDED.timeout_unit, sgid_enabled_flag = EXCLUDED.sgid_enabled_flag,
      stat_enabled_flag = EXCLUDED.stat_enabled_flag, distributed_flag = EXCLUDED.distributed_flag,
      cache_generic_flag = EXCLUDED.cache_generic_flag,
      business_event_name = EXCLUDED.business_event_name,
      object_version_number = EXCLUDED.object_version_number,
      last_updated_by = EXCLUDED.last_updated_by, last_update_date = LOCALTIMESTAMP,
      last_update_login = EXCLUDED.last_update_login;
  INSERT INTO jtf_prefab_ca_comps_tl (ca_comp_id, language, source_lang, comp_name, description)
    VALUES (NEW.ca_comp_id, userenv('LANG'), userenv('LANG'), NEW.comp_name, NEW.description);
  RETURN NEW;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE TRIGGER jtf_prefab_ca_comps_vl_dml INSTEAD OF INSERT OR UPDATE OR DELETE
  ON jtf_prefab_ca_comps_vl FOR EACH ROW EXECUTE FUNCTION jtf_prefab_ca_comps_vl_dml();
CREATE TABLE IF NOT EXISTS jtf_prefab_cache_stats (

  cache_stat_id          numeric PRIMARY KEY,
  ca_comp_id             numeric NOT NULL,
  jvm_id                 numeric,
  wsh_po_id              numeric,
  num_cache_miss         numeric NOT NULL DEFAULT 0,
  num_cache_hit          numeric NOT NULL DEFAULT 0,
  num_loader_miss        numeric NOT NULL DEFAULT 0,
  num_invalidate_call    numeric NOT NULL DEFAULT 0,
  num_invalidations      numeric NOT NULL DEFAULT 0,
  num_objects            numeric NOT NULL DEFAULT 0,
  expiration_time        timestamp,
  start_time             timestamp,
  end_time               timestamp,
  security_group_id      numeric,
  object_version_number  numeric NOT NULL DEFAULT 1,
  created_by             numeric NOT NULL DEFAULT -1,
  creation_date          timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_updated_by        numeric NOT NULL DEFAULT -1,
  last_update_date       timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_update_login      numeric
);
CREATE SCHEMA IF NOT EXISTS apps;
CREATE OR REPLACE VIEW apps.jtf_prefab_cache_stats AS SELECT * FROM public.jtf_prefab_cache_stats;
-- The host applications (by application id) and each one's settings of a component.
CREATE TABLE IF NOT EXISTS jtf_prefab_host_apps (
  host_app_id     numeric PRIMARY KEY,
  application_id  numeric NOT NULL
);
CREATE TABLE IF NOT EXISTS jtf_prefab_ha_comps (
  ha_comp_id             numeric PRIMARY KEY,
  object_version_number  numeric NOT NULL DEFAULT 1,
  created_by             numeric NOT NULL DEFAULT -1,
  creation_date          timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_updated_by        numeric NOT NULL DEFAULT -1,
  last_update_date       timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  last_update_login      numeric,
  security_group_id      numeric,
  host_app_id            numeric NOT NULL,
  ca_comp_id             numeric NOT NULL,
  cache_policy           varchar(30),
  cache_clear_flag       varchar(1),
  cache_reload_flag      varchar(1)
);
CREATE SEQUENCE IF NOT EXISTS jtf_prefab_ha_comps_s;

-- Business objects with their definitions, instance sets and type memberships, and the
-- functions and menu entries that show them (the search metadata).
CREATE TABLE IF NOT EXISTS fnd_objects (
  object_id                 numeric PRIMARY KEY,
  obj_name                  varchar(430) NOT NULL,
  application_id            numeric,
  display_name              varchar(240),
  database_object_name      varchar(30),
  pk1_column_name           varchar(30),
  irep_object_type          varchar(30),
  irep_source_file_version  varchar(150)
);
CREATE OR REPLACE VIEW fnd_objects_vl AS SELECT * FROM fnd_objects;
CREATE TABLE IF NOT EXISTS fnd_object_definitions (
  object_id                 numeric NOT NULL,
  irep_source_file_version  varchar(150)
);
CREATE TABLE IF NOT EXISTS fnd_object_type_members (
  object_type_code  varchar(30) NOT NULL,
  object_id         numeric NOT NULL
);
CREATE TABLE IF NOT EXISTS fnd_object_instance_sets (
  instance_set_id  numeric PRIMARY KEY,
  object_id        numeric NOT NULL,
  predicate        varchar(4000)
);
-- The forms that functions open (fnd_form_functions.form_id) with their names in each language,
-- and the physical pages of JSPs, by file name, with their descriptions.
CREATE TABLE IF NOT EXISTS fnd_form (
  form_id         numeric PRIMARY KEY,
  application_id  numeric NOT NULL,
  form_name       varchar(30) NOT NULL
);
CREATE TABLE IF NOT EXISTS fnd_form_tl (
  form_id         numeric NOT NULL,
  language        varchar(4) NOT NULL,
  user_form_name  varchar(80),
  PRIMARY KEY (form_id, language)
);
CREATE TABLE IF NOT EXISTS jtf_dpf_physical_pages_b (
  physical_page_id    numeric PRIMARY KEY,
  physical_page_name  varchar(240) NOT NULL
);
CREATE TABLE IF NOT EXISTS jtf_dpf_physical_pages_tl (
  physical_page_id           numeric NOT NULL,
  language                   varchar(4) NOT NULL,
  physical_page_description  varchar(240),
  PRIMARY KEY (physical_page_id, language)
);
CREATE TABLE IF NOT EXISTS fnd_form_functions (
  function_id    numeric PRIMARY KEY,
  function_name  varchar(430) NOT NULL UNIQUE
);
-- The rest of a function's definition, as the function cache loads it, and the classes that load
-- the function caches (a function's id by name, a function by id).
ALTER TABLE fnd_form_functions ADD COLUMN IF NOT EXISTS context_dependence varchar(8),
  ADD COLUMN IF NOT EXISTS maintenance_mode_support varchar(8), ADD COLUMN IF NOT EXISTS parameters varchar(2000),
  ADD COLUMN IF NOT EXISTS type varchar(30), ADD COLUMN IF NOT EXISTS web_agent_name varchar(80),
  ADD COLUMN IF NOT EXISTS web_host_name varchar(80), ADD COLUMN IF NOT EXISTS web_icon varchar(30),
  ADD COLUMN IF NOT EXISTS form_id numeric;
INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id, component_key, loader_class_name)
  SELECT nextval('jtf_prefab_ca_comps_b_s'), 0, k, c FROM (VALUES
    ('FUNCTION_ID_CACHE', 'oracle.apps.fnd.functionSecurity.FunctionIdCache'),
    ('FUNCTION_INFO_CACHE', 'oracle.apps.fnd.functionSecurity.Function'),
    ('USER_INFO_CACHE', 'oracle.apps.fnd.functionSecurity.User'),
    ('RESP_INFO_CACHE', 'oracle.apps.fnd.functionSecurity.Resp'),
    ('FUNCTION_ANCESTOR_CACHE', 'oracle.apps.fnd.functionSecurity.FunctionAncestorCache')) AS l(k, c)
  ON CONFLICT DO NOTHING;
-- The function that grants on requests are for: a grant's menu holding it opens the requests.
INSERT INTO fnd_form_functions (function_id, function_name) VALUES (99139, 'FND_CP_REQ_VIEW') ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_form_functions_tl (
  function_id         numeric NOT NULL,
  language            varchar(4) NOT NULL,
  user_function_name  varchar(80)
);
CREATE TABLE IF NOT EXISTS fnd_menu_entries (
  menu_id         numeric NOT NULL,
  entry_sequence  numeric NOT NULL,
  function_id     numeric
);

-- The sessions of the database, as the maker's session view names them (module: the program a
-- session tags itself with).
CREATE OR REPLACE VIEW v$session AS
  SELECT pid AS sid, usename AS username, application_name AS module,
         CASE WHEN state IS NULL THEN 'KILLED' WHEN state = 'active' THEN 'ACTIVE'
              ELSE 'INACTIVE' END AS status
  FROM pg_stat_activity WHERE backend_type = 'client backend';
-- The instance (the database) and the NLS settings of the session.
CREATE OR REPLACE VIEW v$instance AS SELECT current_database()::varchar AS instance_name;
CREATE OR REPLACE VIEW nls_session_parameters AS
  SELECT * FROM (VALUES ('NLS_LANGUAGE', fnd_global.nls_language()),
    ('NLS_TERRITORY', fnd_global.nls_territory()), ('NLS_DATE_FORMAT', fnd_global.nls_date_format()),
    ('NLS_DATE_LANGUAGE', fnd_global.nls_date_language()),
    ('NLS_NUMERIC_CHARACTERS', fnd_global.nls_numeric_characters()),
    ('NLS_SORT', fnd_global.nls_sort())) AS p(parameter, value);
-- The same with the database's character set.
CREATE OR REPLACE VIEW v$nls_parameters AS
  SELECT parameter, value FROM nls_session_parameters UNION ALL
  SELECT 'NLS_CHARACTERSET', pg_encoding_to_char(encoding)::varchar FROM pg_database
  WHERE datname = current_database();

-- The commands that move tables, indexes and materialized view logs with LONG columns to their
-- new tablespaces, and how far each has come.
CREATE TABLE IF NOT EXISTS fnd_ts_mig_cmds (
  lineno              numeric PRIMARY KEY,
  owner               varchar(30) NOT NULL,
  object_name         varchar(30) NOT NULL,
  object_type         varchar(30) NOT NULL,
  parent_owner        varchar(30),
  parent_object_name  varchar(30),
  migration_cmd       varchar(4000),
  migration_status    varchar(30) NOT NULL DEFAULT 'GENERATED',
  start_date          timestamp,
  end_date            timestamp,
  error_text          varchar(4000)
);
ALTER TABLE fnd_ts_mig_cmds ADD COLUMN IF NOT EXISTS subobject_type varchar(30),
  ADD COLUMN IF NOT EXISTS last_update_date timestamp;

-- The dictionary's tables and columns as the maker's DBA views name them (names in capitals; a
-- column of a domain has the domain's name as its type).
CREATE OR REPLACE VIEW dba_tables AS
  SELECT upper(table_schema)::varchar AS owner, upper(table_name)::varchar AS table_name
    FROM information_schema.tables WHERE table_type = 'BASE TABLE';
CREATE OR REPLACE VIEW dba_tab_columns AS
  SELECT upper(table_schema)::varchar AS owner, upper(table_name)::varchar AS table_name,
         upper(column_name)::varchar AS column_name,
         upper(coalesce(domain_name, data_type))::varchar AS data_type
    FROM information_schema.columns;

-- The maker's LONG, a column of long text.
DO $$ BEGIN
  CREATE DOMAIN long AS text;
EXCEPTION WHEN duplicate_object THEN NULL;
END $$;

-- DBMS_APPLICATION_INFO.SET_MODULE: the module (the session list's module) and action of the
-- session.
CREATE SCHEMA IF NOT EXISTS dbms_application_info;
CREATE OR REPLACE PROCEDURE dbms_application_info.set_module(module_name varchar,
  action_name varchar) AS $$
BEGIN
  PERFORM set_config('application_name', left(coalesce(module_name, ''), 63), false),
    set_config('dbms_application_info.action', coalesce(action_name, ''), false);
END $$ LANGUAGE plpgsql;

-- DBMS_UTILITY.DB_VERSION: the database's version, and the one it keeps compatible with.
CREATE SCHEMA IF NOT EXISTS dbms_utility;
CREATE OR REPLACE PROCEDURE dbms_utility.db_version(INOUT version varchar,
  INOUT compatibility varchar) AS $$
BEGIN
  version := current_setting('server_version');
  compatibility := version;
END $$ LANGUAGE plpgsql;

-- The help system's documents and the targets (anchors) each one holds.
CREATE TABLE IF NOT EXISTS fnd_help_documents (
  file_id      numeric PRIMARY KEY,
  language     varchar(4) NOT NULL,
  application  varchar(50) NOT NULL,
  file_name    varchar(256) NOT NULL,
  title        varchar(240)
);
CREATE TABLE IF NOT EXISTS fnd_help_targets (
  file_id      numeric NOT NULL,
  target_name  varchar(80) NOT NULL
);

-- The help tree that HelpServer reads and edits (the help tree viewer's data). A node's row may
-- stand at several customization levels; the highest one not above the session's level is shown,
-- and a DELETE row there hides it.
CREATE TABLE IF NOT EXISTS fnd_help_tree (
  language            varchar(4) NOT NULL,
  parent_application  varchar(50) NOT NULL,
  parent_key          varchar(32) NOT NULL,
  node_application    varchar(50) NOT NULL,
  node_key            varchar(32) NOT NULL,
  custom_level        numeric NOT NULL DEFAULT 0,
  display_sequence    numeric NOT NULL,
  type                varchar(30) NOT NULL,
  prompt              varchar(80),
  icon                varchar(30),
  description         varchar(240),
  data                varchar(2000),
  PRIMARY KEY (language, parent_application, parent_key, node_application, node_key, custom_level)
);
-- The menus and the function-security tree viewer's data: menus, their entries (a function or a
-- submenu each) with prompts, and the views in the session language.
CREATE TABLE IF NOT EXISTS fnd_menus (
  menu_id    numeric PRIMARY KEY,
  menu_name  varchar(30) NOT NULL UNIQUE
);
-- A menu's type (SECURITY: a permission set) and the ids of new menus.
ALTER TABLE fnd_menus ADD COLUMN IF NOT EXISTS menu_type varchar(30);
CREATE SEQUENCE IF NOT EXISTS fnd_menus_s START 1000;
CREATE TABLE IF NOT EXISTS fnd_menus_tl (
  menu_id         numeric NOT NULL,
  language        varchar(4) NOT NULL,
  user_menu_name  varchar(80)
);
ALTER TABLE fnd_menu_entries ADD COLUMN IF NOT EXISTS sub_menu_id numeric;
CREATE TABLE IF NOT EXISTS fnd_menu_entries_tl (
  menu_id         numeric NOT NULL,
  entry_sequence  numeric NOT NULL,
  language        varchar(4) NOT NULL,
  prompt          varchar(60),
  description     varchar(240)
);
CREATE OR REPLACE VIEW fnd_menus_vl AS
  SELECT m.menu_id, m.menu_name, t.user_menu_name FROM fnd_menus m
  LEFT JOIN fnd_menus_tl t ON t.menu_id = m.menu_id AND t.language = userenv('LANG');
CREATE OR REPLACE VIEW fnd_menu_entries_vl AS
  SELECT e.menu_id, e.entry_sequence, e.sub_menu_id, e.function_id, t.prompt, t.description
  FROM fnd_menu_entries e LEFT JOIN fnd_menu_entries_tl t ON t.menu_id = e.menu_id
    AND t.entry_sequence = e.entry_sequence AND t.language = userenv('LANG');
-- A function's interface (its class in the integration repository) and direction (OUTBOUND for a
-- service that the suite calls).
ALTER TABLE fnd_form_functions ADD COLUMN IF NOT EXISTS irep_class_id numeric,
  ADD COLUMN IF NOT EXISTS irep_direction varchar(30);
CREATE OR REPLACE VIEW fnd_form_functions_vl AS
  SELECT f.function_id, f.function_name, t.user_function_name, f.irep_class_id, f.irep_direction
  FROM fnd_form_functions f
  LEFT JOIN fnd_form_functions_tl t ON t.function_id = f.function_id AND t.language = userenv('LANG');

-- The vault: secrets (printer and server passwords) by service and key.
CREATE TABLE IF NOT EXISTS fnd_vault_values (
  service  varchar(30),
  key      varchar(240),
  value    varchar(4000),
  PRIMARY KEY (service, key)
);
CREATE SCHEMA IF NOT EXISTS fnd_vault;

CREATE OR REPLACE FUNCTION fnd_vault.get(p_service varchar, p_key varchar) RETURNS varchar AS $$
  SELECT value FROM fnd_vault_values WHERE service = p_service AND key = p_key
$$ LANGUAGE sql;

CREATE OR REPLACE FUNCTION fnd_vault.put(p_service varchar, p_key varchar, p_value varchar)
  RETURNS void AS $$
  INSERT INTO fnd_vault_values VALUES (p_service, p_key, p_value)
  ON CONFLICT (service, key) DO UPDATE SET value = EXCLUDED.value
$$ LANGUAGE sql;

-- The parameters of a concurrent program: the columns of its descriptive flexfield
-- ($SRS$.<program>), in the order of column_seq_num.
CREATE TABLE IF NOT EXISTS fnd_descr_flex_column_usages (
  application_id                 numeric NOT NULL,
  descriptive_flexfield_name     varchar(40) NOT NULL,
  descriptive_flex_context_code  varchar(30) NOT NULL DEFAULT 'Global Data Elements',
  application_column_name        varchar(30) NOT NULL,
  end_user_column_name           varchar(30),
  column_seq_num                 numeric NOT NULL,
  enabled_flag                   varchar(1) NOT NULL DEFAULT 'Y',
  srw_param                      varchar(30),
  PRIMARY KEY (application_id, descriptive_flexfield_name, descriptive_flex_context_code,
               application_column_name)
);
INSERT INTO fnd_descr_flex_column_usages (application_id, descriptive_flexfield_name,
  application_column_name, end_user_column_name, column_seq_num, srw_param)
  VALUES (0, '$SRS$.FNDCPRT_JAVA', 'ATTRIBUTE1', 'Run mode', 10, 'RUN_MODE') ON CONFLICT DO NOTHING;

-- A program whose output is XML is laid out by a template when it runs; a program with a
-- language executable (MLS) runs once for each language.
ALTER TABLE fnd_concurrent_programs ADD COLUMN IF NOT EXISTS output_file_type varchar(4),
  ADD COLUMN IF NOT EXISTS mls_executable_id numeric,
  ADD COLUMN IF NOT EXISTS mls_executable_app_id numeric;
CREATE SCHEMA IF NOT EXISTS fnd_conc_sswa;
-- Layout is enabled for a program whose output is XML and that has a template.
CREATE OR REPLACE FUNCTION fnd_conc_sswa.layout_enabled(p_application varchar, p_program varchar)
  RETURNS boolean AS $$
BEGIN
  RETURN coalesce((SELECT bool_or(c.output_file_type = 'XML')
    FROM fnd_concurrent_programs c JOIN fnd_application a ON a.application_id = c.application_id
   WHERE a.application_short_name = upper(p_application)
     AND c.concurrent_program_name = upper(p_program)), false)
    AND EXISTS (SELECT 1 FROM xdo_templates_b WHERE ds_app_short_name = upper(p_application)
                 AND data_source_code = upper(p_program));
END $$ LANGUAGE plpgsql STABLE;
-- Whether a program has parameters: enabled columns of its $SRS$ flexfield.
CREATE OR REPLACE FUNCTION fnd_conc_sswa.program_has_args(p_program varchar, p_appl_id numeric) RETURNS varchar AS $$
  SELECT CASE WHEN EXISTS (SELECT 1 FROM fnd_descr_flex_column_usages u WHERE u.application_id = p_appl_id
    AND u.descriptive_flexfield_name = '$SRS$.' || p_program AND u.enabled_flag = 'Y') THEN 'Y' ELSE 'N' END
$$ LANGUAGE sql STABLE;

-- The schedule of a request: it is resubmitted every interval (in units of MINUTES, HOURS,
-- DAYS or MONTHS), counted from the START or the END of the run, until the end date.
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS resubmit_time varchar(8),
  ADD COLUMN IF NOT EXISTS resubmit_interval numeric,
  ADD COLUMN IF NOT EXISTS resubmit_interval_unit_code varchar(30),
  ADD COLUMN IF NOT EXISTS resubmit_interval_type_code varchar(30),
  ADD COLUMN IF NOT EXISTS resubmit_end_date timestamp,
  ADD COLUMN IF NOT EXISTS increment_dates varchar(1);

-- Schedules (release classes): periodic (class type P, class info interval:unit:S or C, unit D,
-- H, N or M, counted from the start or the end of a run) or specific (S, class info a map of the
-- 31 days and the last day of a month, 7 weekdays, 5 weeks and 12 months), from date1 to date2;
-- a user's schedule has no owner request and its name in the _tl table.
CREATE SEQUENCE IF NOT EXISTS fnd_conc_release_classes_s START 1000;
CREATE TABLE IF NOT EXISTS fnd_conc_release_classes (
  application_id      numeric NOT NULL,
  release_class_id    numeric NOT NULL,
  release_class_name  varchar(20) NOT NULL,
  owner_req_id        numeric,
  class_type          varchar(1),
  date1               timestamp,
  date2               timestamp,
  class_info          varchar(64),
  enabled_flag        varchar(1) NOT NULL DEFAULT 'Y',
  created_by          numeric,
  creation_date       timestamp DEFAULT LOCALTIMESTAMP,
  PRIMARY KEY (application_id, release_class_id)
);
CREATE TABLE IF NOT EXISTS fnd_conc_release_classes_tl (
  application_id           numeric NOT NULL,
  release_class_id         numeric NOT NULL,
  language                 varchar(4) NOT NULL,
  user_release_class_name  varchar(80) NOT NULL,
  description              varchar(80),
  PRIMARY KEY (application_id, release_class_id, language)
);

INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'CONC-INSERT CONFIRM SCHEDULE', 'Schedule &SCHNAME saved'),
  (0, 'US', 'CONC-INSERT REJECT SCHEDULE', 'Schedule &SCHNAME could not be saved'),
  (0, 'US', 'CONC-UPDATE CONFIRM SCHEDULE', 'Schedule &SCHNAME updated'),
  (0, 'US', 'CONC-UPDATE REJECT SCHEDULE', 'Schedule &SCHNAME could not be updated'),
  (0, 'US', 'CONC-DELETE ASK SCHEDULE', 'Delete schedule &SCHNAME?'),
  (0, 'US', 'CONC-DELETE CONFIRM SCHEDULE', 'Schedule &SCHNAME deleted'),
  (0, 'US', 'CONC-DELETE REJECT SCHEDULE', 'Schedule &SCHNAME could not be deleted'),
  (0, 'US', 'CONC-DUPLICATE SCHEDULE', 'A schedule of this name exists'),
  (0, 'US', 'CONC-CONFIRM SCHEDULE', 'Enter the schedule''s name'),
  (0, 'US', 'SCH-START DATE REQUIRED', 'Enter the start date'),
  (0, 'US', 'SCH-ADV-CONSTRAINT', 'Choose the months, and the days of the month or the weekdays and week'),
  (0, 'US', 'SCH-PERIODIC NO END DATE', 'Every &UNIT_INTERVAL &UNIT_TYPE'),
  (0, 'US', 'SCH-PERIODIC WITH END DATE', 'Every &UNIT_INTERVAL &UNIT_TYPE until &END_DATE'),
  (0, 'US', 'SCH-ADV-START-DOD', 'On &DOD of &MONTHS'),
  (0, 'US', 'SCH-ADV-RANGE-DOD', 'On &DOD of &MONTHS until &EDATE'),
  (0, 'US', 'SCH-ADV-START-DAD', 'On &DATES and &DAYS of &MONTHS'),
  (0, 'US', 'SCH-ADV-RANGE-DAD', 'On &DATES and &DAYS of &MONTHS until &EDATE')
  ON CONFLICT DO NOTHING;
-- The names of a specific schedule's weeks, weekdays and months, coded in the order of their
-- places in its map.
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning)
  SELECT 'FND_SCH_WEEKS', n::varchar, (ARRAY['First', 'Second', 'Third', 'Fourth', 'Last'])[n]
    FROM generate_series(1, 5) n
  UNION ALL SELECT 'FND_SCH_WEEK_DAYS', n::varchar, to_char(DATE '2023-01-01' + n - 1, 'FMDay')
    FROM generate_series(1, 7) n
  UNION ALL SELECT 'FND_SCH_MONTHS', to_char(n, 'FM00'), to_char(make_date(2023, n, 1), 'FMMonth')
    FROM generate_series(1, 12) n
  ON CONFLICT DO NOTHING;

-- FND_REQUEST.INSERT_USER_SCHEDULE, UPDATE_USER_SCHEDULE and DELETE_USER_SCHEDULE: the user
-- schedule of that name, its dates written as the session writes them, a periodic one's repeat
-- interval, unit (MINUTES, HOURS, DAYS, MONTHS) and START or END, a specific one's map; false when
-- the name is taken (insert) or not found.
CREATE OR REPLACE FUNCTION fnd_request.schedule_info(p_interval numeric, p_unit varchar,
  p_type varchar, p_class_type varchar, p_class_info varchar) RETURNS varchar AS $$
  SELECT CASE WHEN p_class_type = 'P' THEN p_interval || ':' ||
    CASE upper(p_unit) WHEN 'MINUTES' THEN 'N' ELSE substr(upper(p_unit), 1, 1) END || ':' ||
    CASE WHEN upper(p_type) = 'END' THEN 'C' ELSE 'S' END ELSE p_class_info END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_request.insert_user_schedule(p_name varchar, p_start varchar,
  p_end varchar, p_interval numeric, p_unit varchar, p_type varchar, p_class_type varchar,
  p_class_info varchar, p_description varchar) RETURNS boolean AS $$
DECLARE
  id numeric;
BEGIN
  IF EXISTS (SELECT 1 FROM fnd_conc_release_classes_tl WHERE user_release_class_name = p_name) THEN
    RETURN false;
  END IF;
  id := nextval('fnd_conc_release_classes_s');
  INSERT INTO fnd_conc_release_classes (application_id, release_class_id, release_class_name,
      class_type, date1, date2, class_info, created_by)
    VALUES (0, id, 'SCHEDULE' || id, p_class_type, p_start::timestamp, p_end::timestamp,
      fnd_request.schedule_info(p_interval, p_unit, p_type, p_class_type, p_class_info),
      fnd_global.user_id());
  INSERT INTO fnd_conc_release_classes_tl
    VALUES (0, id, fnd_global.current_language(), p_name, p_description);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_request.update_user_schedule(p_name varchar, p_start varchar,
  p_end varchar, p_interval numeric, p_unit varchar, p_type varchar, p_class_type varchar,
  p_class_info varchar, p_description varchar) RETURNS boolean AS $$
BEGIN
  UPDATE fnd_conc_release_classes c SET class_type = p_class_type, date1 = p_start::timestamp,
      date2 = p_end::timestamp,
      class_info = fnd_request.schedule_info(p_interval, p_unit, p_type, p_class_type, p_class_info)
    FROM fnd_conc_release_classes_tl t
   WHERE t.application_id = c.application_id AND t.release_class_id = c.release_class_id
     AND t.user_release_class_name = p_name AND c.owner_req_id IS NULL;
  RETURN FOUND;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_request.delete_user_schedule(p_name varchar) RETURNS boolean AS $$
DECLARE
  c fnd_conc_release_classes_tl%ROWTYPE;
BEGIN
  SELECT t.* INTO c FROM fnd_conc_release_classes_tl t JOIN fnd_conc_release_classes r
      ON r.application_id = t.application_id AND r.release_class_id = t.release_class_id
   WHERE t.user_release_class_name = p_name AND r.owner_req_id IS NULL;
  IF NOT FOUND THEN
    RETURN false;
  END IF;
  DELETE FROM fnd_conc_release_classes_tl
   WHERE application_id = c.application_id AND release_class_id = c.release_class_id;
  DELETE FROM fnd_conc_release_classes
   WHERE application_id = c.application_id AND release_class_id = c.release_class_id;
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_CONC_RELEASE_CLASS_UTILS.ASSIGN_SPECIFIC_SCH: a submitted request's specific schedule (the
-- map of days, weekdays, weeks and months) from its start to its end, a release class that the
-- request owns and its release_class_id names.
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS release_class_app_id numeric,
  ADD COLUMN IF NOT EXISTS release_class_id numeric;
CREATE SCHEMA IF NOT EXISTS fnd_conc_release_class_utils;
CREATE OR REPLACE FUNCTION fnd_conc_release_class_utils.assign_specific_sch(p_request_id numeric,
  p_class_info varchar, p_start timestamp, p_end timestamp) RETURNS boolean AS $$
DECLARE
  id numeric;
BEGIN
  IF p_class_info IS NULL OR NOT EXISTS (SELECT 1 FROM fnd_concurrent_requests WHERE request_id = p_request_id) THEN
    CALL fnd_message.set_string('No request ' || coalesce(p_request_id::text, '') || ' or schedule to assign');
    RETURN false;
  END IF;
  id := nextval('fnd_conc_release_classes_s');
  INSERT INTO fnd_conc_release_classes (application_id, release_class_id, release_class_name,
      owner_req_id, class_type, date1, date2, class_info, created_by)
    VALUES (0, id, 'SCHEDULE' || id, p_request_id, 'S', p_start, p_end, p_class_info, fnd_global.user_id());
  UPDATE fnd_concurrent_requests SET release_class_app_id = 0, release_class_id = id
   WHERE request_id = p_request_id;
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.SET_REPEAT_OPTIONS: kept for the session until the next submit_request; the end
-- time is given as YYYY/MM/DD HH24:MI:SS, or in the user's format DD-MON-YYYY HH24:MI:SS.
CREATE OR REPLACE FUNCTION fnd_request.end_time(t varchar) RETURNS timestamp AS $$
  SELECT CASE WHEN t ~ '^\d{4}/' THEN to_timestamp(t, 'YYYY/MM/DD HH24:MI:SS')
              ELSE to_timestamp(t, 'DD-MON-YYYY HH24:MI:SS') END::timestamp
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION fnd_request.set_repeat_options(repeat_time varchar,
  repeat_interval numeric, repeat_unit varchar, repeat_type varchar, repeat_end_time varchar)
  RETURNS boolean AS $$
BEGIN
  IF repeat_interval IS NOT NULL AND (repeat_interval <= 0
      OR upper(repeat_unit) NOT IN ('MINUTES', 'HOURS', 'DAYS', 'MONTHS')
      OR upper(coalesce(repeat_type, 'START')) NOT IN ('START', 'END')) THEN
    CALL fnd_message.set_string('Invalid repeat interval ' || repeat_interval || ' '
                                || coalesce(repeat_unit, '') || ' ' || coalesce(repeat_type, ''));
    RETURN false;
  END IF;
  BEGIN
    PERFORM fnd_request.end_time(repeat_end_time);
  EXCEPTION WHEN others THEN
    CALL fnd_message.set_string('Invalid repeat end time ' || repeat_end_time);
    RETURN false;
  END;
  PERFORM set_config('fnd_request.repeat_time', coalesce(repeat_time, ''), false),
    set_config('fnd_request.repeat_interval', coalesce(repeat_interval::text, ''), false),
    set_config('fnd_request.repeat_unit', coalesce(upper(repeat_unit), ''), false),
    set_config('fnd_request.repeat_type', coalesce(upper(repeat_type), 'START'), false),
    set_config('fnd_request.repeat_end_time', coalesce(repeat_end_time, ''), false);
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.SET_PRINT_OPTIONS: the printer (none when null), style, copies, whether the output is
-- kept and printed together, for the next submit_request of the session; false for a printer or
-- style that is not defined.
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS printer varchar(30),
  ADD COLUMN IF NOT EXISTS print_style varchar(30), ADD COLUMN IF NOT EXISTS number_of_copies numeric,
  ADD COLUMN IF NOT EXISTS print_group varchar(1);
CREATE OR REPLACE FUNCTION fnd_request.set_print_options(p_printer varchar, p_style varchar,
  p_copies integer, p_save_output boolean, p_print_together varchar) RETURNS boolean AS $$
BEGIN
  IF nullif(p_printer, '') IS NOT NULL AND NOT EXISTS (SELECT 1 FROM fnd_printer WHERE printer_name = p_printer)
      OR nullif(p_style, '') IS NOT NULL
         AND NOT EXISTS (SELECT 1 FROM fnd_printer_styles WHERE printer_style_name = p_style) THEN
    CALL fnd_message.set_string('Printer ' || coalesce(p_printer, '') || ' or style ' || coalesce(p_style, '')
                                || ' is not defined');
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.print_options', concat_ws(E'\n', coalesce(p_printer, ''),
    coalesce(p_style, ''), coalesce(p_copies, 0), CASE WHEN p_save_output THEN 'Y' ELSE 'N' END,
    coalesce(p_print_together, '')), false);
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_REQUEST.SET_OPTIONS: the language, territory and numeric characters of the next
-- submit_request of the session; implicit is NO, YES, ERROR or WARNING, protected YES or NO.
CREATE OR REPLACE FUNCTION fnd_request.set_options(implicit varchar DEFAULT 'NO', protected varchar DEFAULT 'NO',
  language varchar DEFAULT NULL, territory varchar DEFAULT NULL, datagroup varchar DEFAULT NULL,
  numeric_characters varchar DEFAULT NULL) RETURNS boolean AS $$
BEGIN
  -- an empty text is no value, as the database of the suite reads it
  IF upper(coalesce(nullif(implicit, ''), 'NO')) NOT IN ('NO', 'YES', 'ERROR', 'WARNING')
      OR upper(coalesce(nullif(protected, ''), 'NO')) NOT IN ('YES', 'NO') THEN
    CALL fnd_message.set_string('Invalid request options ' || coalesce(implicit, '') || ' ' || coalesce(protected, ''));
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.options', concat_ws(E'\n', coalesce(language, ''), coalesce(territory, ''),
    coalesce(numeric_characters, '')), false);
  RETURN true;
END $$ LANGUAGE plpgsql;

-- FND_SUBMIT: a request set's submission. set_request_set names the set; the options set before each
-- submit_program (print, notification, language, as FND_REQUEST's) go with that program's request;
-- submit_set queues the set's request (program FNDRSSUB, arguments the set's application and id, type M) as
-- the parent of its programs' requests (type P) and returns its id.
CREATE SCHEMA IF NOT EXISTS fnd_submit;
CREATE OR REPLACE FUNCTION fnd_submit.set_request_set(application varchar, request_set varchar)
  RETURNS boolean AS $$
DECLARE
  s record;
BEGIN
  SELECT r.application_id, r.request_set_id, r.user_request_set_name INTO s FROM fnd_request_sets r
    JOIN fnd_application a ON a.application_id = r.application_id
    WHERE a.application_short_name = upper(application) AND r.request_set_name = upper(request_set);
  IF NOT FOUND THEN
    CALL fnd_message.set_string('Request set ' || coalesce(request_set, '') || ' of application '
                                || coalesce(application, '') || ' is not defined');
    RETURN false;
  END IF;
  PERFORM set_config('fnd_submit.request_set', concat_ws(E'\n', s.application_id, s.request_set_id,
    s.user_request_set_name), false), set_config('fnd_submit.requests', '', false);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_submit.set_print_options(printer varchar, style varchar, copies integer,
  save_output boolean, print_together varchar) RETURNS boolean AS $$
  SELECT fnd_request.set_print_options(printer, style, copies, save_output, print_together)
$$ LANGUAGE sql;
CREATE OR REPLACE FUNCTION fnd_submit.add_notification(p_user varchar, on_normal varchar DEFAULT 'Y',
  on_warning varchar DEFAULT 'Y', on_error varchar DEFAULT 'Y') RETURNS boolean AS $$
  SELECT fnd_request.add_notification(p_user, on_normal, on_warning, on_error)
$$ LANGUAGE sql;
CREATE OR REPLACE FUNCTION fnd_submit.set_nls_options(language varchar, territory varchar,
  numeric_characters varchar) RETURNS boolean AS $$
  SELECT fnd_request.set_options('NO', 'NO', language, territory, NULL, numeric_characters)
$$ LANGUAGE sql;
-- The repeat options, checked as FND_REQUEST's, are the set's own: submit_set gives them to its request.
CREATE OR REPLACE FUNCTION fnd_submit.set_repeat_options(repeat_time varchar, repeat_interval numeric,
  repeat_unit varchar, repeat_type varchar, repeat_end_time varchar) RETURNS boolean AS $$
BEGIN
  IF NOT fnd_request.set_repeat_options(repeat_time, repeat_interval, repeat_unit, repeat_type, repeat_end_time) THEN
    RETURN false;
  END IF;
  PERFORM set_config('fnd_request.repeat_time', '', false), set_config('fnd_request.repeat_interval', '', false),
    set_config('fnd_request.repeat_end_time', '', false);
  PERFORM set_config('fnd_submit.repeat', concat_ws(E'\n', coalesce(repeat_time, ''), coalesce(repeat_interval::text, ''),
    coalesce(repeat_unit, ''), coalesce(repeat_type, ''), coalesce(repeat_end_time, '')), false);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_submit.add_layout(template_appl_name varchar, template_code varchar,
  template_language varchar, template_territory varchar, output_format varchar) RETURNS boolean AS $$
  SELECT fnd_request.add_layout(template_appl_name, template_code, template_language, template_territory, output_format)
$$ LANGUAGE sql;
-- A program of the set (its stage named) with its arguments: queued at once, its parent set by submit_set.
CREATE OR REPLACE FUNCTION fnd_submit.submit_program(application varchar, program varchar, stage varchar,
  VARIADIC arguments varchar[] DEFAULT '{}') RETURNS boolean AS $$
DECLARE
  id numeric;
BEGIN
  IF nullif(current_setting('fnd_submit.request_set', true), '') IS NULL THEN
    CALL fnd_message.set_string('No request set is named for program ' || coalesce(program, ''));
    RETURN false;
  END IF;
  id := fnd_request.submit_request(application, program, NULL, NULL, false, VARIADIC arguments);
  IF id = 0 THEN
    RETURN false;
  END IF;
  PERFORM set_config('fnd_submit.requests', concat_ws(',',
    nullif(current_setting('fnd_submit.requests', true), ''), id), false);
  RETURN true;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE FUNCTION fnd_submit.submit_set(start_time varchar DEFAULT NULL, sub_request boolean DEFAULT false)
  RETURNS numeric AS $$
DECLARE
  s varchar[] := string_to_array(nullif(current_setting('fnd_submit.request_set', true), ''), E'\n');
  r varchar[] := string_to_array(nullif(current_setting('fnd_submit.repeat', true), ''), E'\n');
  id numeric;
BEGIN
  IF s IS NULL THEN
    CALL fnd_message.set_string('No request set is named');
    RETURN 0;
  END IF;
  IF r IS NOT NULL THEN
    PERFORM fnd_request.set_repeat_options(nullif(r[1], ''), nullif(r[2], '')::numeric, nullif(r[3], ''),
      nullif(r[4], ''), nullif(r[5], '')), set_config('fnd_submit.repeat', '', false);
  END IF;
  id := fnd_request.submit_request('FND', 'FNDRSSUB', s[3], start_time, sub_request, s[1], s[2]);
  UPDATE fnd_concurrent_requests SET request_type = 'M' WHERE request_id = id;
  UPDATE fnd_concurrent_requests SET parent_request_id = id, request_type = 'P'
    WHERE request_id = ANY (string_to_array(nullif(current_setting('fnd_submit.requests', true), ''), ',')::numeric[]);
  PERFORM set_config('fnd_submit.request_set', '', false), set_config('fnd_submit.requests', '', false);
  RETURN id;
END $$ LANGUAGE plpgsql;
-- FND_SET.RESTART_REQUEST_SET: a set's request (type M) that completed not normally goes back to
-- pending with those of its programs' requests that did not complete normally; false for any other request.
CREATE SCHEMA IF NOT EXISTS fnd_set;
CREATE OR REPLACE FUNCTION fnd_set.restart_request_set(request_id numeric) RETURNS boolean AS $$
BEGIN
  UPDATE fnd_concurrent_requests r SET phase_code = 'P', status_code = 'I', completion_text = NULL
    WHERE r.request_id = restart_request_set.request_id AND r.request_type = 'M' AND r.phase_code = 'C'
      AND r.status_code <> 'C';
  IF NOT FOUND THEN
    RETURN false;
  END IF;
  UPDATE fnd_concurrent_requests r SET phase_code = 'P', status_code = 'I', completion_text = NULL
    WHERE r.parent_request_id = restart_request_set.request_id
      AND (r.phase_code, r.status_code) IS DISTINCT FROM ('C', 'C');
  RETURN true;
END $$ LANGUAGE plpgsql;
-- Null when every program of the set is enabled, else E, and the disabled programs' names.
CREATE OR REPLACE FUNCTION fnd_submit.justify_program(application varchar, request_set varchar)
  RETURNS varchar AS $$
  SELECT 'E,' || string_agg(coalesce(p.user_concurrent_program_name, p.concurrent_program_name), ', ')
    FROM fnd_request_sets r JOIN fnd_application a ON a.application_id = r.application_id
    JOIN fnd_request_set_programs sp ON sp.set_application_id = r.application_id
      AND sp.request_set_id = r.request_set_id
    JOIN fnd_concurrent_programs p ON p.application_id = sp.program_application_id
      AND p.concurrent_program_id = sp.concurrent_program_id
   WHERE a.application_short_name = upper(application) AND r.request_set_name = upper(request_set)
     AND p.enabled_flag <> 'Y'
  HAVING count(*) > 0
$$ LANGUAGE sql STABLE;

-- The search metadata of the business objects: which are crawled, the search server's id of
-- each and when it was last crawled, and the source file that defines it.
ALTER TABLE fnd_objects ADD COLUMN IF NOT EXISTS crawl_crawlable varchar(1),
  ADD COLUMN IF NOT EXISTS crawl_searchid varchar(240),
  ADD COLUMN IF NOT EXISTS crawl_lastcrawled timestamp,
  ADD COLUMN IF NOT EXISTS irep_source_file_product varchar(8),
  ADD COLUMN IF NOT EXISTS irep_source_file_path varchar(240),
  ADD COLUMN IF NOT EXISTS irep_source_file_name varchar(240),
  ADD COLUMN IF NOT EXISTS irep_def_class varchar(240),
  ADD COLUMN IF NOT EXISTS irep_class_name varchar(240);
ALTER TABLE fnd_object_definitions ADD COLUMN IF NOT EXISTS crawl_searchid varchar(240),
  ADD COLUMN IF NOT EXISTS object_definition xml, ADD COLUMN IF NOT EXISTS object_reference xml,
  ADD COLUMN IF NOT EXISTS status varchar(30),
  ADD COLUMN IF NOT EXISTS crawl_lastcrawled timestamp,
  ADD COLUMN IF NOT EXISTS irep_source_file_product varchar(8),
  ADD COLUMN IF NOT EXISTS irep_source_file_path varchar(240),
  ADD COLUMN IF NOT EXISTS irep_source_file_name varchar(240),
  ADD COLUMN IF NOT EXISTS irep_def_class varchar(240),
  ADD COLUMN IF NOT EXISTS irep_class_name varchar(240);
ALTER TABLE fnd_form_functions ADD COLUMN IF NOT EXISTS object_id numeric;
-- The page a function calls, as the page host goes on to a function's page (OA.jsp?OAFunc=...).
ALTER TABLE fnd_form_functions ADD COLUMN IF NOT EXISTS web_html_call varchar(240);
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99101, 'FA_PROFILE_SEARCH_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileSummaryPG'),
  (99102, 'FA_PROFILE_CREATE_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileCreatePG'),
  (99103, 'FA_PROFILE_VALUE_DEFINE_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileValueDefinePG')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99141, 'FND_CACHE_COMP_SUMMARY_PG', 'OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheComponentSummaryPG'),
  (99142, 'FND_CACHE_GLOBAL_CONFIG_PG', 'OA.jsp?page=/oracle/apps/fnd/cache/webui/CacheGlobalConfigurationPG'),
  (99143, 'FA_PROFILE_UPDATE_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/webui/FndProfileUpdatePG')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FA_PROFILE_NOT_ENABLED', 'This profile is not enabled'),
  (0, 'US', 'FA_PROFILE_LEVEL_NOT_ENABLED', 'Values at &LEVEL_NAME level are not enabled for this profile'),
  (0, 'US', 'DUPLICATE_ROW', 'A value of this level exists')
  ON CONFLICT DO NOTHING;
-- Profile categories (a name and application, with its display name) and the profile options in
-- each, in their display order.
CREATE TABLE IF NOT EXISTS fnd_profile_cats (
  name varchar(30), application_id numeric, display_name varchar(80), description varchar(240),
  enabled varchar(1), created_by numeric, creation_date timestamp, last_updated_by numeric,
  last_update_date timestamp, last_update_login numeric, PRIMARY KEY (application_id, name)
);
CREATE TABLE IF NOT EXISTS fnd_profile_cat_options (
  profile_option_application_id numeric, profile_option_id numeric, category_name varchar(30),
  application_id numeric, display_sequence numeric, display_type varchar(30), created_by numeric,
  creation_date timestamp, last_updated_by numeric, last_update_date timestamp,
  last_update_login numeric,
  PRIMARY KEY (profile_option_application_id, profile_option_id, category_name, application_id),
  FOREIGN KEY (application_id, category_name) REFERENCES fnd_profile_cats (application_id, name)
    ON DELETE CASCADE
);
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99104, 'FA_PROFILE_CAT_SEARCH_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/category/webui/ProfileCategorySearchPG'),
  (99105, 'FA_PROFILE_CAT_CREATE_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/category/webui/ProfileCategoryCreatePG'),
  (99106, 'FA_PROFILE_CAT_UPDATE_PAGE', 'OA.jsp?page=/oracle/apps/fnd/profile/category/webui/ProfileCategoryUpdatePG')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FA_PROFILE_CAT_CREATE', 'Create Profile Category'),
  (0, 'US', 'FA_PROFILE_CAT_CREATE_CONFIRM', 'Category &CATEGORY_NAME created'),
  (0, 'US', 'FA_PROFILE_CAT_DUPLICATE_TEXT', 'Duplicate Profile Category &CATEGORY_NAME'),
  (0, 'US', 'FA_PROFILE_CAT_UPDATE_TEXT', 'Update Profile Category &CATEGORY_NAME'),
  (0, 'US', 'FA_PROFILE_CAT_UPDATE_CONFIRM', 'Category &CATEGORY_NAME updated'),
  (0, 'US', 'FA_PROFILE_CAT_DELETE_WARN', 'Delete category &CATEGORY_NAME?'),
  (0, 'US', 'FA_PROFILE_CAT_DELETE_YES', 'Yes'),
  (0, 'US', 'FA_PROFILE_CAT_DELETE_NO', 'No'),
  (0, 'US', 'FA_PROFILE_CAT_DELETE_CONFIRM', 'Category &CATEGORY_NAME deleted'),
  (0, 'US', 'FA_PROFILE_CAT_DUPLICATE_CATG', 'A category of this name exists in this application'),
  (0, 'US', 'FND_VAL_PRECISION_VALIDATOR', '&ATTR_VALUE is longer than &PREC characters'),
  (0, 'US', 'FA_PROFILE_CAT_INVALID_PROFILE', 'The profile option is not defined')
  ON CONFLICT DO NOTHING;
ALTER TABLE fnd_object_type_members ADD COLUMN IF NOT EXISTS member_name varchar(430),
  ADD COLUMN IF NOT EXISTS searchid varchar(240);

-- DECODE and INSTR of the suite's SQL: DECODE(e, s1, r1 [, s2, r2 [, s3, r3]] [, default]) gives the result
-- of the first search value equal to e (NULL matching NULL), else the default; INSTR gives the
-- position of a text in another, 0 when absent.
CREATE OR REPLACE FUNCTION decode(e anycompatible, s1 anycompatible, r1 anycompatible)
  RETURNS anycompatible AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION decode(e anycompatible, s1 anycompatible, r1 anycompatible,
  d anycompatible) RETURNS anycompatible AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 ELSE d END
$$ LANGUAGE sql IMMUTABLE;
-- A number decoded to a text (the results take the first result's type, not the number's).
CREATE OR REPLACE FUNCTION decode(e numeric, s1 numeric, r1 varchar, d varchar) RETURNS varchar AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 ELSE d END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION decode(e anycompatible, s1 anycompatible, r1 anycompatible,
  s2 anycompatible, r2 anycompatible) RETURNS anycompatible AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 WHEN e IS NOT DISTINCT FROM s2 THEN r2 END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION decode(e anycompatible, s1 anycompatible, r1 anycompatible,
  s2 anycompatible, r2 anycompatible, d anycompatible) RETURNS anycompatible AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 WHEN e IS NOT DISTINCT FROM s2 THEN r2
    ELSE d END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION decode(e anycompatible, s1 anycompatible, r1 anycompatible,
  s2 anycompatible, r2 anycompatible, s3 anycompatible, r3 anycompatible, d anycompatible)
  RETURNS anycompatible AS $$
  SELECT CASE WHEN e IS NOT DISTINCT FROM s1 THEN r1 WHEN e IS NOT DISTINCT FROM s2 THEN r2
    WHEN e IS NOT DISTINCT FROM s3 THEN r3 ELSE d END
$$ LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION instr(s text, t text) RETURNS integer AS $$
  SELECT strpos(s, t)
$$ LANGUAGE sql IMMUTABLE;

-- What the output post-processor reads of a request: its session, language, files and nodes,
-- the type of its output file (the program's, TEXT when the program has none), and its arguments
-- (1 to 25 in the request, 26 to 100 in fnd_conc_request_arguments).
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS priority_request_id numeric,
  ADD COLUMN IF NOT EXISTS output_file_type varchar(4) DEFAULT 'TEXT',
  ADD COLUMN IF NOT EXISTS priority numeric, ADD COLUMN IF NOT EXISTS has_sub_request varchar(1),
  ADD COLUMN IF NOT EXISTS is_sub_request varchar(1), ADD COLUMN IF NOT EXISTS nls_language varchar(30),
  ADD COLUMN IF NOT EXISTS nls_territory varchar(30), ADD COLUMN IF NOT EXISTS conc_login_id numeric,
  ADD COLUMN IF NOT EXISTS nls_codeset varchar(30),
  ADD COLUMN IF NOT EXISTS responsibility_id numeric,
  ADD COLUMN IF NOT EXISTS responsibility_application_id numeric,
  ADD COLUMN IF NOT EXISTS security_group_id numeric,
  ADD COLUMN IF NOT EXISTS save_output_flag varchar(1),
  ADD COLUMN IF NOT EXISTS enable_trace varchar(1),
  ADD COLUMN IF NOT EXISTS number_of_arguments numeric,
  ADD COLUMN IF NOT EXISTS req_information varchar(240),
  ADD COLUMN IF NOT EXISTS logfile_node_name varchar(30),
  ADD COLUMN IF NOT EXISTS outfile_node_name varchar(30),
  ADD COLUMN IF NOT EXISTS nls_numeric_characters varchar(2),
  ADD COLUMN IF NOT EXISTS controlling_manager numeric;
-- A request's type (B a request of several languages, whose runs are fnd_run_requests) and the
-- operating unit of a single-organization program (the copy of a request reads them);
-- FND_REQUEST.SET_ORG_ID: the operating unit of the next submit_request of the session.
ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS request_type varchar(1),
  ADD COLUMN IF NOT EXISTS org_id numeric;
CREATE OR REPLACE PROCEDURE fnd_request.set_org_id(org_id numeric) AS $$
BEGIN
  PERFORM set_config('fnd_request.org_id', coalesce(org_id::text, ''), false);
END $$ LANGUAGE plpgsql;
ALTER TABLE fnd_concurrent_programs ADD COLUMN IF NOT EXISTS srs_flag varchar(1);
ALTER TABLE fnd_concurrent_programs ADD COLUMN IF NOT EXISTS minimum_width numeric,
  ADD COLUMN IF NOT EXISTS minimum_length numeric;
-- A program as its define page (CreateConcProgPG) saves it: its executable, run, request and
-- target options; its parameters are the columns of its $SRS$.<program> descriptive flexfield,
-- registered by FND_FLEX_DSC_API and compiled by a request of FDFCMPD.
CREATE SEQUENCE IF NOT EXISTS fnd_concurrent_programs_s START 1000;
ALTER TABLE fnd_concurrent_programs ADD COLUMN IF NOT EXISTS resource_consumer_group varchar(30),
  ADD COLUMN IF NOT EXISTS rollback_segment varchar(30), ADD COLUMN IF NOT EXISTS optimizer_mode varchar(30),
  ADD COLUMN IF NOT EXISTS security_group_id numeric, ADD COLUMN IF NOT EXISTS last_update_date timestamp,
  ADD COLUMN IF NOT EXISTS last_updated_by numeric, ADD COLUMN IF NOT EXISTS creation_date timestamp,
  ADD COLUMN IF NOT EXISTS created_by numeric, ADD COLUMN IF NOT EXISTS last_update_login numeric,
  ADD COLUMN IF NOT EXISTS executable_application_id numeric, ADD COLUMN IF NOT EXISTS executable_id numeric,
  ADD COLUMN IF NOT EXISTS argument_method_code varchar(1), ADD COLUMN IF NOT EXISTS queue_control_flag varchar(1),
  ADD COLUMN IF NOT EXISTS queue_method_code varchar(1), ADD COLUMN IF NOT EXISTS request_set_flag varchar(1),
  ADD COLUMN IF NOT EXISTS print_flag varchar(1), ADD COLUMN IF NOT EXISTS run_alone_flag varchar(1),
  ADD COLUMN IF NOT EXISTS class_application_id numeric, ADD COLUMN IF NOT EXISTS concurrent_class_id numeric,
  ADD COLUMN IF NOT EXISTS execution_options varchar(250), ADD COLUMN IF NOT EXISTS request_priority numeric,
  ADD COLUMN IF NOT EXISTS enable_trace varchar(1), ADD COLUMN IF NOT EXISTS restart varchar(1),
  ADD COLUMN IF NOT EXISTS nls_compliant varchar(1), ADD COLUMN IF NOT EXISTS icon_name varchar(30),
  ADD COLUMN IF NOT EXISTS cd_parameter varchar(240), ADD COLUMN IF NOT EXISTS increment_proc varchar(61),
  ADD COLUMN IF NOT EXISTS enable_time_statistics varchar(1), ADD COLUMN IF NOT EXISTS refresh_portlet varchar(1),
  ADD COLUMN IF NOT EXISTS program_type varchar(1), ADD COLUMN IF NOT EXISTS activity_summarizer varchar(51),
  ADD COLUMN IF NOT EXISTS description varchar(240),
  ADD COLUMN IF NOT EXISTS allow_multiple_pending_request varchar(1),
  ADD COLUMN IF NOT EXISTS delete_log_file varchar(1), ADD COLUMN IF NOT EXISTS template_code varchar(80),
  ADD COLUMN IF NOT EXISTS template_appl_short_name varchar(50),
  ADD COLUMN IF NOT EXISTS multi_org_category varchar(1);
-- The view with the columns added since (the submit pages read the template and category by it).
CREATE OR REPLACE VIEW fnd_concurrent_programs_vl AS SELECT * FROM fnd_concurrent_programs;
-- A program's name and description in each installed language (the suite keeps one of each).
CREATE OR REPLACE VIEW fnd_concurrent_programs_tl AS SELECT p.application_id, p.concurrent_program_id,
    l.language_code AS language, p.user_concurrent_program_name, p.description
  FROM fnd_concurrent_programs p CROSS JOIN fnd_languages l WHERE l.installed_flag IN ('I', 'B');
INSERT INTO fnd_concurrent_programs (application_id, concurrent_program_id, concurrent_program_name,
  user_concurrent_program_name, execution_method_code)
  VALUES (0, 2, 'FDFCMPD', 'Compile Descriptive Flexfield', 'A') ON CONFLICT DO NOTHING;
-- The executables that programs run (the program page's Executable region shows the program's).
CREATE TABLE IF NOT EXISTS fnd_executables (
  application_id         numeric NOT NULL,
  executable_id          numeric NOT NULL,
  executable_name        varchar(30) NOT NULL,
  user_executable_name   varchar(240),
  execution_method_code  varchar(1) NOT NULL,
  execution_file_name    varchar(61),
  execution_file_path    varchar(510),
  PRIMARY KEY (application_id, executable_id)
);
INSERT INTO fnd_executables VALUES (0, 1, 'FNDCPRT_JAVA', 'Java Run-Time Test', 'K', 'CPJavaRT',
  'oracle.apps.fnd.cp.rt') ON CONFLICT DO NOTHING;
ALTER TABLE fnd_descr_flex_column_usages ADD COLUMN IF NOT EXISTS range_code varchar(1);
-- A segment's requirement and default (type C: the constant default_value), as the parameter pages
-- fill in and check a request's parameters.
ALTER TABLE fnd_descr_flex_column_usages ADD COLUMN IF NOT EXISTS required_flag varchar(1) NOT NULL DEFAULT 'N',
  ADD COLUMN IF NOT EXISTS default_type varchar(1), ADD COLUMN IF NOT EXISTS default_value varchar(2000);
-- A segment's display (shown, its size and its description's sizes), value set, security, prompts and
-- description, as the program's parameter page (ParamDescFlexColEO) keeps them.
ALTER TABLE fnd_descr_flex_column_usages ADD COLUMN IF NOT EXISTS display_flag varchar(1) NOT NULL DEFAULT 'Y',
  ADD COLUMN IF NOT EXISTS display_size numeric, ADD COLUMN IF NOT EXISTS maximum_description_len numeric,
  ADD COLUMN IF NOT EXISTS concatenation_description_len numeric, ADD COLUMN IF NOT EXISTS flex_value_set_id numeric,
  ADD COLUMN IF NOT EXISTS security_enabled_flag varchar(1) NOT NULL DEFAULT 'N',
  ADD COLUMN IF NOT EXISTS form_left_prompt varchar(80), ADD COLUMN IF NOT EXISTS form_above_prompt varchar(80),
  ADD COLUMN IF NOT EXISTS description varchar(240);
UPDATE fnd_descr_flex_column_usages SET form_left_prompt = 'Run mode', form_above_prompt = 'Run mode'
  WHERE application_id = 0 AND descriptive_flexfield_name = '$SRS$.FNDCPRT_JAVA' AND form_left_prompt IS NULL;
-- The segments with their prompts, as the request set's page checks its programs' required parameters.
DROP VIEW IF EXISTS fnd_descr_flex_col_usage_vl;
CREATE VIEW fnd_descr_flex_col_usage_vl AS SELECT application_id, descriptive_flexfield_name,
  descriptive_flex_context_code, application_column_name, end_user_column_name, column_seq_num, enabled_flag,
  required_flag, form_left_prompt FROM fnd_descr_flex_column_usages;
CREATE TABLE IF NOT EXISTS fnd_descriptive_flexs (
  application_id numeric, descriptive_flexfield_name varchar(40), title varchar(60),
  description varchar(240), table_application_id numeric, application_table_name varchar(30),
  context_column_name varchar(30), protected_flag varchar(1), freeze_flex_definition_flag varchar(1),
  concatenated_segment_delimiter varchar(1), form_context_prompt varchar(45),
  default_context_value varchar(30), default_context_field_name varchar(200),
  context_required_flag varchar(1), context_user_override_flag varchar(1),
  last_update_date timestamp, last_updated_by numeric, creation_date timestamp, created_by numeric,
  last_update_login numeric, PRIMARY KEY (application_id, descriptive_flexfield_name)
);
CREATE TABLE IF NOT EXISTS fnd_compiled_descriptive_flexs (
  application_id numeric, descriptive_flexfield_name varchar(40), language varchar(4),
  compiled_definition text, PRIMARY KEY (application_id, descriptive_flexfield_name, language)
);
CREATE SCHEMA IF NOT EXISTS fnd_flex_dsc_api;
CREATE OR REPLACE PROCEDURE fnd_flex_dsc_api.set_session_mode(session_mode varchar) AS $$
BEGIN
  PERFORM set_config('fnd_flex_dsc_api.session_mode', session_mode, true);
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE PROCEDURE fnd_flex_dsc_api.register(appl_short_name varchar, flexfield_name varchar,
  title varchar, description varchar, table_appl_short_name varchar, table_name varchar,
  structure_column varchar, protected_flag varchar) AS $$
BEGIN
  INSERT INTO fnd_descriptive_flexs (application_id, descriptive_flexfield_name, title, description,
    table_application_id, application_table_name, context_column_name, protected_flag,
    freeze_flex_definition_flag, creation_date, last_update_date)
  SELECT a.application_id, flexfield_name, title, description, t.application_id, table_name,
    structure_column, protected_flag, 'N', now(), now()
  FROM fnd_application a, fnd_application t
  WHERE a.application_short_name = appl_short_name AND t.application_short_name = table_appl_short_name;
  IF NOT FOUND THEN
    RAISE EXCEPTION 'No application %', appl_short_name;
  END IF;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE PROCEDURE fnd_flex_dsc_api.setup_context_field(appl_short_name varchar,
  flexfield_name varchar, segment_separator varchar, prompt varchar, default_value varchar,
  reference_field varchar, value_required varchar, override_allowed varchar,
  freeze_flexfield_definition varchar) AS $$
BEGIN
  UPDATE fnd_descriptive_flexs d SET concatenated_segment_delimiter = segment_separator,
    form_context_prompt = prompt, default_context_value = default_value,
    default_context_field_name = reference_field, context_required_flag = value_required,
    context_user_override_flag = override_allowed,
    freeze_flex_definition_flag = freeze_flexfield_definition, last_update_date = now()
  FROM fnd_application a WHERE a.application_short_name = appl_short_name
    AND d.application_id = a.application_id AND d.descriptive_flexfield_name = flexfield_name;
END $$ LANGUAGE plpgsql;
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99107, 'FND_CP_SEARCH_CONC_PROG', 'OA.jsp?page=/oracle/apps/fnd/cp/program/webui/SearchConcPG'),
  (99112, 'FND_CP_CREATE_CONC_PROG', 'OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG'),
  (99113, 'FND_CP_UPDATE_CONC_PROG', 'OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG'),
  (99114, 'FND_CP_VIEW_CONC_PROG', 'OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateConcProgPG')
  ON CONFLICT DO NOTHING;
-- A program's annotation (its page, opened by the program page's Annotation button).
CREATE TABLE IF NOT EXISTS fnd_conc_prog_annotations (
  application_id numeric NOT NULL, concurrent_program_id numeric NOT NULL, program_annotation text,
  last_update_date timestamp, last_updated_by numeric, creation_date timestamp, created_by numeric,
  last_update_login numeric, PRIMARY KEY (application_id, concurrent_program_id)
);
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99115, 'FND_CP_CREATE_ANNOTATION', 'OA.jsp?page=/oracle/apps/fnd/cp/program/webui/CreateAnnotationPG')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_CP_CREATE_ANNOTATION', 'Create Annotation'),
  (0, 'US', 'FND_CP_UPDATE_ANNOTATION', 'Update Annotation'),
  (0, 'US', 'FND_CP_VIEW_ANNOTATION', 'Annotation'),
  (0, 'US', 'FND_CP_RET_TO_PROGRAM', 'Return to the Program') ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'FND_CP_CREATE_PAGE_TITLE', 'Create Concurrent Program'),
  (0, 'US', 'FND_CP_UPDATE_PAGE_TITLE', 'Update Concurrent Program &PROGNAME'),
  (0, 'US', 'FND_CP_ADD_PARAMETER', 'Add Parameter'),
  (0, 'US', 'FND_CP_UPDATE_PARAMETER', 'Update Parameter &PARAMNAME'),
  (0, 'US', 'FND_CP_TOKEN_REQ_FOR_PROG', 'Enter the token of the parameter'),
  (0, 'US', 'FLEX-DUPLICATE USER NAME', 'Another parameter has this name'),
  (0, 'US', 'FLEX-SEG NO ALREADY USED', 'Another parameter has this sequence'),
  (0, 'US', 'FLEX-DISPLAY SIZE > MAX', 'The display size is larger than the description size &ATTMAX'),
  (0, 'US', 'FLEX-DISPLAY SIZE < MAX', 'The display size is smaller than the description size &ATTMAX; Apply again to keep it'),
  (0, 'US', 'FND_CP_VIEW_PAGE_TITLE', 'Concurrent Program &PROGNAME'),
  (0, 'US', 'FND_CP_SHORT_NAME_CAPS', 'Type the short name in capitals'),
  (0, 'US', 'FND_CP_PROGRAM_CREATED', 'Program &PROGRAMNAME created'),
  (0, 'US', 'FND_CP_PROGRAM_UPDATED', 'Program &PROGRAMNAME updated'),
  (0, 'US', 'FND_CP_SHORT_NAME_EXISTS', 'A program of this short name exists in the application'),
  (0, 'US', 'CONC-DUPLICATE PROGRAM NAME', 'A program of this name exists in the application'),
  (0, 'US', 'FND_CP_RET_TO_SEARCH_PROGRAM', 'Return to the Programs'),
  (0, 'US', 'FND_CP_ITEM_NULL', 'Enter a value'),
  (0, 'US', 'FND_CP_ITEM_YES_NO', 'Enter Y or N'),
  (0, 'US', 'FND_CP_PRINT_STYLE_NULL', 'The style is required: enter a print style'),
  (0, 'US', 'FND_CP_PRINT_STYLE_REQ', 'A report program needs a print style'),
  (0, 'US', 'FND_CP_COL_PRINT_STYLE_DYNAMIC', 'A DYNAMIC print style takes no columns'),
  (0, 'US', 'FND_CP_STYLE_REQ_FOR_DYNAMIC', 'A DYNAMIC print style must be required'),
  (0, 'US', 'FND_CP_EXEC_OPTION_NOT_ALLOWED', 'The program''s execution method takes no execution options'),
  (0, 'US', 'FND_CP_DISABLE_VAL_NOT_ALLOWED', 'Disabled values are allowed only for a program used in SRS'),
  (0, 'US', 'FND_CP_SRS_ENABLE_REQ', 'A program with parameters must be used in SRS'),
  (0, 'US', 'FND_CP_DEFAULT_VALUE_REQ', 'Enter the default value'),
  (0, 'US', 'SRS-TOO MANY ARGS', 'The program has no free parameter column left'),
  (0, 'US', 'FNDCP-LOW RANGE VALIDATION ERR', 'The low end of the range &COLNAME has no high end'),
  (0, 'US', 'FNDCP-HI RANGE VALIDATION ERR', 'The high end of the range &COLNAME has no low end'),
  (0, 'US', 'FNDCP-PAIR RANGE VALIDATIONERR', 'The pair parameter &COLNAME has no partner'),
  (0, 'US', 'FND_CP_COMPILE_REQ_NOT_SUBMIT', 'The compile of the parameters could not be submitted'),
  (0, 'US', 'FND_CP_INCOMP_VALUE_NULL', 'Enter the &VALUE of the incompatible program')
  ON CONFLICT DO NOTHING;
-- The printers and the styles each printer type prints, as the submit page picks a style.
CREATE TABLE IF NOT EXISTS fnd_printer (
  printer_name  varchar(30) PRIMARY KEY,
  printer_type  varchar(30) NOT NULL
);
CREATE TABLE IF NOT EXISTS fnd_printer_information (
  printer_type   varchar(30) NOT NULL,
  printer_style  varchar(30) NOT NULL,
  PRIMARY KEY (printer_type, printer_style)
);
-- The driver a printer type prints a style with: its SRW file, its program or command with the
-- arguments, and its method (P program, C command, S subroutine), for all platforms or one.
ALTER TABLE fnd_printer_information ADD COLUMN IF NOT EXISTS printer_driver varchar(30);
CREATE TABLE IF NOT EXISTS fnd_printer_drivers (
  printer_driver_name         varchar(30) NOT NULL,
  srw_driver                  varchar(30),
  command_name                varchar(2000),
  arguments                   varchar(2000),
  printer_driver_method_code  varchar(1) NOT NULL,
  platform_code               varchar(30)
);
CREATE OR REPLACE VIEW fnd_printer_vl AS SELECT * FROM fnd_printer;
CREATE TABLE IF NOT EXISTS fnd_conc_request_arguments (
  request_id  numeric PRIMARY KEY
);
DO $$
BEGIN
  FOR i IN 1..100 LOOP
    IF i <= 25 THEN
      EXECUTE format('ALTER TABLE fnd_concurrent_requests ADD COLUMN IF NOT EXISTS argument%s'
                     || ' varchar(240)', i);
    ELSE
      EXECUTE format('ALTER TABLE fnd_conc_request_arguments ADD COLUMN IF NOT EXISTS argument%s'
                     || ' varchar(240)', i);
    END IF;
  END LOOP;
END $$;
-- FND_REQUEST_COPY.REQUEST_ARGS: a request's argument values for its copy, args[1] the request's id:
-- each value in the place of the column of the program's parameter that took it (args[n + 1] for
-- ATTRIBUTEn), the submission having taken them in the order of the parameters' sequence.
-- FND_CONC_REQUEST_PKG.FNDCPQCR_INIT readies the package's reads of requests: these need nothing.
CREATE SCHEMA IF NOT EXISTS fnd_request_copy;
CREATE OR REPLACE PROCEDURE fnd_request_copy.request_args(INOUT args varchar[]) AS $$
DECLARE
  r jsonb;
  s record;
BEGIN
  SELECT to_jsonb(q) || coalesce(to_jsonb(x), '{}') INTO r FROM fnd_concurrent_requests q
    LEFT JOIN fnd_conc_request_arguments x ON x.request_id = q.request_id WHERE q.request_id = args[1]::numeric;
  FOR s IN SELECT u.application_column_name AS col, row_number() OVER (ORDER BY u.column_seq_num) AS k
      FROM fnd_descr_flex_column_usages u JOIN fnd_concurrent_programs p ON p.application_id = u.application_id
       AND u.descriptive_flexfield_name = '$SRS$.' || p.concurrent_program_name
     WHERE u.enabled_flag = 'Y' AND p.application_id = (r ->> 'program_application_id')::numeric
       AND p.concurrent_program_id = (r ->> 'concurrent_program_id')::numeric LOOP
    args[substr(s.col, 10)::integer + 1] := r ->> ('argument' || s.k);
  END LOOP;
END $$ LANGUAGE plpgsql;
CREATE SCHEMA IF NOT EXISTS fnd_conc_request_pkg;
CREATE OR REPLACE PROCEDURE fnd_conc_request_pkg.fndcpqcr_init(boolean, boolean) AS $$
BEGIN
  NULL;
END $$ LANGUAGE plpgsql;
CREATE TABLE IF NOT EXISTS fnd_territories (
  territory_code  varchar(2) PRIMARY KEY,
  nls_territory   varchar(30) NOT NULL
);
INSERT INTO fnd_territories VALUES ('US', 'AMERICA') ON CONFLICT DO NOTHING;
-- The ISO languages and the territories by name, as the request's layout summary reads them.
CREATE TABLE IF NOT EXISTS fnd_iso_languages (
  iso_language_2  varchar(2) PRIMARY KEY,
  name            varchar(80) NOT NULL
);
INSERT INTO fnd_iso_languages VALUES ('en', 'English') ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_iso_languages_vl AS SELECT * FROM fnd_iso_languages;
ALTER TABLE fnd_territories ADD COLUMN IF NOT EXISTS territory_short_name varchar(80);
UPDATE fnd_territories SET territory_short_name = 'United States' WHERE territory_code = 'US' AND territory_short_name IS NULL;
CREATE OR REPLACE VIEW fnd_territories_vl AS SELECT * FROM fnd_territories;
ALTER TABLE fnd_languages ADD COLUMN IF NOT EXISTS iso_language varchar(2);
UPDATE fnd_languages SET iso_language = 'en' WHERE language_code = 'US' AND iso_language IS NULL;
ALTER TABLE fnd_languages ADD COLUMN IF NOT EXISTS iso_territory varchar(2);
UPDATE fnd_languages SET iso_territory = 'US' WHERE language_code = 'US' AND iso_territory IS NULL;
ALTER TABLE fnd_nodes ADD COLUMN IF NOT EXISTS node_mode varchar(1);

-- The post-processing actions of a request (type 6 lays the XML output out through a template)
-- and the outputs they write.
CREATE TABLE IF NOT EXISTS fnd_conc_pp_actions (
  concurrent_request_id  numeric NOT NULL,
  action_type            numeric NOT NULL,
  status_s_flag          varchar(1) NOT NULL DEFAULT 'Y',
  status_w_flag          varchar(1) NOT NULL DEFAULT 'Y',
  status_f_flag          varchar(1) NOT NULL DEFAULT 'N',
  arguments              varchar(240),
  sequence               numeric NOT NULL,
  argument1 varchar(240), argument2 varchar(240), argument3 varchar(240), argument4 varchar(240),
  argument5 varchar(240), argument6 varchar(240), argument7 varchar(240), argument8 varchar(240),
  argument9 varchar(240), argument10 varchar(240),
  completed              varchar(1),
  PRIMARY KEY (concurrent_request_id, action_type, sequence)
);
ALTER TABLE fnd_conc_pp_actions ADD COLUMN IF NOT EXISTS processor_id numeric;
ALTER TABLE fnd_conc_pp_actions ADD COLUMN IF NOT EXISTS number_of_copies numeric;
-- A completed request republished or reprinted (the request's republish page): a request of
-- FNDREPRINT with the request's id, the chosen layout and printer, in what the page offers.
INSERT INTO fnd_concurrent_programs (application_id, concurrent_program_id, concurrent_program_name,
  user_concurrent_program_name, execution_method_code) VALUES (0, 40, 'FNDREPRINT', 'Republish and Reprint', 'K')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES
  ('FND_CP_REPUB_REPRINT_TYPES', 'C', 'Republish and Reprint'),
  ('FND_CP_REPUB_REPRINT_TYPES', 'O', 'Republish and View'),
  ('FND_CP_REPUB_REPRINT_TYPES', 'P', 'Reprint'),
  ('XDO_OUTPUT_TYPE', 'PDF', 'PDF'), ('XDO_OUTPUT_TYPE', 'HTML', 'HTML'), ('XDO_OUTPUT_TYPE', 'RTF', 'RTF'),
  ('XDO_OUTPUT_TYPE', 'EXCEL', 'Excel') ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'CONC-NO PRINT:ZERO COPIES', 'Enter the number of copies to print') ON CONFLICT DO NOTHING;

-- The post-processor's delivery options: a named destination of a type (P an IPP printer,
-- whose settings are its fnd_cp_ipp_printers row).
CREATE SEQUENCE IF NOT EXISTS fnd_cp_delivery_options_s START 1000;
CREATE TABLE IF NOT EXISTS fnd_cp_delivery_options (
  delivery_id        numeric PRIMARY KEY,
  delivery_name      varchar(80) NOT NULL,
  delivery_type      varchar(1),
  description        varchar(240),
  last_update_date   timestamp,
  last_updated_by    numeric,
  creation_date      timestamp,
  created_by         numeric,
  last_update_login  numeric,
  enabled_flag       varchar(1) DEFAULT 'Y'
);
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'CONC-INSERT CONFIRM DELIVERY', 'Delivery option &PRINTER saved'),
  (0, 'US', 'CONC-UPDATE CONFIRM DELIVERY', 'Delivery option &PRINTER updated'),
  (0, 'US', 'CONC-DELETE ASK DELIVERY', 'Delete delivery option &DELIVERY?'),
  (0, 'US', 'CONC-DELETE CONFIRM DELIVERY', 'Delivery option &DELIVERY deleted'),
  (0, 'US', 'CONC-DELETE REJECT DELIVERY', 'Delivery option &DELIVERY could not be deleted'),
  (0, 'US', 'CONC-DUPLICATE DELIVERY', 'A delivery option of this name exists'),
  (0, 'US', 'CONC-CONFIRM DELIVERY PASSWORD', 'Retype the password'),
  (0, 'US', 'CONC-MATCH DELIVERY PASSWORD', 'The passwords do not match')
  ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_cp_ipp_printers (
  delivery_id           numeric PRIMARY KEY,
  ipp_host              varchar(240),
  ipp_port              numeric,
  ipp_printer_name      varchar(240),
  ipp_authtype          varchar(30),
  ipp_username          varchar(80),
  ipp_password          varchar(80),
  ipp_enctype           varchar(30),
  ipp_use_full_url      varchar(1),
  ipp_use_chunked_body  varchar(1),
  ipp_attribute_charset varchar(30),
  ipp_natural_language  varchar(30),
  ipp_job_name          varchar(240),
  ipp_copies            numeric,
  ipp_sides             varchar(30),
  ipp_orientations      numeric,
  ipp_document_format   varchar(80),
  ipp_page_ranges       varchar(80),
  support_fax           varchar(1),
  created_by            numeric,
  creation_date         timestamp,
  last_updated_by       numeric,
  last_update_date      timestamp,
  last_update_login     numeric
);

-- FND_CP_OPP_IPC: the output post-processor's queue. A service process subscribes to the group of
-- its node and takes the messages of that group (any group when none is named) or addressed to it:
-- type 0 a command, 1 a request to post-process (its id as the message), 2 an answer (to its
-- recipient only). A request
-- that completes with post-processing actions (type 6 and above) is queued for its output's node.
CREATE TABLE IF NOT EXISTS fnd_cp_opp_ipc_subscribers (
  subscriber  varchar(30) PRIMARY KEY,
  group_id    varchar(30)
);
CREATE TABLE IF NOT EXISTS fnd_cp_opp_ipc_aq (
  msg_id       bigserial PRIMARY KEY,
  group_id     varchar(30),
  recipient    varchar(30),
  sender       varchar(30),
  type         integer NOT NULL,
  message      varchar(240),
  params       varchar(2000),
  correlation  varchar(30)
);
CREATE SCHEMA IF NOT EXISTS fnd_cp_opp_ipc;

CREATE OR REPLACE PROCEDURE fnd_cp_opp_ipc.subscribe_to_group(p_subscriber varchar, p_group varchar)
AS $$
  INSERT INTO fnd_cp_opp_ipc_subscribers VALUES (p_subscriber, p_group)
    ON CONFLICT (subscriber) DO UPDATE SET group_id = p_group
$$ LANGUAGE sql;

CREATE OR REPLACE PROCEDURE fnd_cp_opp_ipc.unsubscribe(p_subscriber varchar) AS $$
  DELETE FROM fnd_cp_opp_ipc_subscribers WHERE subscriber = p_subscriber
$$ LANGUAGE sql;

CREATE OR REPLACE PROCEDURE fnd_cp_opp_ipc.send_targeted_message(p_recipient varchar,
  p_sender varchar, p_type integer, p_message varchar, p_params varchar, p_correlation varchar)
AS $$
  INSERT INTO fnd_cp_opp_ipc_aq (recipient, sender, type, message, params, correlation)
    VALUES (p_recipient, p_sender, p_type, p_message, p_params, p_correlation)
$$ LANGUAGE sql;

-- The oldest message for the subscriber, taken off the queue (success Y); when there is none,
-- waits up to p_timeout seconds, looking again each second (then success T).
CREATE OR REPLACE PROCEDURE fnd_cp_opp_ipc.get_message(p_subscriber varchar,
  INOUT p_success varchar, INOUT p_type integer, INOUT p_correlation varchar,
  INOUT p_message varchar, INOUT p_params varchar, INOUT p_sender varchar, p_timeout integer)
AS $$
DECLARE
  m fnd_cp_opp_ipc_aq%ROWTYPE;
  waited integer := 0;
BEGIN
  LOOP
    DELETE FROM fnd_cp_opp_ipc_aq WHERE msg_id = (
        SELECT q.msg_id FROM fnd_cp_opp_ipc_aq q
         WHERE q.recipient = p_subscriber
            OR q.recipient IS NULL AND q.type <> 2 AND (q.group_id IS NULL OR q.group_id = (SELECT s.group_id
                 FROM fnd_cp_opp_ipc_subscribers s WHERE s.subscriber = p_subscriber))
         ORDER BY q.msg_id LIMIT 1 FOR UPDATE SKIP LOCKED)
      RETURNING * INTO m;
    EXIT WHEN FOUND OR waited >= p_timeout;
    PERFORM pg_sleep(1);
    waited := waited + 1;
  END LOOP;
  IF m.msg_id IS NULL THEN
    p_success := 'T';
    RETURN;
  END IF;
  p_success := 'Y';
  p_type := m.type;
  p_correlation := m.correlation;
  p_message := m.message;
  p_params := m.params;
  p_sender := m.sender;
END $$ LANGUAGE plpgsql;

-- FND_CP_OPP_REQ.UPDATE_ACTIONS_TABLE: the process takes the request's post-processing actions; Y
-- when it has any.
CREATE SCHEMA IF NOT EXISTS fnd_cp_opp_req;
CREATE OR REPLACE PROCEDURE fnd_cp_opp_req.update_actions_table(p_request_id numeric,
  p_process_id numeric, INOUT p_success varchar) AS $$
BEGIN
  UPDATE fnd_conc_pp_actions SET processor_id = p_process_id
    WHERE concurrent_request_id = p_request_id AND action_type >= 6;
  p_success := CASE WHEN FOUND THEN 'Y' ELSE 'N' END;
END $$ LANGUAGE plpgsql;

CREATE TABLE IF NOT EXISTS fnd_conc_req_outputs (
  concurrent_request_id  numeric NOT NULL,
  output_sequence        numeric NOT NULL,
  file_type              varchar(30),
  file_name              varchar(255),
  file_node_name         varchar(30),
  file_size              numeric,
  action_type            numeric,
  creation_date          timestamp
);
CREATE SEQUENCE IF NOT EXISTS fnd_conc_req_outputs_s;
-- The MIME type of each output file type, with which a delivery sends the file.
CREATE TABLE IF NOT EXISTS fnd_mime_types (
  file_format_code  varchar(30) NOT NULL,
  mime_type         varchar(80) NOT NULL,
  description       varchar(240),
  PRIMARY KEY (file_format_code, mime_type)
);
CREATE OR REPLACE VIEW fnd_mime_types_vl AS SELECT * FROM fnd_mime_types;
INSERT INTO fnd_mime_types (file_format_code, mime_type) VALUES ('TEXT', 'text/plain'),
  ('PDF', 'application/pdf'), ('PS', 'application/postscript'), ('PCL', 'application/vnd.hp-pcl'),
  ('EXCEL', 'application/vnd.ms-excel'), ('RTF', 'application/rtf'), ('HTML', 'text/html'),
  ('XML', 'text/xml'), ('ETEXT', 'text/plain') ON CONFLICT DO NOTHING;

-- Report templates (RTF or XSL-FO) and their files, by application and code.
CREATE TABLE IF NOT EXISTS xdo_templates_b (
  application_short_name  varchar(50) NOT NULL,
  template_code           varchar(80) NOT NULL,
  template_name           varchar(240),
  template_type_code      varchar(30) NOT NULL,
  default_language        varchar(6),
  default_territory       varchar(6),
  PRIMARY KEY (application_short_name, template_code)
);
-- A template lays out the XML output of the program that is its data source (application and
-- program short name) from its start date to its end date, in its default output format.
ALTER TABLE xdo_templates_b ADD COLUMN IF NOT EXISTS ds_app_short_name varchar(50),
  ADD COLUMN IF NOT EXISTS data_source_code varchar(80), ADD COLUMN IF NOT EXISTS start_date timestamp,
  ADD COLUMN IF NOT EXISTS end_date timestamp, ADD COLUMN IF NOT EXISTS default_output_type varchar(30);
ALTER TABLE xdo_templates_b ADD COLUMN IF NOT EXISTS template_status varchar(1) NOT NULL DEFAULT 'E';
CREATE OR REPLACE VIEW xdo_templates_vl AS SELECT * FROM xdo_templates_b;
-- FND_CONC_TEMPLATES.GET_TEMPLATE_INFORMATION: the template that a request of the program lays its
-- output out with (Y when it has one in force, its code first): its name, language and territory
-- (as the languages' and territories' names), format, the request's language and territory, the
-- template's ISO language and territory and its application.
CREATE SCHEMA IF NOT EXISTS fnd_conc_templates;
CREATE OR REPLACE PROCEDURE fnd_conc_templates.get_template_information(p_app_id numeric,
  p_app_name varchar, p_program varchar, p_language varchar, p_territory varchar, p_s_language varchar,
  p_s_territory varchar, INOUT template_obtained varchar, INOUT template_name varchar,
  INOUT template_language varchar, INOUT format varchar, INOUT nls_language varchar,
  INOUT iso_language varchar, INOUT iso_territory varchar, INOUT appl_short_name varchar,
  INOUT template_code varchar, INOUT nls_territory varchar) AS $$
DECLARE
  t xdo_templates_b%ROWTYPE;
BEGIN
  SELECT * INTO t FROM xdo_templates_b x WHERE x.ds_app_short_name = p_app_name AND x.data_source_code = p_program
     AND coalesce(x.start_date, LOCALTIMESTAMP) <= LOCALTIMESTAMP AND coalesce(x.end_date, LOCALTIMESTAMP) >= LOCALTIMESTAMP
   ORDER BY x.template_code LIMIT 1;
  template_obtained := CASE WHEN FOUND THEN 'Y' ELSE 'N' END;
  template_name := t.template_name;
  template_language := concat_ws(': ', (SELECT name FROM fnd_iso_languages_vl WHERE iso_language_2 = t.default_language),
                                 (SELECT territory_short_name FROM fnd_territories_vl WHERE territory_code = t.default_territory));
  format := t.default_output_type;
  nls_language := p_language;
  iso_language := t.default_language;
  iso_territory := t.default_territory;
  appl_short_name := t.application_short_name;
  template_code := t.template_code;
  nls_territory := p_territory;
END $$ LANGUAGE plpgsql;
CREATE TABLE IF NOT EXISTS xdo_lobs (
  lob_type                varchar(30) NOT NULL,
  application_short_name  varchar(50) NOT NULL,
  lob_code                varchar(80) NOT NULL,
  language                varchar(6) NOT NULL,
  territory               varchar(6) NOT NULL,
  file_name               varchar(255),
  file_data               bytea,
  PRIMARY KEY (lob_type, application_short_name, lob_code, language, territory)
);
ALTER TABLE xdo_lobs ADD COLUMN IF NOT EXISTS file_status varchar(1) NOT NULL DEFAULT 'E';

-- The business events that cache components and the integration repository name.
CREATE TABLE IF NOT EXISTS wf_events (
  guid    varchar(32) PRIMARY KEY,
  name    varchar(240) NOT NULL UNIQUE,
  type    varchar(8) NOT NULL DEFAULT 'EVENT',
  status  varchar(8) NOT NULL DEFAULT 'ENABLED'
);
INSERT INTO wf_events (guid, name) VALUES (upper(replace(CAST(gen_random_uuid() AS varchar), '-', '')),
  'oracle.apps.fnd.profile.value.update') ON CONFLICT DO NOTHING;
-- The queue agents that events are sent to, and the events' subscriptions (an event sent out to
-- an agent), as the repository's business event page subscribes an event to its agent.
CREATE TABLE IF NOT EXISTS wf_agents (
  guid  varchar(32) PRIMARY KEY,
  name  varchar(30) NOT NULL UNIQUE
);
CREATE TABLE IF NOT EXISTS wf_event_subscriptions (
  guid               varchar(32) PRIMARY KEY,
  event_filter_guid  varchar(32) NOT NULL,
  out_agent_guid     varchar(32),
  phase              numeric,
  status             varchar(8) NOT NULL DEFAULT 'ENABLED'
);
-- Stores a subscription given as the workflow's table data (an XML document); a new one (GUID
-- #NEW) gets a guid of its own.
CREATE SCHEMA IF NOT EXISTS wf_event_subscriptions_pkg;
CREATE OR REPLACE PROCEDURE wf_event_subscriptions_pkg.receive(x_message varchar) AS $$
DECLARE
  doc xml := xmlparse(document x_message);
  p varchar := '/WF_TABLE_DATA/WF_EVENT_SUBSCRIPTIONS/';
BEGIN
  INSERT INTO wf_event_subscriptions (guid, event_filter_guid, out_agent_guid, phase, status)
  VALUES (upper(replace(CAST(gen_random_uuid() AS varchar), '-', '')),
    CAST((xpath(p || 'EVENT_FILTER_GUID/text()', doc))[1] AS varchar),
    CAST((xpath(p || 'OUT_AGENT_GUID/text()', doc))[1] AS varchar),
    CAST(CAST((xpath(p || 'PHASE/text()', doc))[1] AS varchar) AS numeric),
    coalesce(CAST((xpath(p || 'STATUS/text()', doc))[1] AS varchar), 'ENABLED'));
END $$ LANGUAGE plpgsql;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'IREP_AGENT_UNAVAIL', 'The agent &AGENTNAME is not defined: events cannot be subscribed to it.'),
  (0, 'US', 'IREP_EVENT_UNAVAIL', 'The business event &EVENTNAME is not defined.'),
  (0, 'US', 'IREP_CONFIRM_SUBSCRIBE', 'The event &INTERFACENAME is subscribed to the agent &AGENTNAME.'),
  (0, 'US', 'IREP_CONFIRM_UNSUBSCRIBE', 'The subscription of the event &INTERFACENAME to the agent &AGENTNAME is removed.')
  ON CONFLICT DO NOTHING;

-- Attachments: files, the documents over them (by category) and their attachment to entity rows.
CREATE TABLE IF NOT EXISTS fnd_lobs (
  file_id            numeric PRIMARY KEY,
  file_name          varchar(256),
  file_content_type  varchar(256),
  file_data          bytea,
  upload_date        timestamp
);
-- What the upload page writes with a file: its program, format and character set, and the
-- access id that hands the file on (FND_LOB_ACCESS).
ALTER TABLE fnd_lobs ADD COLUMN IF NOT EXISTS expiration_date timestamp,
  ADD COLUMN IF NOT EXISTS program_name varchar(32), ADD COLUMN IF NOT EXISTS program_tag varchar(32),
  ADD COLUMN IF NOT EXISTS language varchar(4), ADD COLUMN IF NOT EXISTS oracle_charset varchar(30),
  ADD COLUMN IF NOT EXISTS file_format varchar(10);
CREATE TABLE IF NOT EXISTS fnd_lob_access (
  access_id  numeric PRIMARY KEY,
  file_id    numeric,
  timestamp  timestamp NOT NULL
);
CREATE SEQUENCE IF NOT EXISTS fnd_lobs_s START 1000;
CREATE TABLE IF NOT EXISTS fnd_document_categories (
  category_id  numeric PRIMARY KEY,
  name         varchar(30) NOT NULL UNIQUE,
  user_name    varchar(255)
);
INSERT INTO fnd_document_categories VALUES (1, 'MISC', 'Miscellaneous') ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_documents (
  document_id  numeric PRIMARY KEY,
  category_id  numeric,
  media_id     numeric,
  file_name    varchar(2048),
  description  varchar(255),
  title        varchar(80)
);
CREATE SEQUENCE IF NOT EXISTS fnd_documents_s START 1000;
CREATE TABLE IF NOT EXISTS fnd_attached_documents (
  attached_document_id  numeric PRIMARY KEY,
  document_id           numeric NOT NULL,
  entity_name           varchar(40),
  category_id           numeric,
  pk1_value             varchar(100),
  pk2_value             varchar(100),
  pk3_value             varchar(150),
  pk4_value             varchar(150),
  pk5_value             varchar(150)
);
CREATE SEQUENCE IF NOT EXISTS fnd_attached_documents_s START 1000;

-- Applications sessions: the user, responsibility and security group each one runs as.
CREATE TABLE IF NOT EXISTS icx_sessions (
  session_id                     numeric PRIMARY KEY,
  user_id                        numeric NOT NULL,
  responsibility_id              numeric NOT NULL DEFAULT -1,
  responsibility_application_id  numeric NOT NULL DEFAULT -1,
  security_group_id              numeric NOT NULL DEFAULT 0
);

-- The integration repository: its interfaces (PL/SQL packages, Java classes, concurrent programs,
-- web services, ...) with their product, scope, status and standard, and the categories (business
-- entities and others) assigned to them.
CREATE TABLE IF NOT EXISTS fnd_irep_classes (
  class_id             numeric PRIMARY KEY,
  class_name           varchar(430) NOT NULL,
  irep_name            varchar(430) NOT NULL,
  class_type           varchar(30) NOT NULL,
  product_code         varchar(8) NOT NULL,
  family_code          varchar(30),
  display_name         varchar(240),
  short_description    varchar(2000),
  scope_type           varchar(30) NOT NULL DEFAULT 'PUBLIC',
  lifecycle_mode       varchar(30) NOT NULL DEFAULT 'ACTIVE',
  open_interface_flag  varchar(1) NOT NULL DEFAULT 'N',
  standard_type        varchar(30),
  standard_version     varchar(30),
  standard_spec        varchar(240),
  interface_source     varchar(10) NOT NULL DEFAULT 'Oracle',
  generated_flag       varchar(1) NOT NULL DEFAULT 'N',
  deployed_flag        varchar(1) NOT NULL DEFAULT 'N',
  assoc_class_id       numeric,
  irep_ldr_pp_flag     varchar(1),
  xml_description      text
);
CREATE TABLE IF NOT EXISTS fnd_lookup_assignments (
  obj_name            varchar(30) NOT NULL,
  instance_pk1_value  varchar(256) NOT NULL,
  lookup_type         varchar(30) NOT NULL,
  lookup_code         varchar(30) NOT NULL
);
-- The file an interface is defined in (product, path, name, version), and the annotations of the
-- interfaces (parent flag C; their business events O), methods (F, parent_id2 the overload) and
-- documents (O): see-also links (child flag S), support notes (M), online help (I), documentation
-- (D) and the business events raised (E).
ALTER TABLE fnd_irep_classes ADD COLUMN IF NOT EXISTS source_file_product varchar(8),
  ADD COLUMN IF NOT EXISTS source_file_path varchar(240),
  ADD COLUMN IF NOT EXISTS source_file_name varchar(240),
  ADD COLUMN IF NOT EXISTS source_file_version varchar(150);
CREATE TABLE IF NOT EXISTS fnd_child_annotations (
  parent_id    numeric NOT NULL,
  parent_flag  varchar(1) NOT NULL,
  child_flag   varchar(1) NOT NULL,
  value        varchar(2000) NOT NULL,
  parent_id2   numeric NOT NULL DEFAULT 0
);
-- The addresses that a support note's number and a documentation file name are put after.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (9411, 'FND_IREP_METALINK_PREFIX', 0, 'FND: Integration Repository Support Note Prefix'),
    (9412, 'FND_IREP_DOCCD_PREFIX', 0, 'FND: Integration Repository Documentation Prefix')
  ON CONFLICT DO NOTHING;
-- The methods of the interfaces: functions of an interface (its class), by name and overload,
-- with their scope, status and description.
ALTER TABLE fnd_form_functions ADD COLUMN IF NOT EXISTS irep_class_id numeric,
  ADD COLUMN IF NOT EXISTS irep_method_name varchar(30),
  ADD COLUMN IF NOT EXISTS irep_overload_sequence numeric NOT NULL DEFAULT 1,
  ADD COLUMN IF NOT EXISTS irep_scope varchar(30) NOT NULL DEFAULT 'PUBLIC',
  ADD COLUMN IF NOT EXISTS irep_lifecycle varchar(30) NOT NULL DEFAULT 'ACTIVE',
  ADD COLUMN IF NOT EXISTS irep_description varchar(2000),
  ADD COLUMN IF NOT EXISTS irep_assoc_function_name varchar(430);
-- A method's parameters and return value (direction RETURN), each of a type and in order; the
-- repository's documents (tables, views, service data objects: fnd_objects) with their product,
-- scope, status and description, and the tables that an open interface loads or reads.
CREATE TABLE IF NOT EXISTS fnd_parameters (
  function_id           numeric NOT NULL,
  sequence              numeric NOT NULL,
  inner_type_sequence   numeric NOT NULL DEFAULT 0,
  name                  varchar(30),
  direction             varchar(30),
  optional              varchar(1),
  type                  varchar(240),
  precision             varchar(30),
  null_allowed          varchar(1),
  description           varchar(2000),
  default_value         varchar(2000),
  displayed_flag        varchar(1) NOT NULL DEFAULT 'Y',
  fn_overload_sequence  numeric NOT NULL DEFAULT 1
);
ALTER TABLE fnd_objects ADD COLUMN IF NOT EXISTS irep_product varchar(8),
  ADD COLUMN IF NOT EXISTS irep_scope varchar(30) NOT NULL DEFAULT 'PUBLIC',
  ADD COLUMN IF NOT EXISTS irep_lifecycle varchar(30) NOT NULL DEFAULT 'ACTIVE',
  ADD COLUMN IF NOT EXISTS irep_description varchar(2000);
-- The fields of a service data object (a document of type SERVICEDOCUMENT), in order; a field
-- whose type is another document's name links to it. A data object may be a filter (fixed, or an
-- expression filter).
ALTER TABLE fnd_object_type_members ADD COLUMN IF NOT EXISTS member_sequence numeric,
  ADD COLUMN IF NOT EXISTS innertype_sequence numeric NOT NULL DEFAULT 0,
  ADD COLUMN IF NOT EXISTS member_type varchar(430),
  ADD COLUMN IF NOT EXISTS member_precision numeric,
  ADD COLUMN IF NOT EXISTS member_scale numeric,
  ADD COLUMN IF NOT EXISTS null_allowed varchar(1),
  ADD COLUMN IF NOT EXISTS primary_key varchar(1),
  ADD COLUMN IF NOT EXISTS is_sortable varchar(1),
  ADD COLUMN IF NOT EXISTS domain_name varchar(430),
  ADD COLUMN IF NOT EXISTS search_criteria_type varchar(30),
  ADD COLUMN IF NOT EXISTS description varchar(2000);
ALTER TABLE fnd_objects ADD COLUMN IF NOT EXISTS irep_is_filter varchar(1) NOT NULL DEFAULT 'N',
  ADD COLUMN IF NOT EXISTS irep_is_expression varchar(1) NOT NULL DEFAULT 'N';
-- A document flagged by the loader (Y) gets its XML schema from the loader's post-processor.
ALTER TABLE fnd_objects ADD COLUMN IF NOT EXISTS irep_ldr_pp_flag varchar(1),
  ADD COLUMN IF NOT EXISTS irep_xml_description text;
-- A field of a data object may belong to one of its alternate key sets (named sets of fields
-- that identify a row besides its primary key).
ALTER TABLE fnd_object_type_members ADD COLUMN IF NOT EXISTS alternate_key_set varchar(30);
-- The interface types whose methods are services (their administrators grant methods to users:
-- a permission set FND_FUNCTION_<id> of the method, granted on the function flavors object).
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES
  ('FND_REP_SERVICE_ENABLED', 'SERVICEBEAN', 'Business Service Object') ON CONFLICT DO NOTHING;
-- The function whose holders grant them (the services' Select column and Create Grant).
INSERT INTO fnd_form_functions (function_id, function_name) VALUES (99187, 'FND_REP_METHOD_GRNT') ON CONFLICT DO NOTHING;
-- The web service log's levels: for the site (category SITE) and per service (class) or method.
CREATE TABLE IF NOT EXISTS fnd_soa_log_category (
  category_id  numeric PRIMARY KEY,
  category     varchar(30) NOT NULL,
  log_level    numeric
);
CREATE TABLE IF NOT EXISTS fnd_soa_log_service_details (
  class_id     numeric NOT NULL,
  function_id  numeric NOT NULL DEFAULT -1,
  category_id  numeric NOT NULL,
  log_level    numeric
);
ALTER TABLE fnd_object_instance_sets ADD COLUMN IF NOT EXISTS instance_set_name varchar(30);
INSERT INTO fnd_objects (object_id, obj_name, display_name) VALUES
  (91000, 'FND_REP_FUNCTION_FLAVORS_OBJ', 'Repository Method Flavors') ON CONFLICT DO NOTHING;
INSERT INTO fnd_object_instance_sets (instance_set_id, object_id, instance_set_name, predicate) VALUES
  (91000, 91000, 'FND_REP_FUNC_FLAVORS_INST',
   'function_id = &GRANT_ALIAS.PARAMETER1 AND overload_seq = &GRANT_ALIAS.PARAMETER2') ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'IREP_NO_SELECTION', 'Select at least one method.'),
  (0, 'US', 'IREP_SELECT_GRANTEE', 'Select a grantee.'),
  (0, 'US', 'IREP_DELETE_GRANT', 'Revoke this grant?'),
  (0, 'US', 'FND_SOA_GRANT_CREATED', 'The grant was created for &OPERATION_NAME.')
  ON CONFLICT DO NOTHING;
-- A service's web service: the authentication types that its Deploy records (assignments of the
-- interface), the message when none is checked, and the provider whose regions the details pages
-- show (profile FND_SOA_SERVICE_PROVIDER: SOAP, WSP or BOTH).
CREATE SEQUENCE IF NOT EXISTS fnd_lookup_assignments_s;
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES
  ('FND_SOA_AUTH_TYPES', 'USERNAME_TOKEN', 'Username Token'), ('FND_SOA_AUTH_TYPES', 'SAML_TOKEN', 'SAML Token')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'IREP_NO_AUTH_SELECT', 'Select at least one authentication type.') ON CONFLICT DO NOTHING;
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (9188, 'FND_SOA_SERVICE_PROVIDER', 0, 'FND: Web Service Provider') ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_irep_uses_tables (
  class_id          numeric NOT NULL,
  table_used        varchar(30) NOT NULL,
  display_sequence  numeric,
  table_direction   varchar(30)
);
-- The searchable objects' page (function) and driving table, as the search's object browser
-- finds them.
ALTER TABLE fnd_objects ADD COLUMN IF NOT EXISTS crawl_ui_function varchar(480),
  ADD COLUMN IF NOT EXISTS crawl_driving_table varchar(30);
INSERT INTO fnd_new_messages (application_id, language_code, message_name, message_text) VALUES
  (0, 'US', 'IREP_HOME_PAGE_TEXT', 'Browse the interfaces by product family and product, or search them.'),
  (0, 'US', 'IREP_SOA_UI_WARNING', 'The web service provider could not be reached: its details of this interface are not shown.'),
  (0, 'US', 'IREP_SOA_PROV_ACC_EXCEP', 'The web service provider failed (&ACTION): &EXC_MSG'),
  (0, 'US', 'IREP_CONFIRM_GENERATE', 'The web service of &INTERFACENAME is generated.'),
  (0, 'US', 'IREP_CONFIRM_DEPLOY', 'The web service of &INTERFACENAME is deployed.'),
  (0, 'US', 'IREP_CONFIRM_UNDEPLOY', 'The web service of &INTERFACENAME is undeployed.'),
  (0, 'US', 'IREP_SOA_SERVICE_STATUS_GEN', 'Generating'),
  (0, 'US', 'IREP_SOA_SERVICE_CANNOTBE_GEN', 'The web service is being generated: it cannot be generated again now.'),
  (0, 'US', 'IREP_SOA_ERR_LOC', 'The location of the service file is not known.'),
  (0, 'US', 'FND_DEF_ALTERNATE_TEXT', 'No interface was found.'),
  (0, 'US', 'APPSSEARCH_NO_OBJ_ACCESS', 'You have access to no searchable group.'),
  (0, 'US', 'WF_USER_NOT_EXIST', 'User &USER does not exist.'),
  (0, 'US', 'APPSSEARCH_CONFIG_UPDATE_MSG', 'The search configuration has been updated.'),
  (0, 'US', 'APPSSEARCH_SES_URL_ERROR', 'Enter the search server''s URL.'),
  (0, 'US', 'APPSSEARCH_NOTCRAWLED', '&SEARCHOBJ has not been crawled by the search server.'),
  (0, 'US', 'APPSSEARCH_NOSEARCHGROUP_FOUND', 'There is no searchable group &SEARCHGRP.'),
  (0, 'US', 'APPSSEARCH_NOSEARCHOBJ_FOUND', 'There is no searchable object &SEARCHOBJ.'),
  (0, 'US', 'APPSSEARCH_METADATAMGR_ERROR', 'The searchable objects could not be read: &ERRORMSG'),
  (0, 'US', 'APPSSEARCH_FAILED', 'The search of &SEARCHOBJ failed: &ERRORMSG'),
  (0, 'US', 'APPSSEARCH_DEPLOY_OBJECT', '&OBJNAME has been deployed to the search server and crawled.'),
  (0, 'US', 'APPSSEARCH_SYNCMETADATA_MSG', 'The searchable objects have been deployed to the search server and crawled.'),
  (0, 'US', 'APPSSEARCH_START_SCHEDULE', 'The schedule &SCHEDULENAME has been started.'),
  (0, 'US', 'APPSSEARCH_SELECT_SCHEDULE', 'Select a schedule.'),
  (0, 'US', 'APPSSEARCH_OPTIMIZE_INDEX_MSG', 'The search index has been optimized.'),
  (0, 'US', 'APPSSEARCH_NO_SEARCH_CONDUCTED', 'Choose a searchable group, type the words to find, then Go.'),
  (0, 'US', 'APPSSEARCH_NO_SEARCH_STRING', 'Type the words to find.'),
  (0, 'US', 'APPSSEARCH_SES_VERSION_ERROR', 'The search server''s version must begin with two digits, such as 10.1.8.'),
  (0, 'US', 'APPSSEARCH_ADMINPROXY_MSG', 'administration proxy'),
  (0, 'US', 'APPSSEARCH_QUERYPROXY_MSG', 'query proxy'),
  (0, 'US', 'APPSSEARCH_USERNAME_ERROR', 'Enter the user name of the &CONFIG.'),
  (0, 'US', 'APPSSEARCH_PASSWORD_ERROR', 'Enter the password of the &CONFIG.'),
  (0, 'US', 'APPSSEARCH_TIMEOUT_ERROR', 'Enter the time-out of the &CONFIG.'),
  (0, 'US', 'APPSSEARCH_REPASSWORD_ERROR', 'The passwords typed for the &CONFIG differ.'),
  (0, 'US', 'APPSSEARCH_STOP_SCHEDULE', 'The schedule &SCHEDULENAME has been stopped.'),
  (0, 'US', 'APPSSEARCH_FORCECRAWL_SCHEDULE', 'The schedule &SCHEDULENAME has been started for a full crawl.'),
  (0, 'US', 'APPSSEARCH_HEADER_POPU_ERROR', 'The column headings of &SEARCHOBJ could not be read.'),
  (0, 'US', 'APPSSEARCH_RESULT_POPU_ERROR', 'The results of &SEARCHOBJ could not be read.'),
  (0, 'US', 'APPSSEARCH_NO_COL_RENDER_TRUE', '&SEARCHOBJ shows no field in its results.'),
  (0, 'US', 'APPSSEARCH_SECONDS', 'seconds')
  ON CONFLICT DO NOTHING;
-- The search server's address, version and session time-outs, set on the search administration
-- page.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id,
  user_profile_option_name)
  VALUES (9401, 'FND_SEARCH_SES_URL', 0, 'FND: Search Server URL'),
    (9402, 'FND_SEARCH_SES_VERSION', 0, 'FND: Search Server Version'),
    (9403, 'FND_SEARCH_SESSION_TIMEOUT', 0, 'FND: Search Session Time Out'),
    (9404, 'FND_SEARCH_ADMIN_SESSION_TIMEOUT', 0, 'FND: Search Administration Session Time Out')
  ON CONFLICT DO NOTHING;
-- The search reads its session time-outs as numbers.
CREATE OR REPLACE PROCEDURE fnd_profile.get(name varchar, INOUT val integer) AS $$
BEGIN
  val := fnd_profile.value(name)::integer;
END $$ LANGUAGE plpgsql;
-- The suite's own address (the search deploys its objects from there), e.g. http://localhost:8080/xmlpserver.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id,
  user_profile_option_name)
  SELECT 9405, 'APPS_FRAMEWORK_AGENT', 0, 'Application Framework Agent'
  WHERE NOT EXISTS (SELECT 1 FROM fnd_profile_options WHERE profile_option_name = 'APPS_FRAMEWORK_AGENT')
  ON CONFLICT DO NOTHING;
-- The search pages: their results function, and the directory's system of a user's role (a suite
-- user is of FND_USR, by its user id).
INSERT INTO fnd_form_functions (function_id, function_name, web_html_call) VALUES
  (99111, 'APPSSEARCH_DEFAULT_RESULTS', 'OA.jsp?page=/oracle/apps/fnd/search/webui/AppsSearchMainPG')
  ON CONFLICT DO NOTHING;
-- The quick search's results displays: the suite's tables of hits, or the search server's own
-- results (ADVANCED).
INSERT INTO fnd_lookup_values (lookup_type, lookup_code, meaning) VALUES
  ('APPSSEARCH_RESULTS_UI', 'BASIC', 'Basic'), ('APPSSEARCH_RESULTS_UI', 'ADVANCED', 'Advanced')
  ON CONFLICT DO NOTHING;
-- The searchable object that ships: the concurrent programs (its view definition
-- oracle/apps/fnd/search/server/ConcurrentProgramsVO.xml), its display name (the secured object of
-- the searchable objects selecting it) and its group SESG_FND_CONC_PROGRAMS, granted to no one.
INSERT INTO fnd_objects (object_id, obj_name, crawl_crawlable, crawl_ui_function, crawl_driving_table,
  irep_def_class, irep_source_file_product, irep_source_file_path, irep_source_file_name) VALUES
  (94300, 'FND_CONC_PROGRAMS', 'Y', 'FND_CP_VIEW_CONC_PROG', 'FND_CONCURRENT_PROGRAMS',
   'oracle.apps.fnd.search.server.ConcurrentProgramsVO', 'FND', 'java/search/server', 'ConcurrentProgramsVO.xml')
  ON CONFLICT DO NOTHING;
INSERT INTO fnd_objects (object_id, obj_name, display_name, database_object_name, pk1_column_name) VALUES
  (94301, 'FND_CONC_PROGRAMS_OBJ', 'Concurrent Programs', 'FND_OBJECTS', 'CRAWL_CRAWLABLE') ON CONFLICT DO NOTHING;
-- The object's own instance set and function, named like it: a group's tabular results read the
-- object from the predicate, a search of the object alone wants the function in a menu of one of
-- the user's responsibilities.
INSERT INTO fnd_object_instance_sets (instance_set_id, object_id, predicate) VALUES
  (94301, 94301, 'object_id = 94300'), (94300, 94300, 'obj_name = ''FND_CONC_PROGRAMS''') ON CONFLICT DO NOTHING;
INSERT INTO fnd_form_functions (function_id, function_name, object_id) VALUES
  (94300, 'FND_CONC_PROGRAMS', 94300) ON CONFLICT DO NOTHING;
INSERT INTO fnd_menus (menu_id, menu_name) VALUES (94300, 'SESG_FND_CONC_PROGRAMS') ON CONFLICT DO NOTHING;
INSERT INTO fnd_menus_tl (menu_id, language, user_menu_name)
  SELECT 94300, 'US', 'Concurrent Programs' WHERE NOT EXISTS (SELECT 1 FROM fnd_menus_tl WHERE menu_id = 94300);
INSERT INTO fnd_menu_entries (menu_id, entry_sequence, function_id)
  SELECT 94300, 1, 94300 WHERE NOT EXISTS (SELECT 1 FROM fnd_menu_entries WHERE menu_id = 94300);
-- The group's entry, as the results' group tree names it.
INSERT INTO fnd_menu_entries_tl (menu_id, entry_sequence, language, prompt)
  SELECT 94300, 1, 'US', 'Concurrent Programs' WHERE NOT EXISTS (SELECT 1 FROM fnd_menu_entries_tl WHERE menu_id = 94300);
-- Its fields that the results' Narrow By offers as filters (the members of its view definition).
INSERT INTO fnd_object_type_members (object_type_code, object_id, member_sequence, member_name, member_type, description)
  SELECT 'VIEWOBJECT', 94300, v.seq, v.name, 'java.lang.String', v.description
  FROM (VALUES (1, 'UserConcurrentProgramName', 'Program Name'), (2, 'Description', 'Description')) v (seq, name, description)
  WHERE NOT EXISTS (SELECT 1 FROM fnd_object_type_members WHERE object_id = 94300);
CREATE SCHEMA IF NOT EXISTS wf_directory;
CREATE OR REPLACE PROCEDURE wf_directory.getroleorigsysinfo(role varchar, INOUT orig_system varchar,
  INOUT orig_system_id integer) AS $$
BEGIN
  SELECT 'FND_USR', u.user_id INTO orig_system, orig_system_id FROM fnd_user u WHERE u.user_name = upper(role);
END $$ LANGUAGE plpgsql;

-- Responsibilities (their menu, and version W for the self-service ones) and the users who hold
-- them, under a security group, from a start date.
CREATE TABLE IF NOT EXISTS fnd_responsibility (
  responsibility_id   numeric NOT NULL,
  application_id      numeric NOT NULL,
  responsibility_key  varchar(30) NOT NULL,
  menu_id             numeric,
  version             varchar(1) NOT NULL DEFAULT 'W',
  start_date          timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  end_date            timestamp,
  PRIMARY KEY (responsibility_id, application_id)
);
-- The request group whose programs a responsibility submits.
ALTER TABLE fnd_responsibility ADD COLUMN IF NOT EXISTS request_group_id numeric,
  ADD COLUMN IF NOT EXISTS group_application_id numeric;
-- A responsibility's exclusion rules: the functions (rule type F) and menus (M) its menu leaves out.
CREATE TABLE IF NOT EXISTS fnd_resp_functions (
  application_id     numeric NOT NULL,
  responsibility_id  numeric NOT NULL,
  action_id          numeric NOT NULL,
  rule_type          varchar(1) NOT NULL,
  PRIMARY KEY (application_id, responsibility_id, rule_type, action_id)
);
-- Request groups: a named set of programs that a responsibility submits, or that the submission
-- is opened with (its application's short name and the group's code).
CREATE TABLE IF NOT EXISTS fnd_request_groups (
  application_id      numeric NOT NULL,
  request_group_id    numeric NOT NULL,
  request_group_name  varchar(30) NOT NULL,
  request_group_code  varchar(30),
  description         varchar(80),
  PRIMARY KEY (application_id, request_group_id)
);
INSERT INTO fnd_request_groups VALUES (0, 1, 'Application Object Library', 'FND_PROGRAMS',
  'The programs of the application') ON CONFLICT DO NOTHING;
-- Security groups (a key and its name per language): users hold responsibilities in one, the
-- standard group 0 unless the site's groups are enabled.
CREATE TABLE IF NOT EXISTS fnd_security_groups (
  security_group_id   numeric PRIMARY KEY,
  security_group_key  varchar(30) NOT NULL
);
CREATE TABLE IF NOT EXISTS fnd_security_groups_tl (
  security_group_id    numeric NOT NULL,
  language             varchar(4) NOT NULL,
  security_group_name  varchar(80),
  description          varchar(240),
  PRIMARY KEY (security_group_id, language)
);
INSERT INTO fnd_security_groups VALUES (0, 'STANDARD') ON CONFLICT DO NOTHING;
INSERT INTO fnd_security_groups_tl VALUES (0, 'US', 'Standard', 'Security group for standard responsibilities') ON CONFLICT DO NOTHING;
INSERT INTO jtf_prefab_ca_comps_b (ca_comp_id, application_id, component_key, loader_class_name)
  SELECT nextval('jtf_prefab_ca_comps_b_s'), 0, k, c FROM (VALUES
    ('SECURITY_GROUP_INFO_CACHE', 'oracle.apps.fnd.functionSecurity.SecurityGroup'),
    ('SECURITY_GROUP_ID_CACHE', 'oracle.apps.fnd.functionSecurity.SecurityGroupIdCache')) AS l(k, c)
  ON CONFLICT DO NOTHING;
-- The servlets' address (its host part, with /OA_HTML/, is the function runner's RF.jsp), at site level.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (9420, 'APPS_SERVLET_AGENT', 0, 'Apps Servlet Agent') ON CONFLICT DO NOTHING;
INSERT INTO fnd_profile_option_values (application_id, profile_option_id, level_id, level_value, profile_option_value)
  SELECT 0, 9420, 10001, 0, 'http://localhost:8080/xmlpserver' WHERE NOT EXISTS (SELECT 1 FROM fnd_profile_option_values
    WHERE profile_option_id = 9420 AND level_id = 10001);
-- The address of the pages and their file server (http://host:port/xmlpserver/OA_HTML) that
-- fnd_webfile.get_url's addresses start with; not set, they are relative to the pages.
INSERT INTO fnd_profile_options (profile_option_id, profile_option_name, application_id, user_profile_option_name)
  VALUES (9561, 'APPS_WEB_AGENT', 0, 'Applications Web Agent') ON CONFLICT DO NOTHING;
-- The functions under each menu, through its submenus (the suite keeps them compiled in a table).
CREATE OR REPLACE VIEW fnd_compiled_menu_functions AS
  WITH RECURSIVE t (menu_id, sub_menu_id, function_id) AS (
    SELECT menu_id, sub_menu_id, function_id FROM fnd_menu_entries
    UNION SELECT t.menu_id, e.sub_menu_id, e.function_id FROM t JOIN fnd_menu_entries e ON e.menu_id = t.sub_menu_id)
  SELECT DISTINCT menu_id, function_id, 'Y'::varchar(1) AS grant_flag FROM t WHERE function_id IS NOT NULL;
-- Workflow roles and the users who hold them (a user's roles are grantees of its grants).
CREATE TABLE IF NOT EXISTS wf_local_roles (
  name            varchar(320) NOT NULL,
  orig_system     varchar(30),
  orig_system_id  numeric,
  rownum          numeric NOT NULL DEFAULT 1  -- the row number that a user's roles query limits (rownum < 2)
);
CREATE TABLE IF NOT EXISTS wf_user_roles (
  user_name  varchar(320) NOT NULL,
  role_name  varchar(320) NOT NULL
);
-- The roles a request's notification goes to: the users, each named by its user name.
CREATE OR REPLACE VIEW wf_role_lov_vl AS SELECT user_name AS name, user_name AS display_name FROM fnd_user;
CREATE TABLE IF NOT EXISTS fnd_user_resp_groups (
  user_id                        numeric NOT NULL,
  responsibility_id              numeric NOT NULL,
  responsibility_application_id  numeric NOT NULL,
  security_group_id              numeric NOT NULL DEFAULT 0,
  start_date                     timestamp NOT NULL DEFAULT LOCALTIMESTAMP,
  end_date                       timestamp
);

-- Workflow resources: named texts per language, such as the settings of the service component
-- containers (read in language US).
CREATE TABLE IF NOT EXISTS wf_resources (
  type      varchar(8) NOT NULL DEFAULT 'WFTKN',
  name      varchar(30) NOT NULL,
  language  varchar(30) NOT NULL,
  text      varchar(4000) NOT NULL,
  PRIMARY KEY (type, name, language)
);
INSERT INTO wf_resources (name, language, text) VALUES
  ('SVC_WRITE_DIAG_TO_GSM_LOG', 'US', 'N'), ('SVC_CONTAINER_LOOP_SLEEP', 'US', '10'),
  ('SVC_CONTAINER_READ_TIMEOUT', 'US', '10'), ('SVC_CONTAINER_LOG_LEVEL', 'US', '5'),
  ('SVC_COMP_MONITOR_LOOP_SLEEP', 'US', '5'), ('SVC_COMP_MONITOR_ONDEMAND_FREQ', 'US', '60'),
  ('SVC_COMP_MAX_ERROR_COUNT', 'US', '5')
ON CONFLICT DO NOTHING;

-- Service components: their types (the class a container runs and the control events it takes),
-- the components with the container they run in and their status, and their parameters.
CREATE TABLE IF NOT EXISTS fnd_svc_comp_types (
  component_type        varchar(30) PRIMARY KEY,
  component_class_name  varchar(240) NOT NULL,
  display_name          varchar(80)
);
INSERT INTO fnd_svc_comp_types VALUES ('BASE', 'oracle.apps.fnd.cp.gsc.SvcComponent', 'Service Component')
ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_svc_comp_type_events (
  component_type  varchar(30) NOT NULL,
  name            varchar(240) NOT NULL,
  PRIMARY KEY (component_type, name)
);
INSERT INTO fnd_svc_comp_type_events
  SELECT 'BASE', 'oracle.apps.fnd.cp.gsc.SvcComponent.' || e
  FROM unnest(ARRAY['start', 'stop', 'suspend', 'resume', 'refresh']) e
ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_svc_comp_type_events_v AS SELECT * FROM fnd_svc_comp_type_events;

CREATE TABLE IF NOT EXISTS fnd_svc_components (
  component_id               numeric PRIMARY KEY,
  component_name             varchar(80) NOT NULL,
  component_status           varchar(30) NOT NULL DEFAULT 'STOPPED',
  component_status_info      varchar(2000),
  component_type             varchar(30) NOT NULL,
  startup_mode               varchar(30) NOT NULL,
  container_type             varchar(30) NOT NULL,
  customization_level        varchar(1) NOT NULL DEFAULT 'U',
  application_id             numeric,
  concurrent_queue_id        numeric,
  standalone_container_name  varchar(240),
  inbound_agent_name         varchar(30),
  outbound_agent_name        varchar(30),
  correlation_id             varchar(240),
  max_idle_time              numeric,
  object_version_number      numeric NOT NULL DEFAULT 1,
  created_by                 numeric NOT NULL DEFAULT 0,
  last_updated_by            numeric,
  last_update_login          numeric,
  last_update_date           timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);
CREATE SEQUENCE IF NOT EXISTS fnd_svc_components_s START 1000;
CREATE SEQUENCE IF NOT EXISTS fnd_svc_containers_s START 1;
-- One automatic component of the base type, run by the servlet container named SERV_MAIN.
INSERT INTO fnd_svc_components (component_id, component_name, component_type, startup_mode,
  container_type, standalone_container_name)
VALUES (1, 'Base Service Component', 'BASE', 'AUTOMATIC', 'SERV', 'SERV_MAIN')
ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_svc_components_v AS
  SELECT c.application_id, t.component_class_name, c.component_id, c.component_name,
         c.component_status, c.component_status AS component_status_display_name,
         c.component_status_info, c.component_type,
         t.display_name AS component_type_display_name,
         NULL::varchar AS concurrent_queue_display_name, c.concurrent_queue_id,
         q.concurrent_queue_name::varchar, c.container_type,
         c.container_type AS container_type_display_name, c.correlation_id, c.created_by,
         c.customization_level, c.inbound_agent_name AS inbound_agent_display_name,
         c.inbound_agent_name, c.max_idle_time, c.object_version_number,
         c.outbound_agent_name AS outbound_agent_display_name, c.outbound_agent_name,
         c.standalone_container_name, c.startup_mode,
         c.startup_mode AS startup_mode_display_name
  FROM fnd_svc_components c JOIN fnd_svc_comp_types t ON t.component_type = c.component_type
    LEFT JOIN fnd_concurrent_queues q ON q.concurrent_queue_id = c.concurrent_queue_id;

-- The parameters of a component type and the values a component gives them.
CREATE TABLE IF NOT EXISTS fnd_svc_comp_params_b (
  parameter_id             numeric PRIMARY KEY,
  component_type           varchar(30) NOT NULL,
  parameter_name           varchar(30) NOT NULL,
  parameter_display_name   varchar(80),
  parameter_description    varchar(240),
  default_parameter_value  varchar(2000),
  required_flag            varchar(1) NOT NULL DEFAULT 'Y',
  allow_reload_flag        varchar(1) NOT NULL DEFAULT 'Y',
  encrypted_flag           varchar(1) NOT NULL DEFAULT 'N'
);
INSERT INTO fnd_svc_comp_params_b (parameter_id, component_type, parameter_name,
  default_parameter_value)
VALUES (1, 'BASE', 'COMPONENT_LOG_LEVEL', '5'), (2, 'BASE', 'PROCESSOR_IN_THREAD_COUNT', '0'),
  (3, 'BASE', 'PROCESSOR_OUT_THREAD_COUNT', '0'), (4, 'BASE', 'PROCESSOR_LOOP_SLEEP', '60'),
  (5, 'BASE', 'PROCESSOR_MAX_LOOP_SLEEP', '60'), (6, 'BASE', 'PROCESSOR_ERROR_LOOP_SLEEP', '60'),
  (7, 'BASE', 'PROCESSOR_MAX_ERROR_COUNT', '10'), (8, 'BASE', 'PROCESSOR_READ_TIMEOUT', '10'),
  (9, 'BASE', 'PROCESSOR_READ_TIMEOUT_CLOSE', 'Y')
ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_svc_comp_param_vals (
  component_parameter_id  numeric PRIMARY KEY,
  component_id            numeric NOT NULL,
  parameter_id            numeric NOT NULL,
  parameter_value         varchar(2000),
  customization_level     varchar(1) NOT NULL DEFAULT 'U',
  object_version_number   numeric NOT NULL DEFAULT 1,
  created_by              numeric NOT NULL DEFAULT 0
);
INSERT INTO fnd_svc_comp_param_vals (component_parameter_id, component_id, parameter_id,
  parameter_value)
  SELECT parameter_id, 1, parameter_id, default_parameter_value FROM fnd_svc_comp_params_b
  WHERE component_type = 'BASE'
ON CONFLICT DO NOTHING;
CREATE OR REPLACE VIEW fnd_svc_comp_param_vals_v AS
  SELECT p.allow_reload_flag, v.component_id, v.component_parameter_id, v.created_by,
         v.customization_level, p.default_parameter_value, p.encrypted_flag,
         v.object_version_number, p.parameter_description, p.parameter_display_name,
         v.parameter_id, p.parameter_name, v.parameter_value, p.required_flag
  FROM fnd_svc_comp_param_vals v JOIN fnd_svc_comp_params_b p ON p.parameter_id = v.parameter_id;

-- Running containers: the process each one took its logical lock as (action ACTIVE; none once
-- it has stopped).
CREATE TABLE IF NOT EXISTS fnd_svc_container_sessions (
  container_type  varchar(30) NOT NULL,
  container_name  varchar(240) NOT NULL,
  process_id      numeric NOT NULL,
  action_name     varchar(30),
  PRIMARY KEY (container_type, container_name)
);

-- The control queue of the business event system: each event with its properties, one
-- NAME=VALUE a line. Listening processes read the events queued after they connected.
CREATE TABLE IF NOT EXISTS wf_control (
  msg_id        bigserial PRIMARY KEY,
  event_name    varchar(240) NOT NULL,
  event_key     varchar(240),
  properties    text,
  enqueue_date  timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);
-- An event raised in the database is queued there.
CREATE SCHEMA IF NOT EXISTS wf_event;
CREATE OR REPLACE PROCEDURE wf_event.raise(p_event_name varchar, p_event_key varchar) AS $$
  INSERT INTO wf_control (event_name, event_key) VALUES (p_event_name, p_event_key);
$$ LANGUAGE sql;
-- A profile value written, by the pages or FND_PROFILE.SAVE, queues oracle.apps.fnd.profile.value.update
-- keyed as the profile value cache's loader reads it: level:level value:its application (0 when
-- none)[:level value2]:option; each process's cache drops that value and reads it anew.
CREATE OR REPLACE FUNCTION fnd_profile_option_values_event() RETURNS trigger AS $$
DECLARE
  v fnd_profile_option_values%ROWTYPE;
BEGIN
  IF TG_OP = 'DELETE' THEN v := OLD; ELSE v := NEW; END IF;
  INSERT INTO wf_control (event_name, event_key)
  SELECT 'oracle.apps.fnd.profile.value.update', v.level_id || ':' || v.level_value || ':'
    || coalesce(v.level_value_application_id, 0) || coalesce(':' || v.level_value2, '') || ':'
    || o.profile_option_name
  FROM fnd_profile_options o WHERE o.application_id = v.application_id
    AND o.profile_option_id = v.profile_option_id;
  RETURN NULL;
END $$ LANGUAGE plpgsql;
CREATE OR REPLACE TRIGGER fnd_profile_option_values_event AFTER INSERT OR UPDATE OR DELETE
  ON fnd_profile_option_values FOR EACH ROW EXECUTE FUNCTION fnd_profile_option_values_event();

CREATE SCHEMA IF NOT EXISTS fnd_svc_component;

-- The container's code calls the package's procedures with named arguments ({ CALL pkg.proc(p_a
-- => :1, ..) }), its outputs as INOUT arguments.
CREATE OR REPLACE PROCEDURE fnd_svc_component.name_container_session(p_container_type varchar,
  p_container_name varchar, p_process_id numeric, p_action_name varchar) AS $$
  INSERT INTO fnd_svc_container_sessions VALUES (p_container_type, p_container_name,
    p_process_id, p_action_name)
  ON CONFLICT (container_type, container_name)
    DO UPDATE SET process_id = excluded.process_id, action_name = excluded.action_name;
$$ LANGUAGE sql;

-- Components that were left starting, running or suspended by a container that ended are
-- stopped, so that its next start runs them again.
CREATE OR REPLACE PROCEDURE fnd_svc_component.reset_container_components(p_container_type varchar,
  p_container_name varchar) AS $$
  UPDATE fnd_svc_components SET component_status = 'STOPPED', last_update_date = LOCALTIMESTAMP
  WHERE container_type = p_container_type AND p_container_name IN (standalone_container_name,
      (SELECT concurrent_queue_name FROM fnd_concurrent_queues q
       WHERE q.concurrent_queue_id = fnd_svc_components.concurrent_queue_id))
    AND component_status NOT IN ('STOPPED', 'STOPPED_ERROR', 'DEACTIVATED_SYSTEM',
                                 'DEACTIVATED_USER');
$$ LANGUAGE sql;

CREATE OR REPLACE PROCEDURE fnd_svc_component.update_status(p_component_id numeric,
  p_status varchar, p_status_info varchar, p_last_updated_by numeric,
  p_last_update_login numeric) AS $$
  UPDATE fnd_svc_components SET component_status = p_status, component_status_info = p_status_info,
    last_updated_by = p_last_updated_by, last_update_login = p_last_update_login,
    last_update_date = LOCALTIMESTAMP
  WHERE component_id = p_component_id;
$$ LANGUAGE sql;

-- Sends a control event to the active container of a component (the one named like it or like its
-- queue) and marks the component with
-- the status it is moving to; no active container: retcode 2 with the reason.
CREATE OR REPLACE FUNCTION fnd_svc_component.raise_control_event(p_component_id numeric,
  p_operation varchar, p_status varchar, p_params varchar, OUT p_retcode integer,
  OUT p_errbuf varchar) AS $$
DECLARE
  c fnd_svc_components%ROWTYPE;
  s fnd_svc_container_sessions%ROWTYPE;
BEGIN
  SELECT * INTO c FROM fnd_svc_components WHERE component_id = p_component_id;
  IF NOT FOUND THEN
    p_retcode := 2;
    p_errbuf := 'No service component ' || p_component_id;
    RETURN;
  END IF;
  SELECT * INTO s FROM fnd_svc_container_sessions WHERE container_type = c.container_type
    AND container_name IN (c.standalone_container_name, (SELECT concurrent_queue_name
      FROM fnd_concurrent_queues WHERE concurrent_queue_id = c.concurrent_queue_id))
    AND action_name = 'ACTIVE';
  IF NOT FOUND THEN
    p_retcode := 2;
    p_errbuf := 'The container of service component ' || p_component_id || ' is not running';
    RETURN;
  END IF;
  INSERT INTO wf_control (event_name, event_key, properties)
  VALUES ('oracle.apps.fnd.cp.gsc.SvcComponent.' || p_operation, p_component_id::text,
    'CONTAINER_TYPE=' || s.container_type || chr(10) || 'CONTAINER_PROCESS_ID=' || s.process_id
    || chr(10) || 'COMPONENT_ID=' || p_component_id
    || coalesce(chr(10) || 'OPERATION_PARAMETERS=' || p_params, ''));
  IF p_status IS NOT NULL THEN
    UPDATE fnd_svc_components SET component_status = p_status, last_update_date = LOCALTIMESTAMP
    WHERE component_id = p_component_id;
  END IF;
  p_retcode := 0;
  p_errbuf := NULL;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_svc_component.start_component(p_component_id numeric,
  INOUT p_retcode integer, INOUT p_errbuf varchar) AS $$
BEGIN
  SELECT * INTO p_retcode, p_errbuf
  FROM fnd_svc_component.raise_control_event(p_component_id, 'start', 'STARTING', NULL);
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE PROCEDURE fnd_svc_component.stop_component(p_component_id numeric,
  INOUT p_retcode integer, INOUT p_errbuf varchar) AS $$
BEGIN
  SELECT * INTO p_retcode, p_errbuf
  FROM fnd_svc_component.raise_control_event(p_component_id, 'stop', 'STOPPING', NULL);
END $$ LANGUAGE plpgsql;

-- Value sets and the segment qualifiers their values carry, read by the flexfield engine; the
-- sample independent value set holds cost centre numbers.
CREATE TABLE IF NOT EXISTS fnd_flex_value_sets (
  flex_value_set_id          numeric PRIMARY KEY,
  flex_value_set_name        varchar(60) NOT NULL UNIQUE,
  validation_type            varchar(1) NOT NULL,
  format_type                varchar(1) NOT NULL,
  maximum_size               numeric NOT NULL,
  number_precision           numeric,
  alphanumeric_allowed_flag  varchar(1) NOT NULL,
  uppercase_only_flag        varchar(1) NOT NULL,
  numeric_mode_enabled_flag  varchar(1) NOT NULL,
  longlist_flag              varchar(1) NOT NULL,
  security_enabled_flag      varchar(1) NOT NULL,
  minimum_value              varchar(150),
  maximum_value              varchar(150),
  parent_flex_value_set_id   numeric,
  description                varchar(240)
);
INSERT INTO fnd_flex_value_sets (flex_value_set_id, flex_value_set_name, validation_type,
  format_type, maximum_size, alphanumeric_allowed_flag, uppercase_only_flag,
  numeric_mode_enabled_flag, longlist_flag, security_enabled_flag, minimum_value, maximum_value)
  VALUES (1002470, 'FND_TEST_COST_CENTER', 'I', 'N', 4, 'N', 'N', 'Y', 'N', 'N', '100', '9999')
  ON CONFLICT DO NOTHING;
CREATE TABLE IF NOT EXISTS fnd_flex_validation_qualifiers (
  id_flex_application_id  numeric NOT NULL,
  id_flex_code            varchar(4) NOT NULL,
  flex_value_set_id       numeric NOT NULL,
  segment_attribute_type  varchar(30) NOT NULL,
  value_attribute_type    varchar(30) NOT NULL,
  assignment_date         timestamp NOT NULL DEFAULT LOCALTIMESTAMP
);
CREATE TABLE IF NOT EXISTS fnd_value_attribute_types (
  application_id          numeric NOT NULL,
  id_flex_code            varchar(4) NOT NULL,
  segment_attribute_type  varchar(30) NOT NULL,
  value_attribute_type    varchar(30) NOT NULL,
  default_value           varchar(30),
  PRIMARY KEY (application_id, id_flex_code, segment_attribute_type, value_attribute_type)
);
-- A request set's earlier request, as its copy reads it: the actions of its programs' requests by the
-- set's program (fnd_run_req_pp_actions), the name of a notified role, and a program's arguments by the
-- flexfield's columns (fnd_set_copy.set_program_args: the set's request, the set's program; the
-- arguments from the third on, and whether that program's request was found).
CREATE OR REPLACE VIEW fnd_run_req_pp_actions AS
  SELECT c.parent_request_id, p.request_set_id, p.set_application_id, p.request_set_program_id, a.action_type,
         a.sequence, a.arguments, NULL::varchar AS orig_system, NULL::numeric AS orig_system_id, a.status_s_flag,
         a.status_w_flag, a.status_f_flag
    FROM fnd_conc_pp_actions a JOIN fnd_concurrent_requests c ON c.request_id = a.concurrent_request_id
    JOIN fnd_concurrent_requests q ON q.request_id = c.parent_request_id
    JOIN fnd_request_set_programs p ON CAST(p.set_application_id AS varchar) = q.argument1
     AND CAST(p.request_set_id AS varchar) = q.argument2 AND p.program_application_id = c.program_application_id
     AND p.concurrent_program_id = c.concurrent_program_id;
CREATE OR REPLACE FUNCTION fnd_conc_request_pkg.role_info(role varchar, orig_system varchar, orig_system_id numeric)
  RETURNS varchar AS $$
  SELECT coalesce((SELECT display_name FROM wf_role_lov_vl WHERE name = role), role)
$$ LANGUAGE sql STABLE;
CREATE SCHEMA IF NOT EXISTS fnd_set_copy;
CREATE OR REPLACE FUNCTION fnd_set_copy.set_program_args(INOUT binds varchar[], OUT result boolean) AS $$
DECLARE
  r jsonb;
  s record;
BEGIN
  SELECT to_jsonb(q) || coalesce(to_jsonb(x), '{}') INTO r FROM fnd_concurrent_requests q
    JOIN fnd_request_set_programs p ON p.program_application_id = q.program_application_id
     AND p.concurrent_program_id = q.concurrent_program_id
    LEFT JOIN fnd_conc_request_arguments x ON x.request_id = q.request_id
   WHERE q.parent_request_id = binds[1]::numeric AND p.request_set_program_id = binds[2]::numeric
   ORDER BY q.request_id LIMIT 1;
  result := r IS NOT NULL;
  FOR s IN SELECT u.application_column_name AS col, row_number() OVER (ORDER BY u.column_seq_num) AS k
      FROM fnd_descr_flex_column_usages u JOIN fnd_concurrent_programs p ON p.application_id = u.application_id
       AND u.descriptive_flexfield_name = '$SRS$.' || p.concurrent_program_name
     WHERE result AND u.enabled_flag = 'Y' AND p.application_id = (r ->> 'program_application_id')::numeric
       AND p.concurrent_program_id = (r ->> 'concurrent_program_id')::numeric LOOP
    binds[substr(s.col, 10)::integer + 2] := r ->> ('argument' || s.k);
  END LOOP;
END $$ LANGUAGE plpgsql;
