/*
 * Wraps one shared ObjectMapper, configured once, for reading and writing JSON. Both directions
 * log the failure and return null instead of throwing checked exceptions.
 */
package com.quatatec.utils.jacksonutils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON 与对象互转；反序列化时忽略对象中没有的属性
 */
public class JacksonUtil {

    private static final Logger log = LoggerFactory.getLogger(JacksonUtil.class);

    /**
     * A configured ObjectMapper can be shared across threads, so this static instance serves every
     * call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * json 转对象，json 不合法时返回 null
     */
    public static <T> T json2Obj(String json, Class<T> clazz) {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            // Callers must treat null as a parse failure. A JSON literal null also yields null.
            log.error("JacksonUtil#json2Obj error:{}", e.getMessage());
            return null;
        }
    }

    /**
     * 对象转 json，失败时返回 null
     */
    public static String bean2Json(Object obj) {
        try {
            // A null obj serialises to the text null, not to a Java null.
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            log.error("JacksonUtil#bean2Json error:{}", e.getMessage());
            return null;
        }
    }
}
