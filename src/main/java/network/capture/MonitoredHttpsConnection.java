/*
 * Wraps an HttpsURLConnection so that every call goes to the delegate while the request is timed,
 * its headers and body mirrored, and its outcome handed to a HookContext. The first call that
 * touches the network stamps requestStartTime, and the response-metadata getters stamp
 * completionTime and call reporter.onCompleted once. getInputStream and getErrorStream wrap the
 * response stream with this instance as listener when a UrlRule matches, so the body reaches
 * reportRequest through onStreamCaptured; otherwise onRequestReported reports the status without a
 * body. The reported flag lets only the first of these paths call reporter.onRequest.
 */
package network.capture;

import app.rules.UrlRule;
import android.annotation.TargetApi;

import app.util2.ContextUtils;

import logging.Logger;
import logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Implementation of <code>HttpsURLConnection</code> that wraps a server's https connection.
 * <code>MonitoredHttpsConnection</code> extends the <code>HttpsURLConnection</code> class by adding
 * logic which intercepts the HTTPS request/response and reports the result to the
 * <code>HookContext</code>.
 */
public final class MonitoredHttpsConnection extends HttpsURLConnection
                                      implements CompletionListener, ConnectionMetrics {
    /**
     * Class logger instance.
     */
    public static final Logger log = LoggerFactory.getLogger(MonitoredHttpsConnection.class);
    /**
     * The internal connection which should be used to perform the actual I/O.
     */
    public final HttpsURLConnection delegate;
    /**
     * The time at which a request for the URL was made by the user of this instance.
     */
    public long requestStartTime;
    /**
     * The reporter to be used in order to send requests to the backend.
     */
    public final HookContext reporter;
    /**
     * Maximum size for the request and response payload
     */
    public final int maxPayloadSize;
    /**
     * Request headers set on this connection, including the Host header of the URL.
     */
    public final HashMap requestProperties;
    /**
     * True iff the input stream or the error stream was requested.
     */
    public boolean inputStreamRequested;
    /**
     * Guards against double-reporting.
     */
    public final AtomicBoolean reported = new AtomicBoolean();
    /**
     * The timestamp at which the transfer was done.
     */
    public long completionTime;
    /**
     * Capture wrapper over the delegate's request body. It stays null until getOutputStream runs,
     * and is set to null if the delegate returns no stream. Each getOutputStream call replaces it.
     */
    public CapturingOutputStream outputStream;
    /**
     * True iff the completion already handled.
     */
    public boolean completed;
    /**
     * The base class gets the same URL, but getURL and getConnectionUrl read from the delegate
     * instead.
     */
    public MonitoredHttpsConnection(URL url,
                                    HttpsURLConnection connection,
                                    HookContext reporter,
                                    int maxPayloadSizeForAll) {
        super(url);
        // A null delegate is rejected at once because nearly every method dereferences it.
        if (connection == null) {
            throw new NullPointerException("Internal url-connection must be provided !");
        }
        this.delegate = connection;
        this.reporter = reporter;
        this.maxPayloadSize = maxPayloadSizeForAll;
        requestProperties = new HashMap();
        // The Host entry is seeded from the URL, so a host of shop.internal makes the mirror start
        // as {Host=[shop.internal]}. A URL without a host leaves the mirror empty.
        final String host = url.getHost();
        if (host != null) {
            // A mutable ArrayList is stored rather than the immutable singleton list, because
            // addRequestProperty later appends to the list kept under the same key.
            this.requestProperties.put("Host", new ArrayList(Collections.singletonList(host)));
        }
    }
    @Override
    public URL getConnectionUrl() {
        return this.delegate.getURL();
    }
    @Override
    public void addRequestProperty(String key, String value) {
        delegate.addRequestProperty(key, value);
        // A repeated key appends. Adding Accept twice with a and then b leaves [a, b] under
        // Accept, and adding Host appends to the seeded host value.
        List strings = (List) requestProperties.get(key);
        if (strings == null) {
            strings = new ArrayList();
        }
        strings.add(value);
        this.requestProperties.put(key, strings);
    }
    @Override
    public long getRequestStartTime() {
        return this.requestStartTime;
    }
    /**
     * Reports the request once; later calls are only logged.
     * @param outBuffer The captured stream or null in case of stream should not be captured
     * @param bufferLength The total number of bytes of the stream
     * @param truncated True iff the buffer holds fewer bytes than bufferLength
     * @param statusCodeFromOutputStream The status code to report
     * @throws IOException IOException
     */
    public void reportRequest(byte[] outBuffer,
                                                long bufferLength,
                                                boolean truncated, int statusCodeFromOutputStream) throws IOException {
        // compareAndSet flips the flag atomically. Even if the stream callback and the status
        // callback race, only one of them reaches reporter.onRequest; later calls only log.
        if (reported.compareAndSet(false, true)) {
            reporter.onRequest(MonitoredHttpsConnection.this,
                    outBuffer, bufferLength, truncated ,statusCodeFromOutputStream);
            log.log('i', "Reporting HTTPS request for URL %s", delegate.getURL());
        } else {
            log.log('d', "HTTPS request for URL %s is ignored since it is already reported",
                    delegate.getURL());
        }
    }
    @Override
    public void connect() throws IOException {
        // The start time is taken before the delegate connects, so it comes before any network
        // work the delegate does.
        this.recordRequestStart();
        this.delegate.connect();
    }
    @Override
    public int getStatusCode() throws IOException {
        // Reads the code straight from the delegate rather than through getResponseCode, so it
        // neither stamps the start time nor schedules completion.
        return delegate.getResponseCode();
    }
    @Override
    public void disconnect() {
        this.delegate.disconnect();
    }
    @Override
    public long getHeaderContentLength() {
        // Takes Content-Length from the response headers, parsed by ContextUtils.parseLong;
        // getRequestContentLength below reads the request header of the same name.
        return ContextUtils.parseLong(delegate.getHeaderField("Content-Length"));
    }
    @Override
    public boolean equals(Object obj) {
        return delegate.equals(obj);
    }
    @Override
    public long getRequestContentLength() {
        return ContextUtils.parseLong(delegate.getRequestProperty("Content-Length"));
    }
    @Override
    public HashMap getHeaderFieldsCopy() {
        // The HashMap copy constructor is shallow: the map is new, but the header value lists are
        // still the delegate's own.
        return new HashMap(delegate.getHeaderFields());
    }
    @Override
    public boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }
    @Override
    public String getCipherSuite() {
        return delegate.getCipherSuite();
    }
    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }
    @Override
    public Object getContent() throws IOException {
        // Getters that need the response all follow one pattern: stamp the start if it is not yet
        // set, call the delegate, then schedule completion. If the delegate throws,
        // scheduleCompletion is never reached, so a failed call leaves completion unscheduled.
        recordRequestStart();
        final Object result = delegate.getContent();
        scheduleCompletion();
        return result;
    }
    @Override
    public String getContentEncoding() {
        recordRequestStart();
        final String result = delegate.getContentEncoding();
        scheduleCompletion();
        return result;
    }
    @Override
    public int getContentLength() {
        recordRequestStart();
        final int result = delegate.getContentLength();
        scheduleCompletion();
        return result;
    }
    @TargetApi(24)
    @Override
    public long getContentLengthLong() {
        // Needs Android API level 24, as the annotation marks; otherwise it is the same as
        // getContentLength.
        recordRequestStart();
        final long result = delegate.getContentLengthLong();
        scheduleCompletion();
        return result;
    }
    @Override
    public String getContentType() {
        recordRequestStart();
        final String result = delegate.getContentType();
        scheduleCompletion();
        return result;
    }
    @Override
    public long getDate() {
        recordRequestStart();
        final long result = delegate.getDate();
        scheduleCompletion();
        return result;
    }
    @Override
    public boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }
    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }
    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }
    @Override
    public InputStream getErrorStream() {
        final HttpURLConnection connection = this.delegate;
        final HookContext reporter = this.reporter;
        // Set before any rule lookup, so onRequestReported defers to the stream capture even if
        // wrapping below does not happen.
        this.inputStreamRequested = true;
        try {
            // Wrapping needs both a matching UrlRule and an unreported request. The rule's own
            // maxPayloadSize caps the capture here, not the connection-wide maxPayloadSize.
            final UrlRule urlRule = reporter.findRule(this);
            if (urlRule != null && !reported.get()) {
                recordRequestStart();
                return HookContext.wrapInputStream(connection.getErrorStream(), this,
                        urlRule.maxPayloadSize);
            }
        } catch (IOException ex) {
            // An IOException while finding the rule or wrapping is logged, and the unwrapped error
            // stream is returned below. In getInputStream the same failure propagates instead.
            log.logException('e', "getErrorStream statusCode error: " + ex.getMessage(), ex);
        }
        // Reached when no rule matches, the request was already reported, or the lookup failed.
        // This stream is not wrapped, so no body from it reaches onStreamCaptured.
        return connection.getErrorStream();
    }
    @Override
    public long getExpiration() {
        recordRequestStart();
        final long result = delegate.getExpiration();
        scheduleCompletion();
        return result;
    }
    @Override
    public String getHeaderField(int pos) {
        recordRequestStart();
        final String result = delegate.getHeaderField(pos);
        scheduleCompletion();
        return result;
    }
    @Override
    public long getHeaderFieldDate(String field, long defVal) {
        recordRequestStart();
        final long result = delegate.getHeaderFieldDate(field, defVal);
        scheduleCompletion();
        return result;
    }
    @Override
    public int getHeaderFieldInt(String field, int defVal) {
        recordRequestStart();
        final int result = delegate.getHeaderFieldInt(field, defVal);
        scheduleCompletion();
        return result;
    }
    @Override
    public String getHeaderFieldKey(int position) {
        recordRequestStart();
        final String result = delegate.getHeaderFieldKey(position);
        scheduleCompletion();
        return result;
    }
    @TargetApi(24)
    @Override
    public long getHeaderFieldLong(String field, long defVal) {
        recordRequestStart();
        final long result = delegate.getHeaderFieldLong(field, defVal);
        scheduleCompletion();
        return result;
    }
    @Override
    public Map<String, List<String>> getHeaderFields() {
        recordRequestStart();
        final Map<String, List<String>> result =
                delegate.getHeaderFields();
        scheduleCompletion();
        return result;
    }
    @Override
    public HostnameVerifier getHostnameVerifier() {
        return delegate.getHostnameVerifier();
    }
    @Override
    public long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }
    @Override
    public InputStream getInputStream() throws IOException {
        // Marks the stream path before the lookup, as getErrorStream does; an IOException from
        // findRule or from the delegate goes to the caller here.
        inputStreamRequested = true;
        final UrlRule urlRule = reporter.findRule(this);
        final HttpURLConnection connection = delegate;
        // Once the request has been reported, later calls get the raw stream, so the same request
        // is not captured a second time.
        if (urlRule != null && !reported.get()) {
            this.recordRequestStart();
            return HookContext.wrapInputStream(connection.getInputStream(),
                    this, urlRule.maxPayloadSize);
        }
        return connection.getInputStream();
    }
    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }
    @Override
    public long getLastModified() {
        recordRequestStart();
        final long result = delegate.getLastModified();
        scheduleCompletion();
        return result;
    }
    @Override
    public Certificate[] getLocalCertificates() {
        return delegate.getLocalCertificates();
    }
    @Override
    public Principal getLocalPrincipal() {
        return delegate.getLocalPrincipal();
    }
    @Override
    public OutputStream getOutputStream() throws IOException {
        // Body capture uses the connection-wide maxPayloadSize given to the constructor. No rule
        // lookup gates it.
        recordRequestStart();
        final OutputStream delegate1 = this.delegate.getOutputStream();
        CapturingOutputStream captured;
        if (delegate1 == null) {
            captured = null;
        } else {
            // Each call builds a new wrapper and overwrites outputStream, so getCapturedOutput
            // returns the one from the latest call.
            captured = new CapturingOutputStream(maxPayloadSize, delegate1);
        }
        outputStream = captured;
        return captured;
    }
    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return delegate.getPeerPrincipal();
    }
    @Override
    public Permission getPermission() throws IOException {
        return delegate.getPermission();
    }
    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }
    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }
    @Override
    public Map<String, List<String>> getRequestProperties() {
        // Returns the delegate's own header map. getRequestPropertiesMap returns the local mirror,
        // which also holds the seeded Host entry.
        return delegate.getRequestProperties();
    }
    @Override
    public String getRequestProperty(String field) {
        return delegate.getRequestProperty(field);
    }
    @Override
    public int getResponseCode() throws IOException {
        recordRequestStart();
        final int result = delegate.getResponseCode();
        scheduleCompletion();
        return result;
    }
    @Override
    public String getResponseMessage() throws IOException {
        recordRequestStart();
        final String result = delegate.getResponseMessage();
        scheduleCompletion();
        return result;
    }
    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return delegate.getSSLSocketFactory();
    }
    @Override
    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return delegate.getServerCertificates();
    }
    @Override
    public URL getURL() {
        return delegate.getURL();
    }
    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }
    @Override
    public HashMap getRequestPropertiesMap() {
        // Returns the live mirror, not a copy, so changes made through this map and through the
        // header setters show up in each other.
        return this.requestProperties;
    }
    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
    @Override
    public long getCompletionTime() {
        return this.completionTime;
    }
    @Override
    public void onStreamCaptured(byte[] bytes, long length, boolean truncated) throws IOException {
        // Completion is stamped when the wrapped stream finishes. Status code 0 is passed because
        // this path carries no status.
        completionTime = System.currentTimeMillis();
        reportRequest(bytes, length, truncated,0);
    }
    @Override
    public void onRequestReported(int statusCode) throws IOException {
        // When a stream was requested, the body path owns reporting. This status-only report is
        // skipped because it would set the reported flag and block the later report that carries
        // the payload.
        if (!inputStreamRequested) {
            // A status-only report: no buffer, length 0, not truncated.
            reportRequest(null, 0L, false, statusCode);
        } else {
            log.log('d', "Not reporting request for URL %s since"
                            + " getInputStreamCalled was called and will be reported later",
                    delegate.getURL());
        }
    }
    public void scheduleCompletion() {
        // The completed flag makes this run once per instance, and it is skipped entirely once the
        // request has been reported.
        if (!completed && !reported.get()) {
            completionTime = System.currentTimeMillis();
            reporter.onCompleted(this);
            completed = true;
            log.log('d', "Scheduled HTTPS completion task for URL %s",
                    delegate.getURL());
        }
    }
    public void recordRequestStart() {
        // Zero means not yet started. The first caller sets the time and later calls keep it:
        // connect at t=100 followed by getResponseCode at t=250 leaves 100.
        if (requestStartTime == 0L) {
            log.log('d', "Intercepted request: %s", delegate.getURL());
            this.requestStartTime = System.currentTimeMillis();
        }
    }
    @Override
    public void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }
    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }
    @Override
    public void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }
    @Override
    public void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }
    @Override
    public void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }
    @Override
    public void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }
    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }
    @Override
    public void setHostnameVerifier(HostnameVerifier newValue) {
        delegate.setHostnameVerifier(newValue);
    }
    @Override
    public void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }
    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }
    @Override
    public void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }
    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        delegate.setRequestMethod(method);
    }
    @Override
    public void setRequestProperty(String field, String newValue) {
        delegate.setRequestProperty(field, newValue);
        // Unlike addRequestProperty, this replaces the whole list with one value, as URLConnection
        // does for set versus add. Setting Host replaces the seeded value.
        this.requestProperties.put(field, new ArrayList(Collections.singletonList(newValue)));
    }
    @Override
    public void setSSLSocketFactory(SSLSocketFactory sf) {
        delegate.setSSLSocketFactory(sf);
    }
    @Override
    public void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }
    @Override
    public String toString() {
        return delegate.toString();
    }
    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }
    @Override
    @TargetApi(19)
    public void setFixedLengthStreamingMode(long contentLength) {
        // The long overload needs Android API level 19, as annotated.
        delegate.setFixedLengthStreamingMode(contentLength);
    }
    @Override
    public Object getContent(Class[] types) throws IOException {
        // Same pattern as getContent(), with a list of accepted types.
        recordRequestStart();
        final Object result =  delegate.getContent(types);
        scheduleCompletion();
        return result;
    }
    @Override
    public String getHeaderField(String key) {
        // Looking up a single header by name also counts as response access and schedules
        // completion.
        recordRequestStart();
        final String result =  delegate.getHeaderField(key);
        scheduleCompletion();
        return result;
    }
    @Override
    public CapturingOutputStream getCapturedOutput() {
        // Null until getOutputStream is called.
        return this.outputStream;
    }
}
