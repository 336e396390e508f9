// Stand-in for the uni-app runtime (its weex layer, host, not served by any registry): marks a
// module method that JS may call; uiThread says whether the runtime calls it on the UI thread.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;
}
