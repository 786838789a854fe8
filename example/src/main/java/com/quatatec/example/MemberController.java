/*
 * Maps three GET paths straight onto MemberMapper queries and returns their rows unchanged. Spring
 * serialises each list of column maps as a JSON array of objects. The mapper comes in through the
 * constructor, and the controller holds no other state.
 */
package com.quatatec.example;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class MemberController {

    private final MemberMapper memberMapper;

    public MemberController(MemberMapper memberMapper) {
        this.memberMapper = memberMapper;
    }

    @GetMapping("/members")
    public List<Map<String, Object>> members() {
        return memberMapper.listMembersWithOrders();
    }

    @GetMapping("/members/all")
    public List<Map<String, Object>> allMembers() {
        return memberMapper.listAllMembers();
    }

    @GetMapping("/levels")
    public List<Map<String, Object>> levels() {
        return memberMapper.listLevels();
    }
}
