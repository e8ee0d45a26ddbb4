// Stand-in for org.simple.eventbus.Subscriber (AndroidEventBus), not served by any registry.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a one-parameter method that receives events posted with its tag. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** The tag of a post without tag. */
    String DEFAULT_TAG = "default_tag";

    String tag() default DEFAULT_TAG;
}
