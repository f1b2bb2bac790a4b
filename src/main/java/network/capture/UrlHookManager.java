/*
 * Installs intercepting handlers for http and https by reaching into URL's static
 * protocol-to-handler map through reflection. Each registered handler is replaced with a
 * UrlStreamHandlerInterceptor that wraps the original. onAgentStart gathers services into a
 * HookContext and calls initHooks, and apply2 reapplies remote settings and calls initHooks again.
 * initHooks hooks when the raw capture feature is on and disables existing interceptors when it is
 * off. The static hookState and streamHandlersField are shared by all instances. Each interceptor
 * forwards handler calls to the original through cached reflective Method objects and wraps
 * connections whose URL matches a filter rule.
 */
package network.capture;

import app.rules.UrlRule;
import app.config.AgentListener;
import app.config.Feature;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.DelegationException;
import app.events.EventBus;
import app.scheduler.Scheduler;
import app.snapshot.view.ServiceLocator;
import app.text.StringUtils;
import app.reflect.ClassNames;

import logging.Logger;
import logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

public final class UrlHookManager implements UploadPolicy, AgentListener {

    public static final Logger log = LoggerFactory.getLogger(UrlHookManager.class);
    public boolean firebasePerfActive;
    public final ClassNames env;
    /**
     * Built in onAgentStart. apply2 does nothing while it is null and locks on it while applying
     * settings, and each interceptor created here reads its settings.
     */
    public HookContext context;
    /**
     * Assigned in onAgentStart; initHooks dereferences it, so initHooks must not run before
     * onAgentStart.
     */
    public FeatureRegistry config;
    // 1 = not initialized, 2 = failed, 3 = reflection field ready
    public static int hookState = 1;
    /**
     * URL's handler map field; it is static, so it is read with get(null).
     */
    public static Field streamHandlersField;
    /**
     * Weak references keep this list from holding interceptors alive; the URL handler map holds
     * the installed ones.
     */
    public List<WeakReference<UrlStreamHandlerInterceptor>> interceptors =
            Collections.synchronizedList(new ArrayList<WeakReference<UrlStreamHandlerInterceptor>>());

    public UrlHookManager(ClassNames env) {
        this.env = env;
    }

    public boolean isSupportedProtocol(String protocol) {
        try {
            new URL(protocol.concat("://dummy.com"));
            return true;
        } catch (MalformedURLException e) {
            log.log('e', "Failed creating url for protocol %s", protocol, e);
            return false;
        }
    }

    @Override
    public void onQueueDepleted() {

    }

    public void disableInterceptors() {
        // After a failure interceptors is an unmodifiable empty list, so returning early on empty
        // keeps clear() from being called on it.
        if (interceptors.isEmpty()) return;
        for (WeakReference<UrlStreamHandlerInterceptor> handlerRef : interceptors) {
            UrlStreamHandlerInterceptor handler = handlerRef.get();
            // A disabled interceptor stays installed and keeps delegating every call, but
            // wrapConnection then returns connections unwrapped.
            if (handler != null) handler.enabled = false;
        }
        interceptors.clear();
    }

    // Replaces the handler registered in URL's handler map with an intercepting one
    public synchronized boolean hookProtocol(String protocol) {
        try {
            Map<String, URLStreamHandler> streamHandlers = (Map<String, URLStreamHandler>) streamHandlersField.get(null);
            URLStreamHandler originalHandler = streamHandlers.get(protocol);
            if (originalHandler == null) {
                log.log('w', "UnExpected Handler for %s is null", protocol);
                return false;
            }
            // An installed interceptor is unwrapped to its delegate, so rehooking on each
            // initHooks call wraps the original handler instead of stacking interceptors.
            if (originalHandler instanceof UrlStreamHandlerInterceptor) {
                originalHandler = ((UrlStreamHandlerInterceptor) originalHandler).delegate;
            }
            log.log('i', "Hooking handler %s for protocol %s with URLStreamHandlerInterceptor",
                    originalHandler.getClass().getName(), protocol);
            UrlStreamHandlerInterceptor interceptor = new UrlStreamHandlerInterceptor(context, originalHandler);
            streamHandlers.put(protocol, interceptor);
            interceptors.add(new WeakReference<>(interceptor));
            return true;
        } catch (IllegalAccessException ex) {
            // Either failure marks hooking failed for all instances and leaves an empty
            // unmodifiable list, so later disableInterceptors calls return at once.
            hookState = 2;
            interceptors = Collections.unmodifiableList(
                    new ArrayList<WeakReference<UrlStreamHandlerInterceptor>>());
            log.log('e', "Exception while trying to obtain streamHandlers field of URL", ex);
        } catch (ClassCastException ex) {
            hookState = 2;
            interceptors = Collections.unmodifiableList(
                    new ArrayList<WeakReference<UrlStreamHandlerInterceptor>>());
            log.log('e', "Exception when trying to cast streamHandlers field to Map<String, URLStreamHandler>", ex);
        }
        return false;
    }

    public void initHooks() {
        // This runs again on every apply2, so turning the feature off remotely disables
        // interceptors and skips hooking.
        if (!config.isEnabled(Feature.rawCapture)) {
            disableInterceptors();
            return;
        }
        // The reflective lookup runs once per process: state 3 on success and 2 on any failure,
        // and neither state is retried.
        if (hookState == 1) {
            try {
                // setAccessible is needed because the field is not public.
                streamHandlersField = URL.class.getDeclaredField(ClassNames.urlHandlersFieldName);
                streamHandlersField.setAccessible(true);
                hookState = 3;
            } catch (Exception ex) {
                log.log('e', "Failed to initialize reflection fields for URL hooking", ex);
                hookState = 2;
                interceptors = Collections.unmodifiableList(
                        new ArrayList<WeakReference<UrlStreamHandlerInterceptor>>());
            }
        }

        // Hooks only when the field is ready and both protocols already have handlers.
        if (hookState == 3 && isSupportedProtocol("http") && isSupportedProtocol("https")) {
            if (ClassNames.firebasePerformanceDetected) {
                log.log('s', "Running in parallel with firebase performance");
                firebasePerfActive = true;
            }
            // A fresh list replaces the previous one before hooking, so only interceptors
            // installed by this call are tracked.
            interceptors = Collections.synchronizedList(
                    new ArrayList<WeakReference<UrlStreamHandlerInterceptor>>());
            // The || short-circuits: if hooking http fails, https is not attempted.
            if (!hookProtocol("http") || !hookProtocol("https")) {
                log.log('w', "Hooking http and https protocol failed");
            }
        }
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.commonKeys;
    }

    @Override
    public void apply2(RemoteConfig config) {
        // config here is the parameter, not the field. Settings change under the context lock,
        // then initHooks re-evaluates the feature flag.
        if (context != null) {
            synchronized (context) {
                context.settings.apply2(config);
            }
            initHooks();
            // firebasePerfActive never resets, so the warning is added on every later apply2.
            if (firebasePerfActive) {
                config.put("We’ve detected both Firebase performance monitoring and sessionkit are activated, " +
                        "Please consider using only one of the two", "warnMsg");
            }
        }
    }

    @Override
    public void onAgentStart(ServiceLocator locator) {
        // Services are fetched by numeric id and cast. config must be assigned before initHooks,
        // which reads it.
        config = (FeatureRegistry) locator.getService(12);
        EventBus q = (EventBus) locator.getService(4);
        RemoteConfig c = (RemoteConfig) locator.getService(11);
        Scheduler sched = (Scheduler) locator.getService(10);
        // A new HookContext is built on each start; interceptors created earlier keep the context
        // they were built with.
        context = new HookContext(q, c, sched);
        initHooks();
    }

    @Override
    public void onAgentStop() {
        // Interceptors are only disabled here and stay in URL's handler map.
        disableInterceptors();
    }

    /**
     * The handler methods are protected, and a subclass cannot call them on another
     * URLStreamHandler instance directly. So each overridden call reaches the wrapped handler by
     * reflection, and returned HTTP connections are wrapped for capture.
     */
    public static final class UrlStreamHandlerInterceptor extends URLStreamHandler implements AgentListener {

        public static final Logger log = LoggerFactory.getLogger(UrlStreamHandlerInterceptor.class);
        /**
         * Set by disableInterceptors and the agent start/stop callbacks; only wrapConnection reads
         * it.
         */
        public boolean enabled;
        /**
         * Keys name the method and its parameter list, so overloads such as the two openConnection
         * and setURL forms get separate entries.
         */
        public final ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();
        public final URLStreamHandler delegate;
        /**
         * Holds keys whose call raised SecurityException. Those calls fall back to
         * URLStreamHandler's own implementation from then on.
         */
        public final Set<String> unsupportedMethods = Collections.synchronizedSet(new HashSet<String>());
        public final HookContext context;

        public UrlStreamHandlerInterceptor(HookContext context, URLStreamHandler delegate) {
            this.delegate = delegate;
            this.context = context;
            this.enabled = true;
        }

        /**
         * Unchecked exceptions thrown by the delegate are rethrown unwrapped, so callers can catch
         * its SecurityException. Checked causes and access failures are logged and yield null.
         */
        public Object invokeDelegate(Method method, Object... params) {
            try {
                return method.invoke(delegate, params);
            } catch (InvocationTargetException e) {
                log.log('e', "InvocationTargetException Exception %s when trying to invoke method %s " +
                                "with %d parameters on class %s",
                        e.getMessage(), method.getName(), params.length, delegate.getClass().getName());
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
            } catch (IllegalAccessException e) {
                log.log('e', "IllegalAccessException Exception %s when trying to invoke method %s " +
                                "with %d parameters on class %s",
                        e.getMessage(), method.getName(), params.length, delegate.getClass().getName());
            }
            return null;
        }

        @Override
        public void onQueueDepleted() {

        }

        // Looks the method up along the delegate's class hierarchy and caches it under cacheKey
        public void cacheMethod(String cacheKey, String methodName, Class<?>... parameterTypes) {
            final URLStreamHandler handler = delegate;
            Class c = handler.getClass();
            Method originalMethod = null;
            while (URLStreamHandler.class.isAssignableFrom(c)) {
                try {
                    originalMethod = c.getDeclaredMethod(methodName, parameterTypes);
                    // setAccessible lets the protected method be invoked on the delegate.
                    originalMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                    originalMethod = null;
                    log.log('w', "Failed getting method %s with %d parameters from class %s",
                            methodName, parameterTypes.length, c.getName());
                }
                if (originalMethod != null) {
                    break;
                }
                c = c.getSuperclass();
            }
            if (originalMethod == null) {
                log.log('e', "Failed getting method %s for class %s cannot delegate execution...",
                        methodName, handler.getClass().getName());
                throw new DelegationException(StringUtils.concat(
                        "Netlytics java.net.URL Hooking manager could not delegate call to method ", methodName,
                        " of class ", handler.getClass().getName(), ". Please contact netlytics support"));
            }
            // Two threads may both look up and put the same key; the later put stores the Method
            // found by the same lookup.
            methodCache.put(cacheKey, originalMethod);
        }

        @Override
        public void onAgentStop() {
            enabled = false;
        }

        @Override
        public boolean equals(URL url, URL url1) {
            if (unsupportedMethods.contains("equals")) {
                return super.equals(url, url1);
            }
            // The Method is looked up once, on the first call, then reused from the cache.
            if (!methodCache.containsKey("equals")) {
                cacheMethod("equals", "equals", URL.class, URL.class);
            }

            // A SecurityException from the delegate arrives unwrapped through invokeDelegate. The
            // key is then marked unsupported, so this call and later ones use the base
            // implementation.
            try {
                return (Boolean) invokeDelegate(methodCache.get("equals"), url, url1);
            } catch (SecurityException ex) {
                unsupportedMethods.add("equals");
                return super.equals(url, url1);
            }
        }

        @Override
        public int getDefaultPort() {
            if (unsupportedMethods.contains("getDefaultPort")) {
                return super.getDefaultPort();
            }
            if (!methodCache.containsKey("getDefaultPort")) {
                cacheMethod("getDefaultPort", "getDefaultPort");
            }

            try {
                // Same cache-then-fallback pattern as equals, unboxing the delegate's int result.
                return (Integer) invokeDelegate(methodCache.get("getDefaultPort"));
            } catch (SecurityException ex) {
                unsupportedMethods.add("getDefaultPort");
                return super.getDefaultPort();
            }
        }

        @Override
        public InetAddress getHostAddress(URL url) {
            if (unsupportedMethods.contains("getHostAddress")) {
                return super.getHostAddress(url);
            }
            if (!methodCache.containsKey("getHostAddress")) {
                cacheMethod("getHostAddress", "getHostAddress", URL.class);
            }

            try {
                return (InetAddress) invokeDelegate(methodCache.get("getHostAddress"), url);
            } catch (SecurityException ex) {
                unsupportedMethods.add("getHostAddress");
                return super.getHostAddress(url);
            }
        }

        @Override
        public int hashCode(URL url) {
            if (unsupportedMethods.contains("hashCode_URL")) {
                return super.hashCode(url);
            }
            if (!methodCache.containsKey("hashCode_URL")) {
                cacheMethod("hashCode_URL", "hashCode", URL.class);
            }

            try {
                return (Integer) invokeDelegate(methodCache.get("hashCode_URL"), url);
            } catch (SecurityException ex) {
                unsupportedMethods.add("hashCode_URL");
                return super.hashCode(url);
            }
        }

        @Override
        public boolean hostsEqual(URL url, URL url1) {
            if (unsupportedMethods.contains("hostsEqual_URL_URL")) {
                return super.hostsEqual(url, url1);
            }
            if (!methodCache.containsKey("hostsEqual_URL_URL")) {
                cacheMethod("hostsEqual_URL_URL", "hostsEqual", URL.class, URL.class);
            }

            try {
                return (Boolean) invokeDelegate(methodCache.get("hostsEqual_URL_URL"), url, url1);
            } catch (SecurityException ex) {
                unsupportedMethods.add("hostsEqual_URL_URL");
                return super.hostsEqual(url, url1);
            }
        }

        @Override
        public URLConnection openConnection(URL url) {
            // openConnection has no unsupported-method fallback, so unchecked exceptions from the
            // delegate reach the caller.
            if (!methodCache.containsKey("openConnection_url")) {
                cacheMethod("openConnection_url", "openConnection", URL.class);
            }

            return wrapConnection(url, (URLConnection) invokeDelegate(methodCache.get("openConnection_url"), url));
        }

        @Override
        public void parseURL(URL url, String s, int i, int i1) {
            if (unsupportedMethods.contains("parseURL_url_spec_start_end")) {
                super.parseURL(url, s, i, i1);
                return;
            }
            if (!methodCache.containsKey("parseURL_url_spec_start_end")) {
                cacheMethod("parseURL_url_spec_start_end", "parseURL", URL.class, String.class, int.class, int.class);
            }

            try {
                // parseURL works by updating the passed URL, so the null result is discarded.
                invokeDelegate(methodCache.get("parseURL_url_spec_start_end"), url, s, i, i1);
            } catch (SecurityException ex) {
                unsupportedMethods.add("parseURL_url_spec_start_end");
                super.parseURL(url, s, i, i1);
            }
        }

        @Override
        public boolean sameFile(URL url, URL url1) {
            if (unsupportedMethods.contains("sameFilel_URL_URL")) {
                return super.sameFile(url, url1);
            }
            if (!methodCache.containsKey("sameFilel_URL_URL")) {
                cacheMethod("sameFilel_URL_URL", "sameFile", URL.class, URL.class);
            }

            try {
                return (Boolean) invokeDelegate(methodCache.get("sameFilel_URL_URL"), url, url1);
            } catch (SecurityException ex) {
                unsupportedMethods.add("sameFilel_URL_URL");
                return super.sameFile(url, url1);
            }
        }

        @Override
        public void setURL(URL url, String s, String s1, int i, String s2, String s3) {
            if (unsupportedMethods.contains("setURL_URL_protocol_host_port_file_ref")) {
                super.setURL(url, s, s1, i, s2, s3);
                return;
            }
            if (!methodCache.containsKey("setURL_URL_protocol_host_port_file_ref")) {
                cacheMethod("setURL_URL_protocol_host_port_file_ref", "setURL",
                        URL.class, String.class, String.class, int.class, String.class, String.class);
            }

            try {
                invokeDelegate(methodCache.get("setURL_URL_protocol_host_port_file_ref"),
                        url, s, s1, i, s2, s3);
            } catch (SecurityException ex) {
                unsupportedMethods.add("setURL_URL_protocol_host_port_file_ref");
                super.setURL(url, s, s1, i, s2, s3);
            }
        }

        @Override
        public String toExternalForm(URL url) {
            if (unsupportedMethods.contains("toExternalForm_url")) {
                return super.toExternalForm(url);
            }
            if (!methodCache.containsKey("toExternalForm_url")) {
                cacheMethod("toExternalForm_url", "toExternalForm", URL.class);
            }

            try {
                return (String) invokeDelegate(methodCache.get("toExternalForm_url"), url);
            } catch (SecurityException ex) {
                unsupportedMethods.add("toExternalForm_url");
                return super.toExternalForm(url);
            }
        }

        @Override
        public void onAgentStart(ServiceLocator locator) {
            // Re-enables wrapping even after disableInterceptors or onAgentStop.
            this.enabled = true;
        }

        // Wraps the connection when capture is enabled and a rule matches the url
        public URLConnection wrapConnection(URL url, URLConnection original) {
            // Rules are scanned in filterRules order, and the first for which shouldReport is true
            // supplies maxPayloadSize to the wrapper.
            UrlRule r = null;
            for (UrlRule rule :
                    context.settings.filterRules) {
                if (PayloadFilter.shouldReport(rule, url)) {
                    r = rule;
                    break;
                }
            }
            // When disabled, when url is null or when no rule matches, the delegate's connection
            // is returned untouched.
            if (!enabled || url == null || r == null) {
                log.log('d', "filter out payload for url %s", url);
                return original;
            }

            // HttpsURLConnection extends HttpURLConnection, so it is tested first. Anything else
            // is cast to HttpURLConnection, which fits the http and https handlers initHooks
            // installs.
            if (original instanceof HttpsURLConnection) {
                return new MonitoredHttpsConnection(url,
                        (HttpsURLConnection) original, context, r.maxPayloadSize);
            } else {
                return new HttpConnectionWrapper(url,
                        (HttpURLConnection) original, context, r.maxPayloadSize);
            }

        }

        @Override
        public URLConnection openConnection(URL url, Proxy proxy) {
            // The proxy overload is cached under its own key and, like openConnection(URL), has no
            // fallback path.
            if (!methodCache.containsKey("openConnection_url_proxy")) {
                cacheMethod("openConnection_url_proxy", "openConnection", URL.class, Proxy.class);
            }

            return wrapConnection(url, (URLConnection) invokeDelegate(
                    methodCache.get("openConnection_url_proxy"), url, proxy));
        }

        @Override
        public void setURL(URL url, String s, String s1, int i, String s2, String s3, String s4, String s5, String s6) {
            if (unsupportedMethods.contains("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref")) {
                super.setURL(url, s, s1, i, s2, s3, s4, s5, s6);
                return;
            }
            if (!methodCache.containsKey("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref")) {
                cacheMethod("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref", "setURL",
                        URL.class, String.class, String.class, int.class, String.class, String.class,
                        String.class, String.class, String.class);
            }

            // The nine-argument setURL follows the same pattern, discarding the null result
            // because the passed URL is updated in place.
            try {
                invokeDelegate(methodCache.get("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref"),
                        url, s, s1, i, s2, s3, s4, s5, s6);
            } catch (SecurityException ex) {
                unsupportedMethods.add("setURL_URL_protocol_host_port_authority_userInfo_path_query_ref");
                super.setURL(url, s, s1, i, s2, s3, s4, s5, s6);
            }
        }
    }
}
