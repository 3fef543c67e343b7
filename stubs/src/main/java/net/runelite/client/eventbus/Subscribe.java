// Stand-in for the client's Subscribe annotation.
package net.runelite.client.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no priority element, unlike RuneLite's Subscribe.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe
{
}
