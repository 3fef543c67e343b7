// Stand-in for the Squire framework's SquireUtil marker annotation.
package gg.normetro.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SquireUtil
{
}
