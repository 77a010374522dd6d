// Stand-in for the host (RuneLite's client): the bounds of a number setting.
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Range {
    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
