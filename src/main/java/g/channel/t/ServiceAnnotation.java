/*
 * Marks a type with an optional string value; class retention keeps it in class files but not for
 * runtime reflection.
 */
package g.channel.t;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ServiceAnnotation {
    String value() default "";
}
