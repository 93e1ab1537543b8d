// Stand-in for ddw.paz.log.LocalLogTag (obfuscated logging library, not served): the log tag a class or method is marked with.
package ddw.paz.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface LocalLogTag {
    String value();
}
