-- Job store of the report scheduler (Quartz 1.8, JobStoreTX with PostgreSQLDelegate and the
-- QRTZ_ table prefix). Loaded by .ci/db; safe to run again.
CREATE TABLE IF NOT EXISTS qrtz_job_details (
  job_name          varchar(200) NOT NULL,
  job_group         varchar(200) NOT NULL,
  description       varchar(250),
  job_class_name    varchar(250) NOT NULL,
  is_durable        boolean NOT NULL,
  is_volatile       boolean NOT NULL,
  is_stateful       boolean NOT NULL,
  requests_recovery boolean NOT NULL,
  job_data          bytea,
  PRIMARY KEY (job_name, job_group)
);
CREATE TABLE IF NOT EXISTS qrtz_job_listeners (
  job_name     varchar(200) NOT NULL,
  job_group    varchar(200) NOT NULL,
  job_listener varchar(200) NOT NULL,
  PRIMARY KEY (job_name, job_group, job_listener),
  FOREIGN KEY (job_name, job_group) REFERENCES qrtz_job_details (job_name, job_group)
);
CREATE TABLE IF NOT EXISTS qrtz_triggers (
  trigger_name   varchar(200) NOT NULL,
  trigger_group  varchar(200) NOT NULL,
  job_name       varchar(200) NOT NULL,
  job_group      varchar(200) NOT NULL,
  is_volatile    boolean NOT NULL,
  description    varchar(250),
  next_fire_time bigint,
  prev_fire_time bigint,
  priority       integer,
  trigger_state  varchar(16) NOT NULL,
  trigger_type   varchar(8) NOT NULL,
  start_time     bigint NOT NULL,
  end_time       bigint,
  calendar_name  varchar(200),
  misfire_instr  smallint,
  job_data       bytea,
  PRIMARY KEY (trigger_name, trigger_group),
  FOREIGN KEY (job_name, job_group) REFERENCES qrtz_job_details (job_name, job_group)
);
CREATE TABLE IF NOT EXISTS qrtz_simple_triggers (
  trigger_name    varchar(200) NOT NULL,
  trigger_group   varchar(200) NOT NULL,
  repeat_count    bigint NOT NULL,
  repeat_interval bigint NOT NULL,
  times_triggered bigint NOT NULL,
  PRIMARY KEY (trigger_name, trigger_group),
  FOREIGN KEY (trigger_name, trigger_group) REFERENCES qrtz_triggers (trigger_name, trigger_group)
);
CREATE TABLE IF NOT EXISTS qrtz_cron_triggers (
  trigger_name    varchar(200) NOT NULL,
  trigger_group   varchar(200) NOT NULL,
  cron_expression varchar(120) NOT NULL,
  time_zone_id    varchar(80),
  PRIMARY KEY (trigger_name, trigger_group),
  FOREIGN KEY (trigger_name, trigger_group) REFERENCES qrtz_triggers (trigger_name, trigger_group)
);
CREATE TABLE IF NOT EXISTS qrtz_blob_triggers (
  trigger_name  varchar(200) NOT NULL,
  trigger_group varchar(200) NOT NULL,
  blob_data     bytea,
  PRIMARY KEY (trigger_name, trigger_group),
  FOREIGN KEY (trigger_name, trigger_group) REFERENCES qrtz_triggers (trigger_name, trigger_group)
);
CREATE TABLE IF NOT EXISTS qrtz_trigger_listeners (
  trigger_name     varchar(200) NOT NULL,
  trigger_group    varchar(200) NOT NULL,
  trigger_listener varchar(200) NOT NULL,
  PRIMARY KEY (trigger_name, trigger_group, trigger_listener),
  FOREIGN KEY (trigger_name, trigger_group) REFERENCES qrtz_triggers (trigger_name, trigger_group)
);
CREATE TABLE IF NOT EXISTS qrtz_calendars (
  calendar_name varchar(200) NOT NULL PRIMARY KEY,
  calendar      bytea NOT NULL
);
CREATE TABLE IF NOT EXISTS qrtz_paused_trigger_grps (
  trigger_group varchar(200) NOT NULL PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS qrtz_fired_triggers (
  entry_id          varchar(95) NOT NULL PRIMARY KEY,
  trigger_name      varchar(200) NOT NULL,
  trigger_group     varchar(200) NOT NULL,
  is_volatile       boolean NOT NULL,
  instance_name     varchar(200) NOT NULL,
  fired_time        bigint NOT NULL,
  priority          integer NOT NULL,
  state             varchar(16) NOT NULL,
  job_name          varchar(200),
  job_group         varchar(200),
  is_stateful       boolean,
  requests_recovery boolean
);
CREATE TABLE IF NOT EXISTS qrtz_scheduler_state (
  instance_name     varchar(200) NOT NULL PRIMARY KEY,
  last_checkin_time bigint NOT NULL,
  checkin_interval  bigint NOT NULL
);
CREATE TABLE IF NOT EXISTS qrtz_locks (
  lock_name varchar(40) NOT NULL PRIMARY KEY
);
INSERT INTO qrtz_locks VALUES
  ('TRIGGER_ACCESS'), ('JOB_ACCESS'), ('CALENDAR_ACCESS'), ('STATE_ACCESS'), ('MISFIRE_ACCESS')
ON CONFLICT DO NOTHING;
