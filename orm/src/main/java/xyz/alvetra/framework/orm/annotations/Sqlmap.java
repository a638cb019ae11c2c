package xyz.alvetra.framework.orm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description: Marks a Mapper method with its DML type;
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Sqlmap {

    /**
     * @return @Dml
     * @see Dml
     */
    Dml value() default Dml.DEFAULT;

    // DML kinds a Mapper method can be marked with; DEFAULT is what an unmarked annotation
    // carries.
    enum Dml {
        DEFAULT, SELECT, DELETE, UPDATE, INSERT
    }
}
