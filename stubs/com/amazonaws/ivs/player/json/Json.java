// Stand-in for the Amazon IVS player SDK's configuration field annotation (com.amazonaws:ivs-player,
// not served), as the SDK's ConfigurationParser reads it: the JSON key (empty: the field's name) and
// whether the key must be present.
package com.amazonaws.ivs.player.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Json {
    String value() default "";

    boolean required() default false;
}
