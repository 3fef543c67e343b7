// Stand-in for the client's PluginDescriptor annotation.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor
{
    /**
     * Only name and enabledByDefault; RuneLite's PluginDescriptor also has description, tags and
     * others.
     */
    String name();

    boolean enabledByDefault() default true;
}
