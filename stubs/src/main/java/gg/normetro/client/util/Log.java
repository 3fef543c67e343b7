// Stand-in for the Squire framework's Log: hands on to SLF4J, with {} placeholders.
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
    private static final Logger log = LoggerFactory.getLogger("Squire");

    public static void info(String message, Object... args)
    {
        log.info(message, args);
    }

    public static void error(String message, Object... args)
    {
        log.error(message, args);
    }
}
