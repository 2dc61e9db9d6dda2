-- Job history tables of the report scheduler (PostgreSQL): the scheduled and run jobs
-- (XmlpSchedJobInfo), their outputs (XmlpSchedOutput) and deliveries (XmlpSchedDelivery).
-- Properties columns hold the Properties file format. Safe to run again.
CREATE SEQUENCE IF NOT EXISTS xmlp_sched_job_seq;
CREATE SEQUENCE IF NOT EXISTS xmlp_sched_output_seq;
CREATE SEQUENCE IF NOT EXISTS xmlp_sched_delivery_seq;

CREATE TABLE IF NOT EXISTS xmlp_sched_job (
  job_id                  bigint PRIMARY KEY DEFAULT nextval('xmlp_sched_job_seq'),
  job_type                char(1),
  parent_job_id           bigint,
  instance_id             bigint,
  job_group               varchar(200),
  user_job_name           varchar(200),
  report_url              varchar(2000),
  status                  char(1),
  deleted                 char(1) DEFAULT 'N',
  status_detail           text,
  start_date              timestamp,
  end_date                timestamp,
  owner                   varchar(200),
  issuer                  varchar(200),
  shared_option           char(1),
  schedule_description    text,
  schedule_source         varchar(20),
  schedule_context        text,
  bursting                char(1),
  run_type                char(1),
  locale                  varchar(30),
  xschurl                 varchar(2000),
  user_description        text,
  delivery_description    text,
  report_parameters       bytea,
  schedule_parameters     bytea,
  delivery_parameters     bytea,
  bursting_parameters     bytea,
  notification_parameters bytea,
  xml_data                bytea,
  xml_data_content_type   varchar(100),
  created                 timestamp DEFAULT now(),
  last_updated            timestamp DEFAULT now()
);
CREATE INDEX IF NOT EXISTS xmlp_sched_job_parent ON xmlp_sched_job (parent_job_id);
CREATE INDEX IF NOT EXISTS xmlp_sched_job_owner ON xmlp_sched_job (owner);

CREATE TABLE IF NOT EXISTS xmlp_sched_output (
  output_id                  bigint PRIMARY KEY DEFAULT nextval('xmlp_sched_output_seq'),
  job_id                     bigint NOT NULL REFERENCES xmlp_sched_job (job_id) ON DELETE CASCADE,
  user_job_name              varchar(200),
  output_name                varchar(500),
  status                     char(1),
  status_detail              text,
  output_parameters          bytea,
  message                    bytea,
  document_data              bytea,
  document_data_content_type varchar(100),
  xml_data                   bytea,
  xml_data_content_type      varchar(100),
  created                    timestamp DEFAULT now(),
  last_updated               timestamp DEFAULT now()
);
CREATE INDEX IF NOT EXISTS xmlp_sched_output_job ON xmlp_sched_output (job_id);

CREATE TABLE IF NOT EXISTS xmlp_sched_delivery (
  delivery_id         bigint PRIMARY KEY DEFAULT nextval('xmlp_sched_delivery_seq'),
  output_id           bigint NOT NULL REFERENCES xmlp_sched_output (output_id) ON DELETE CASCADE,
  parent_delivery_id  bigint,
  status              char(1),
  status_detail       text,
  delivery_parameters bytea,
  created             timestamp DEFAULT now(),
  last_updated        timestamp DEFAULT now()
);
CREATE INDEX IF NOT EXISTS xmlp_sched_delivery_output ON xmlp_sched_delivery (output_id);
