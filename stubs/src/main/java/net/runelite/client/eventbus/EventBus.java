// Stand-in for the client's EventBus: hands each event to every @Subscribe method that takes it.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class EventBus
{
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    public void post(Object event)
    {
        for (Object subscriber : new ArrayList<>(subscribers))
        {
            for (Method method : subscriber.getClass().getMethods())
            {
                // Any supertype parameter matches here, in getMethods' unspecified order; RuneLite
                // matches the event's exact class and orders subscribers by priority.
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(subscriber, event);
                    }
                    catch (InvocationTargetException | IllegalAccessException e)
                    {
                        Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                        log.warn("{}.{} failed", subscriber.getClass().getSimpleName(), method.getName(), cause);
                    }
                }
            }
        }
    }
}
