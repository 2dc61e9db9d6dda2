-- Sample data for the repository's sample reports (loaded by .ci/db; safe to run again).
CREATE TABLE IF NOT EXISTS departments (
  department_id   integer PRIMARY KEY,
  department_name varchar(60) NOT NULL
);
CREATE TABLE IF NOT EXISTS employees (
  employee_id   integer PRIMARY KEY,
  first_name    varchar(40),
  last_name     varchar(40) NOT NULL,
  department_id integer REFERENCES departments,
  salary        numeric(10,2),
  hire_date     date
);
INSERT INTO departments VALUES
  (10, 'Administration'), (20, 'Marketing'), (30, 'Purchasing')
ON CONFLICT DO NOTHING;
INSERT INTO employees VALUES
  (100, 'Ada', 'King', 10, 24000, '2003-06-17'),
  (101, 'Neil', 'Kochhar', 10, 17000, '2005-09-21'),
  (201, 'Mia', 'Hartstein', 20, 13000, '2004-02-17'),
  (202, 'Pat', 'Fay', 20, 6000, '2005-08-17'),
  (114, 'Den', 'Raphaely', 30, 11000, '2002-12-07'),
  (115, 'Alex', 'Khoo', 30, 3100, '2003-05-18')
ON CONFLICT DO NOTHING;

-- The data engine's database trigger sample: a package (a schema here) whose function keeps the
-- minimum salary for the session, where a data set reads it, and lets the run go on only for a
-- positive value.
CREATE SCHEMA IF NOT EXISTS de_demo;
CREATE OR REPLACE FUNCTION de_demo.before_data(p_min_sal numeric) RETURNS boolean AS $$
BEGIN
  PERFORM set_config('de_demo.min_sal', p_min_sal::text, false);
  RETURN p_min_sal > 0;
END $$ LANGUAGE plpgsql;
