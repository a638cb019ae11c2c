package xyz.alvetra.framework.common.utils;

import java.io.UncheckedIOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * description: JSON转换；
 */
public class JsonMapper {

    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * 对象 >> JSON文本
     */
    public String toJson(Object object) {
        try {
            return objectMapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
