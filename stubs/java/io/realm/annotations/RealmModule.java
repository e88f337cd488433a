/*
 * Stand-in for Realm's @RealmModule annotation (io.realm.annotations.RealmModule): a = library,
 * c = the classes of the schema. The stand-in store keeps any RealmObject class, so nothing reads
 * them.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    boolean a() default false;

    Class<?>[] c() default {};
}
