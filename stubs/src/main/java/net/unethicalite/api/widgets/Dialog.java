// Stand-in for the automation API's Dialog: the scenario's open dialog and its options.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Dialog
{
    public static boolean isOpen()
    {
        return options() != null;
    }

    public static boolean isViewingOptions()
    {
        return isOpen() && !options().isEmpty();
    }

    public static boolean hasOption(String option)
    {
        return isOpen() && options().contains(option);
    }

    public static boolean chooseOption(String... choices)
    {
        for (String option : isOpen() ? options() : List.<String>of())
        {
            if (Arrays.asList(choices).contains(option))
            {
                return choose(option);
            }
        }
        return false;
    }

    public static boolean chooseOption(int index)
    {
        return isOpen() && index >= 1 && index <= options().size() && choose(options().get(index - 1));
    }

    private static boolean choose(String option)
    {
        Static.getClient().act("choose option " + option);
        return true;
    }

    private static List<String> options()
    {
        return Static.getClient().dialog;
    }
}
