// Stand-in for the client's ConfigManager: settings come from the scenario's "config" object.
package net.runelite.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;

@Singleton
public class ConfigManager
{
    @Inject
    private Client client;

    @SuppressWarnings("unchecked")
    public <T> T getConfig(Class<T> type)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            JsonObject values = client.config;
            if (item != null && values != null && values.has(item.keyName()))
            {
                // Parsed from the scenario JSON on every call, while RuneLite converts its stored
                // string value.
                return new Gson().fromJson(values.get(item.keyName()), method.getGenericReturnType());
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        });
    }
}
