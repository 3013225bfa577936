create table if not exists blade_report_file (
  id bigint not null primary key,
  name varchar(255) not null,
  content longtext,
  create_time datetime,
  update_time datetime
);
create table if not exists blade_report_manage (
  id bigint not null primary key,
  tenant_id varchar(12),
  code varchar(64),
  report_type varchar(64),
  report_nature varchar(64),
  params varchar(255),
  report_file_id bigint
);
create table if not exists blade_dict (code varchar(64), dict_key varchar(64), dict_value varchar(255));
create table if not exists blade_dict_biz (code varchar(64), dict_key varchar(64), dict_value varchar(255));
create table if not exists blade_param (param_key varchar(64), param_value varchar(255));
create table if not exists base_student (
  id bigint not null primary key,
  student_no varchar(64),
  student_name varchar(64),
  is_deleted int default 0
);
create table if not exists base_student_enrol (id bigint not null primary key, candidate_no varchar(64));
