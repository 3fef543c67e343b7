/*
 * Three named states with no data or behaviour of their own.
 */
package app.tasks;

public enum BrewState
{
    NONE,
    BREWING,
    RESTORING
}
