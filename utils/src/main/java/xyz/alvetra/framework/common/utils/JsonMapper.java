/*
 * Serializes objects to JSON text with one static ObjectMapper shared by all instances, and
 * rethrows Jackson's checked processing errors as UncheckedIOException.
 */
package xyz.alvetra.framework.common.utils;

import java.io.UncheckedIOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * description: JSON转换；
 */
public class JsonMapper {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * 对象 >> JSON文本
     */
    public String toJson(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
