/* Stand-in for the talvefen framework's ApiLog (not served): marks a logged endpoint. */
package org.talvefen.core.log.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiLog {
	String value() default "";
}
