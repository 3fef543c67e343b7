/*
 * Declares the plug-in's two settings under the squirewhisperer group: the bank to restock at,
 * which defaults to Edgeville, and the gear and supplies loadout to take.
 */
package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.BankLoadouts;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config
{
    @ConfigItem(
            keyName = "bank",
            name = "Bank",
            description = "The bank to restock at"
    )
    default Bank bank()
    {
        return Bank.EDGEVILLE;
    }

    @ConfigItem(
            keyName = "bankLoadout",
            name = "Bank loadout",
            description = "The gear and supplies to take on a trip"
    )
    default BankLoadouts bankLoadout()
    {
        // A fresh BankLoadouts is the default. The plugin test expects its selected loadout to be
        // null when the scenario sets no value.
        return new BankLoadouts();
    }
}
