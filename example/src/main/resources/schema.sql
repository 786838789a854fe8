create table t_member (id bigint primary key, name varchar(50), sys_company_id bigint);
create table t_member_order (id bigint primary key, member_id bigint, order_no varchar(20), sys_company_id bigint);
create table t_level_dict (code varchar(20) primary key, label varchar(50), sys_company_id bigint);
