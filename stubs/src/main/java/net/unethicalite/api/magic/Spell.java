// Stand-in for the automation API's Spell.
package net.unethicalite.api.magic;

public interface Spell
{
    boolean canCast();
}
