insert into t_member values (1, 'Ann', 1), (2, 'Bob', 2), (3, 'Cid', 1), (4, 'Dee', 2);
insert into t_member_order values (1, 1, 'A-001', 1), (2, 2, 'B-001', 2), (3, 3, 'A-002', 1);
insert into t_level_dict values ('GOLD', 'gold', 1), ('SILVER', 'silver', 2);
