/* Stand-in for the talvefen framework's PreAuth (not served): only the annotation; the sign-in and permission service is not rebuilt. */
package org.talvefen.core.secure.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PreAuth {
	String value();
}
