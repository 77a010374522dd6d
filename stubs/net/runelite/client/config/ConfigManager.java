// Stand-in for the host (RuneLite's client): stores settings and answers a plug-in's settings interface.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, value);
    }

    // Each @ConfigItem answers the value set for it, else the interface's default.
    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String key = item == null ? null : group + "." + item.keyName();
            if (values.containsKey(key)) {
                return values.get(key);
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }
}
